package restrictions;

import java.util.Calendar;

import app.sharing.viewstate.DatePickerViewState;

/** The expiry date state under the name LinkRestrictionFactory builds it by. */
public class LinkRestriction extends DatePickerViewState {
    public LinkRestriction(Calendar defaultDate, Calendar maxDate, Calendar minDate, boolean enforceExpiration) {
        super(defaultDate, maxDate, minDate, enforceExpiration);
    }
}
