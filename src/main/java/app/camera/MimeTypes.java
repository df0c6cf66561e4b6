/*
 * Two-way lookup in one raw map: extension keys give a MIME type, and MIME type keys give the
 * extension back.
 */
package app.camera;

import java.util.HashMap;

public abstract class MimeTypes {

	public static final HashMap MIME_TYPES = new HashMap();
	
	static {
		if (!MIME_TYPES.containsKey("webm")) {
			MIME_TYPES.put("webm", "video/webm");
		}
		MIME_TYPES.put("video/webm", "webm");
		
		if (!MIME_TYPES.containsKey("mkv")) {
			MIME_TYPES.put("mkv", "video/x-matroska");
		}
		MIME_TYPES.put("video/x-matroska", "mkv");

	}
}
