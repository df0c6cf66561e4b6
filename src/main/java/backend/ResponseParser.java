package backend;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/** Reads the events backend's answer: how long to wait before the next request. */
public final class ResponseParser {

    public final long waitMillis;

    private ResponseParser(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    /** Reads {"nextRequestWaitMillis": n}; n may be a number or a string. */
    public static ResponseParser parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        long wait = 0;
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                wait = Long.parseLong(json.nextString());
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return new ResponseParser(wait);
    }
}
