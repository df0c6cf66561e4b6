package com.privenex.sdk;

import android.content.Context;

/** A host app callback; its members are added with their callers. */
public interface IUserCustomMenu {
    /** The user picked the host's own menu item, named by its title. */
    void onClickMenu(Context context, String name);
}
