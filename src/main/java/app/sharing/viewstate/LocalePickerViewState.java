package app.sharing.viewstate;

import java.util.LinkedHashMap;

import ui.viewstate.ViewState;

/**
 * The share screen's language drop-down: the languages an invitation can be written in, display
 * name to language tag in the order shown, and the one chosen at first. Always shown, no text.
 */
public final class LocalePickerViewState implements ViewState {
    public final LinkedHashMap<String, String> locales;
    public final int selectedIndex;

    public LocalePickerViewState(LinkedHashMap<String, String> locales, int selectedIndex) {
        this.locales = locales;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public String getText() {
        return "";
    }
}
