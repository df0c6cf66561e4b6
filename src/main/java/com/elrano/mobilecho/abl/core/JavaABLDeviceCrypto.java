/*
 * Wraps JCE primitives for byte-array callers: CBC encryption and decryption with AES or CAST5, an
 * MD5 double hash, an HMAC over data plus metadata, password-based key derivation and random
 * bytes. Every method except getKeyDerivation is static synchronized, so those calls share the
 * class lock and run one at a time. Keys are wrapped in a new SecretKeySpec on each call, so the
 * only state shared between calls is the RANDOM generator built at class load.
 */
package com.elrano.mobilecho.abl.core;

import access.CipherUtil;

import com.elrano.mobilecho.app.exception.EncryptionAlgorithmException;

import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class JavaABLDeviceCrypto {
    private static final String KEY_GENERATOR_ALGORITHM = "SHA1PRNG";
    private static final SecureRandom RANDOM;

    static {
        // A static initializer cannot throw checked exceptions, so a missing algorithm is rethrown
        // as EncryptionAlgorithmException and the class then fails to initialize.
        try {
            SecureRandom instance = SecureRandom.getInstance(KEY_GENERATOR_ALGORITHM);
            RANDOM = instance;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new com.elrano.mobilecho.app.exception.EncryptionAlgorithmException("Certainly a random error", e);
        }
    }

    private JavaABLDeviceCrypto() {
        super();
    }

    private static synchronized byte[] aesDecrypt(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        // Mode 2 equals Cipher.DECRYPT_MODE, and the 1 passed by the encrypt methods equals
        // Cipher.ENCRYPT_MODE.
        return CipherUtil.crypt(2, new SecretKeySpec(key, "AES"), data, "AES/CBC/PKCS7Padding", iv);
    }

    private static synchronized byte[] aesDecryptNoPadding(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        // With NoPadding the data must already be whole 16-byte AES blocks, e.g. 32 bytes, and the
        // output keeps that length.
        return CipherUtil.crypt(2, new SecretKeySpec(key, "AES"), data, "AES/CBC/NoPadding", iv);
    }

    private static synchronized byte[] aesEncrypt(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        return CipherUtil.crypt(1, new SecretKeySpec(key, "AES"), data, "AES/CBC/PKCS7Padding", iv);
    }

    private static synchronized byte[] aesEncryptNoPadding(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        return CipherUtil.crypt(1, new SecretKeySpec(key, "AES"), data, "AES/CBC/NoPadding", iv);
    }

    private static synchronized byte[] castDecrypt(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        // CAST5 uses an 8-byte block, so with NoPadding the data must be a multiple of 8 bytes and
        // the IV 8 bytes long.
        return CipherUtil.crypt(2, new SecretKeySpec(key, "CAST5"), data, "CAST5/CBC/NoPadding", iv);
    }

    private static synchronized byte[] castEncrypt(byte[] key, byte[] data, byte[] iv) throws GeneralSecurityException {
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        return CipherUtil.crypt(1, new SecretKeySpec(key, "CAST5"), data, "CAST5/CBC/NoPadding", iv);
    }

    private static synchronized byte[] getHashOfHashForData(byte[] data) throws DigestException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError("MD5 algorithm is not present on this device");
        }
        // digest() also resets md, so the same instance hashes again below.
        byte[] dataHash = md.digest(data);

        // Swap the first two bytes of the digest
        byte tmp = dataHash[1];
        dataHash[1] = dataHash[0];
        dataHash[0] = tmp;

        // The result is MD5 of the byte-swapped MD5 of data, always 16 bytes.
        return md.digest(dataHash);
    }

    private static synchronized byte[] getHmac(byte[] derivedPasswordHash, byte[] data, byte[] metaData) throws java.security.InvalidKeyException {
        Mac sha = null;
        try {
            sha = Mac.getInstance("HmacSHA1");
        } catch (NoSuchAlgorithmException e) {
            throw new AssertionError("HmacSHA1 algorithm doesn't exist");
        }
        SecureRandom random = CipherUtil.SECURE_RANDOM;
        sha.init(new SecretKeySpec(derivedPasswordHash, "HmacMD5"));
        // data and metaData are fed in that order, so the tag covers their concatenation; HmacSHA1
        // output is 20 bytes.
        sha.update(data);
        sha.update(metaData);
        return sha.doFinal();
    }

    private static byte[] getKeyDerivation(String keyDerivationFunction, char[] password, byte[] salt, int iterCount, int keySize) {
        // keySize is in bits, so 256 gives a 32-byte key from a PBKDF2 factory.
        PBEKeySpec keySpec = new PBEKeySpec(password, salt, iterCount, keySize);
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(keyDerivationFunction);
            return keyFactory.generateSecret(keySpec).getEncoded();
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException("Cannot create the key derivation", ex);
        } finally {
            keySpec.clearPassword();
            Arrays.fill(password, (char) 0);
        }
    }

    private static synchronized byte[] getRandomBytes(int length) {
        // A length of 0 gives an empty array; a negative length throws NegativeArraySizeException.
        byte[] result = new byte[length];
        RANDOM.nextBytes(result);
        return result;
    }
}
