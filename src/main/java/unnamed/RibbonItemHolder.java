package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;

/** A row of RibbonPanelAdapter: the ribbon toggle button it shows. */
public final class RibbonItemHolder extends RecyclerView.ViewHolder {
    public RibbonToggleButton button;

    public RibbonItemHolder(View view) {
        super(view);
    }
}
