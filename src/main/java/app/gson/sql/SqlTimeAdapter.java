/*
 * Serializes java.sql.Time as a 12-hour clock string with seconds and an AM/PM marker, and parses
 * such strings back, for Gson. FACTORY builds an adapter only for the exact java.sql.Time raw
 * type. Each adapter owns its SimpleDateFormat and locks itself around every parse and format,
 * because that class is not thread-safe. A JSON null is consumed and returned as null, and a null
 * Time is written as JSON null.
 */
package app.gson.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class SqlTimeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.getRawType() == java.sql.Time.class) {
                return new SqlTimeAdapter();
            }
            return null;
        }
    };
    /**
     * The pattern holds no date fields, so only the time of day survives a round trip, and the
     * marker text follows the default locale.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {}

    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String timeStr = reader.nextString();
        synchronized (this) {
            // The zone is saved here and restored in finally, so the format keeps it whether
            // parsing returns or throws.
            TimeZone tz = this.format.getTimeZone();
            try {
                try {
                    Date d = this.format.parse(timeStr);
                    // The parsed epoch milliseconds are carried into the Time unchanged.
                    return new java.sql.Time(d.getTime());
                } catch (ParseException error) {
                    throw new JsonSyntaxException("Failed parsing '" + timeStr + "' as SQL Time; at path " + reader.getPreviousPath(), error);
                }
            } finally {
                this.format.setTimeZone(tz);
            }
        }
    }

    public final void write(JsonWriter writer, Object value) throws IOException {
        java.sql.Time time = (java.sql.Time) value;
        if (time == null) {
            writer.nullValue();
        } else {
            String out;
            synchronized (this) {
                out = this.format.format(time);
            }
            writer.value(out);
        }
    }
}
