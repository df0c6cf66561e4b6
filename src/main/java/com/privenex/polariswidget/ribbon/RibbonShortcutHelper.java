/*
 * Keeps one static map, shared package-wide, from category id to shortcut text, returning "??"
 * when an id is missing or mapped to null.
 */
package com.privenex.polariswidget.ribbon;

import java.util.HashMap;

class RibbonShortcutHelper {
    /**
     * Being static, entries outlive instances until clearShortcutMap runs; putting a repeated id
     * replaces its earlier shortcut.
     */
    private static HashMap<String, String> mCategoryShortcutMap = new HashMap<>();

    public RibbonShortcutHelper() {}

    public static void addRibbonCategoryShortcut(String id, String shortcut) {
        mCategoryShortcutMap.put(id, shortcut);
    }

    public static void clearShortcutMap() {
        mCategoryShortcutMap.clear();
    }

    public static String getRibbonCategoryShortcut(String id) {
        String shortcut = mCategoryShortcutMap.get(id);
        return shortcut == null ? "??" : shortcut;
    }
}
