package unnamed;

/**
 * A slide thumbnail's flags: whether the slide has a transition effect or animations
 * (SlideThumbnailViewHolder shows an icon for either), and a third flag.
 */
public class ViewFlags extends ThumbnailItem {
   public boolean hasSlideEffect;
   public boolean hasAnimation;
   public boolean flagF;
}
