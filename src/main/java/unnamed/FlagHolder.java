package unnamed;

/**
 * A boolean that can be shared and changed by reference. As the surface's FPS check it also keeps
 * when the document was opened (flag: the first draw has not happened yet).
 */
public final class FlagHolder {
    public boolean flag;
    public long openTime;

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
