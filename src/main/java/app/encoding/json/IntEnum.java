package app.encoding.json;

import com.google.firebase.encoders.json.NumberedEnum;

/** An enum written as its number: Firebase's NumberedEnum under the name the writer checks. */
public interface IntEnum extends NumberedEnum {
}
