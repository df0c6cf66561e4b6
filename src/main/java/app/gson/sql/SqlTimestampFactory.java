/*
 * Supplies a SqlTimestampAdapter for exactly java.sql.Timestamp, wrapping whichever adapter this
 * Gson instance resolves for java.util.Date. Every other type gets null, so Gson keeps searching
 * its other factories.
 */
package app.gson.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampFactory implements TypeAdapterFactory {
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        if (typeToken.getRawType() != Timestamp.class) {
            return null;
        }

        TypeAdapter delegate = gson.getAdapter(TypeToken.get(Date.class));
        return new SqlTimestampAdapter(delegate);
    }
}
