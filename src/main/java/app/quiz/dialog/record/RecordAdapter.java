/*
 * Binds a list of record entries into rows inflated from item_record, each showing a 1-based rank,
 * a name and a value, and attaches a RecordClickListener that opens the record page for that rank.
 * onCreateViewHolder inflates the row, and RecordViewHolder looks up its three text views once;
 * onBindViewHolder then fills them for each position. The context and records fields are public
 * and are nulled or replaced by the owning fragment, so the item count and every bind check them
 * for null first.
 */
package app.quiz.dialog.record;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.ErrorLogger;
import app.model.EmptyHolder;
import app.util.StringUtils;

import com.yugyd.sociologyquiz.R;

import java.util.List;

/**
 * Адаптер рекордов для RecyclerView
 */
public final class RecordAdapter
      extends RecyclerView.Adapter {

    /**
     * Rank backgrounds: entry 0 is used for the first row only and entry 1 for every other row.
     * The bind code reads these two indices directly.
     */
    public static final int[] ITEM_COLORS = {R.color.colorGold,
          R.color.colorNeutral};

    /**
     * Resolves colours and, through the click listener, starts activities. The fragment sets it to
     * null when its view is destroyed, and after that clicks do nothing.
     */
    public Context context;
    /**
     * Список рекордов
     */
    public List<EmptyHolder> records;

    public RecordAdapter(Context context, List<EmptyHolder> records) {
        super();
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without records shows no rows instead
        // of failing.
        return records != null ? records.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
              if (records != null && !records
                    .isEmpty()) {
                EmptyHolder record = records.get(position);
                if (record != null) {

                    // The name starts as null and the value as the string "0". Neither is read
                    // from the record object.
                    String itemName = null;
                    String itemValue = String.valueOf(0);

                    // Ranks are 1-based: position 0 shows 1 and position 4 shows 5. The same
                    // number goes to the click listener.
                    int index = 1 + position;

                    // Colour lookup failures are logged and swallowed, so the row still binds its
                    // name, value and click handler.
                    try {
                        if (recordViewHolder.indexView != null) {
                            // Rows are recycled, so the else branch must set the second colour.
                            // Without it, a reused first-row view would keep the gold background.
                            if (index == 1) {
                                int colorFirst = context.getResources()
                                      .getColor(ITEM_COLORS[0]);
                                recordViewHolder.indexView
                                      .setBackgroundColor(colorFirst);
                            } else {
                                int colorSecond = context.getResources()
                                      .getColor(ITEM_COLORS[1]);
                                recordViewHolder.indexView
                                      .setBackgroundColor(colorSecond);
                            }
                            recordViewHolder.indexView
                                  .setText(String.valueOf(index));
                        }
                    } catch (NullPointerException
                          | Resources.NotFoundException
                          | ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        ErrorLogger.logError("", e);
                    }

                    // Имя
                    if (recordViewHolder.nameView != null && StringUtils
                          .isNotEmpty(itemName)) {
                        recordViewHolder.nameView.setText(itemName);
                    }

                    // Значение
                    if (recordViewHolder.valueView != null && StringUtils
                          .isNotEmpty(itemValue)) {
                        recordViewHolder.valueView.setText(itemValue);
                    }

                    // Событие на клик
                    View rootView = recordViewHolder.rootView;
                    if (rootView != null) {
                        // A new listener is attached on every bind, so a recycled row opens the
                        // page for its current rank rather than the rank it was first bound to.
                        rootView.setOnClickListener(
                              new RecordClickListener(this, 0, index));
                    }
                }
            }
        }
    }

    @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
          int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from item_record apply.
        View v = LayoutInflater.from(parent.getContext())
              .inflate(R.layout.item_record, parent, false);
        return new RecordViewHolder(v);
    }

    /**
     * Класс, хранящий ссылки на вью из R.layout.item_record
     */
    public static class RecordViewHolder
          extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView indexView;
        public TextView nameView;
        public TextView valueView;

        /**
         * Looks up the three text views once per inflated row. Any of them is null if the layout
         * lacks that id, and the bind code checks for this before use.
         */
        public RecordViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;

            indexView = itemView.findViewById(R.id.text_index);

            nameView = itemView.findViewById(R.id.text_name);

            valueView = itemView.findViewById(R.id.text_value);
        }

    }
}
