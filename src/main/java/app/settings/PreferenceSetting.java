/*
 * Reads and writes one integer setting of the shared JavaSettings, with the same kind choosing the
 * getter in selectedValue and the setter in setValue.
 */
package app.settings;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.abl.core.JavaSettings;

/**
 * One numeric setting chosen from a list, picked by kind: 0 the sync confirmation, 1 the cache
 * size, 2 the HTTP timeout (seconds).
 */
public final class PreferenceSetting extends SettingAccessor {
    public final int kind;

    public PreferenceSetting(int kind) {
        this.kind = kind;
    }

    @Override
    public Object selectedValue() {
        JavaSettings settings = BaseApplication.getSettings();
        switch (kind) {
            case 0:
                return settings.getSyncConfirmation();
            case 1:
                return settings.getMaxCacheValue();
            // Any kind other than 0 or 1 lands here, so kind 2 and an unlisted kind such as 7 both
            // use the HTTP timeout.
            default:
                return settings.getHttpTimeout();
        }
    }

    @Override
    public void setValue(Object value) {
        JavaSettings settings = BaseApplication.getSettings();
        // The value must be a Number, and intValue truncates it, so 30.9 stores 30; null or a
        // non-number throws before anything is written.
        int chosen = ((Number) value).intValue();
        switch (kind) {
            case 0:
                settings.setSyncConfirmation(chosen);
                return;
            case 1:
                settings.setMaxCacheValue(chosen);
                return;
            default:
                settings.setHttpTimeout(chosen);
        }
    }
}
