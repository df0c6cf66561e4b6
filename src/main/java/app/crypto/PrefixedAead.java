/*
 * Aead that spans a whole keyset. It tags output with the primary key's prefix and uses that
 * prefix to pick keys when decrypting. encrypt uses only the primary entry. decrypt first tries
 * entries whose prefix matches the first five bytes of the ciphertext, on the remaining payload.
 * It then tries entries tagged RAW on the whole ciphertext, and gives up with one generic error.
 */
package app.crypto;

import logging.FileCommand;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.keyset.Aead;
import app.keyset.KeysetEntry;
import app.keyset.KeysetTag;

import annotations.KeysetAnnotations;

import monitoring.EngineListener;
import monitoring.EngineRegistry;
import monitoring.ComponentHolder;

import bytes.MainLoadCoroutine;

import common.DefaultCommand;

public final class PrefixedAead implements Aead {
    public final DefaultCommand primitives;
    public final FileCommand encryptMonitor;
    public final FileCommand decryptMonitor;

    /**
     * When the keyset has annotations, this looks up the global engine listener, falling back to
     * EngineRegistry.fallback when get returns null, and passes the primitives to keysetInfo. In
     * both branches the monitors end up as ComponentHolder.noop.
     */
    public PrefixedAead(DefaultCommand primitives) {
        this.primitives = primitives;
        boolean empty = ((KeysetAnnotations)primitives.annotations).entries.isEmpty();
        FileCommand noop = ComponentHolder.noop;
        if (!empty) {
            EngineListener listener = (EngineListener)EngineRegistry.global.client.get();
            EngineListener client = listener == null ? EngineRegistry.fallback : listener;
            ComponentHolder.keysetInfo(primitives);
            client.getClass();
            // Both monitors stay the no-op logger.
            this.encryptMonitor = noop;
            this.decryptMonitor = noop;
        } else {
            this.encryptMonitor = noop;
            this.decryptMonitor = noop;
        }

    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        FileCommand monitor = this.encryptMonitor;
        DefaultCommand primitives = this.primitives;

        try {
            // The identifier is copied, so the concat step never works on the entry's own array. A
            // null identifier is passed on as null.
            byte[] prefix = ((KeysetEntry)primitives.primary).identifier;
            if (prefix == null) {
                prefix = null;
            } else {
                prefix = Arrays.copyOf(prefix, prefix.length);
            }

            byte[] ciphertext = ((Aead)((KeysetEntry)primitives.primary).primitive).encrypt(plaintext, associatedData);
            // concat gets the prefix first and the ciphertext second. decrypt later reads the
            // first five bytes as the prefix.
            prefix = MainLoadCoroutine.concat(prefix, ciphertext);
            int keyId = ((KeysetEntry)primitives.primary).keyId;
            monitor.getClass();
            return prefix;
        } catch (GeneralSecurityException e) {
            monitor.getClass();
            throw e;
        }
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        DefaultCommand primitives = this.primitives;
        FileCommand monitor = this.decryptMonitor;
        // Only ciphertexts longer than five bytes are split. A 20-byte input gives a 5-byte prefix
        // and a 15-byte payload; a 5-byte input goes straight to the RAW keys.
        if (ciphertext.length > 5) {
            // The first five bytes are the key prefix.
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] payload = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            Iterator prefixed = ((List)primitives.getPrimitive(prefix)).iterator();

            while(prefixed.hasNext()) {
                KeysetEntry entry = (KeysetEntry)prefixed.next();

                try {
                    byte[] plaintext = ((Aead)entry.primitive).decrypt(payload, associatedData);
                    monitor.getClass();
                    return plaintext;
                } catch (GeneralSecurityException e) {
                    AeadKeyTypeManager.logger.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }

        // RAW entries get the full, unsplit ciphertext. They are also tried when prefix-matched
        // keys were tried and all failed.
        Iterator raw = ((List)primitives.getPrimitive(KeysetTag.RAW)).iterator();

        while(raw.hasNext()) {
            KeysetEntry entry = (KeysetEntry)raw.next();

            try {
                // A GeneralSecurityException from a RAW key is swallowed, so the loop moves on to
                // the next key.
                byte[] plaintext = ((Aead)entry.primitive).decrypt(ciphertext, associatedData);
                monitor.getClass();
                return plaintext;
            } catch (GeneralSecurityException e) {
            }
        }

        monitor.getClass();
        // Reached when no candidate decrypted. The caller sees one generic error instead of the
        // individual failures.
        throw new GeneralSecurityException("decryption failed");
    }
}
