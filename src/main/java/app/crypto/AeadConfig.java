/*
 * Runs static setup once, when this class is first initialized. It registers the AEAD wrapper and,
 * outside FIPS-only mode, a lazily built AEAD key manager with GeneratedGenericFragment. A
 * GeneralSecurityException during registration is rethrown as ExceptionInInitializerError, so
 * class initialization fails. Later uses of the class then get NoClassDefFoundError.
 */
package app.crypto;

import common.ArgLogger;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

import app.keyset.Aead;
import app.keyset.GeneratedGenericFragment;

import fips.FipsPolicy;

import keytypes.KeyTypeEntry;
import keytypes.LazyProvider;

import proto.ConfigDefinition;
import proto.KeysetConfig;

public abstract class AeadConfig {
    /**
     * This is a compile-time constant, so reads of it are inlined and do not by themselves run the
     * static block.
     */
    public static final int version = 0;

    static {
        // Duplicate-factory check of the key type entries.
        KeyTypeEntry[] entries = new KeyTypeEntry[]{new KeyTypeEntry(9, Aead.class)};
        // The map is keyed by primitive class. An entry whose class is already present throws
        // IllegalArgumentException naming that class.
        HashMap map = new HashMap();
        KeyTypeEntry entry = entries[0];
        boolean containsKey = map.containsKey(entry.primitiveClass);
        Class primitiveClass = entry.primitiveClass;
        if (containsKey) {
            String message = ArgLogger.appendName(primitiveClass,
                    new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive "));
            throw new IllegalArgumentException(message);
        }
        map.put(primitiveClass, entry);
        Class firstClass = entries[0].primitiveClass;
        Collections.unmodifiableMap(map);
        int configFieldNumber = ConfigDefinition.CONFIG_NAME_FIELD_NUMBER;

        try {
            GeneratedGenericFragment.registerWrapper(AeadKeyTypeManager.INSTANCE);
            // The wrapper is registered in every case, but the manager only when FIPS-only mode is
            // off.
            if (!FipsPolicy.useOnlyFips()) {
                KeyTypeEntry[] managerEntries = new KeyTypeEntry[]{new KeyTypeEntry(9, Aead.class)};
                LazyProvider manager = new LazyProvider(KeysetConfig.class, managerEntries, 8);
                boolean newKeyAllowed = true;
                GeneratedGenericFragment.registerManager(manager, newKeyAllowed);
            }
        } catch (GeneralSecurityException e) {
           throw new ExceptionInInitializerError(e);
        }

    }
}
