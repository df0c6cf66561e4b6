package sessions;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

/** Encodes session events to JSON with Firebase's JSON data encoder. */
public final class EventSerializer {

    public static final DataEncoder encoder = new JsonDataEncoderBuilder().ignoreNullValues(true).build();

    private EventSerializer() {
    }
}
