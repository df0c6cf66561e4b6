package encryptedprefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * AndroidX security-crypto's EncryptedSharedPreferences.create under the name the code calls:
 * the licence preferences file, keys AES256-SIV and values AES256-GCM encrypted with masterKey.
 */
public final class EncryptedPreferencesFactory {
    public static final String FILE_NAME = "license_prefs";

    private EncryptedPreferencesFactory() {
    }

    public static SharedPreferences create(Context context, MasterKey masterKey) throws GeneralSecurityException, IOException {
        return EncryptedSharedPreferences.create(context, FILE_NAME, masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }
}
