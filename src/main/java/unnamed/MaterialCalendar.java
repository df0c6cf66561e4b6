package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The parts of Material's calendar (MaterialCalendar, which keeps them private) that
 * ClickDispatcher's selector toggle (case 7) uses: calendarSelector is the visible selector
 * (1 day, 2 year), setSelector(selector) switches it, yearFrame and dayFrame announce the switch.
 */
public abstract class MaterialCalendar extends Fragment {
    public int calendarSelector;
    public View yearFrame;
    public View dayFrame;

    public abstract void setSelector(int selector);
}
