/*
 * Contract for building a SampleRecord from a JSONObject with the help of a ParseContext.
 * Malformed input surfaces as a JSONException.
 */
package app.parser;

import app.parsing.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {

        SampleRecord parse(ParseContext bridge, JSONObject json) throws JSONException;


}
