/*
 * Shows the categories for one quiz mode, read from the fragment arguments in onCreate.
 * onViewCreated starts a LoadCategoriesTask. That task reads categories through QuizDatabaseHelper
 * and attaches saved progress through DatabaseHelper on a background thread, then fills or
 * refreshes a CategoryAdapter on the main thread. Pull-to-refresh reruns the same load without the
 * progress bar. A click launches the quiz at the category's stored position; in mode 2 it first
 * offers a rewarded ad, which onViewCreated loads only for that mode.
 */
package app.category;

import android.content.Intent;
import android.content.res.Resources;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.rewarded.RewardedAd;

import app.quiz.base.GameBaseActivity;
import app.quiz.db.QuizDatabaseHelper;
import app.storage.DatabaseHelper;
import app.util.AdLoader;
import app.util.DialogUtils;
import app.common.core.utils.ErrorLogger;

import com.yugyd.quiz.section.SectionActivity;
import com.yugyd.sociologyquiz.R;

import java.util.List;

public final class CategoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CategoryAdapter.CategoryClickListener {
    public static final String TAG = CategoryFragment.class.getName();

    /**
     * CategoryPagerAdapter writes the same literal key into each fragment's arguments.
     */
    private static final String ARGUMENT_MODE = "ARGUMENT_MODE";

    public View mainView;
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Set once in onCreate, 0 when there are no arguments. It chooses the launch target, whether
     * an ad loads and what a click does.
     */
    public int mode;
    /**
     * Written by the background task and read in onPostExecute. If a database step throws, it
     * keeps its earlier value, possibly null.
     */
    public List<Category> categories;

    /**
     * At most one task is referenced at a time; loadCategories and onDestroyView cancel it before
     * dropping it.
     */
    public LoadCategoriesTask loadTask;
    public AdLoader rewardedHelper;
    public RewardedAd rewardedAd;

    public Boolean loaded;

    public CategoryFragment() {
    }

    /**
     * Mode 4 opens SectionActivity with the type and title as extras and ignores start. Every
     * other mode builds GameBaseActivity's intent from mode, type, 0 and start.
     */
    public final void launchQuiz(int type, int start, String sectionName) {
        Intent intent;
        if (mode == 4) {
            intent = new Intent(requireActivity(), SectionActivity.class);
            intent.putExtra("com.yugyd.quiz.extras.EXTRA_THEME_ID", type);
            intent.putExtra("com.yugyd.quiz.extras.EXTRA_THEME_TITLE", sectionName);
        } else {
            intent = GameBaseActivity.createIntent(requireActivity(), mode, type, 0, start);
        }
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = this.getArguments();
        mode = arguments != null ? arguments.getInt(ARGUMENT_MODE) : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // onDestroyView nulls mainView, so after a view teardown this inflates afresh and looks up
        // all child views again.
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_category, container, false);

            if (mainView == null) {
                return null;
            }

            progressBar = mainView.findViewById(R.id.progress_load);

            swipeRefresh = mainView.findViewById(R.id.swipe_refresh);

            if (swipeRefresh != null) {
                swipeRefresh.setDistanceToTriggerSync(100);

                // A missing colour resource is logged, and setup still attaches the refresh
                // listener.
                try {
                    swipeRefresh.setColorSchemeColors(
                            getResources().getColor(android.R.color.holo_blue_bright),
                            getResources().getColor(android.R.color.holo_green_light),
                            getResources().getColor(android.R.color.holo_orange_light),
                            getResources().getColor(android.R.color.holo_red_light));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.logException(null, e);
                }

                swipeRefresh.setOnRefreshListener(this);
            }

            recyclerView = mainView.findViewById(R.id.recycler_view);

            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);

                // Two columns on tablets, a plain list otherwise
                if (getResources().getBoolean(R.bool.isTablet)) {
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                } else {
                    layoutManager = new LinearLayoutManager(getActivity());
                }

                recyclerView.setLayoutManager(layoutManager);
            }
        }

        return mainView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // cancel(false) lets doInBackground run on, but its end goes to onCancelled instead of
        // onPostExecute. A late result therefore never reaches the adapter after the views are
        // gone.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }
        // The next onPostExecute finds adapter null and builds a new one for the new RecyclerView.
        if (adapter != null) {
            adapter.context = null;
            if (adapter.categories != null) {
                adapter.categories.clear();
                adapter.categories = null;
            }
            adapter = null;
        }

        mainView = null;
        swipeRefresh = null;
        recyclerView = null;
        layoutManager = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Load categories
        loadCategories(0);

        // In other modes rewardedHelper and rewardedAd stay null; only the mode 2 click path reads
        // rewardedAd.
        if (mode == 2) {
            rewardedHelper = new AdLoader();
            rewardedAd = rewardedHelper.loadRewardedAd(requireActivity());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden by the posted runnable after 750 ms, whether or not the reload has
        // finished. The null check covers a view destroyed meanwhile.
        swipeRefresh.setRefreshing(true);
        loadCategories(1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        }, 750);
    }

    public void onCategoryClick(Category category) {
        // In mode 2 the quiz starts only through the rewarded-ad chain: dialog, then
        // RewardedClickListener, then the reward callback. Other modes pass the stored position,
        // which is 0 when getStats had to build zeroed progress.
        if (mode == 2) {
            DialogUtils.showDialog(
                    requireActivity(),
                    R.string.title_rewarded, R.string.msg_rewarded,
                    R.string.action_rewarded, R.string.action_no_thanks,
                    new RewardedClickListener(this, category), null, null);
            return;
        }
        launchQuiz(
                category.type, category.getStats().getValue(mode), category.name);
    }

    // 0 shows the progress bar while loading, 1 is a pull-to-refresh reload
    public final void loadCategories(int status) {
        // An earlier task is cancelled first, so its result goes to onCancelled and cannot
        // overwrite the newer load's list.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }

        loadTask = new LoadCategoriesTask(status);
        loadTask.execute();
    }

    /**
     * Does nothing unless isAdded() holds and both views exist. True shows the bar and hides the list
     * (INVISIBLE keeps its layout); false hides the bar and fades the list in.
     */
    public static void setLoading(CategoryFragment fragment, boolean state) {
        if (fragment.isAdded()) {
            if (fragment.progressBar != null && fragment.recyclerView != null) {
                if (state) {
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.INVISIBLE);
                } else {
                    fragment.progressBar.setVisibility(View.GONE);
                    // If the fade animation cannot be loaded, the error is printed and the list
                    // still becomes visible, just without the fade.
                    try {
                        Animation fadeInAnimation =
                                AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in);

                        if (fadeInAnimation != null) {
                            fragment.recyclerView.startAnimation(fadeInAnimation);
                        }
                    } catch (NullPointerException | Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Writes the fragment's shared categories field. status decides whether the progress bar is
     * toggled at start and end.
     */
    public class LoadCategoriesTask extends AsyncTask<Void, Void, Void> {

        public int status;

        public LoadCategoriesTask(int status) {
            this.status = status;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A pull-to-refresh (status 1) keeps the list visible and relies on the swipe spinner.
            if (status == 0) {
                setLoading(CategoryFragment.this, true);
            }
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            setLoading(CategoryFragment.this, false);
        }

        @Override
        public void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            setLoading(CategoryFragment.this, false);
        }

        @Override
        public Void doInBackground(Void... params) {
            // Captured once, so the helpers and error reports all use the same activity reference
            // for the whole run.
            final androidx.fragment.app.FragmentActivity activity = getActivity();
            if (CategoryFragment.this.isAdded() && CategoryFragment.this.getActivity() != null) {
                if (CategoryFragment.this.getActivity() != null) {
                    QuizDatabaseHelper dbHelper = null;
                    try {
                        dbHelper = new QuizDatabaseHelper(activity);

                        categories = dbHelper.getCategories();

                        // In mode 4 only the first type 0 category is removed. The break right
                        // after remove keeps the for-each loop from iterating over the changed
                        // list.
                        if (mode == 4 &&
                                categories != null) {
                            for (Category category : categories) {
                                if (category.type == 0) {
                                    categories.remove(category);
                                    break;
                                }
                            }
                        }
                    } catch (NullPointerException | IllegalStateException |
                            SQLiteException | CursorIndexOutOfBoundsException e) {
                        // The failure is reported and a toast is posted to the UI thread. The
                        // progress step below still runs on whatever categories holds.
                        ErrorLogger.reportError(
                                activity,
                                TAG, R.string.firebase_database, e);
                        activity.runOnUiThread(new DatabaseErrorToastRunnable(
                                CategoryFragment.this));
                    } finally {
                        // A failure to close is reported but shows nothing, so the loaded list is
                        // still used.
                        try {
                            if (dbHelper != null) {
                                dbHelper.close();
                            }
                        } catch (NullPointerException | SQLiteException e) {
                            ErrorLogger.reportError(activity,
                                    TAG, R.string.firebase_database, e);
                        }
                    }
                }

                // Runs even when the read above failed.
                if (CategoryFragment.this.getActivity() != null) {
                    DatabaseHelper databaseHelper = null;
                    try {
                        databaseHelper = new DatabaseHelper(activity);

                        // дополняем категории прогрессом
                        categories = databaseHelper.attachStats(categories);
                    } catch (NullPointerException | IllegalStateException | SQLiteException |
                            CursorIndexOutOfBoundsException e) {
                        ErrorLogger.reportError(activity,
                                TAG, R.string.firebase_database, e);
                        // Posted because a toast must be shown from the UI thread, not this
                        // background thread.
                        activity.runOnUiThread(new DatabaseErrorNoticeRunnable(
                                CategoryFragment.this));
                    } finally {
                        try {
                            if (databaseHelper != null) {
                                databaseHelper.close();
                            }
                        } catch (NullPointerException | SQLiteException e) {
                            ErrorLogger.reportError(activity,
                                    TAG, R.string.firebase_database, e);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // A detached fragment drops the result, but the loading state is still reset below.
            if (CategoryFragment.this.isAdded()) {
                if (recyclerView != null) {
                    // The first load creates and attaches the adapter; later loads swap its list
                    // in place.
                    if (adapter == null) {
                        adapter = new CategoryAdapter(
                                CategoryFragment.this.getActivity(),
                                categories, mode, CategoryFragment.this);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A null or empty result keeps the list already shown, though the adapter
                        // is still told to redraw.
                        if (categories != null && !categories.isEmpty()) {
                            adapter.categories = categories;
                        }

                        adapter.notifyDataSetChanged();
                        recyclerView.invalidate();
                    }
                }
            }

            // Only the initial load showed the bar, so only it hides the bar here.
            if (status == 0) {
                setLoading(CategoryFragment.this, false);
            }
        }
    }
}
