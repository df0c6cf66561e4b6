/*
 * Binds one slide thumbnail. After the shared thumbnail binding, it asks the native engine whether
 * the slide has a transition effect or an animation and stores both flags on the item. It then
 * shows or hides the hidden-slide icon and the animation icon. Finally it installs a frame touch
 * listener that links the adapter to this holder.
 */
package unnamed;

import android.content.Context;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

public final class SlideThumbnailViewHolder extends ThumbnailViewHolder {
    public ImageView animationIcon;
    public UrlChecker effectHelper;
    public ImageView slideIcon;

    public SlideThumbnailViewHolder(View view) {
        super(view);
    }

    @Override
    public final void bind(ThumbnailViewHolder thumbnailViewHolder, ThumbnailItem thumbnailItem, LruCache lruCache, int index, OnSelectListener onSelectListener, SlideThumbnailAdapter thumbnailAdapter, Context context) {
        Intrinsics.checkNotNullParameter(thumbnailViewHolder, "holder");
        Intrinsics.checkNotNullParameter(thumbnailItem, "item");
        Intrinsics.checkNotNullParameter(lruCache, "lruCache");
        Intrinsics.checkNotNullParameter(thumbnailAdapter, "touchListener");
        bindThumbnail(thumbnailViewHolder, thumbnailItem, lruCache, index, onSelectListener, context);
        // The holder and the item must be these subclasses; the item must be both a ViewFlags and
        // a SlideThumbnailItem, or the casts throw ClassCastException.
        SlideThumbnailViewHolder slideThumbnailViewHolder = (SlideThumbnailViewHolder) thumbnailViewHolder;
        ViewFlags viewFlags = (ViewFlags) thumbnailItem;
        // The engine is queried only when the item has an icon and the native handle is nonzero.
        // Otherwise the flags already stored on the item are reused.
        if (thumbnailItem.icon != null && EvInterface.getInterface().getNativeInterfaceHandle() != 0) {
            this.effectHelper.getClass();
            // Engine slide numbers start at 1, so adapter position 0 maps to slide 1.
            viewFlags.hasSlideEffect = EvInterface.getInterface().IGetSlideShowEffect(getBindingAdapterPosition() + 1).nEffectType != 0;
            viewFlags.hasAnimation = EvInterface.getInterface().IIsSlideAnimation(getBindingAdapterPosition() + 1) != 0;
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so this icon shows only for hidden slides.
        slideThumbnailViewHolder.slideIcon.setVisibility(!((SlideThumbnailItem) thumbnailItem).isHidden ? 8 : 0);
        // The icon shows if either a transition effect or an animation is present.
        slideThumbnailViewHolder.animationIcon.setVisibility((!viewFlags.hasSlideEffect && !viewFlags.hasAnimation) ? 8 : 0);
        // With a null context the drawable is cleared.
        slideThumbnailViewHolder.animationIcon.setImageDrawable(context != null ? AppCompatResources.getDrawable(context, R.drawable.p7_ed_ico_changescreen) : null);
        thumbnailViewHolder.frameLayout.setOnTouchListener(new ViewTouchListener2(0, thumbnailAdapter, this));
    }
}
