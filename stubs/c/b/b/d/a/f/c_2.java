package c.b.b.d.a.f;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import c.b.b.d.a.h.l;
import c.b.b.d.a.h.o;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Stand-in for the in-app review manager. There is no store here: a() completes at once with a
 * review info; b is the handler its result receivers use.
 */
public final class c_2 {
    public final Handler b = new Handler(Looper.getMainLooper());
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public o<ReviewInfo> a() {
        l<ReviewInfo> source = new l<>();
        Intent intent = new Intent(context, com.google.android.play.core.common.PlayCoreDialogWrapperActivity.class);
        source.b(new ReviewInfo(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)));
        return source.a;
    }
}
