/*
 * Extends java.io.File with a second File object built from the same path, and the create, delete,
 * exists and mkdirs helpers work through that object. The listFiles overrides rewrap each child
 * the superclass returns as a PLFile, so the helpers are available on the results as well.
 */
package com.privenex.porting;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;

public class PLFile extends File
{
	public File m_oFile;

	public PLFile(String pathname)
	{
		super(pathname);
		m_oFile = new File(pathname);
	}
	
	public PLFile(String dirPath, String fileName)
	{
		super(dirPath, fileName);
		m_oFile = new File(dirPath, fileName);
	}
	
	/**
	 * Resolves the second argument as a child of the given PLFile, so /data/docs and "a.txt" give
	 * /data/docs/a.txt.
	 */
	public PLFile(PLFile oFilePathPL, String dirPath)
	{
	    super(oFilePathPL,dirPath);
	    m_oFile = new File(oFilePathPL, dirPath);
	}

	@Override
	public PLFile[] listFiles() {
        // Returns null where File.listFiles does, that is, when this path is not a directory or an
        // I/O error occurs; an empty directory gives an empty array. Each entry is rebuilt from
        // its absolute path, so relative inputs come back absolute.
        File[] ret = null;
        PLFile[] plFiles = null;
        ret = super.listFiles();
        if(ret == null){
            return null;
        }
        
        plFiles = new PLFile[ret.length]; 
        for(int i = 0; i < ret.length; i++)
        {
            plFiles[i] = new PLFile(ret[i].getAbsolutePath());
        }
        return plFiles;
    }
    
    /**
     * Same wrapping, applied to the entries the filter accepted.
     */
    @Override
    public PLFile[] listFiles(FileFilter filter) {
        File[] ret = null;
        PLFile[] plFiles = null;
        ret = super.listFiles(filter);
        if(ret == null){
            return null;
        }
        
        plFiles = new PLFile[ret.length]; 
        for(int i = 0; i < ret.length; i++)
        {
            plFiles[i] = new PLFile(ret[i].getAbsolutePath());
        }
        return plFiles;
    }
    
    @Override
    public PLFile[] listFiles(FilenameFilter filter) {
        File[] ret = null;
        PLFile[] plFiles = null;
        ret = super.listFiles(filter);
        if(ret == null){
            return null;
        }
        
        plFiles = new PLFile[ret.length]; 
        for(int i = 0; i < ret.length; i++)
        {
            plFiles[i] = new PLFile(ret[i].getAbsolutePath());
        }
        return plFiles;
    }

    /**
     * Returns false when the file already exists, and throws IOException when it cannot be
     * created, for example because the parent directory is missing.
     */
    public boolean createFile() throws IOException
	{
		return m_oFile.createNewFile();
	}
	
	public boolean deleteFile()
	{
		return m_oFile.delete();
	}
	
	public boolean hasFile()
	{
		return m_oFile.exists();
	}

	public File getFile() 
	{
		return this.m_oFile;
	}

	/**
	 * mkdirs also creates any missing parents, and returns false if the directory already exists.
	 */
	public boolean createDirectories()
	{
		return m_oFile.mkdirs();
	}
}
