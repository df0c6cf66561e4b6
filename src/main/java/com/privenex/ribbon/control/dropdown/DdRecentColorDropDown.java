package com.privenex.ribbon.control.dropdown;

import android.text.TextUtils;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour drop-down that remembers the colours chosen last (most recent first, at most one
 * palette row), kept in the user's preferences under a list key.
 */
public class DdRecentColorDropDown extends RibbonDropDown {
    private static final String DEFAULT_KEY = "recent-color-list";
    private static final int MAX_RECENT = 10;

    public DdRecentColorDropDown() {
        super();
    }

    public DdRecentColorDropDown(RibbonControlStyle style) {
        super(style);
    }

    public final int[] getRecentColorList() {
        return getRecentColorList(DEFAULT_KEY);
    }

    public final int[] getRecentColorList(String key) {
        List<Integer> colors = readRecentColors(key);
        int[] result = new int[colors.size()];
        for (int i = 0; i < result.length; i++) result[i] = colors.get(i);
        return result;
    }

    public final void addRecentColorList(int color) {
        addRecentColorList(color, DEFAULT_KEY);
    }

    /** Puts the colour first in the list (moving it when it is there already). */
    public final void addRecentColorList(int color, String key) {
        List<Integer> colors = readRecentColors(key);
        colors.remove(Integer.valueOf(color));
        colors.add(0, color);
        while (colors.size() > MAX_RECENT) colors.remove(colors.size() - 1);
        StringBuilder sb = new StringBuilder();
        for (int c : colors) {
            if (sb.length() > 0) sb.append(',');
            sb.append(c);
        }
        RuntimeConfig.getInstance().setStringPreference(mContext, key, sb.toString());
    }

    private List<Integer> readRecentColors(String key) {
        List<Integer> colors = new ArrayList<>();
        String stored = RuntimeConfig.getInstance().getStringPreference(mContext, key, "");
        if (TextUtils.isEmpty(stored)) return colors;
        for (String item : stored.split(",")) {
            try {
                colors.add(Integer.parseInt(item));
            } catch (NumberFormatException ignored) {
                // a broken entry is skipped
            }
        }
        return colors;
    }
}
