/*
 * Hands a row click to onCategoryClick with the category bound here; it needs the adapter's
 * listener to be a CategoryFragment.
 */
package app.category;

import android.view.View;

public final class CategoryRowClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final Category category;

    public CategoryRowClickListener(CategoryAdapter adapter, Category category) {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {
        ((CategoryFragment) adapter.listener).onCategoryClick(category);
    }
}
