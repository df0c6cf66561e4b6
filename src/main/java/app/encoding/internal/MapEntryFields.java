package app.encoding.internal;

import app.schema.FieldDescriptor;

/** The two fields a Map.Entry is written as: its key, then its value. */
public final class MapEntryFields {
    public static final FieldDescriptor KEY = FieldDescriptor.of("key");
    public static final FieldDescriptor VALUE = FieldDescriptor.of("value");

    private MapEntryFields() {
    }
}
