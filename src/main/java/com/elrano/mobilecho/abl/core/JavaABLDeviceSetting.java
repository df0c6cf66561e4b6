/*
 * Reads and writes string settings in the settings SharedPreferences and wipes local state for a
 * fresh install. The two device ID keys are read-only here: saves to them are ignored, and an
 * empty stored value falls back to the system android_id.
 */
package com.elrano.mobilecho.abl.core;

import access.FileUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.room.L;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.app.AcronisAccessApplication;

public class JavaABLDeviceSetting {
    private JavaABLDeviceSetting() {
    }

    public static synchronized String getValueForSetting(String key) {
        String value;
        SharedPreferences settings = L.getSettingsPreferences();
        value = settings.getString(key, "");
        // Example: "uniqueDeviceID" with nothing stored returns android_id, while any other key
        // with nothing stored returns "".
        if (value.isEmpty() && ("uniqueDeviceID".equals(key) || "legacyUniqueDeviceID".equals(key))) {
            value = Settings.Secure.getString(BaseApplication.app.getContentResolver(), "android_id");
        }
        return value;
    }

    public static synchronized void resetToFreshInstall() {
        CredentialsManager.deleteKeyStore();
        Context context = AcronisAccessApplication.getInstance();
        FileUtils.deleteRecursively(context.getFilesDir());
        FileUtils.deleteRecursively(context.getCacheDir());
        // Mode 0 is Context.MODE_PRIVATE; apply() clears the values in memory at once but writes
        // to disk asynchronously.
        SharedPreferences preferences = context.getSharedPreferences("application", 0);
        preferences.edit().clear().apply();
        L.getSettingsPreferences().edit().clear().apply();
    }

    public static synchronized void saveValueForSetting(String key, String value) {
        if (!"uniqueDeviceID".equals(key) && !"legacyUniqueDeviceID".equals(key)) {
            SharedPreferences settings = L.getSettingsPreferences();
            settings.edit().putString(key, value).apply();
        }
    }
}
