/*
 * Binds SectionItem rows into grid cells. Each cell's look comes from the shared unlock threshold
 * and the item's progress level, and each cell gets a click listener that opens the quiz. The
 * fragment's load task reassigns items and progress directly on this object and then calls
 * notifyDataSetChanged, so binding always reads the latest values.
 */
package app.section;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yugyd.sociologyquiz.R;

import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<SectionItem> items;
    public int theme;
    /**
     * The threshold is shared with every click listener this adapter creates, and they read it
     * when clicked, so reassigning it affects cells that are already bound.
     */
    public Progress progress;

    public SectionAdapter(Context context, Progress progress, List<SectionItem> list, int i) {
        this.context = context;
        this.items = list;
        this.progress = progress;
        this.theme = i;
    }

    @Override
    public final int getItemCount() {
        List<SectionItem> list = this.items;
        // A null list reports zero rows, so the adapter can exist before any sections have loaded.
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_section, viewGroup, false);
        return new SectionViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) viewHolder;
        if (sectionViewHolder != null) {
            List<SectionItem> list = this.items;
            if (list != null && !list.isEmpty()) {
                SectionItem item = this.items.get(i);
                if (item != null) {
                    int score = item.section.requiredScore;
                    TextView textView = sectionViewHolder.titleView;
                    // A required score of 0 is not written to the title, which keeps whatever text
                    // the view already has.
                    if (!(textView == null || score == 0)) {
                        textView.setText(String.valueOf(score));
                    }
                    Progress progress3 = this.progress;
                    SectionItem sectionItem2 = item;
                    int required = item.section.requiredScore;
                    int value = progress3.value;
                    // The cell is locked when the required score exceeds the threshold, and a
                    // threshold of 0 forces -1, which unlocks everything. Example: with threshold
                    // 30, required 40 compares to 1 and gives LOCK, while required 30 compares to
                    // 0 and the progress state is shown.
                    if ((value == 0 ? -1 : Integer.compare(required, value)) > 0) {
                        sectionViewHolder.setItemState(SectionViewHolder.ItemState.LOCK);
                    } else {
                        // Ordinals follow ProgressLevel's order: EMPTY, LOW, NORMAL, HIGH.
                        int ordinal = item.status.ordinal();
                        if (ordinal == 0) {
                            sectionViewHolder.setItemState(SectionViewHolder.ItemState.EMPTY);
                        } else if (ordinal == 1) {
                            sectionViewHolder.setItemState(SectionViewHolder.ItemState.LOW);
                        } else if (ordinal == 2) {
                            sectionViewHolder.setItemState(SectionViewHolder.ItemState.NORMAL);
                        } else if (ordinal == 3) {
                            sectionViewHolder.setItemState(SectionViewHolder.ItemState.HIGH);
                        }
                    }
                    View view = sectionViewHolder.root;
                    // Each bind creates a new listener that captures this item, and the listener
                    // repeats the lock test on click.
                    SectionClickListener sectionClickListener = new SectionClickListener(this, sectionItem2);
                    if (view != null) {
                        view.setOnClickListener(sectionClickListener);
                    }
                    return;
                }
            }
        }
    }
}
