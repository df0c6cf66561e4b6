package app.sharing.viewstate;

import java.util.Calendar;

import ui.viewstate.ViewState;

/**
 * The link-expiry date button of the share screen: the date the picker starts on, the range it
 * allows, and whether the expiry is enforced. The button is always shown and has no text of its
 * own.
 */
public class DatePickerViewState implements ViewState {
    public final Calendar defaultDate;
    public final Calendar maxDate;
    public final Calendar minDate;
    public final boolean enforceExpiration;

    public DatePickerViewState(Calendar defaultDate, Calendar maxDate, Calendar minDate, boolean enforceExpiration) {
        this.defaultDate = defaultDate;
        this.maxDate = maxDate;
        this.minDate = minDate;
        this.enforceExpiration = enforceExpiration;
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
