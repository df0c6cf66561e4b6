package storage;

import android.util.AtomicFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The credentials keystore file, written atomically (android.util.AtomicFile underneath): a write
 * goes to a new file and replaces the old one only when finished.
 */
public final class KeyStoreFile {
    public final File file;
    public final File tempFile;
    public final File backupFile;
    private final AtomicFile atomicFile;

    public KeyStoreFile(File file) {
        this.file = file;
        this.tempFile = new File(file.getPath() + ".new");
        this.backupFile = new File(file.getPath() + ".bak");
        this.atomicFile = new AtomicFile(file);
    }

    public FileInputStream openInputStream() throws FileNotFoundException {
        return atomicFile.openRead();
    }

    public FileOutputStream openOutputStream() throws IOException {
        return atomicFile.startWrite();
    }

    public void finishWrite(FileOutputStream stream) {
        atomicFile.finishWrite(stream);
    }

    public void abortWrite(FileOutputStream stream) {
        atomicFile.failWrite(stream);
    }
}
