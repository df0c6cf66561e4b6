package backend;

/** The payload of a request to the events backend, encoded as JSON. */
public interface EditorHost {
}
