/*
 * Answers ABLSetting's native calls from Core's store: reads go through Core.flag, Core.number and
 * Core.setting, writes through Core.setSetting, and canModify is false for names Core reports
 * locked. resizeCache stores its level, then trims ShadowABLControl's cache to that many megabytes
 * in bytes.
 */
package standin;

import com.elrano.mobilecho.abl.core.ABLSetting;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;

/**
 * Stand-in for ABLSetting's natives (library "ablcore"): settings by name in the core stand-in's
 * store, over its built-in defaults. A setting the management profile locked can't be modified.
 */
@Implements(ABLSetting.class)
public class ShadowABLSetting {
    @Implementation
    protected static boolean canModify(String preference) {
        return !Core.locked(preference);
    }

    @Implementation
    protected static ABLSetting.PasswordRequirements getAppPasswordRequirements() {
        try {
            Constructor<ABLSetting.PasswordRequirements> c = ABLSetting.PasswordRequirements.class
                    .getDeclaredConstructor(boolean.class, boolean.class, int.class, int.class);
            c.setAccessible(true);
            return c.newInstance(Core.flag("requireAppPassword"), Core.flag("passwordRequireLetters"),
                    Core.number("passwordMinComplexCharacters"), Core.number("minPasswordLength"));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static boolean getBoolean(String preference) {
        return Core.flag(preference);
    }

    @Implementation
    protected static double getDouble(String name) {
        try {
            return Double.parseDouble(Core.setting(name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Implementation
    protected static int getInt(String preference) {
        return Core.number(preference);
    }

    @Implementation
    protected static String getString(String preference) {
        return Core.setting(preference);
    }

    /** Sets the cache limit and drops cached copies of server files beyond it, oldest first. */
    @Implementation
    protected static void resizeCache(int resizeLevel) {
        Core.setSetting("maxCacheValue", resizeLevel);
        ShadowABLControl.trimCache(resizeLevel * 1024L * 1024L);
    }

    @Implementation
    protected static void setBoolean(String setting, boolean value) {
        Core.setSetting(setting, value);
    }

    @Implementation
    protected static void setDouble(String setting, double value) {
        Core.setSetting(setting, value);
    }

    @Implementation
    protected static void setInt(String setting, int value) {
        Core.setSetting(setting, value);
    }

    @Implementation
    protected static void setString(String setting, String value) {
        Core.setSetting(setting, value);
    }
}
