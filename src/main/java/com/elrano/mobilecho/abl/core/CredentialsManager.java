/*
 * Keeps named secrets in a KeyStore file in the application's files directory, cached in the
 * static keyStore field. Each secret is stored under the alias className + U+E000 + keyName as a
 * SecretKeyEntry, protected by the fixed CREDENTIALS_PASSWORD. The file as a whole is loaded and
 * saved with appPassword. Secrets move as char arrays, are converted to big-endian byte pairs, and
 * are zeroed after use. Any keystore failure goes through eraseKeyStoreAndTerminate, which deletes
 * every keystore file before crashing through a helper thread or throwing SecurityException.
 */
package com.elrano.mobilecho.abl.core;

import app.dialog.listener.DispatchRunnable;

import storage.KeyStoreFile;

import com.elrano.mobilecho.app.AcronisAccessApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import unnamed.AppUtils;

public class CredentialsManager
{
    private CredentialsManager()
    {
    }

    /**
     * Throws SecurityException with the given message and cause; unlike eraseKeyStoreAndTerminate
     * it leaves the keystore files alone.
     */
    public static void throwSecurityException(final String result, final Exception e)
    {
        throwKeyStoreSecurityException(result, e);
    }

    /**
     * @param oldPassword
     * @param newPassword
     */
    public static synchronized void changeAppPasswordAndErase(final char[] oldPassword, final char[] newPassword)
    {
        // Order matters: the store is loaded, or taken from the cache, under the old password, and
        // the new password is installed before saveKeyStore writes with appPassword. The file
        // therefore ends up encrypted with the new password. Both argument arrays end up zeroed.
        setAppPasswordAndErase(oldPassword);
        final KeyStoreFile keyStoreFile = getKeyStoreFile();
        final KeyStore mKeyStore = initAndGetKeystore(keyStoreFile);
        setAppPasswordAndErase(newPassword);
        saveKeyStore(keyStoreFile, mKeyStore);
    }

    /**
     * Drops the cached keystore without touching the keystore file
     */
    public static synchronized void clearKeyStoreCache()
    {
        // The next initAndGetKeystore call rereads the file using whatever appPassword is current
        // then.
        keyStore = null;
    }

    private static String createEntryAlias(final String className, final String keyName)
    {
        return AppUtils.concatThree(className, SEPARATOR, keyName);
    }

    public static synchronized void deleteCredentials(final String className, final String keyName)
    {
        final KeyStoreFile keyStoreFile = getKeyStoreFile();
        final KeyStore mKeyStore = initAndGetKeystore(keyStoreFile);
        try
        {
            mKeyStore.deleteEntry(createEntryAlias(className, keyName));
        }
        catch (final KeyStoreException keyStoreException)
        {
            eraseKeyStoreAndTerminate("Unable to delete the credentials from the keystore", keyStoreException);
        }
        // Writes the change to disk; otherwise the deletion would exist only in the cached
        // KeyStore.
        saveKeyStore(keyStoreFile, keyStore);
    }

    /**
     * Erase entire keystore
     */
    public static synchronized void deleteKeyStore()
    {
        // With the main, backup and temp files gone and the cache cleared, the next load finds no
        // file and starts an empty store.
        final KeyStoreFile keyStoreFile = getKeyStoreFile();
        keyStoreFile.file.delete();
        keyStoreFile.backupFile.delete();
        keyStoreFile.tempFile.delete();
        keyStore = null;
    }

    /**
     * Reverses serializePassword: each byte pair becomes one char, high byte first. An odd
     * trailing byte is ignored because length / 2 rounds down.
     */
    private static char[] deserializePassword(final byte[] passwordEncoded)
    {
        final int keyLength = passwordEncoded.length / 2;
        final char[] key = new char[keyLength];
        for (int i = 0, j = 0; i < key.length; ++i, j += 2)
        {
            // The byte is sign-extended before shifting, for example 0xC3 becomes 0xFFFFC300. The
            // compound assignment narrows to char, so only 0xC300 remains.
            key[i] |= passwordEncoded[j] << 8;
            // The 0xFF mask stops sign extension. Without it, a byte 0xE9 would OR 0xFFE9 into the
            // char and overwrite the high byte.
            key[i] |= passwordEncoded[j + 1] & 0xFF;
        }
        return key;
    }

    public static synchronized void disableAppPassword()
    {
        // A clone is passed because setAppPasswordAndErase zeroes appPassword before copying.
        // Passing appPassword itself would copy zeros. The null new password restores the default
        // password.
        CredentialsManager
                .changeAppPasswordAndErase(appPassword.clone(), null);
    }

    /**
     * Files are deleted first in both branches. In crash mode a DispatchRunnable runs on its own
     * thread, this thread waits for it, and an interruption is ignored. Otherwise a
     * SecurityException is thrown.
     */
    private static void eraseKeyStoreAndTerminate(final String s, final Exception e) throws SecurityException
    {
        deleteKeyStore();
        if (crashOnKeystoreException)
        {
            final Thread terminateThread = new Thread(new DispatchRunnable(
                    18,
                    s,
                    e
            ), "Crash proxy thread");
            terminateThread.start();
            try
            {
                terminateThread.join();
            }
            catch (final InterruptedException ignored)
            {
            }
        }
        else
        {
            throw new SecurityException(s, e);
        }
    }

    /**
     * Get and convert the credentials stored in the keystore. Remember to erase the returned array after using it
     * @return null if they are not set
     */
    public static synchronized char[] getCredentials(final String className, final String keyName)
    {
        final KeyStoreFile keyStoreFile = getKeyStoreFile();
        KeyStore outputKeyStore = initAndGetKeystore(keyStoreFile);
        byte[] cred;
        try
        {
            // The per-entry protection uses the fixed password, separate from appPassword, which
            // protects the whole file.
            final KeyStore.PasswordProtection pp =
                    new KeyStore.PasswordProtection(CREDENTIALS_PASSWORD.toCharArray());

            final KeyStore.SecretKeyEntry entry =
                    (KeyStore.SecretKeyEntry) outputKeyStore.getEntry(createEntryAlias(className, keyName), pp);
            // A missing alias makes getEntry return null, which callers read as "not set".
            if (entry == null)
            {
                return null;
            }
            final SecretKey secretKey = entry.getSecretKey();
            cred = secretKey.getEncoded();
        }
        catch (final NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e)
        {
            eraseKeyStoreAndTerminate("Can't retrieve the entry from the keystore",
                    e);
            throw new AssertionError("eraseKeyStoreAndTerminate should never return");
        }
        // The raw bytes are zeroed here; zeroing the returned chars is the caller's job.
        final char[] key = deserializePassword(cred);
        erasePassword(cred);
        return key;
    }

    private static KeyStoreFile getKeyStoreFile()
    {
        return new KeyStoreFile(new File(AcronisAccessApplication.getInstance().getFilesDir(),
                KEYSTORE_NAME));
    }

    private static synchronized KeyStore initAndGetKeystore(final KeyStoreFile keyStoreFile)
    {
        // Once loaded, the store is not reread from the file, so a later change to appPassword
        // affects only saves until the cache is cleared.
        if (keyStore != null)
        {
            return keyStore;
        }
        InputStream inputStream = null;
        KeyStore inputKeyStore;
        Exception e;
        try
        {
            try
            {
                //create the keystore
                if (keyStoreFile.file.exists())
                {
                    inputStream = keyStoreFile.openInputStream();
                }
                inputKeyStore = KeyStore.getInstance(KEYSTORE_TYPE);
                // A null stream, meaning no file exists, creates an empty store. With an existing
                // file, appPassword must match the one used when it was saved, or loading fails
                // and the store is erased.
                inputKeyStore.load(inputStream, appPassword);
            }
            finally
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            }
            keyStore = inputKeyStore;
            return inputKeyStore;
        }
        catch (final CertificateException | NoSuchAlgorithmException | IOException | KeyStoreException exceptionLoading)
        {
            e = exceptionLoading;
        }
        eraseKeyStoreAndTerminate("Unable to load the existing keystore"
                , e);
        throw new AssertionError("eraseKeyStoreAndTerminate should never return");
    }

    private static void throwKeyStoreSecurityException(String s, Exception e)
    {
        throw new SecurityException(s, e);
    }

    /**
     * Stores the credentials in the keystore, then erases them from memory
     */

    public static synchronized void saveCredentialsAndErase(final String classname, final String keyName,
                                                            final char[] credentials)
    {
        // An empty array deletes the entry instead of storing an empty secret.
        if (credentials.length == 0)
        {
            deleteCredentials(classname, keyName);
            return;
        }

        final byte[] buffer = serializePassword(credentials);
        erasePassword(credentials);
        // SecretKeySpec copies the bytes it is given, so zeroing buffer on the next line leaves
        // the key intact. "PlainText" is only the algorithm name recorded on the key.
        final SecretKey secretKey = new SecretKeySpec(buffer, "PlainText");
        erasePassword(buffer);

        final KeyStoreFile keyStoreFile = getKeyStoreFile();
        final KeyStore mKeyStore = initAndGetKeystore(keyStoreFile);
        try
        {
            final KeyStore.PasswordProtection pp = new KeyStore.PasswordProtection(
                    CREDENTIALS_PASSWORD.toCharArray());
            mKeyStore.setEntry(createEntryAlias(classname, keyName),
                    new KeyStore.SecretKeyEntry(secretKey), pp);
        }
        catch (final KeyStoreException keyStoreException)
        {
            eraseKeyStoreAndTerminate("Unable to store the credentials in the keystore", keyStoreException);
        }

        // Store KeyStore to disk
        saveKeyStore(keyStoreFile, keyStore);
    }

    private static synchronized void saveKeyStore(KeyStoreFile keyStoreFile, final KeyStore mKeyStore)
    {
        FileOutputStream outputStream = null;
        try
        {
            // The KeyStoreFile output stream is finished with finishWrite on success or abortWrite
            // on failure, before the store is erased.
            outputStream = keyStoreFile.openOutputStream();
            mKeyStore.store(outputStream, appPassword);
            keyStoreFile.finishWrite(outputStream);
        }
        catch (final CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e)
        {
            keyStoreFile.abortWrite(outputStream);
            eraseKeyStoreAndTerminate("Unable to save the keystore", e);
        }
    }

    /**
     * Each char becomes two bytes, high byte first, in an array twice as long. For example 'A'
     * (0x0041) becomes 0x00, 0x41.
     */
    private static byte[] serializePassword(final char[] credentials)
    {
        int j = 0;
        final byte[] buffer = new byte[credentials.length * 2];
        for (int i = 0; i < credentials.length; ++i, j += 2)
        {
            final int character = credentials[i];
            buffer[j] = (byte) (character >>> 8);
            buffer[j + 1] = (byte) (character & 255);
        }
        return buffer;
    }

    /**
     * To change app password
     * @param newPassword if null the default password is used
     */
    public static synchronized void setAppPasswordAndErase(final char[] newPassword)
    {
        // The old array is zeroed in place, so anyone still holding it sees zeros. A non-null
        // password is copied into a fresh array and the caller's array is zeroed; null restores
        // the default.
        erasePassword(appPassword);
        if (newPassword != null)
        {
            appPassword = new char[newPassword.length];
            System.arraycopy(newPassword, 0, appPassword, 0, newPassword.length);
            erasePassword(newPassword);
        }
        else
        {
            appPassword = CREDENTIALS_PASSWORD.toCharArray();
        }
    }

    /**
     * Used for every entry's protection and as the starting and default value of appPassword.
     */
    private static final String CREDENTIALS_PASSWORD =
            "Remember the ELF";

    /**
     * A string based on Unicode private area U+E000
     */
    private static final String SEPARATOR = "\uE000";

    private static final String KEYSTORE_NAME = "keystore.ks";
    private static char[] appPassword =
            CREDENTIALS_PASSWORD.toCharArray();

    private static final String KEYSTORE_TYPE = "BouncyCastle";
    /**
     * Null means the store is loaded from disk on next access.
     */
    private static KeyStore keyStore;


    /**
     * When false, keystore failures throw SecurityException instead of starting the crash thread.
     */
    static volatile boolean crashOnKeystoreException = true;

    /**
     * The char variant accepts null. The byte variant below assumes a non-null array.
     */
    public static void erasePassword(char[] password)
    {
        if (password != null)
        {
            Arrays.fill(password, (char) 0);
        }
    }

    private static void erasePassword(byte[] credentials)
    {
        Arrays.fill(credentials, (byte) 0);
    }
}
