/*
 * Singleton key type manager for Aead. It reports Aead as both its primitive class and its key
 * class, and it wraps a primitive set in a PrefixedAead. Its logger is also used by PrefixedAead's
 * decrypt.
 */
package app.crypto;

import java.util.logging.Logger;

import app.keyset.Aead;
import app.keyset.KeyTypeManager;

import common.DefaultCommand;

public final class AeadKeyTypeManager implements KeyTypeManager {
    public static final Logger logger = Logger.getLogger(AeadKeyTypeManager.class.getName());
    public static final AeadKeyTypeManager INSTANCE = new AeadKeyTypeManager();

    @Override
    public Class getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public Object newPrimitive(DefaultCommand defaultCommand) {
       return new PrefixedAead(defaultCommand);
    }

    @Override
    public Class getKeyClass() {
    	return Aead.class;
    }
}
