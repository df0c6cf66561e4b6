package app.parser;

import events.EventBridge;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {

        /**
         * Builds one SampleRecord from json. Malformed input surfaces as JSONException.
         */
        SampleRecord parse(EventBridge bridge, JSONObject json) throws JSONException;


}
