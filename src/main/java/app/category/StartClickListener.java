/*
 * Dialog button that re-enters onCategoryClick, so the mode's usual path follows: the rewarded
 * prompt in mode 2, a direct launch otherwise.
 */
package app.category;

import android.content.DialogInterface;

public final class StartClickListener implements DialogInterface.OnClickListener {
    public final CategoryFragment fragment;
    public final Category category;

    public StartClickListener(CategoryFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.onCategoryClick(category);
    }
}
