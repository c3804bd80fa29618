/*
 * One tab of the progress screen: it lists the quiz categories with their statistics for its mode
 * and reports an overall user rank to the hosting activity. loadRecords starts a LoadTask,
 * cancelling any earlier one; the task reads categories and attaches statistics in the background,
 * then on the UI thread computes the rank for the RecordFragmentListener and refreshes the list.
 * The records list is shared between the task and the adapter, and the load mode passed to
 * loadRecords (0 first load, 1 swipe, 2 rank only) is separate from the fragment's own mode field.
 */
package app.progress;

import android.content.Context;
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
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.category.Category;
import app.category.CategoryProgress;
import app.quiz.db.QuizDatabaseHelper;
import app.storage.DatabaseHelper;
import app.util.PercentUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

import java.util.List;

public final class RecordFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the tag for database error logs.
     */
    public static final String TAG = RecordFragment.class.getName();
    /**
     * Display mode from the ARGUMENT_MODE argument; LoadTask reaches it as
     * RecordFragment.this.mode because its own mode field shadows this one.
     */
    public int mode;
    public View rootView;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    /**
     * The hosting activity when it implements RecordFragmentListener, else null; while null no
     * rank is reported.
     */
    public RecordFragmentListener listener;
    /**
     * Written by LoadTask on its background thread and read on the UI thread by computeRank and
     * refreshAdapter.
     */
    public List<Category> records;
    public LoadTask loadTask;
    /**
     * Created lazily by refreshAdapter and dropped in onDestroyView.
     */
    public ProgressAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface only gets the exception logged; the
            // fragment still lists records but sends no rank.
            listener = (RecordFragmentListener) context;
        } catch (ClassCastException e) {
            ErrorLogger.logException("", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle bundle = this.getArguments();
        // Missing arguments fall back to mode 0.
        mode = bundle != null
                ? bundle.getInt("ARGUMENT_MODE")
                : 0;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is inflated once and reused afterwards
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_record, container, false);
            if (rootView == null) {
                return null;
            }

            // Loading view
            progressBar = rootView.findViewById(R.id.progress_load);

            // Swipe to refresh
            swipeRefresh = rootView.findViewById(R.id.swipe_refresh);
            if (swipeRefresh != null) {
                // Control the swipe gesture distance.
                swipeRefresh.setDistanceToTriggerSync(250);

                // Control refresh circle color.
                try {
                    // A missing color resource only skips the color scheme; the distance and
                    // refresh listener are still set.
                    int one = getResources().getColor(android.R.color.holo_blue_bright);
                    int two = getResources().getColor(android.R.color.holo_green_light);
                    int three = getResources().getColor(android.R.color.holo_orange_light);
                    int four = getResources().getColor(android.R.color.holo_red_light);
                    swipeRefresh.setColorSchemeColors(one, two, three, four);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    ErrorLogger.logException("", e);
                }

                // Listener
                swipeRefresh.setOnRefreshListener(this);
            }

            recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(true);
                final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            }
        }

        return rootView;
    }

    /**
     * Every new view triggers a full load with the progress bar, load mode 0.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        // Load data
        loadRecords(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the adapter and views makes the next onCreateView inflate a fresh layout and
        // refreshAdapter build a new adapter for it.
        if (adapter != null) {
            adapter.context = null;
            if (adapter.items != null) {
                adapter.items.clear();
                adapter.items = null;
            }
            adapter = null;
        }
        rootView = null;
        swipeRefresh = null;
        recyclerView = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        listener = null;
    }

    @Override
    public void onRefresh() {
        // Refresh only runs while a view exists; the spinner is hidden after a fixed 500 ms
        // whether or not the load has finished.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            loadRecords(1);

            // Handler() binds to the calling thread's looper, here the UI thread, so the runnable
            // may touch the view.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be destroyed within those 500 ms, which nulls swipeRefresh.
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }, 500);
        }
    }

    // Load data

    public final void loadRecords(int mode) {
        // While getActivity() is null no task starts.
        if (getActivity() == null) {
            return;
        }

        // cancel(false) does not interrupt running background work; the old task then gets
        // onCancelled instead of onPostExecute, so its result never reaches the view.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }

        loadTask = new LoadTask(mode);
        // An AsyncTask instance can execute only once, so each load makes a new one.
        loadTask.execute();
    }

    // Show progress bar

    public static void setLoading(RecordFragment fragment, boolean isLoading) {
        // Without both views nothing changes; loading hides the list with INVISIBLE, keeping its
        // layout, and finishing fades it back in.
        if (fragment.progressBar != null && fragment.recyclerView != null) {
            if (isLoading) {
                fragment.progressBar.setVisibility(View.VISIBLE);
                fragment.recyclerView.setVisibility(View.INVISIBLE);
            } else {
                fragment.progressBar.setVisibility(View.GONE);

                final Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(),
                        R.anim.fade_in);
                fragment.recyclerView.startAnimation(animation);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void refreshAdapter(RecordFragment fragment) {
        if (fragment.recyclerView != null) {
            // The first call after a view is created binds a new adapter; later calls swap in the
            // current records list and notify it.
            if (fragment.adapter == null) {
                fragment.adapter = new ProgressAdapter(
                        fragment.getActivity(),
                        fragment.records,
                        fragment.mode);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.items = fragment.records;
                fragment.adapter.notifyDataSetChanged();
                fragment.recyclerView.invalidate();
            }
        }
    }

    /**
     * Register the {@link RecordFragment#listener}
     * to communicate with their activities.
     */
    public interface RecordFragmentListener {

        /**
         * Checks whether the user rank should be computed after the first load.
         *
         * @return True, if the rank can be computed.
         */
        boolean canLoad();

        /**
         * Provides the user rank to activity.
         *
         * @param rankProgress User rank.
         */
        void onRankLoaded(RankProgress rankProgress);
    }

    /**
     * Loads the records and computes the user rank for the selected category.
     */
    public class LoadTask extends AsyncTask<Void, Void, Void> {

        // Input param: 0 - first load with progress, 1 - swipe refresh, 2 - rank only
        public int mode;

        public LoadTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            if (getActivity() == null) {
                return;
            }

            super.onPreExecute();
            // Only the first load shows the progress bar; swipe refresh has its own spinner and
            // rank-only loads change no list.
            if (mode == 0) {
                // Loading started
                setLoading(RecordFragment.this, true);
            }
        }

        @Override
        public Void doInBackground(Void... params) {
            // The activity is read once, so the same reference serves as database context and for
            // runOnUiThread.
            final androidx.fragment.app.FragmentActivity activity = getActivity();
            // Load mode 2 skips both databases and reuses the records already in memory.
            if (activity != null
                    && mode != 2) {
                // Get records.
                QuizDatabaseHelper quizDb = null;
                try {
                    quizDb = new QuizDatabaseHelper(activity);
                    // Load categories
                    records = quizDb.getCategories();

                    // Remove the first item of type 0 from list
                    if (RecordFragment.this.mode == 4
                            && records != null) {
                        // Removing during the loop is allowed here only because it breaks right
                        // after, before the iterator advances again.
                        for (final Category category : records) {
                            if (category.type == 0) {
                                records.remove(category);
                                break;
                            }
                        }
                    }
                } catch (NullPointerException | IllegalStateException | SQLiteException |
                        CursorIndexOutOfBoundsException e) {
                    // A failed query is logged and the toast is posted to the UI thread, since
                    // this runs off it; records keeps its earlier value.
                    ErrorLogger.logError(activity, TAG, R.string.firebase_database, e);
                    activity.runOnUiThread(new DatabaseErrorRunnable(RecordFragment.this));
                } finally {
                    if (quizDb != null) {
                        try {
                            quizDb.close();
                        } catch (NullPointerException | SQLiteException e) {
                            ErrorLogger.logError(activity, TAG, R.string.firebase_database, e);
                        }
                    }
                }

                // Attach statistics to the records.
                DatabaseHelper statDb = null;
                try {
                    // Runs after the categories step even when that step failed, with whatever
                    // records holds then.
                    statDb = new DatabaseHelper(activity);
                    // Load statistics
                    statDb.attachRecords(records, RecordFragment.this.mode);
                } catch (NullPointerException | IllegalStateException | SQLiteException |
                        CursorIndexOutOfBoundsException e) {
                    ErrorLogger.logError(activity, TAG, R.string.firebase_database, e);
                    activity.runOnUiThread(new DatabaseErrorAlert(RecordFragment.this));
                } finally {
                    if (statDb != null) {
                        try {
                            statDb.close();
                        } catch (NullPointerException | SQLiteException e) {
                            ErrorLogger.logError(activity, TAG, R.string.firebase_database, e);
                        }
                    }
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // A detached fragment ignores the result entirely, so the rank and list keep their old
            // state.
            if (getActivity() == null) {
                return;
            }

            // User rank
            if (mode != 0) {
                // Load modes 1 and 2 always report the rank; the first load asks the host through
                // canLoad first.
                computeRank();
            } else {
                if (listener != null && listener.canLoad()) {
                    computeRank();
                }
            }

            // Rank-only loads leave the list untouched.
            if (mode != 2) {
                // Update view for records
                try {
                    refreshAdapter(RecordFragment.this);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    ErrorLogger.logException("", e);
                }
            }

            // Only the load that showed the progress bar hides it.
            if (mode == 0) {
                // Loading finished
                setLoading(RecordFragment.this, false);
            }
        }

        @Override
        public void onCancelled() {
            if (getActivity() == null) {
                return;
            }

            super.onCancelled();
            setLoading(RecordFragment.this, false);
        }

        @Override
        public void onCancelled(Void aVoid) {
            if (getActivity() == null) {
                return;
            }

            // AsyncTask's default onCancelled(Result) calls onCancelled(), so this super call runs
            // the other overload and setLoading as well.
            super.onCancelled(aVoid);
            setLoading(RecordFragment.this, false);
        }

        /**
         * Calculate and send the user rank to activity.
         */
        public final void computeRank() {
            // Without a listener there is nobody to receive the rank, so nothing is computed.
            if (listener == null) {
                return;
            }

            // Calculate user rank on category with selected mode.
            RankProgress rankProgress = null;
            // Null records send a null rank; otherwise each category adds its mode value and its
            // total, e.g. 3 of 10 and 7 of 10 give 10 and 20 for calculatePercent.
            if (records != null) {
                int scoreSum = 0;
                int totalSum = 0;
                CategoryProgress stat;
                for (Category category : records) {
                    if (category != null) {
                        stat = category.getStats();
                        scoreSum = scoreSum + stat.getValue(RecordFragment.this.mode);
                        totalSum = totalSum + stat.total;
                    }
                }
                final int score = PercentUtils.calculatePercent(scoreSum, totalSum);
                rankProgress = new RankProgress(score);
            }

            listener.onRankLoaded(rankProgress);
        }
    }
}
