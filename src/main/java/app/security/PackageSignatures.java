/*
 * Computes the SHA-1 digest of an installed package's signing certificate, returning null when the
 * package does not have exactly one signature or no digest can be obtained. The Context for the
 * lookup comes from a ContextHolder kept on the shared SignatureCacheHolder instance and created
 * on the first call. Later calls reuse that holder, so the Context passed in only matters on that
 * first call.
 */
package app.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.context.ContextHolder;
import app.wrappers.SignatureCacheHolder;

public abstract class PackageSignatures
{
    /**
     * Upper-case hex digits, indexed by nibble value 0 to 15.
     */
    public static final char[] hexDigits =
    {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String lastHash;

    /**
     * Throws NameNotFoundException when getPackageInfo cannot find the named package.
     */
    public static byte[] getPackageSha1(Context context, final String packageName) throws PackageManager.NameNotFoundException {
        final SignatureCacheHolder holder = SignatureCacheHolder.instance;
        final ContextHolder contextHolder;
        // Locking the shared holder means concurrent first calls create only one ContextHolder and
        // every caller reads the same one.
        synchronized (holder) {
            // Created lazily, preferring the application context
            if (holder.contextHolder == null) {
                final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.contextHolder = new ContextHolder(appContext, false, (byte) 0);
            }
            contextHolder = holder.contextHolder;
        }
        // The package lookup runs outside the lock, using the holder captured inside it.
        final PackageInfo packageInfo =
                    contextHolder.context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // A package with no signatures or with several signers yields null rather than a
            // digest of one of them.
            if (packageInfo.signatures != null && packageInfo.signatures.length == 1) {
                MessageDigest sha1Digest = null;
                // Two attempts to obtain the digest before giving up
                for (int i = 0; i < 2; i += 1) {
                    try {
                        sha1Digest = MessageDigest.getInstance("SHA1");
                        if (sha1Digest != null)
                            break;
                    } catch (NoSuchAlgorithmException e) {
                    }
                }
                // Reached only when both attempts failed.
                if (sha1Digest == null)
                    return null;
                // SHA-1 of the encoded bytes of the sole signature, 20 bytes long.
                return sha1Digest.digest(packageInfo.signatures[0].toByteArray());
            } else {
                return null;
            }
}
}
