/*
 * Value object that identifies a package by its name, version name, a debug flag and a set of
 * Base64 SHA-512 hashes of its signatures. The constructor derives these hashes from a
 * PackageInfo, and equals and hashCode use all four fields. Because the hashes sit in a set,
 * duplicate signatures count once and equals ignores the order of signers.
 */
package app.signature;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Iterator;

import app.hashing.HashCombiner;

public final class PackageIdentity
{

    public final HashSet<String> signatureHashes;
    public final String packageName;
    public final String versionName;
    public final Boolean debugBuild;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o != null && o instanceof PackageIdentity && this.packageName
                .equals(((PackageIdentity)o).packageName) && this.versionName
                .equals(((PackageIdentity)o).versionName) && this.debugBuild
                == ((PackageIdentity)o).debugBuild && this.signatureHashes
                .equals(((PackageIdentity)o).signatureHashes);
    }

    @Override
    public final int hashCode() {
        // The package name hash is scaled by 92821 and combined with the version name through
        // HashCombiner, using 92821 as the multiplier.
        final int base = HashCombiner.combineString(this.packageName.hashCode() * 92821, 92821, this.versionName);
        // The debug flag adds 1 when true and 0 when false.
        int n = (this.debugBuild.booleanValue() ? 1 : 0) + base;
        final Iterator<String> iterator = this.signatureHashes.iterator();
        while (iterator.hasNext()) {
            // Each signature hash is folded in by multiply-and-add, e.g. n = 5 with one hash h
            // gives 5 * 92821 + h.
            n = n * 92821 + iterator.next().hashCode();
        }
        return n;
    }

    /**
     * The PackageInfo must carry signatures, since a null array makes the loop throw. A platform
     * without SHA-512 surfaces as IllegalStateException.
     */
    public PackageIdentity(PackageInfo packageInfo, boolean debugBuild)
            throws NoSuchAlgorithmException {
        String packageName = packageInfo.packageName;
        Signature[] packageSignatures = packageInfo.signatures;
        HashSet<String> signatures = new HashSet<String>();

        for (Signature packageSignature : packageSignatures) {
            String encodeToString;
            try {
                // A fresh digest instance per signature, so no state carries over between
                // signatures.
                MessageDigest instance = MessageDigest.getInstance("SHA-512");
                // Flag 10 is Base64.URL_SAFE (8) | Base64.NO_WRAP (2), which gives URL-safe
                // characters on a single line.
                encodeToString = Base64.encodeToString(
                        instance.digest(packageSignature.toByteArray()), 10);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(
                        "Platform does not supportSHA-512 hashing");
            }

            // Signatures with identical bytes collapse into one set entry.
            signatures.add(encodeToString);
        }
        String str2 = packageInfo.versionName;
        this.packageName = packageName;
        this.signatureHashes = signatures;
        this.versionName = str2;
        this.debugBuild = debugBuild;
    }
}
