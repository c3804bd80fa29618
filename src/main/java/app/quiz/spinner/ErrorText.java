/*
 * Spinner entry holding a message loaded from string resources. Option 0 loads founderror_app and
 * option 1 loads founderror_quest. Any other option, or a null context, leaves message null, and a
 * missing resource is printed and also leaves it null.
 */
package app.quiz.spinner;

import android.content.Context;
import android.content.res.Resources;

public class ErrorText {

    public String message;

    public ErrorText(Context context, int option) {
        if (context != null) {
            switch (option) {
                case 0:
                    try {
                        message = context.getResources().getString(com.yugyd.sociologyquiz.R.string.founderror_app);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1:
                    try {
                        message = context.getResources().getString(com.yugyd.sociologyquiz.R.string.founderror_quest);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    message = null;
                    break;
            }
        }
    }
}
