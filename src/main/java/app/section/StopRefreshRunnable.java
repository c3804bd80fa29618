/*
 * Posted with a delay by onRefresh to turn off the swipe-refresh spinner. It reads the fragment's
 * layout field when it runs, not when posted, and skips a null layout.
 */
package app.section;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class StopRefreshRunnable implements Runnable {

    public final SectionsFragment fragment;

    public StopRefreshRunnable(SectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
