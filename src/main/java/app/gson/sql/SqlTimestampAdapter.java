/*
 * Maps java.sql.Timestamp through the adapter Gson resolves for java.util.Date, so timestamps
 * share that adapter's JSON form.
 */
package app.gson.sql;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();
    public final TypeAdapter delegate;

    public SqlTimestampAdapter(TypeAdapter delegate) {
        this.delegate = delegate;
    }

    public final Object read(JsonReader reader) throws IOException {
        Date date = (Date) this.delegate.read(reader);
        if (date != null) {
            // Only millisecond precision is rebuilt here, because the delegate's Date carries no
            // finer nanoseconds.
            return new Timestamp(date.getTime());
        }
        return null;
    }

    public final void write(JsonWriter writer, Object value) throws IOException {
        Timestamp timestamp = (Timestamp) value;
        // Timestamp is a subclass of Date, so the delegate can write it directly.
        this.delegate.write(writer, timestamp);
    }
}
