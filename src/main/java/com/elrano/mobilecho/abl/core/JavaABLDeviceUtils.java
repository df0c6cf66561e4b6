/*
 * Small helpers: locale-aware string comparison, lookup of two localized folder names, and network
 * checks passed on to NetworkUtil.
 */
package com.elrano.mobilecho.abl.core;

import access.NetworkUtil;

import androidx.annotation.Keep;
import com.elrano.mobilecho.R;

import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.text.Collator;
import java.util.Locale;

@Keep
public class JavaABLDeviceUtils {
    private static int compareStrings(String str1, String str2) {
        Collator c = Collator.getInstance(Locale.getDefault());
        // Strength 0 is Collator.PRIMARY, which ignores case and accents, so "resume" and "Résumé"
        // compare equal.
        c.setStrength(0);
        return c.compare(str1, str2);
    }

    private static String getLocalizedString(String key) {
        int resId = 0;
        // Any other key leaves resId at 0 and yields "".
        switch (key) {
            case "Sync":
                resId = R.string.sync_folder_name;
                break;
            case "File Inbox (Migrated)":
                resId = R.string.file_inbox_migrated_folder_name;
                break;
        }
        return resId > 0 ? AcronisAccessApplication.getInstance().getString(resId) : "";
    }

    private static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable(false);
    }

    private static boolean isOnWifi() {
        // Differs from isNetworkAvailable only in passing true.
        return NetworkUtil.isNetworkAvailable(true);
    }
}
