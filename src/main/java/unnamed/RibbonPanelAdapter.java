/*
 * Lists the strings in items as ribbon toggle buttons inside a RecyclerView. The adapter acts as
 * the click listener for every button it creates, and a click leaves at most one sibling selected.
 * items and panelBox must be assigned before the list asks for a count or a view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

import java.util.ArrayList;

public final class RibbonPanelAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Each entry is cast to String when bound.
     */
    public ArrayList items;
    public RibbonPanelBox panelBox;
    public Context context;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        RibbonItemHolder holder = (RibbonItemHolder)vh;
        String item = (String) items.get(position);
        holder.button.setText(item);
    }

    @Override
    public final void onClick(View v) {
        // A click toggles the clicked view and deselects the other items in the panel.
        boolean select = !v.isSelected();
        // Clearing every sibling first means clicking a selected button deselects it, and clicking
        // an unselected one makes it the only selected child.
        if (v.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                parent.getChildAt(i).setSelected(false);
            }
        }
        v.setSelected(select);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is kept in a field and reused to build each control.
        context = parent.getContext();
        RibbonToggleButton button = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        button.setOnClickListener(this);
        // The control is built against panelBox's box view.
        button.createRibbonControl(context, (ViewGroup) panelBox.getBoxView(), null);
        RibbonItemHolder holder = new RibbonItemHolder(button.getView());
        holder.button = button;
        return holder;
    }
}
