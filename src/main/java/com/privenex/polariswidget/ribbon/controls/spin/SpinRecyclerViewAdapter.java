/*
 * Binds a list of strings to fixed-width spin items, shows one position as selected with larger
 * text, and reports user input as moves through ItemMoveListener. A tap reports the index of the
 * entry that matches the item's text. A typed value confirmed with the done action is matched to
 * an entry with a close value by scanning from the start of the list. Selection, width and enabled
 * state are read only while binding, so setter changes show after items are bound again.
 * setOnItemMoveListener must be called before any tap or entry.
 */
package com.privenex.polariswidget.ribbon.controls.spin;

import android.content.Context;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.utils.Utils;

import java.util.ArrayList;

public class SpinRecyclerViewAdapter extends RecyclerView.Adapter<SpinRecyclerViewAdapter.SpinRecyclerViewHolder> {

    public interface ItemMoveListener {
        void onItemMove(int nPosition, boolean smmoth);
    }

    /**
     * -1 means no position is selected.
     */
    private int mSelectedPosition;
    private int mItemViewWidth;
    private boolean mIsEnabled = true;

    private ArrayList<String> mSpinList;
    private Context mContext;

    private ItemMoveListener mListener;

    public SpinRecyclerViewAdapter(Context c, ArrayList<String> spinList, int itemWidth){

        mSelectedPosition = -1;
        mContext = c;
        mSpinList = spinList;
        mItemViewWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return mSpinList.size();
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its position.
        return position;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * Only stores the index; nothing is redrawn here.
     */
    public void selectPosition(int index) {
        mSelectedPosition = index;
    }

    @Override
    public SpinRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        View v = LayoutInflater.from(mContext).inflate(PolarisResources.layout.ribbon_panel_spin_item, parent, false);
        SpinRecyclerViewHolder vh = new SpinRecyclerViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SpinRecyclerViewHolder holder, int position) {

        // set frame layout
        if(mItemViewWidth != holder.mSpinItemFrame.getMeasuredWidth()) {
            // Layout params are replaced only when the measured width differs from the wanted
            // width, so items take on a new configured width when they are bound.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mItemViewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            holder.mSpinItemFrame.setLayoutParams(params);
        }
        holder.mSpinItemFrame.setEnabled(mIsEnabled);
        holder.mSpinItemFrame.setClickable(mIsEnabled);
        holder.mSpinItemFrame.setSelected((mSelectedPosition == position));

        // set text view
        holder.mSpinItemTextView.setEnabled(mIsEnabled);
        holder.mSpinItemTextView.setClickable(mIsEnabled);
        holder.mSpinItemTextView.setText(mSpinList.get(position));
        // Selected text is 21sp and the rest is 18sp.
        int textSize = (mSelectedPosition == position) ? 21 : 18;
        holder.mSpinItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.mSpinItemTextView.setTextColor(mContext.getColorStateList(PolarisResources.color.ribbon_spin_text_color_selector));
    }

    public void setEnabled(boolean enabled) {
        mIsEnabled = enabled;
    }

    public void setItemViewWidth(int width) {
        mItemViewWidth = width;
    }

    public void setOnItemMoveListener(ItemMoveListener listener) {
        this.mListener = listener;
    }

    public void setSpinList(ArrayList<String> list) {
        this.mSpinList = list;
    }

    public class SpinRecyclerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

        FrameLayout mSpinItemFrame;
        AppCompatTextView mSpinItemTextView;
        AppCompatEditText mSpinItemEditText;

        public SpinRecyclerViewHolder(View v) {
            super(v);
            mSpinItemFrame = (FrameLayout)v;
            mSpinItemTextView = (AppCompatTextView)v.findViewById(PolarisResources.id.ribbonPanelSpinItemTextView);
            mSpinItemTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The index comes from indexOf, so it is -1 when no entry equals the shown text; false
            // is passed as the second argument.
            mListener.onItemMove(mSpinList.indexOf(mSpinItemTextView.getText()), false);
        }

        // Walks the list while the distance to the typed value keeps shrinking
        @Override
        public boolean onEditorAction(TextView tv, int id, KeyEvent event)
        {
            if(id == EditorInfo.IME_ACTION_DONE) {

                // The typed text and each entry are parsed with Utils.getDoubleValue and compared
                // by absolute difference.
                double fUserInput = Utils.getDoubleValue(tv.getText().toString());

                // -1 marks the first pass.
                double distance = -1;
                int selectPos = 0;
                // For entries 10, 20, 30 and input 22, the first pass checks 10 and 20 and gets a
                // closest distance of 2; 20 is closer, so selectPos becomes 1. The second pass
                // checks 20 and 30, the closest is still 2 and not smaller, so the loop stops at
                // 1.
                while (true) {
                    // With an empty list this exits at once and position 0 is reported.
                    if (selectPos >= mSpinList.size()) {
                        selectPos = 0;
                        break;
                    }
                    // At the last entry, next equals selectPos, so the distance cannot shrink and
                    // the next pass ends the loop.
                    int next = Math.min(selectPos + 1, mSpinList.size() - 1);
                    double fCurrentDistnance = Math.min(Math.abs(fUserInput - Utils.getDoubleValue(mSpinList.get(selectPos)))
                            , Math.abs(fUserInput - Utils.getDoubleValue(mSpinList.get(next))));

                    // Stops at the first pass that does not get strictly closer, so entries after
                    // that point are never checked.
                    if (distance != -1 && !(fCurrentDistnance < distance)) {
                        break;
                    }
                    distance = fCurrentDistnance;
                    // Moves forward only when the next entry is strictly closer; on a tie the
                    // current entry stays.
                    if (Math.abs(fUserInput - Utils.getDoubleValue(mSpinList.get(next)))
                            < Math.abs(fUserInput - Utils.getDoubleValue(mSpinList.get(selectPos)))) {
                        selectPos = next;
                    }
                }

                tv.clearFocus();
                mListener.onItemMove(selectPos, false);
                return true;
            }
            return false;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if(hasFocus == false) {
                // On losing focus, the frame shows the plain text view again in place of the edit
                // text.
                mSpinItemFrame.removeView(mSpinItemEditText);
                mSpinItemTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
