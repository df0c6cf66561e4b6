/*
 * Each getter gives a drawable resource id for one icon of the theme, so callers change the theme
 * by swapping the implementation.
 */
package app.filelist;

import android.content.Context;

/** The drawable ids of one icon theme. */
public interface IconSet {
    int getSortIcon();

    int getStarIcon();

    int getLargeIcon();

    int getPreviewIcon();

    int getFolderIcon();

    int getLinkIcon();

    int getLockIcon();

    int getShareIcon();

    int getDeleteIcon();

    int getEditIcon();

    int getCheckIcon(boolean checked);

    int getIconResourceId(Context context, String name);
}
