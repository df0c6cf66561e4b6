/*
 * Holds a shared instance with three loaders created at construction: a MetadataReader, a
 * MetadataLoader and a StringCommand given a path string for phone number metadata.
 */
package app.phone;

import app.bridge.EventBridge;
import app.command.StringCommand;
import connection.AblConnection;
import app.metadata.MetadataLoader;
import app.metadata.MetadataReader;
import app.support.AppHelpers;

import java.util.concurrent.ConcurrentHashMap;

public final class PhoneMetadataRegistry {
    /**
     * Created during class initialization, so its loaders exist before any caller reads INSTANCE.
     */
    public static final PhoneMetadataRegistry INSTANCE = new PhoneMetadataRegistry();
    public final MetadataReader phoneMetadataLoader = new MetadataReader();
    public final MetadataLoader shortNumberLoader = new MetadataLoader();
    public final StringCommand alternateFormatsLoader = new StringCommand("/com/google/i18n/phonenumbers/data/PhoneNumberMetadataProto");

    public PhoneMetadataRegistry() {
        // The values built here are not kept.
        new AblConnection(new EventBridge());
        new AblConnection(new AppHelpers());
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/ShortNumberMetadataProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        "/com/google/i18n/phonenumbers/data/PhoneNumberAlternateFormatsProto".concat("_");
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }
}
