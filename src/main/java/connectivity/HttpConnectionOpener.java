package connectivity;

/** AppAuth's ConnectionBuilder under the name the connection openers implement: see http.HttpConnectionOpener. */
public interface HttpConnectionOpener extends http.HttpConnectionOpener {
}
