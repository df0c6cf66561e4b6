/*
 * Builds a Tink KeysetInfo from a Keyset. It copies the primary key id and, for each key in list
 * order, that key's type URL, status, output prefix type and key id. No key material is copied.
 */
package app.keyset;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeysetInfo;
import com.google.crypto.tink.proto.KeysetInfo.KeyInfo;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.charset.Charset;

public abstract class KeysetConverter {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Charset.forName("UTF-8");
    }

    public static KeysetInfo convert(Keyset keyset) {

        // Each generated setter runs on the builder's instance right after copy-on-write.
        KeysetInfo.Builder keysetBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        keysetBuilder.setPrimaryKeyId(primaryKeyId);


        // With an empty key list, the result holds only the primary key id.
        for (Keyset.Key key : keyset.getKeyList()) {
            KeyInfo.Builder keyBuilder = KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyBuilder.setTypeUrl(typeUrl);
            KeyStatusType status = key.getStatus();
            keyBuilder.setStatus(status);
            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyBuilder.setOutputPrefixType(outputPrefixType);
            int keyId = key.getKeyId();
            keyBuilder.setKeyId(keyId);

            // Each KeyInfo gets a new builder, so no field carries over from the previous key.
            KeyInfo keyInfo = keyBuilder.build();
            keysetBuilder.addKeyInfo(keyInfo);
        }

        return keysetBuilder.build();
    }

}
