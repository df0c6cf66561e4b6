package org.bouncycastle2.jce.provider;

/**
 * Stands in for the repackaged Bouncy Castle provider that access.CipherUtil registers: the real
 * provider from bcprov under the package name the code uses.
 */
public class BouncyCastleProvider extends org.bouncycastle.jce.provider.BouncyCastleProvider {
}
