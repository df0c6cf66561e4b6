/*
 * Converts java.sql.Date values to and from JSON strings for Gson, using one SimpleDateFormat with
 * an abbreviated month name, a day and a four-digit year. FACTORY hands out a fresh adapter only
 * when the requested raw type is exactly java.sql.Date. Both read and write lock the adapter
 * instance around the shared format, because SimpleDateFormat keeps mutable state while parsing
 * and formatting. JSON null maps to Java null in both directions.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public final class SqlDateAdapter extends TypeAdapter {
    /**
     * Returning null for every other type lets Gson move on to its next factory, and subclasses of
     * java.sql.Date do not pass the exact class test.
     */
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        public final TypeAdapter create(Gson gson, TypeToken typeToken) {
            if (typeToken.getRawType() == java.sql.Date.class) {
                return new SqlDateAdapter();
            }
            return null;
        }
    };
    /**
     * Month names follow the default locale, and times follow the default zone, both taken when
     * the adapter is built.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {}

    public final Object read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        String dateStr = reader.nextString();
        synchronized (this) {
            // The zone is captured before parsing and put back in finally, so the format keeps the
            // zone it had even when parsing throws.
            TimeZone tz = this.format.getTimeZone();
            try {
                try {
                    // The pattern has no time fields, so the result is the start of that day in
                    // the format's zone, kept as epoch milliseconds.
                    return new java.sql.Date(this.format.parse(dateStr).getTime());
                } catch (ParseException error) {
                    // After nextString, getPreviousPath names the value just consumed, so the
                    // error points at the bad string.
                    throw new JsonSyntaxException("Failed parsing '" + dateStr + "' as SQL Date; at path " + reader.getPreviousPath(), error);
                }
            } finally {
                this.format.setTimeZone(tz);
            }
        }
    }

    public final void write(JsonWriter writer, Object value) throws IOException {
        java.sql.Date date = (java.sql.Date) value;
        if (date == null) {
            writer.nullValue();
        } else {
            String formatted;
            synchronized (this) {
                formatted = this.format.format(date);
            }
            writer.value(formatted);
        }
    }
}
