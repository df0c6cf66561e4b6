/*
 * Abstract RecyclerView adapter base that keeps an expanded flag and the combined width of a row's
 * buttons.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privenex.branovex.ResourceIds;

public abstract class ButtonLayoutViewHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public boolean expanded;
    public int buttonsWidth;

    /**
     * Sums widths from layout params, not measured sizes: the right button always counts, and the
     * left one only when buttonCount is above 1.
     */
    public final void measureButtons(int buttonCount, View view) {
        this.buttonsWidth = view.findViewById(ResourceIds.id.right_button).getLayoutParams().width;
        if (buttonCount > 1) {
            this.buttonsWidth += view.findViewById(ResourceIds.id.left_button).getLayoutParams().width;
        }
    }
}
