package unnamed;

/**
 * Adds three boolean flags to ThumbnailItem.
 */
public final class ViewFlags extends ThumbnailItem {
   public boolean flagD;
   public boolean flagE;
   public boolean flagF;
}
