package c.b.b.d.a.f;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import c.b.b.d.a.h.l;

/**
 * Stand-in for the review flow's result receiver: any result completes the flow's task.
 */
public final class b_2 extends ResultReceiver {
    public final l source;

    public b_2(Handler handler, l source) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.b(null);
    }
}
