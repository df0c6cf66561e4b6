package com.google.firebase.crashlytics.internal.common;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/** A holder of two values (first b0, second c0) that the code builds and reads under this name. */
public class k_2 {
    public Object b0;
    public Object c0;

    public k_2() {
    }

    public k_2(Object first, Object second) {
        this.b0 = first;
        this.c0 = second;
    }

    /**
     * The document of a tree URI (androidx DocumentFile.fromTreeUri): the file in b0, its
     * document URI in c0.
     */
    public static k_2 i(Context context, Uri treeUri) {
        DocumentFile file = DocumentFile.fromTreeUri(context, treeUri);
        return new k_2(file, file != null ? file.getUri() : null);
    }

    /** DocumentFile.createFile on the document in b0; null when the provider made no file. */
    public k_2 e(String mimeType, String displayName) {
        DocumentFile created = ((DocumentFile) b0).createFile(mimeType, displayName);
        return created != null ? new k_2(created, created.getUri()) : null;
    }

    /** DocumentFile.findFile on the document in b0: the child of that name, or null. */
    public k_2 h(String displayName) {
        DocumentFile found = ((DocumentFile) b0).findFile(displayName);
        return found != null ? new k_2(found, found.getUri()) : null;
    }

    /** DocumentFile.exists on the document in b0. */
    public boolean g() {
        return ((DocumentFile) b0).exists();
    }

    /** DocumentFile.delete on the document in b0. */
    public boolean f() {
        return ((DocumentFile) b0).delete();
    }
}
