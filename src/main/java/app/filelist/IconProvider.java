/*
 * Returns icon drawable ids that depend on the theme. Each fixed getter returns one id for theme 0
 * and another for any other theme value. getIconResourceId looks up a drawable by name at run time
 * and falls back through the UtiIcon table, then to a generic file icon. LIGHT and DARK are preset
 * instances holding themes 0 and 1. The static toLayoutType turns an int, after
 * AppUtils.toZeroBased, into a ViewMode.
 */
package app.filelist;

import android.content.Context;
import android.util.Log;

import app.enums.IntEnumSupport;

import kotlin.NoWhenBranchMatchedException;

import unnamed.AppUtils;

public final class IconProvider implements IconSet {
    /**
     * Only 0 is tested anywhere, so any other value, including negatives, takes the default
     * branch.
     */
    public final int theme;
    public static final IconProvider LIGHT;
    public static final IconProvider DARK;

    public IconProvider(int theme) {
        this.theme = theme;
    }

    static {
        LIGHT = new IconProvider(0);
        DARK = new IconProvider(1);
    }

    /**
     * Scans UtiIcon.values() in order and compares uti ignoring case. It returns the first match,
     * or null when none matches. A null name never matches because equalsIgnoreCase(null) is
     * false.
     */
    public static UtiIcon findByName(String name) {
        UtiIcon result = null;
        for (UtiIcon icon : UtiIcon.values()) {
            if (icon.uti.equalsIgnoreCase(name)) {
                result = icon;
                break;
            }
        }
        return result;
    }

    @Override
    public int getSortIcon() {
        // Theme 0 gets the first id and every other theme the second. The getters below follow the
        // same pattern.
        switch (this.theme) {
            case 0:
                return 2131233220;
            default:
                return 2131233219;
        }
    }

    @Override
    public int getStarIcon() {
        switch (this.theme) {
            case 0:
                return 2131233164;
            default:
                return 2131233163;
        }
    }

    @Override
    public int getLargeIcon() {
        switch (this.theme) {
            case 0:
                return 2131230874;
            default:
                return 2131231191;
        }
    }

    @Override
    public int getPreviewIcon() {
        switch (this.theme) {
            case 0:
                return 2131233166;
            default:
                return 2131233165;
        }
    }

    @Override
    public int getFolderIcon() {
        switch (this.theme) {
            case 0:
                return 2131231065;
            default:
                return 2131231064;
        }
    }

    @Override
    public int getLinkIcon() {
        switch (this.theme) {
            case 0:
                return 2131233195;
            default:
                return 2131233194;
        }
    }

    @Override
    public int getLockIcon() {
        switch (this.theme) {
            case 0:
                return 2131230996;
            default:
                return 2131230995;
        }
    }

    @Override
    public int getShareIcon() {
        switch (this.theme) {
            case 0:
                return 2131231063;
            default:
                return 2131231062;
        }
    }

    @Override
    public int getDeleteIcon() {
        switch (this.theme) {
            case 0:
                return 2131231220;
            default:
                return 2131231219;
        }
    }

    @Override
    public int getEditIcon() {
        switch (this.theme) {
            case 0:
                return 2131233154;
            default:
                return 2131233153;
        }
    }

    @Override
    public int getCheckIcon(boolean checked) {
        switch (this.theme) {
            case 0:
                // Four ids cover the two theme branches times the checked state.
                return checked ? 2131233162 : 2131233160;
            default:
                return checked ? 2131233161 : 2131233159;
        }
    }

    @Override
    public int getIconResourceId(final Context context, String name) {

        int resId;
        // Theme 0 looks up names with the _xl suffix, and other themes use the bare name.
        switch (this.theme) {
        case 0:
            String fileNameSuffix = "_xl";
            // getIdentifier returns 0 when no drawable has that name, which starts the fallback.
            // Example for theme 0 and name "pdf": "pdf_xl" is tried first, then the iconName of
            // the UtiIcon whose uti is "pdf" plus "_xl", otherwise "file_xl". name.concat throws
            // NullPointerException for a null name.
            resId = context.getResources().getIdentifier(name.concat(fileNameSuffix),
                "drawable", context.getPackageName());
            if (resId == 0) {

                String iconName;
                UtiIcon callItem = findByName(name);
                if (callItem != null) {
                    iconName = callItem.iconName.concat(fileNameSuffix);
                }
                else {
                    Log.d("d", "-------------------------------- missing UtiIcon for: ".concat(name));
                    iconName = "file_xl";
                }
                // The fallback lookup is returned without another check, so the result is 0 if
                // that drawable is also absent.
                resId = context.getResources().getIdentifier(iconName, "drawable",  context.getPackageName());
            }
            return resId;

        default:
            resId = context.getResources().getIdentifier(name,
                "drawable", context.getPackageName());
            if (resId == 0) {

                String iconName;
                UtiIcon callItem = findByName(name);
                if (callItem != null) {
                    iconName = callItem.iconName;
                }
                else {
                    Log.d("d", "-------------------------------- missing UtiIcon for: ".concat(name));
                    iconName = "file";
                }
                resId = context.getResources().getIdentifier(iconName, "drawable",  context.getPackageName());
            }
            return resId;
        }
    }

    public static final ViewMode toLayoutType(int type) {

        IntEnumSupport.checkNotNull(type, "type");
        ViewMode result;
        // Only 0, 1 and 2 map to a ViewMode, and any other result throws
        // NoWhenBranchMatchedException.
        int view_mode = AppUtils.toZeroBased(type);

        switch(view_mode) {

            case 0:

                result = ViewMode.DEFAULT;
                break;

            case 1:

                result = ViewMode.LIST;
                break;

            case 2:

                result = ViewMode.GRID;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        return result;
    }
}
