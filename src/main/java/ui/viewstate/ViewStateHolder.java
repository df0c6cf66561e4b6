package ui.viewstate;

import app.sharing.LinkOption;

import java.util.Map;

/**
 * Generic holder for [ViewState] objects.
 *
 * @param [views] Map containing the [ViewState] part of this [ViewStateHolder]
 */
public final class ViewStateHolder {

    /**
     * Equality and hashing go through this map.
     */
    public final Map<LinkOption, ViewState> views;

    public ViewStateHolder(Map<LinkOption, ViewState> views) {
        this.views = views;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to itself or to another holder whose map equals this one.
        if (this != obj && (!(obj instanceof ViewStateHolder) || !views.equals(((ViewStateHolder) obj).views))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return views.hashCode();
    }

    @Override
    public String toString() {
        return "ViewStateHolder(views=" + views + ')';
    }
}
