/*
 * Row click handler for the wrong-answer list. It opens a web search built from the row's title
 * and subtitle, using the adapter's context.
 */
package app.ui.end.errors;

import android.view.View;

import app.util.StoreNavigator;

public final class ErrorItemClickListener implements View.OnClickListener {
    public final ErrorsAdapter adapter;
    public final ErrorItem item;

    @Override
    public final void onClick(View view) {
        StoreNavigator.openWebSearch(adapter.context, item.title, item.subtitle);
    }

    public ErrorItemClickListener(ErrorsAdapter adapter, ErrorItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
