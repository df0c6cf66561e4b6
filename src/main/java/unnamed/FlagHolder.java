package unnamed;

/**
 * A boolean that can be shared and changed by reference.
 */
public final class FlagHolder {
    public boolean flag;
    /** When the document was handed to the engine to open (System.currentTimeMillis). */
    public long openTime;

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
