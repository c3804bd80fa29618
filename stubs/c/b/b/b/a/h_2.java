package c.b.b.b.a;

import android.content.Context;

/**
 * Stand-in for the ad network's banner view. There is no ad network here: every load fails with
 * "no fill" (3), so the listener shows the promo title instead.
 */
public final class h_2 extends j {
    public static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId;
    private c_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(f_2 size) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        if (listener != null) {
            listener.q(ERROR_CODE_NO_FILL);
        }
    }
}
