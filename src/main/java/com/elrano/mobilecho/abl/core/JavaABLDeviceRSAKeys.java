/*
 * Keeps one RSA key pair in the shared static AppUtils.keyPair and offers generation, removal, the
 * encoded public key and raw signing with it. generateKeys replaces any existing pair;
 * getPublicKey and signWithPrivateKey need a pair to exist, which isValid reports.
 */
package com.elrano.mobilecho.abl.core;

import app.util.AppUtils;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;

public class JavaABLDeviceRSAKeys {
    private static final String RSA_SIGNING_ALGORITHM = "NONEwithRSA";

    private JavaABLDeviceRSAKeys() {
        super();
    }

    public static synchronized void deleteKeys() {
        if (AppUtils.keyPair != null) {
            AppUtils.keyPair = null;
        }
    }

    public static synchronized boolean generateKeys() {
        KeyPairGenerator keyGenerator = null;

        try {
            keyGenerator = KeyPairGenerator.getInstance("RSA");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError("The RSA algorithm doesn't exist");
        }

        // 2048-bit modulus; each call replaces the previous pair.
        keyGenerator.initialize(2048);
        final KeyPair keyPair = keyGenerator.generateKeyPair();

        AppUtils.keyPair = keyPair;

        return keyPair != null;
    }

    public static synchronized byte[] getPublicKey() {
        // Throws NullPointerException when no pair exists; Java encodes RSA public keys as X.509
        // SubjectPublicKeyInfo.
        return AppUtils.keyPair.getPublic().getEncoded();
    }

    public static synchronized boolean isValid() {
        return AppUtils.keyPair != null;
    }

    public static synchronized byte[] signWithPrivateKey(byte[] data) throws java.security.SignatureException {
        final PrivateKey privateKey = AppUtils.keyPair.getPrivate();

        // Create a signature object with the private key
        Signature signer = null;

        try {
            // NONEwithRSA pads data with PKCS#1 v1.5 without hashing it, so data is normally a
            // digest and, with a 2048-bit key, may be at most 245 bytes (256 minus 11).
            signer = Signature.getInstance(RSA_SIGNING_ALGORITHM);
            signer.initSign(privateKey);
        } catch (InvalidKeyException e) {
            throw new AssertionError("The given key is invalid");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError("The algorithm NONEwithRSA is not valid");
        }

        // Sign the data
        signer.update(data);

        return signer.sign();
    }
}
