/*
 * Confirm handler of the community link dialog. It opens the community page as a view intent and
 * pins it to the app named by VK_APP_PACKAGE_NAME when that app is among the handlers. If that
 * start fails, it retries with a plain view intent. If the retry also fails, it shows an error
 * toast.
 */
package app.ui.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.util.StringUtils;
import app.util.ToastUtils;
import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

import java.util.List;

public class FeedbackVkListener implements DialogInterface.OnClickListener {
    public final MoreAdapter owner;

    public FeedbackVkListener(MoreAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = owner.context;

        final String VK_APP_PACKAGE_NAME = "com.vkontakte.android";
        final int NO_FLAGS = 0;

        if (context != null) {
            String communityVk = StringUtils.getStringSafe(context, R.string.feedback_community_vk,
                    "https://community.example/quiz");

            Uri uri = Uri.parse(communityVk);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the start work from a context that may not be an activity. NO_HISTORY,
            // MULTIPLE_TASK and CLEAR_WHEN_TASK_RESET keep the opened viewer from lingering in a
            // task once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY;
            flags |= Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
            flags |= Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET;
            intent.addFlags(flags);

            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> infos = packageManager.queryIntentActivities(intent, NO_FLAGS);
            // If no activity can handle the link, nothing is started and no toast is shown.
            if (!infos.isEmpty()) {
                // Prefer the VK app when it is installed
                for (ResolveInfo info: infos) {
                    if (info.activityInfo != null && VK_APP_PACKAGE_NAME.equals(info.activityInfo.packageName)) {
                        // With the package pinned, only that app can take the intent. With no
                        // match the intent stays open to any handler.
                        intent.setPackage(info.activityInfo.packageName);
                        break;
                    }
                }

                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                    ErrorLogger.logException("", e1);

                    try {
                        uri = Uri.parse(communityVk);
                        // The retry builds a fresh intent without the package pin or the flags, so
                        // any viewer may take it.
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        ErrorLogger.logException("", e2);
                        ToastUtils.showToast(context, R.string.error_connect_community_vk);
                    }
                }
            }
        }
    }
}
