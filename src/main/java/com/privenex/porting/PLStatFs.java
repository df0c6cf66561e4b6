package com.privenex.porting;

import android.os.StatFs;

/**
 * The porting layer's StatFs: the block counts of the file system that holds a path. A path that
 * is not on a mounted file system throws IllegalArgumentException, as StatFs does.
 */
public class PLStatFs extends StatFs {

	public PLStatFs(String path) {
		super(path);
	}
}
