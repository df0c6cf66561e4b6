/*
 * Checks that KeysetConverter.convert turns a Tink keyset into a KeysetInfo that keeps the primary
 * key id and each key's type url, status, output prefix type and id, in the keyset's order.
 */
package app.keyset;

import static org.junit.Assert.assertEquals;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.aead.PredefinedAeadParameters;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeysetConverterTest {
    @Test
    public void infoListsEveryKeyWithoutKeyMaterial() throws Exception {
        // Registers Tink's AEAD key managers; without them generateEntryFromParameters could not
        // create the AES-GCM keys.
        AeadConfig.register();
        // Two keys of different types with random ids, only the first of them primary, so the
        // check can tell the primary id and each key apart.
        KeysetHandle handle = KeysetHandle.newBuilder()
                .addEntry(KeysetHandle.generateEntryFromParameters(PredefinedAeadParameters.AES128_GCM).withRandomId().makePrimary())
                .addEntry(KeysetHandle.generateEntryFromParameters(PredefinedAeadParameters.AES256_GCM).withRandomId())
                .build();
        // CleartextKeysetHandle gives the keyset proto with its key material, which is the input
        // convert expects.
        Keyset keyset = CleartextKeysetHandle.getKeyset(handle);

        KeysetInfo info = KeysetConverter.convert(keyset);

        assertEquals(keyset.getPrimaryKeyId(), info.getPrimaryKeyId());
        assertEquals(2, info.getKeyInfoCount());
        // Comparing position by position requires convert to keep the keys in the keyset's order.
        for (int i = 0; i < 2; i++) {
            Keyset.Key key = keyset.getKey(i);
            KeysetInfo.KeyInfo keyInfo = info.getKeyInfo(i);
            assertEquals(key.getKeyData().getTypeUrl(), keyInfo.getTypeUrl());
            assertEquals(key.getStatus(), keyInfo.getStatus());
            assertEquals(key.getOutputPrefixType(), keyInfo.getOutputPrefixType());
            assertEquals(key.getKeyId(), keyInfo.getKeyId());
        }
    }
}
