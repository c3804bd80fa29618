package app.games;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;

import b.b.c.g_2;

import app.util.StringUtils;

import com.yugyd.sociologyquiz.R;

public final class InfoDialogs {

    public static final int NULL = 0;

    /**
     * Returns null when the message is empty, so callers must check before showing. A close label
     * that fails to resolve is logged, and the dialog is still built.
     */
    public static Dialog showInfoDialog(Context context, String message) {
        if (StringUtils.isNotEmpty(message)) {
            g_2.a_2 builder = new g_2.a_2(context);
            builder.a.f = message;
            try {
                builder.c(R.string.action_close, null);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                c.b.b.c.a_2.b0("", e);
            }
            return builder.a();
        }
        return null;
    }
}
