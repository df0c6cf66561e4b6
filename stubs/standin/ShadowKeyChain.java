package standin;

import android.app.Activity;
import android.content.Context;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the system key chain (its service and certificate chooser are not there under
 * Robolectric): install() is the user installing a PKCS#12 file in the system settings; the
 * chooser the app opens waits until choose() is the user's pick (or null: cancelled), then the app
 * reads the alias's chain and key. Registered in robolectric.properties.
 */
@Implements(KeyChain.class)
public class ShadowKeyChain {
    private static final Map<String, KeyStore.PrivateKeyEntry> entries = new ConcurrentHashMap<>();
    private static KeyChainAliasCallback chooser;

    /** Installs every key entry of the file under its alias. */
    public static void install(File p12, String password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(p12)) {
            ks.load(in, password.toCharArray());
        }
        for (String alias : Collections.list(ks.aliases())) {
            if (ks.isKeyEntry(alias)) {
                entries.put(alias, (KeyStore.PrivateKeyEntry) ks.getEntry(alias, new KeyStore.PasswordProtection(password.toCharArray())));
            }
        }
    }

    /** Whether the app's chooser is open. */
    public static boolean choosing() {
        return chooser != null;
    }

    /** The user's pick in the open chooser. */
    public static void choose(String alias) {
        KeyChainAliasCallback callback = chooser;
        chooser = null;
        callback.alias(alias == null || entries.containsKey(alias) ? alias : null);
    }

    @Implementation
    protected static void choosePrivateKeyAlias(Activity activity, KeyChainAliasCallback response, String[] keyTypes,
                                                Principal[] issuers, String host, int port, String alias) {
        chooser = response;
    }

    @Implementation
    protected static X509Certificate[] getCertificateChain(Context context, String alias) {
        KeyStore.PrivateKeyEntry entry = alias == null ? null : entries.get(alias);
        if (entry == null) return null;
        Certificate[] chain = entry.getCertificateChain();
        return Arrays.copyOf(chain, chain.length, X509Certificate[].class);
    }

    @Implementation
    protected static PrivateKey getPrivateKey(Context context, String alias) {
        KeyStore.PrivateKeyEntry entry = alias == null ? null : entries.get(alias);
        return entry == null ? null : entry.getPrivateKey();
    }

    @Resetter
    public static void reset() {
        entries.clear();
        chooser = null;
    }
}
