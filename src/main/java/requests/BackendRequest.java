package requests;

import java.net.URL;

import backend.EditorHost;

/** One request to the events backend: where, with which key, what. */
public final class BackendRequest {
    public final URL url;
    public final String apiKey;
    public final EditorHost payload;

    public BackendRequest(URL url, EditorHost payload, String apiKey) {
        this.url = url;
        this.payload = payload;
        this.apiKey = apiKey;
    }
}
