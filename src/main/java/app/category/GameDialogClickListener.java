package app.category;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.app.AlertController;

import app.util.DialogUtils;

import com.yugyd.sociologyquiz.R;

/**
 * Opens a dialog titled with the category name and showing its code. Its action button routes into
 * onCategoryClick.
 */
public final class GameDialogClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final Category category;

    public GameDialogClickListener(CategoryAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        CategoryAdapter adapter = this.adapter;
        Category category = this.category;
        // Assumes the adapter's listener is a CategoryFragment; any other listener throws
        // ClassCastException here.
        CategoryFragment fragment = (CategoryFragment) adapter.listener;
        b.m.a.e_2 activity = fragment.k0();
        String title = category.name;
        String message = category.code;
        StartClickListener startListener = new StartClickListener(fragment, category);
        try {
            b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(activity);
            AlertController.b_2 params = builder.a;
            params.d = title;
            params.f = message;
            builder.d(R.string.action_game, startListener);
            builder.c(R.string.action_close, null);
            b.b.c.g_2 dialog = builder.a();
            dialog.show();
            // Runs after show(), once the dialog's views exist.
            DialogUtils.setupDialog(activity, dialog);
        } catch (NullPointerException | Resources.NotFoundException e) {
            e.printStackTrace();
            c.b.b.c.a_2.b0("", e);
        }
    }
}
