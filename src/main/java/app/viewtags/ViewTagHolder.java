package app.viewtags;

import java.util.ArrayList;

/** The listeners a view keeps under its R.id.tag_animation_holder tag. */
public final class ViewTagHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();
}
