package app.settings;

import app.mvp.BaseController;

/**
 * The presenter of a settings choice list: the value the list shows as chosen, and the write of
 * the value the user picks.
 */
public abstract class SettingAccessor extends BaseController {
    public abstract Object selectedValue();

    public abstract void setValue(Object value);
}
