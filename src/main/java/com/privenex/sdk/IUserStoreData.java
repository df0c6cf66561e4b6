package com.privenex.sdk;

import java.io.InputStream;
import java.io.OutputStream;

/** The host app stores the office's own data files (the clipboard cache). */
public interface IUserStoreData {
    boolean fileExists(String path);
    OutputStream writeFile(String path, boolean append);
    InputStream readFile(String path);
    long getLength(String path);
    void deleteFile(String path);
}
