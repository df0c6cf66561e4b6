/*
 * Stores app settings in one SharedPreferences file behind a lazily created singleton, with typed
 * getters and setters keyed by the PREFERENCE_ constants. The plain getters fall back to the
 * caller's default and the plain setters do nothing when the context or key is missing, and
 * preference writes commit synchronously and fall back to apply when commit reports failure.
 * License values take a separate path: when the B2BConfig company check and Utils.isAboveT both
 * pass, each key is kept as its own encrypted .dat file through MacAddressCipher, and otherwise in
 * an encrypted preferences store built from a MasterKeyBuilder. getSharedPreferences and
 * getEncryptedSharedPreferences are the only places that open a store.
 */
package com.privenex.common.config;

import masterkey.MasterKeyBuilder;

import encryptedprefs.EncryptedPreferencesFactory;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import strings.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.MacAddressCipher;

public class RuntimeConfig {
    /**
     * These strings are the stored entry names, so changing one leaves values saved under the old
     * name unreadable through the new constant.
     */
    public static final String PREFERENCE_VIEW_MODE                     = "key_setting_view_mode";
    public static final String PREFERENCE_SHOW_EXTENSION                = "key_setting_extension";
    public static final String PREFERENCE_STARTUP_FOLDER                = "key_setting_startup_folder";
    public static final String PREFERENCE_RECOVERY_USE                  = "key_setting_recovery";
    public static final String PREFERENCE_RECOVERY_INTERVAL             = "key_setting_recovery_interval";
    public static final String PREFERENCE_LENGTH_UNIT                  = "key_setting_unit";

    public static final String PREFERENCE_TEXT_THEME_FONT_COLOR         = "key_text_theme_font_color";
    public static final String PREFERENCE_TEXT_THEME_BACKGROUND_COLOR   = "key_text_theme_background_color";
    public static final String PREFERENCE_TEXT_FONT_SIZE                = "key_text_font_size";

    public static final String PREFERENCE_BACKUP        = "key_setting_backup";
    public static final String PREFERENCE_USER_NAME     = "key_setting_user_name";

    public static final String PREFERENCE_WORD_SHOW_RULER				= "key_word_show_ruler";
    public static final String PREFERENCE_WORD_GRIDLINES				= "key_word_gridlines";
    public static final String PREFERENCE_WORD_TRACK_CHANGE_MODE	    = "key_word_track_change_mode";
    public static final String PREFERENCE_WORD_COMFORT_SCREEN_VIEW_COLOR = "key_word_comfort_screen_view_color";
    public static final String PREFERENCE_SLIDE_GRIDLINES               = "key_slide_gridlines";
    public static final String PREFERENCE_SLIDE_SMART_GUIDE             = "key_slide_smart_guide";

    public static final String PREFERENCE_FIRST_REQUEST_CAMERA_PERMISSION    = "key_first_request_camera_pemission";

    public static final String PREFERENCE_LICENSE_USER  = "key_license_user";
    public static final String PREFERENCE_LICENSE_SERVER= "key_license_server";

    /**
     * Name of the plain preference file that getSharedPreferences opens for every non-license
     * accessor.
     */
    public static final String PREFERENCE_DEFAULT_FILE_NAME = "polaris:preferences";
    public static final String PREFERENCE_LICENSE_FILE_NAME = "polaris:license";

    public static final String PREFERENCE_HWPX_CONVERT = "key_hwpx_convert";


    /**
     * remove Key set shared preference
     */
    public void removePreference(Context context, String key ) {
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();

            // Removing is skipped for an absent key, but the commit below still runs, which
            // succeeds with no changes.
            if( pref.contains(key) )
                editor.remove(key);

            // commit returns false when the write to disk fails; apply then queues the same edits
            // for an asynchronous write.
            if( !editor.commit() )
                editor.apply();
        }
    }

    /**
     * check Key set shared preference
     */
    public boolean containPreference(Context context, String key) {
        // Unlike getIntPreference and the other null-only checks, an empty key here also returns
        // the default.
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }

        SharedPreferences pref = getSharedPreferences(context);

        return pref.contains(key);
    }

    /**
     * Get boolean value from the shared preference
     */
    public boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        if (context == null || TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        SharedPreferences pref = getSharedPreferences(context);

        return pref.getBoolean(key, defaultValue);
    }

    public int getIntPreference(Context context, String key, int defaultValue) {
        // Only null is rejected, so an empty string key is looked up like any other and returns
        // defaultValue if it was never stored.
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            return pref.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public String getLicensePreference(Context context, String key, String defaultValue) {
        if (context == null || key == null) {
            return defaultValue;
        }

        // File path: the license value lives in a per-key file rather than in a preference store,
        // so keys written on one path are not visible on the other.
        if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.AHA && Utils.isAboveT()) {
            FileInputStream inputStream;

            // Called before the file is read so that the MacAddressCipher state used by decrypt
            // below is in place.
            MacAddressCipher.saveEncryptedMacAddress();

            // The file name is the key plus ".dat" inside the directory given by
            // MacAddressCipher.pathProvider; e.g. key "key_license_user" maps to
            // key_license_user.dat there.
            File file = new File((String) MacAddressCipher.pathProvider.getValue(), key + ".dat");
            CMLog.license(true, "[getLicenseKey] " + file.getAbsolutePath() + " exists : " + file.exists() + ", length : " + file.length() + ".");

            // A missing or empty file returns null rather than defaultValue, so callers on this
            // path must handle null.
            if (!file.exists() || file.length() == 0) {
                CMLog.license(false, "[getLicenseKey] " + file.getAbsolutePath() + " does not exist or its size is 0.");
                return null;
            }

            try {
                // The file mode is set before opening so that the file can be read.
                MacAddressCipher.setFileMode(file);
                inputStream = new FileInputStream(file);
            } catch (Exception e) {
                CMLog.license(false, "[getLicenseKey] Failed to read " + file.getAbsolutePath() + ".");
                CMLog.license(e);
                return null;
            }

            String decryptedData;
            // try-with-resources on the already opened stream closes it whether decryption
            // succeeds or throws.
            try (inputStream) {
                // The buffer is sized from the file length, and the whole content is handed to
                // decrypt as one block.
                byte[] encryptedData = new byte[(int) file.length()];
                inputStream.read(encryptedData);

                decryptedData = MacAddressCipher.decrypt(encryptedData, MacAddressCipher.getIvViaMacAddress());
            } catch (Exception e) {
                CMLog.license(false, "[getLicenseKey] Failed to read " + file.getAbsolutePath() + ".");
                CMLog.license(e);
                return null;
            }
            // Only whether a value was decrypted is logged, never the value itself.
            CMLog.license(true, "[getLicenseKey] decryptedData : " + (decryptedData != null ? "<hidden>" : "null"));

            return decryptedData;
        } else {
            // A null store means building the encrypted preferences threw, and the method returns
            // null instead of the default.
            SharedPreferences pref = getEncryptedSharedPreferences(context);
            if (pref == null) {
                CMLog.e(getClass().getSimpleName(), "EncryptedSharedPreferences is null.");
                return null;
            }

            // Only on this path can the caller's defaultValue come back, when the key is not
            // stored.
            return pref.getString(key, defaultValue);
        }
    }

    public long getLongPreference( Context context, String key, long defaultValue ) {
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            return pref.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public String getStringPreference( Context context, String key, String defaultValue ) {
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            return pref.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public void setBooleanPreference( Context context, String key, boolean value ) {
        // Empty keys are rejected here too, matching getBooleanPreference.
        if( context != null && !TextUtils.isEmpty(key) ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(key, value);
            if( !editor.commit() )
                editor.apply();
        }
    }

    public void setIntPreference( Context context, String key, int value ) {
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(key, value);
            if( !editor.commit() )
                editor.apply();
        }
    }

    public void setLicensePreference(Context context, String key, String value) {
        if (context == null || key == null) {
            return;
        }

        // Same condition as getLicensePreference, so reads and writes of a key always use the same
        // storage.
        if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.AHA && Utils.isAboveT()) {
            FileOutputStream outputStream;

            MacAddressCipher.saveEncryptedMacAddress();

            File file = new File((String) MacAddressCipher.pathProvider.getValue(), key + ".dat");
            CMLog.license(true, "[saveEncryptedLicenseKey] " + file.getAbsolutePath() + " exists : " + file.exists() + ", length : " + file.length() + ".");

            try {
                // Any existing file is deleted first, fixing its mode if it cannot be read or
                // written, so the new value replaces it rather than being appended.
                if (file.exists()) {
                    if (!file.canRead() || !file.canWrite()) {
                        MacAddressCipher.setFileMode(file);
                    }
                    file.delete();
                }
            } catch (Exception e) {
                CMLog.license(false, "[saveEncryptedLicenseKey] Failed to delete " + file.getAbsolutePath() + ".");
                CMLog.license(e);
            }

            // If the old file could not be deleted the write is abandoned, leaving the previous
            // value in place.
            if (file.exists()) {
                return;
            }

            try {
                // A null or blank value is not written; since the old file was already deleted,
                // this acts as removing the key, and a later get returns null.
                if (value == null || StringUtils.isBlank(value)) {
                    CMLog.license(false, "[saveEncryptedLicenseKey] value is null or blank.");
                    return;
                }

                // Opening the stream creates the file; failure here returns before anything is
                // encrypted.
                outputStream = new FileOutputStream(file);
            } catch (Exception e) {
                CMLog.license(false, "[saveEncryptedLicenseKey] Failed to write " + file.getAbsolutePath() + ".");
                CMLog.license(e);
                return;
            }

            try {
                // The inner try closes the stream before setFileMode runs on the finished file.
                try (outputStream) {
                    byte[] encryptedData = MacAddressCipher.encrypt(value, MacAddressCipher.getIvViaMacAddress());

                    outputStream.write(encryptedData);
                    outputStream.flush();
                }

                // The mode is applied after writing so that the written file gets the mode
                // MacAddressCipher sets.
                MacAddressCipher.setFileMode(file);
            } catch (Exception e) {
                CMLog.license(false, "[saveEncryptedLicenseKey] Failed to write " + file.getAbsolutePath() + ".");
                CMLog.license(e);
            }
        } else {
            // The encrypted store is rebuilt on each call through getEncryptedSharedPreferences; a
            // null store means it could not be created and the value is dropped.
            SharedPreferences pref = getEncryptedSharedPreferences(context);
            if (pref == null) {
                CMLog.e(getClass().getSimpleName(), "EncryptedSharedPreferences is null.");
                return;
            }

            SharedPreferences.Editor editor = pref.edit();
            // A null value is stored as-is here, unlike the file path, which refuses null or blank
            // values.
            editor.putString(key, value);

            if( !editor.commit() )
                editor.apply();
        }
    }

    public void setLongPreference( Context context, String key, long value ) {
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putLong( key, value );
            if( !editor.commit() )
                editor.apply();
        }
    }

    public void setStringPreference( Context context, String key, String value ) {
        if( context != null && key != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString( key, value );
            if( !editor.commit() )
                editor.apply();
        }
    }

    /**
     * All entries go into one editor and one commit, so the map is saved in a single write rather
     * than one per key.
     */
    public void setIntPreference( Context context, Map<String, Integer> map ) {
        if( context != null && map != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();

            for (String key : map.keySet()) {
                editor.putInt( key, (Integer)map.get(key) );
            }

            if( !editor.commit() )
                editor.apply();
        }
    }

    /**
     * As with the int variant, every map entry is written in one commit.
     */
    public void setStringPreference( Context context, Map<String, String> map ) {
        if( context != null && map != null ) {
            SharedPreferences pref = getSharedPreferences(context);
            SharedPreferences.Editor editor = pref.edit();

            for (String key : map.keySet()) {
                editor.putString( key, (String)map.get(key) );
            }

            if( !editor.commit() )
                editor.apply();
        }
    }

    /*
     *************************************************************************
     * Singleton
     *************************************************************************
     */
    private static volatile RuntimeConfig instance;

    private RuntimeConfig() {}

    /**
     * Double-checked locking: the volatile field lets threads skip the lock once the instance
     * exists, and the second null check inside the lock stops two threads from each creating one.
     */
    public static RuntimeConfig getInstance() {
        if (instance == null) {
            synchronized (RuntimeConfig.class) {
                if (instance == null) {
                    instance = new RuntimeConfig();
                }
            }
        }

        return instance;
    }

    /**
     * Every plain accessor opens the same named file, so values written by any setter are seen by
     * all getters.
     */
    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_DEFAULT_FILE_NAME, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Any exception while building the master key or the store is logged and turned into a null
     * return, which both license methods check for.
     */
    private SharedPreferences getEncryptedSharedPreferences(Context context) {
        try {
            MasterKeyBuilder builder = new MasterKeyBuilder(context);
            // select the AES256_GCM key scheme
            if (AppUtils.toZeroBased(1) != 0) {
                throw new IllegalArgumentException("Unsupported scheme: ".concat("AES256_GCM"));
            }
            // The builder is newly created, so no key generation spec is set and this check does
            // not throw before the key scheme is assigned.
            if (builder.keyGenParameterSpec != null) {
                throw new IllegalArgumentException("KeyScheme set after setting a KeyGenParamSpec");
            }
            builder.keyScheme = 1;
            // The built master key is handed to EncryptedPreferencesFactory, which creates the
            // encrypted store that holds license values on the non-file path.
            return EncryptedPreferencesFactory.create(context, builder.build());
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
        }
        return null;
    }
}
