package com.privenex.sdk;

/** A host app callback; its members are added with their callers. */
public interface ISaveAsImage {

    void onSaveAsImage(String path, android.graphics.Bitmap bitmap);
}
