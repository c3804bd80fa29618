/*
 * Launches the category's quiz from a fixed start position when the dialog button is pressed.
 * ResetCategoryRunnable passes 0 to start a finished category over. which is ignored, so any
 * button wired here launches.
 */
package app.category;

import android.content.DialogInterface;

import java.util.Objects;

public final class ResetClickListener implements DialogInterface.OnClickListener {
    public final CategoryFragment fragment;
    public final Category category;
    public final int position;

    public ResetClickListener(CategoryFragment fragment, Category category, int position) {
        this.fragment = fragment;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.position;
        Objects.requireNonNull(fragment);
        fragment.launchQuiz(category.type, i, category.name);
    }
}
