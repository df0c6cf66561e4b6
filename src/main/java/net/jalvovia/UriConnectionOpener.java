/*
 * Interface for opening an HttpURLConnection to a Uri, with IOException allowed.
 */
package net.jalvovia;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;

public abstract interface UriConnectionOpener {
	abstract public HttpURLConnection openConnection(Uri uri) throws IOException;
}
