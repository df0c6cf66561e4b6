/*
 * Base view holder for list rows that have a clickable area plus a left and a right image button.
 * The constructor finds the three views and gives all of them one DispatchingClickListener created
 * with this holder. bind then styles the buttons from the values that subclasses return.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.sharing.DispatchingClickListener;

import com.privenex.branovex.ResourceIds;

/**
 * This class is base and contains common implementation for all listed items that have clickable button
 */
public abstract class ButtonListViewHolder extends RecyclerView.ViewHolder {
    public final View clickableView;
    public final ImageView leftButton;
    public final ImageView rightButton;

    /**
     * layoutId names the clickable area inside view. The two buttons must exist under the fixed
     * left_button and right_button IDs, because their listeners are set without null checks.
     */
    public ButtonListViewHolder(int layoutId, View view) {
        super(view);
        clickableView = view.findViewById(layoutId);
        leftButton = view.findViewById(ResourceIds.id.left_button);
        rightButton = view.findViewById(ResourceIds.id.right_button);
        final DispatchingClickListener listener = new DispatchingClickListener(16, this);

        clickableView.setOnClickListener(listener);

        leftButton.setOnClickListener(listener);

        rightButton.setOnClickListener(listener);
    }

    /**
     * An icon resource is applied only when positive, and a background color only when nonzero, so
     * those returns keep what the layout already shows. bind only ever hides the left button and
     * never makes it visible again.
     */
    public void bind(final Object data) {
        if (isLeftHidden()) {
            leftButton.setVisibility(View.GONE);
        }
        ImageView imageView = leftButton;
        ImageView imageView2 = rightButton;

        if (getLeftIconRes() > 0) {
            imageView.setImageResource(getLeftIconRes());
        }

        if (getRightIconRes() > 0) {
            imageView2.setImageResource(getRightIconRes());
        }

        if (getLeftBackgroundColor() != 0) {
            imageView.setBackgroundColor(getLeftBackgroundColor());
        }

        if (getRightBackgroundColor() != 0) {
            imageView2.setBackgroundColor(getRightBackgroundColor());
        }
    }

    public abstract int getLeftBackgroundColor();

    public abstract int getLeftIconRes();

    public abstract int getRightBackgroundColor();

    public abstract int getRightIconRes();

    public abstract boolean isLeftHidden();

    public abstract void onItemClick(final int position);

    public abstract void setLeftIconRes(final int resId);

    public abstract void setRightIconRes(final int resId);
}
