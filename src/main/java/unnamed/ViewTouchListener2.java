/*
 * A touch listener whose behaviour depends on id. For id 0 it records the touched slide
 * thumbnail's adapter position into the adapter on ACTION_DOWN. Any other id delegates to
 * RibbonControlDialogFragment.handleOutsideTouch, with target as the fragment and extra as its
 * window. target and extra must have the types that id expects, or the casts throw
 * ClassCastException.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import kotlin.jvm.internal.Intrinsics;
import com.privenex.polariswidget.ribbon.fragment.RibbonControlDialogFragment;

public final class ViewTouchListener2 implements View.OnTouchListener {
    public final Object target;
    public final Object extra;
    public final int id;

    public ViewTouchListener2(int id, Object target, Object extra) {
        this.id = id;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.id) {
            case 0:
                SlideThumbnailAdapter thumbnailAdapter = (SlideThumbnailAdapter) this.target;
                Intrinsics.checkNotNullParameter(thumbnailAdapter, "$touchListener");
                SlideThumbnailViewHolder slideThumbnailViewHolder = (SlideThumbnailViewHolder) this.extra;
                Intrinsics.checkNotNullParameter(slideThumbnailViewHolder, "this$0");
                // Action 0 is ACTION_DOWN. Returning false lets the touch continue to the view's
                // own handling.
                if (motionEvent.getAction() == 0) {
                    thumbnailAdapter.thumbnailPosition = slideThumbnailViewHolder.getBindingAdapterPosition();
                }
                return false;
            default:
                return RibbonControlDialogFragment.handleOutsideTouch((RibbonControlDialogFragment) this.target,
                        (Window) this.extra, v, motionEvent);
        }
    }
}
