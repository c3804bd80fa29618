/*
 * Shows one tab of the records screen: a swipe-to-refresh list with a progress bar and an
 * empty-state layout, filled by a RecordAdapter. The tab mode comes from the ARGUMENT_MODE
 * argument set by RecordPagerAdapter. onViewCreated starts a first load and a swipe starts a
 * refresh; both go through loadRecords, which cancels the previous LoadRecordsTask and keeps only
 * the newest. The task's main-thread callbacks toggle the loading state, show the empty layout and
 * attach or reset the adapter. onDestroyView strips the adapter and drops view references, so a
 * later onCreateView inflates again.
 */
package app.quiz.dialog.record;

import android.annotation.SuppressLint;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.utils.ErrorLogger;

import com.yugyd.sociologyquiz.R;

public final class RecordListFragment
      extends Fragment
      implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = RecordListFragment.class.getName();

    /**
     * Режим отображения
     */
    public int mode;

    /**
     * Cached across onCreateView calls, so the layout is inflated only once per view lifetime;
     * onDestroyView resets it to null.
     */
    public View rootView;

    public ProgressBar progressBar;

    public SwipeRefreshLayout swipeRefresh;

    public RecyclerView recyclerView;

    public View emptyLayout;

    /**
     * Holds only the most recently started load; loadRecords cancels the previous one before
     * replacing it.
     */
    public LoadRecordsTask loadTask;

    /**
     * Set only once an adapter has actually been attached to recyclerView, and cleared in
     * onDestroyView.
     */
    public RecordAdapter adapter;

    /**
     * Устанавливает состояние загрузки данных
     *
     * @param isLoading true - когда начата загрузка данных, false - когда данные загружены
     */
    public static void setLoadingState(RecordListFragment fragment,
          boolean isLoading) {
        // Does nothing unless both views exist, so a call after onDestroyView has nulled
        // recyclerView leaves the screen untouched.
        if (fragment.progressBar != null && fragment.recyclerView != null) {
            if (isLoading) {
                fragment.progressBar.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the list's layout space while the progress bar
                // shows.
                fragment.recyclerView.setVisibility(View.INVISIBLE);
            } else {
                fragment.progressBar.setVisibility(View.GONE);
                // Hiding the progress fades the list back in. This happens on every false call,
                // including the ones made on cancellation.
                Animation animFadeIn =
                      AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in);
                fragment.recyclerView.startAnimation(animFadeIn);
                fragment.recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Режим берется из аргументов фрагмента
        mode = (getArguments() != null)
              ? getArguments().getInt("ARGUMENT_MODE")
              : 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState) {

        // Инфлэйтим вью, только если оно еще не было проинфлейчено
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater
                  .inflate(R.layout.fragment_record, container, false);
            if (rootView != null) {
                // Прогрессбар, играющий роль индикатора загрузки
                progressBar = (ProgressBar) rootView
                      .findViewById(R.id.progress_load);

                emptyLayout = rootView.findViewById(R.id.layout_empty);

                // Свайп-рефреш
                swipeRefresh = (SwipeRefreshLayout) rootView
                      .findViewById(R.id.swipe_refresh);
                if (swipeRefresh != null) {
                    // Дистанция срабатывания рефреша
                    swipeRefresh.setDistanceToTriggerSync(100);

                    // Цвета прогресса на рефреше
                    try {
                        // The four colours cycle in the refresh spinner. If any lookup fails, none
                        // are applied and the default scheme stays.
                        int colorBlue = getResources()
                              .getColor(android.R.color.holo_blue_bright);
                        int colorGreen = getResources().getColor(
                              android.R.color.holo_green_light);
                        int colorOrange = getResources().getColor(
                              android.R.color.holo_orange_light);
                        int colorRed = getResources()
                              .getColor(android.R.color.holo_red_light);
                        swipeRefresh.setColorSchemeColors(colorBlue,
                              colorGreen, colorOrange, colorRed);
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        ErrorLogger.logError("", e);
                    }

                    // Подключаем обработчик свайп-рефреша
                    swipeRefresh.setOnRefreshListener(this);
                }

                recyclerView = (RecyclerView) rootView
                      .findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    // setHasFixedSize(true) lets the list skip re-measuring itself when its item
                    // set changes.
                    recyclerView.setHasFixedSize(true);

                    // Привязываем к ресайклеру линейного менеджера
                    LinearLayoutManager linearLayoutManager =
                          new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(linearLayoutManager);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                }
            }
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the adapter's context turns its click listeners into no-ops, and nulling its
        // list leaves getItemCount at 0. Because adapter becomes null, the next onPostExecute
        // builds and attaches a new adapter.
        if (adapter != null) {
            adapter.context = null;
            if (adapter.records != null) {
                adapter.records.clear();
                adapter.records = null;
            }
            adapter = null;
        }

        // progressBar and emptyLayout are not reset here; onCreateView reassigns them after the
        // fresh inflate.
        rootView = null;
        swipeRefresh = null;
        recyclerView = null;
    }

    /**
     * Starts a first load with mode 0, so the progress bar replaces the list until onPostExecute.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Подгружаем данные
        loadRecords(0);
    }

    /**
     * Обработчик свайп-рефреша
     */
    @Override
    public void onRefresh() {
        // Mode 1 skips the progress-bar swap because the swipe spinner is shown instead. The
        // spinner is hidden after a fixed 750 ms rather than when the task ends, and the inner
        // null check covers the view being destroyed in between.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
            // Подгружаем данные
            loadRecords(1);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (swipeRefresh != null) {
                        // Убираем значок прогресса
                        swipeRefresh.setRefreshing(false);
                    }
                }
            }, 750);
        }
    }

    /**
     * Подгрузка рекордов
     *
     * @param param 0 - если первая загрузка; 1 - если обновление свайп-рефрешем
     */
    public final void loadRecords(int param) {
        // cancel(false) does not interrupt a running doInBackground, but it makes AsyncTask call
        // onCancelled instead of onPostExecute, so only the newest task updates the adapter.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask = null;
        }

        loadTask = new LoadRecordsTask(param);
        // execute() runs tasks on AsyncTask's serial executor, so a replacement task's background
        // step waits for any earlier one to finish.
        loadTask.execute();
    }

    /**
     * Асинхронный загрузчик рекордов.
     * Режим: 0 - если первая загрузка; 1 - если обновление свайп-рефрешем
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadRecordsTask
          extends AsyncTask<Void, Void, Void> {
        /**
         * 0 for a first load and 1 for a swipe refresh. Inside the task it shadows the fragment's
         * tab mode.
         */
        public int mode;

        public LoadRecordsTask(int mode) {
            this.mode = mode;
        }

        @Override
        public void onPreExecute() {
            // Only a first load swaps in the progress bar, which matches the mode check at the end
            // of onPostExecute.
            if (mode == 0) {
                // Устанавливаем состояние загрузки
                setLoadingState(RecordListFragment.this, true);
            }
        }

        /**
         * Performs no loading and returns null; every visible change happens in onPostExecute on
         * the main thread.
         */
        @Override
        public Void doInBackground(Void... voids) {
            // Получаем контекст
            if (getActivity() != null) {
                getActivity();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Показываем статус пустого адаптера рекорда
            if (emptyLayout != null) {
                // The empty layout is shown after every completed load, since the adapter is
                // always left with no records.
                emptyLayout.setVisibility(View.VISIBLE);
            }

            // Example: the first load finds adapter null and attaches a new one with a null list.
            // A later refresh takes the else branch and nulls the list on the kept adapter, so
            // getItemCount returns 0.
            if (adapter == null) {
                // Создаем новый адаптер
                RecordAdapter recordAdapter = new RecordAdapter(getActivity(), null);

                // Ставим адаптер
                if (recyclerView != null) {
                    recyclerView.setAdapter(recordAdapter);

                    // Сохраняем ссылку на адаптер. Only an attached adapter is kept, so a load that
                    // finishes after onDestroyView leaves the next load to attach a new one.
                    adapter = recordAdapter;
                }
            } else {
                // Используем старый адаптер
                if (recyclerView != null) {
                    // Сбрасываем список рекордов в адаптере
                    adapter.records = null;
                    // notifyDataSetChanged makes the list rebind against the now-null list, which
                    // removes any rows it was showing.
                    adapter.notifyDataSetChanged();

                    // Перерисовываем ресайклер
                    recyclerView.invalidate();
                }
            }

            // Убираем состояние загрузки
            if (mode == 0) {
                setLoadingState(RecordListFragment.this, false);
            }
        }

        @Override
        public void onCancelled() {
            // AsyncTask's onCancelled(Result) calls this no-arg version by default, so a cancelled
            // task reaches setLoadingState twice with the same false argument.
            super.onCancelled();

            // Убираем состояние загрузки
            setLoadingState(RecordListFragment.this, false);
        }

        @Override
        public void onCancelled(Void result) {
            super.onCancelled(result);

            // Убираем состояние загрузки
            setLoadingState(RecordListFragment.this, false);
        }
    }
}
