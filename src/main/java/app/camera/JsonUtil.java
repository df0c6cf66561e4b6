package app.camera;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for AppAuth's JsonUtil and AdditionalParamsProcessor (package-private in the library)
 * for the token response parser (RoomFileDao, mode 4): typed reads of a token response's fields
 * and the check of its additional parameters.
 */
public final class JsonUtil {
    private JsonUtil() {
    }

    /** The field's string; JSONException when it is missing or null. */
    public static String getString(JSONObject json, String field) throws JSONException {
        if (!json.has(field) || json.isNull(field)) {
            throw new JSONException("field \"" + field + "\" not found in json object");
        }
        return json.getString(field);
    }

    /** The field's string, or null when it is missing or null. */
    public static String getStringIfDefined(JSONObject json, String field) throws JSONException {
        if (!json.has(field) || json.isNull(field)) {
            return null;
        }
        return json.getString(field);
    }

    /** The field's number, or null when it is missing or null. */
    public static Long getLongIfDefined(JSONObject json, String field) throws JSONException {
        if (!json.has(field) || json.isNull(field)) {
            return null;
        }
        return json.getLong(field);
    }

    /** The parameters as given; IllegalArgumentException when one of them is a built-in field. */
    public static Map<String, String> checkAdditionalParams(Map<String, String> params, Set<String> builtInParams) {
        for (String key : params.keySet()) {
            if (builtInParams.contains(key)) {
                throw new IllegalArgumentException("Parameter " + key + " is directly supported via the authorization request builder, use the builder method instead");
            }
        }
        return params;
    }
}
