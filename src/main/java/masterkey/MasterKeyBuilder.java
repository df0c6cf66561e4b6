package masterkey;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * AndroidX security-crypto's MasterKey.Builder with its state in the open, as the code sets it:
 * keyScheme 1 is AES256_GCM; a keyGenParameterSpec, when given, is used instead.
 */
public final class MasterKeyBuilder {
    public final Context context;
    public KeyGenParameterSpec keyGenParameterSpec;
    public int keyScheme;

    public MasterKeyBuilder(Context context) {
        this.context = context;
    }

    public MasterKey build() throws GeneralSecurityException, IOException {
        MasterKey.Builder builder = new MasterKey.Builder(context);
        if (keyGenParameterSpec != null) {
            builder.setKeyGenParameterSpec(keyGenParameterSpec);
        } else if (keyScheme == 1) {
            builder.setKeyScheme(MasterKey.KeyScheme.AES256_GCM);
        }
        return builder.build();
    }
}
