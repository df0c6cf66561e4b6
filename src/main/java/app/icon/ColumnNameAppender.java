package app.icon;

import android.content.Context;

import java.util.Locale;

import app.filelist.IconProvider;
import app.filelist.IconSet;
import app.filelist.ViewMode;

/** Turns a node's icon data into the drawable the node lists and dialogs show for it. */
public class ColumnNameAppender {

    /**
     * The list layout takes the small icon set, the grids the extra-large one. A file icon is
     * looked up by its UTI prefix, any other kind by the kind's name; the icon set falls back to
     * the UTI's icon and then to the plain file icon.
     */
    public static int getIconResource(NodeIconData iconData, ViewMode layoutType, Context context) {
        IconSet icons = layoutType == ViewMode.GRID || layoutType == ViewMode.LARGE_GRID ? IconProvider.LIGHT : IconProvider.DARK;
        String name = iconData.type == NodeIconType.UTIL_ICON ? iconData.utiIconPrefix : iconData.type.name().toLowerCase(Locale.ROOT);
        return icons.getIconResourceId(context, name);
    }
}
