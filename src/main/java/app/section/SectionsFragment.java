/*
 * Shows the sections of one theme in a grid and loads them on a background AsyncTask. Sections
 * come from the quiz database and are then passed to countSections on the progress database, whose
 * result replaces them. The task buckets them into progress levels, and the first EMPTY or LOW
 * section's required score becomes the unlock threshold. The task writes results straight into
 * this fragment's public fields, and onPostExecute builds or refreshes the adapter from them. Each
 * new load cancels the previous task, and swipe-to-refresh reloads and clears the spinner after a
 * fixed delay.
 */
package app.section;

import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.yugyd.sociologyquiz.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.common.core.utils.ErrorLogger;
import app.storage.DatabaseHelper;
import app.quiz.db.QuizDatabaseHelper;
import app.util.PercentUtils;

public class SectionsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = SectionsFragment.class.getName();

    /**
     * Theme id from the ARGUMENT_THEME argument, or -1 when the fragment has no arguments.
     */
    public int theme;

    /**
     * Written on the background thread. If getSections throws, the earlier value stays, and that
     * earlier value is what countSections receives.
     */
    public List<Section> sections;
    public List<SectionItem> sectionItems;

    public SwipeRefreshLayout swipeRefreshLayout;

    public RecyclerView recyclerView;

    public SectionAdapter adapter;

    public SectionsFragment.LoadSectionsTask loadTask;

    public View rootView;

    /**
     * Unlock threshold: the required score of the first EMPTY or LOW section, or 0 when there is
     * none, which unlocks every section.
     */
    public int progress;

    /**
     * Static and holding only a WeakReference, so a pending task does not keep the fragment
     * reachable.
     */
    public static class LoadSectionsTask extends AsyncTask<Void, Void, Void> {

        public WeakReference<SectionsFragment> fragmentRef;

        public LoadSectionsTask(SectionsFragment sectionsFragment) {
            this.fragmentRef = new WeakReference<>(sectionsFragment);
        }

        @Override
        public Void doInBackground(Void[] arguments) {
            SectionsFragment fragment = fragmentRef.get();
            // The activity is fetched once and used by both database helpers and for posting error
            // toasts.
            final androidx.fragment.app.FragmentActivity activity = fragment != null ? fragment.getActivity() : null;
            // Stop early when the fragment was collected, isAdded() is false or getActivity() is null; nothing is
            // loaded then.
            if (fragment == null
                    || !fragment.isAdded()
                    || activity == null) {
                return null;
            }

            // Load section data from Database.
            QuizDatabaseHelper quizDatabaseHelper = null;
            try {
                quizDatabaseHelper = new QuizDatabaseHelper(activity);
                fragment.sections = quizDatabaseHelper.getSections(fragment.theme);
            } catch (IllegalStateException | SQLiteException | CursorIndexOutOfBoundsException e) {
                ErrorLogger.reportError(activity, TAG, R.string.firebase_database, e);
                // Toasts must be shown on the UI thread; loading continues with whatever sections
                // currently holds.
                activity.runOnUiThread(new SectionsDbErrorRunnable(fragment));
            } finally {
                // The helper is null when its constructor threw, and then close is skipped.
                if (quizDatabaseHelper != null) {
                    try {
                        quizDatabaseHelper.close();
                    } catch (NullPointerException | SQLiteException e) {
                        ErrorLogger.reportError(activity, TAG, R.string.firebase_database, e);
                    }
                }
            }

            // Load progress data from Database.
            DatabaseHelper progressDatabaseHelper = null;
            try {
                progressDatabaseHelper = new DatabaseHelper(activity);
                // countSections gets the sections just loaded, which may be null or left over from
                // an earlier load after a failure.
                fragment.sections = progressDatabaseHelper.countSections(fragment.sections);
            } catch (IllegalStateException | SQLiteException | CursorIndexOutOfBoundsException e) {
                ErrorLogger.reportError(activity, TAG, R.string.firebase_database, e);
                activity.runOnUiThread(new ProgressDbErrorRunnable(fragment));
            } finally {
                if (progressDatabaseHelper != null) {
                    try {
                        progressDatabaseHelper.close();
                    } catch (NullPointerException | SQLiteException e) {
                        ErrorLogger.reportError(activity, TAG, R.string.firebase_database, e);
                    }
                }
            }

            // Calculate section progress
            if (fragment.sections != null) {
                // The item list is rebuilt on every load, sized to the section count.
                fragment.sectionItems = new ArrayList<>(fragment.sections.size());

                for (Section section : fragment.sections) {
                    int correctCount = section.correctCount;
                    // Buckets on the returned percent: 0 or less is EMPTY, up to 50 is LOW, up to
                    // 90 is NORMAL, and above 90 is HIGH. For example, 70 gives NORMAL and 50
                    // gives LOW.
                    int progressLevel = PercentUtils.calculatePercent(correctCount, section.questionCount);
                    ProgressLevel status;
                    if (progressLevel <= 0) {
                        status = ProgressLevel.EMPTY;
                    } else if (progressLevel <= 50) {
                        status = ProgressLevel.LOW;
                    } else if (progressLevel <= 90) {
                        status = ProgressLevel.NORMAL;
                    } else {
                        status = ProgressLevel.HIGH;
                    }
                    fragment.sectionItems.add(new SectionItem(section, status));
                }
            }

            // Calculate available progress
            if (fragment.sectionItems != null) {
                SectionItem sectionItem = null;
                // List order decides the threshold, and the first EMPTY or LOW item wins. Example:
                // required scores 0, 10 and 20 with levels HIGH, LOW and EMPTY give threshold 10,
                // so the section needing 20 is locked.
                for (SectionItem item : fragment.sectionItems) {
                    if (item.status == ProgressLevel.EMPTY
                            || item.status == ProgressLevel.LOW) {
                        sectionItem = item;
                        break;
                    }
                }

                if (sectionItem != null) {
                    fragment.progress = sectionItem.section.requiredScore;
                } else {
                    // Zero makes the adapter and listeners unlock every section.
                    fragment.progress = 0;
                }
            }

            return null;
        }

        @Override
        public void onPostExecute(Void voidResult) {
            super.onPostExecute(voidResult);

            SectionsFragment fragment = fragmentRef.get();

            if (fragment == null
                    || !fragment.isAdded()
                    || fragment.recyclerView == null) {
                return;
            }

            // A fresh Progress is assigned to the adapter, and its click listeners read
            // adapter.progress at click time, so they see the new threshold.
            Progress progress = new Progress(fragment.progress);

            if (fragment.adapter == null) {
                // On the first load the adapter gets the current items, possibly null, which
                // getItemCount treats as zero rows.
                fragment.adapter = new SectionAdapter(fragment.getActivity(), progress, fragment.sectionItems, fragment.theme);
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                if (progress != null
                        && fragment.adapter.progress != null) {
                    fragment.adapter.progress = progress;
                }

                // A null or empty result keeps the previously shown items instead of clearing the
                // grid.
                if (fragment.sectionItems != null && !fragment.sectionItems.isEmpty()) {
                    fragment.adapter.items = fragment.sectionItems;
                }

                fragment.adapter.notifyDataSetChanged();

                fragment.recyclerView.invalidate();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get theme
        Bundle args = getArguments();
        this.theme = (args != null) ? args.getInt("ARGUMENT_THEME") : -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept across view recreation, and its children are looked up and
        // configured only on first inflation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_section, container, false);

            if (this.rootView == null) {
                return null;
            }

            // Init SwipeRefresh layout
            this.swipeRefreshLayout = this.rootView.findViewById(R.id.swipe_refresh);
            if (this.swipeRefreshLayout != null) {
                this.swipeRefreshLayout.setDistanceToTriggerSync(100);
                this.swipeRefreshLayout.setOnRefreshListener(this);
            }

            // Init RecyclerView layout
            this.recyclerView = this.rootView.findViewById(R.id.recycler_view);
            if (this.recyclerView != null) {
                this.recyclerView.setHasFixedSize(true);
                boolean isTablet = getResources().getBoolean(R.bool.isTablet);
                // Tablets, detected by the isTablet boolean resource, get 4 columns; other devices
                // get 3.
                GridLayoutManager layoutManager = isTablet ? new GridLayoutManager(getActivity(), 4) : new GridLayoutManager(getActivity(), 3);
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (this.loadTask != null) {
            // cancel(false) lets a running doInBackground finish but suppresses its onPostExecute.
            this.loadTask.cancel(false);
            this.loadTask = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every view creation starts a fresh load.
        loadSections();
    }

    @Override
    public void onRefresh() {
        if (this.swipeRefreshLayout == null) {
            return;
        }

        this.swipeRefreshLayout.setRefreshing(true);

        // The spinner is cleared after 750 ms whether or not the load has finished.
        loadSections();

        new Handler().postDelayed(new StopRefreshRunnable(this), 750L);
    }

    public final void loadSections() {
        // Cancels any earlier task so that its onPostExecute will not update the adapter once this
        // newer task has started.
        if (this.loadTask != null) {
            this.loadTask.cancel(false);
            this.loadTask = null;
        }
        this.loadTask = new LoadSectionsTask(this);
        this.loadTask.execute();
    }
}
