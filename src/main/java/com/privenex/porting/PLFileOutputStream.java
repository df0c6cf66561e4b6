/*
 * A file output stream opened from a PLFile; it adds nothing to FileOutputStream's behavior.
 */
package com.privenex.porting;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PLFileOutputStream extends FileOutputStream {

	public PLFileOutputStream(PLFile file) throws FileNotFoundException {
		super(file);
	}
	
}
