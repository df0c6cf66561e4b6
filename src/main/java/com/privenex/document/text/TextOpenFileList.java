/*
 * Keeps a process-wide list of open file paths, created on first add, where addOpenFile refuses
 * and returns false for a path already listed.
 */
package com.privenex.document.text;

import java.util.ArrayList;

public class TextOpenFileList
{
	public static ArrayList openFiles;
	public static synchronized boolean addOpenFile( String strFilePath )
	{
		if ( openFiles == null )
			openFiles = new ArrayList();

		if ( openFiles.contains(strFilePath) )
			return false;

		openFiles.add( strFilePath );
		return true;
	}
}
