/*
 * Opens an alert dialog for a category, titled with its name and using its code as the message.
 * The positive button passes the category to StartClickListener, which runs the fragment's usual
 * click path; the negative button only closes. A null or missing-resource failure while building
 * is logged, and no dialog appears.
 */
package app.category;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.DialogUtils;
import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

public final class GameDialogClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final Category category;

    public GameDialogClickListener(CategoryAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment fragment = (CategoryFragment) adapter.listener;
        // requireActivity throws when the fragment is detached. That happens before the try block,
        // so the catch below does not cover it.
        androidx.fragment.app.FragmentActivity activity = fragment.requireActivity();
        String title = category.name;
        String message = category.code;
        StartClickListener startListener = new StartClickListener(fragment, category);
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.action_game, startListener);
            builder.setNegativeButton(R.string.action_close, null);
            AlertDialog dialog = builder.create();
            dialog.show();
            DialogUtils.setupDialog(activity, dialog);
        } catch (NullPointerException | Resources.NotFoundException e) {
            e.printStackTrace();
            ErrorLogger.logException("", e);
        }
    }
}
