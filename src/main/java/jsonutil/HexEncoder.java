package jsonutil;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for AppAuth's JsonUtil and AdditionalParamsProcessor under the name the token
 * response parser (app.camera2.RoomFileDao, mode 4) calls: typed reads of a token response's
 * fields and the check of its additional parameters.
 */
public final class HexEncoder {
    private HexEncoder() {
    }

    /** The field's string; JSONException when it is missing or null. */
    public static String getRequiredString(JSONObject json, String field) throws JSONException {
        if (!json.has(field) || json.isNull(field)) {
            throw new JSONException("field \"" + field + "\" not found in json object");
        }
        return json.getString(field);
    }

    /** The field's string, or null when it is missing or null. */
    public static String getOptionalString(JSONObject json, String field) throws JSONException {
        if (!json.has(field) || json.isNull(field)) {
            return null;
        }
        return json.getString(field);
    }

    /** The field's number, or null when it is missing or null. */
    public static Long getOptionalLong(JSONObject json, String field) throws JSONException {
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
