package unnamed;

/**
 * One slide in the thumbnail panel; a hidden slide is marked on its thumbnail.
 */
public class SlideThumbnailItem extends ViewFlags {
    public boolean isHidden;
    public boolean noTransitionEffect;
}
