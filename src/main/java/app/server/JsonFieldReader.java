/*
 * Contract that returns the value stored under a key and may throw JSONException.
 */
package app.server;

import org.json.JSONException;

public interface JsonFieldReader {
    Object getValue(String key) throws JSONException;
}
