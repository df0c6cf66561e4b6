package app.keyset;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

import java.nio.charset.Charset;
import java.util.List;

import app.proto.KeyInfo;
import app.proto.KeyStatusType;
import app.proto.Keyset;
import app.proto.KeysetInfo;
import app.proto.KeysetKey;
import app.proto.OutputPrefixType;

public abstract class KeysetConverter {

    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Charset.forName("UTF-8");
    }

    /**
     * Builds a KeysetInfo with the keyset's primary id and, for each key in list order, only its
     * type URL, status, output prefix type and id. No key material is copied. An empty key list
     * yields an info that holds just the primary id.
     */
    public static KeysetInfo convert(Keyset keyset) {

        // Each generated setter runs on the builder's instance right after copy-on-write.
        GeneratedMessageLite.Builder keysetBuilder = KeysetInfo.newBuilder();
        int primaryKeyId = keyset.getPrimaryKeyId();
        keysetBuilder.copyOnWrite();
        KeysetInfo.setPrimaryKeyId((KeysetInfo) keysetBuilder.instance, primaryKeyId);


        for (KeysetKey key : (List<KeysetKey>) keyset.getKeyList()) {
            GeneratedMessageLite.Builder keyBuilder = KeyInfo.newBuilder();
            String typeUrl = key.getKeyData().getTypeUrl();
            keyBuilder.copyOnWrite();
            KeyInfo.setTypeUrl((KeyInfo) keyBuilder.instance, typeUrl);
            KeyStatusType status = key.getStatus();
            keyBuilder.copyOnWrite();
            KeyInfo.setStatus((KeyInfo) keyBuilder.instance, status);
            OutputPrefixType outputPrefixType = key.getOutputPrefixType();
            keyBuilder.copyOnWrite();
            KeyInfo.setOutputPrefixType((KeyInfo) keyBuilder.instance, outputPrefixType);
            int keyId = key.getKeyId();
            keyBuilder.copyOnWrite();
            KeyInfo.setKeyId((KeyInfo) keyBuilder.instance, keyId);

            // Each KeyInfo is built from a fresh builder before it is added, so no two entries
            // share one builder's instance.
            KeyInfo keyInfo = (KeyInfo) keyBuilder.build();
            keysetBuilder.copyOnWrite();
            KeysetInfo.addKeyInfo((KeysetInfo) keysetBuilder.instance, keyInfo);
        }

        return (KeysetInfo) keysetBuilder.build();
    }

}
