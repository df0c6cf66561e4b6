/*
 * Backs a popover list whose rows are a text row with a right-side image or a text row with a
 * switch, chosen per item by StateHolder.firstValue mapped through ItemTypeSwitchMap. getView
 * inflates the layout for the mapped type when no view is recycled. For firstValue 1 items it sets
 * the switch layout's background and keeps it in a LayoutHolder tag, then fills text, image or
 * switch state from the item. lastTitleView keeps the title view of the most recently bound row.
 * items must hold StateHolder objects, and context, inflater and items must be set before views
 * are requested.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.privenex.branovex.ResourceIds;

import java.util.ArrayList;

public final class PopoverListAdapter extends BaseAdapter {

    public ArrayList items;
    public FragmentActivity context;
    public LayoutInflater inflater;
    public TextView lastTitleView;

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(final int i) {
        final ArrayList items = this.items;
        // The cast fails at runtime if a non-StateHolder is in the list.
        return (StateHolder) items.get(i);
    }

    @Override
    public final long getItemId(final int i) {
        return i;
    }

    @Override
    public final int getItemViewType(final int i) {
        // Items with firstValue 2 report type 5 and all others type 0; both are below the count of
        // 9 from getViewTypeCount.
        return (((StateHolder) this.items.get(i)).firstValue == 2) ? 5 : 0;
    }

    @Override
    public final View getView(final int n, View inflate, final ViewGroup viewGroup) {
        final Context context = this.context;
        LayoutHolder layoutHolder = null;
        if (inflate == null) {
            // Mapped type 1 uses the button layout and type 2 the switch layout; other types get
            // 0.
            int layoutRes = switch (ItemTypeSwitchMap.mapping[AppUtils.toZeroBased(((StateHolder) this.items.get(n)).firstValue)]) {
                case 1 -> ResourceIds.layout.listitem_1_btn;
                case 2 -> ResourceIds.layout.listitem_1_switch;
                default -> 0;
            };


            inflate = this.inflater.inflate(layoutRes, (ViewGroup) null, false);
            // The switch case below reads layoutHolder, which is set only here and in the recycled
            // branch, both only for firstValue 1.
            if (((StateHolder) this.items.get(n)).firstValue == 1) {
                layoutHolder = new LayoutHolder();
                layoutHolder.constraintLayout = (ConstraintLayout) inflate.findViewById(ResourceIds.id.find_item_switch_layout);
                layoutHolder.constraintLayout.setBackground(context.getDrawable(ResourceIds.drawable.popover_list_background_selector));
                inflate.setTag(layoutHolder);
            }
        } else if (((StateHolder) this.items.get(n)).firstValue == 1) {
            layoutHolder = (LayoutHolder) inflate.getTag();
            layoutHolder.constraintLayout = (ConstraintLayout) inflate.findViewById(ResourceIds.id.find_item_switch_layout);
            // The background is set again on each bind because the disabled switch branch clears
            // it.
            layoutHolder.constraintLayout.setBackground(context.getDrawable(ResourceIds.drawable.popover_list_background_selector));
        }
        switch (ItemTypeSwitchMap.mapping[AppUtils.toZeroBased(((StateHolder) this.items.get(n)).firstValue)]) {
            case 1 -> {
                this.lastTitleView = (TextView) inflate.findViewById(ResourceIds.id.ListItemText1);
                if (this.lastTitleView != null) {
                    this.lastTitleView.setText(((StateHolder) this.items.get(n)).text);
                }
                final ImageView imageView = (ImageView) inflate.findViewById(ResourceIds.id.RightButton);
                // fourthValue holds the drawable resource shown at the right.
                imageView.setImageResource(((StateHolder) this.items.get(n)).fourthValue);
                // A new listener is attached on every bind.
                inflate.setOnTouchListener(new TouchPassthroughListener(0));
                // The image shows only for enabled items and carries the row position in its tag.
                if (((StateHolder) this.items.get(n)).enabled) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setTag(n);
                    imageView.setImageResource(((StateHolder) this.items.get(n)).fourthValue);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                return inflate;
            }
            case 2 -> {
                this.lastTitleView = (TextView) inflate.findViewById(ResourceIds.id.ListItemText1);
                final View constraintLayout = layoutHolder.constraintLayout;
                if (this.lastTitleView != null) {
                    this.lastTitleView.setText(((StateHolder) this.items.get(n)).text);
                    this.lastTitleView.setTextColor(context.getColorStateList(ResourceIds.color.actionbar_menu_text_color));
                    this.lastTitleView.setFocusable(false);
                    this.lastTitleView.setFocusableInTouchMode(false);
                }
                final SwitchCompat switchCompat = (SwitchCompat) inflate.findViewById(ResourceIds.id.CheckBox01);
                if (((StateHolder) this.items.get(n)).enabled) {
                    inflate.setEnabled(true);
                    inflate.setActivated(true);
                    if (switchCompat != null) {
                        switchCompat.setThumbTintList(context.getColorStateList(ResourceIds.color.switch_thumb_selector));
                        switchCompat.setTrackTintList(context.getColorStateList(ResourceIds.color.switch_track_selector));
                        switchCompat.setClickable(false);
                        switchCompat.setFocusable(false);
                        // Checked only when secondValue is 2; any other value shows unchecked.
                        switchCompat.setChecked(((StateHolder) this.items.get(n)).secondValue == 2);
                    }
                    this.lastTitleView.setEnabled(true);
                    // A non-zero fourthValue replaces the switch's button drawable with that
                    // background resource.
                    if (((StateHolder) this.items.get(n)).fourthValue != 0) {
                        switchCompat.setButtonDrawable((Drawable) null);
                        switchCompat.setBackgroundResource(((StateHolder) this.items.get(n)).fourthValue);
                    }
                } else {
                    // Disabled rows are shown unchecked with backgrounds cleared; a later bind of
                    // this recycled view restores the layout background.
                    if (switchCompat != null) {
                        switchCompat.setClickable(false);
                        switchCompat.setFocusable(false);
                        switchCompat.setChecked(false);
                        switchCompat.setBackground((Drawable) null);
                    }
                    this.lastTitleView.setEnabled(false);
                    inflate.setEnabled(false);
                    inflate.setActivated(false);
                    constraintLayout.setBackground((Drawable) null);
                }
                return inflate;
            }
        }

        // Items mapped to any other type are returned without filling.
        return inflate;
    }

    @Override
    public final int getViewTypeCount() {
        // Must exceed every value getItemViewType returns, which are 0 and 5.
        return 9;
    }
}
