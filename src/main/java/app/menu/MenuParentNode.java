package app.menu;

import android.graphics.drawable.Drawable;

import java.util.List;

/** Section of the side menu: an id, a title, an icon and its child entries (MenuChildNode). */
public final class MenuParentNode implements MenuNode {
    public final long id;
    public final String name;
    public final Drawable icon;
    public final List children;

    public MenuParentNode(long id, String name, Drawable icon, List children) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.children = children;
    }

    @Override
    public final long getId() {
        return id;
    }

    @Override
    public final String getName() {
        return name;
    }
}
