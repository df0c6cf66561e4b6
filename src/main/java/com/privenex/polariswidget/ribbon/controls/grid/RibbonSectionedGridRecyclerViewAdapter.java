/*
 * Puts subtitle rows into a RecyclerView grid by mapping between this adapter's positions, which
 * count the subtitles, and the wrapped adapter's positions. setSections works out where each
 * subtitle lands. Every adapter method first asks isSectionHeaderPosition, then either handles the
 * subtitle itself or shifts the position with sectionedPositionToPosition and hands it to the
 * wrapped adapter. The constructor makes subtitle rows span the full row only if the RecyclerView
 * already has a GridLayoutManager, so the manager must be set before this adapter is built.
 */
package com.privenex.polariswidget.ribbon.controls.grid;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.R;

import java.util.Arrays;

/**
 * Wraps a grid adapter and puts a subtitle row before each section. A section starts at an item
 * position of the wrapped adapter; its subtitle takes the grid's whole width.
 */
public class RibbonSectionedGridRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Subtitles are told apart by this view type. If the wrapped adapter used the same value, its
     * items would be given subtitle views.
     */
    private static final int SECTION_TYPE = Integer.MAX_VALUE;

    /** A section: its first item position in the wrapped adapter and the string resource of its subtitle. */
    public static class Section {
        public int mFirstPosition;
        /**
         * Set by setSections to the subtitle's own position in this adapter: mFirstPosition plus
         * the number of subtitles sorted before it.
         */
        public int mSectionedPosition;
        public final int mTitle;

        public Section(int firstPosition, int title) {
            mFirstPosition = firstPosition;
            mTitle = title;
        }
    }

    private final Context mContext;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mBaseAdapter;
    /**
     * Keyed by sectioned position, so a lookup by key answers whether a position is a subtitle.
     */
    private final SparseArray<Section> mSections = new SparseArray<>();

    public RibbonSectionedGridRecyclerViewAdapter(Context context, RecyclerView recyclerView, RibbonGridRecyclerViewAdapter baseAdapter) {
        mContext = context;
        mBaseAdapter = baseAdapter;
        // Both kinds of change are passed on as a full refresh, because a range in the wrapped
        // adapter maps to shifted positions here.
        mBaseAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isSectionHeaderPosition(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public void setSections(Section[] sections) {
        mSections.clear();
        // The array is copied before sorting so the caller's order stays as it was. The Section
        // objects themselves are the caller's, and they get their mSectionedPosition written here.
        Section[] sorted = sections.clone();
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.mFirstPosition, b.mFirstPosition));
        int offset = 0;
        for (Section section : sorted) {
            // Example: sections starting at items 0 and 4 land at 0 and 5, because the first
            // subtitle pushes everything after it down by one. Two sections with the same first
            // position land at p and p+1, both before item p.
            section.mSectionedPosition = section.mFirstPosition + offset;
            mSections.append(section.mSectionedPosition, section);
            offset++;
        }
        notifyDataSetChanged();
    }

    public boolean isSectionHeaderPosition(int position) {
        return mSections.get(position) != null;
    }

    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) return RecyclerView.NO_POSITION;
        int offset = 0;
        for (int i = 0; i < mSections.size(); i++) {
            // Example: with subtitles at 0 and 5, position 3 passes only the first subtitle and
            // maps to item 2, while position 7 passes both and maps to item 5.
            if (mSections.valueAt(i).mSectionedPosition > sectionedPosition) break;
            offset--;
        }
        return sectionedPosition + offset;
    }

    @Override
    public int getItemCount() {
        // One extra row per section on top of the wrapped items.
        return mBaseAdapter.getItemCount() + mSections.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE : mBaseAdapter.getItemViewType(sectionedPositionToPosition(position));
    }

    @Override
    public long getItemId(int position) {
        // Subtitle ids count down from Integer.MAX_VALUE by section index, so the second subtitle
        // gets MAX_VALUE - 1.
        return isSectionHeaderPosition(position) ? Integer.MAX_VALUE - mSections.indexOfKey(position)
                : mBaseAdapter.getItemId(sectionedPositionToPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.ribbon_subtitle, parent, false);
            // A bare holder; the title view is looked up again at bind time.
            return new RecyclerView.ViewHolder(view) { };
        }
        return mBaseAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionHeaderPosition(position)) {
            AppCompatTextView title = holder.itemView.findViewById(R.id.ribbonSubTitleFirst);
            title.setText(mSections.get(position).mTitle);
        } else {
            mBaseAdapter.onBindViewHolder(holder, sectionedPositionToPosition(position));
        }
    }
}
