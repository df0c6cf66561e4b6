/*
 * Encrypts or decrypts a byte array in one call with a JCA Cipher, adding the Bouncy Castle
 * provider on demand when the platform lacks the requested transformation. One SHA1PRNG
 * SecureRandom is created in the static block and handed to every cipher except one
 * transformation. Every failure inside crypt, checked or not, reaches the caller unwrapped through
 * sneakyThrow.
 */
package access;

import com.elrano.mobilecho.app.exception.EncryptionAlgorithmException;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public abstract class CipherUtil {

    /**
     * Checked and set under the class lock in crypt, so concurrent missing-algorithm failures
     * register the provider once.
     */
    public static boolean providerRegistered = false;
    public static final SecureRandom SECURE_RANDOM;

    static {
        try {
            SECURE_RANDOM = SecureRandom.getInstance("SHA1PRNG");
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm here aborts class initialization, so every later use of
            // CipherUtil fails as well.
            throw new EncryptionAlgorithmException("Certainly a random error", e);
        }
    }

    /**
     * Runs the given transformation in the given mode; checked exceptions are passed on unchanged.
     */
    public static byte[] crypt(int mode, SecretKeySpec key, byte[] input, String transformation, byte[] iv) {
        Cipher cipher;
        // A null input is rejected with a NullPointerException before any provider or cipher work
        // happens.
        if (input == null) {
            throw null;
        }
        try {
            try {
                cipher = Cipher.getInstance(transformation);
            } catch (NoSuchAlgorithmException e) {
                synchronized (CipherUtil.class) {
                    if (!providerRegistered) {
                        Security.addProvider(new BouncyCastleProvider());
                        providerRegistered = true;
                    }
                }
                // Retried after registration; if the transformation is still unknown, this second
                // exception goes to the catch below.
                cipher = Cipher.getInstance(transformation);
            }
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            // Only this exact string skips the SecureRandom argument; every other transformation,
            // including other CAST5 modes, is initialized with SECURE_RANDOM.
            if (transformation.equals("CAST5/CBC/NoPadding")) {
                cipher.init(mode, key, ivSpec);
            } else {
                cipher.init(mode, key, ivSpec, SECURE_RANDOM);
            }
            return cipher.doFinal(input);
        } catch (Throwable th) {
            // sneakyThrow always throws, so this throw is never reached; it only lets crypt end
            // without a return value.
            throw sneakyThrow(th);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
