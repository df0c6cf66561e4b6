/*
 * Immutable row texts: seven fields set once in the constructor, with equality and hashing over
 * all seven.
 */
package app.filelist;

/** The detail texts of one node row: title, sizes, type, time, and whether it is shared. */
public final class SharePointData {
    public final String title;
    public final String sizeText;
    public final String downloadSizeText;
    public final boolean shared;
    public final String typeText;
    public final boolean showTime;
    public final String timeText;

    public SharePointData(String title, String sizeText, String downloadSizeText, boolean shared, String typeText, boolean showTime, String timeText) {
        this.title = title;
        this.sizeText = sizeText;
        this.downloadSizeText = downloadSizeText;
        this.shared = shared;
        this.typeText = typeText;
        this.showTime = showTime;
        this.timeText = timeText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof SharePointData)) return false;
        SharePointData d = (SharePointData) o;
        // Strings compare by content and booleans by value; objects are equal only when all seven
        // fields match, which keeps equals in line with hashCode.
        return title.equals(d.title) && sizeText.equals(d.sizeText) && downloadSizeText.equals(d.downloadSizeText)
                && shared == d.shared && typeText.equals(d.typeText) && showTime == d.showTime && timeText.equals(d.timeText);
    }

    @Override
    public int hashCode() {
        // Objects.hash boxes the two booleans and combines all seven values in constructor order,
        // so equal rows hash alike.
        return java.util.Objects.hash(title, sizeText, downloadSizeText, shared, typeText, showTime, timeText);
    }

    public boolean isShared() {
        return shared;
    }
}
