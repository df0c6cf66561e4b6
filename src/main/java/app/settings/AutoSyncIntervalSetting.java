package app.settings;

import com.elrano.mobilecho.abl.app.BaseApplication;

/** The auto-sync interval chosen from a list (its footer switch keeps auto sync to Wi-Fi). */
public final class AutoSyncIntervalSetting extends SettingAccessor {
    @Override
    public Object selectedValue() {
        return BaseApplication.getSettings().getAutoSyncInterval();
    }

    @Override
    public void setValue(Object value) {
        BaseApplication.getSettings().setAutoSyncInterval(((Number) value).intValue());
    }

}
