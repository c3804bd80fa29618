package c.b.b.b.e;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for the play services' availability helper. It has no error dialogs of its own, so it
 * returns none and the caller shows its own message.
 */
public final class e_2 {
    public static final e_2 d = new e_2();

    public Dialog e(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener listener) {
        return null;
    }
}
