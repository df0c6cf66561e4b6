package com.privenex.porting;

import com.privenex.util.CMLog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class PLFileInputStream extends FileInputStream {

	public PLFileInputStream(PLFile file) throws FileNotFoundException {
		super(file);
	}
	public PLFileInputStream(String name) throws FileNotFoundException {
		super(name);
	}

	/**
	 * Copies up to nSize bytes from the current position into fout. Returns the count read, -1 at
	 * end of stream, or 0 if the read or the write throws. nNotUsedFlag is ignored.
	 */
	public int copyChunkTo(int nSize, int nNotUsedFlag, PLFileOutputStream fout) {

		// Allocated outside the try, so a negative nSize throws to the caller.
		byte[] buffer = new byte[nSize];
		int read = 0;

		try {
			read = super.read(buffer, 0, nSize);
			if(read < 0)
				return -1;
			try {
				fout.write(buffer, 0, read);
			} catch(Exception ex) {
				CMLog.trace(ex.getStackTrace());
				return 0;
			}
			Thread.sleep(200);
		} catch(Exception ex) {
			CMLog.trace(ex.getStackTrace());
		}

		return read;
	}

}
