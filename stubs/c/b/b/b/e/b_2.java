package c.b.b.b.e;

import android.app.PendingIntent;

/**
 * Stand-in for the play services' connection result: c_4 the error code, d the resolution.
 */
public final class b_2 {
    public final int c_4;
    public final PendingIntent d;

    public b_2(int errorCode, PendingIntent resolution) {
        this.c_4 = errorCode;
        this.d = resolution;
    }

    public boolean X0() {
        return c_4 != 0 && d != null;
    }
}
