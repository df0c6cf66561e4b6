/*
 * Copies the open document to a backup file beside it on a background thread, then saves the
 * document. onPreExecute reports save progress to the viewer fragment. doInBackground builds the
 * backup path, checks free space on the target volume and copies in 64 KB chunks. onPostExecute
 * calls saveDocument on the shared SaveHandler whether or not a backup was written.
 */
package unnamed;

import android.os.AsyncTask;

import com.privenex.common.progress.ProgressType;
import com.privenex.common.toast.ToastManager;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.porting.PLFileOutputStream;
import com.privenex.porting.PLStatFs;
import com.privenex.util.CMLog;

import java.io.File;
import java.io.IOException;

public final class BackupFileTask extends AsyncTask<Void, Object, Void>
{
    public final SaveHandler backupParams;

    public BackupFileTask(SaveHandler msg) {
        backupParams = msg;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        (backupParams.viewerFragment).onProgress(ProgressType.SAVE, new Object[]{backupParams.docInfo.getDocType(), Boolean.FALSE});
    }
    @Override
    public final Void doInBackground(Void... params) {
        File rsrc = new PLFile(backupParams.docInfo.getFilePath());
        String path = backupParams.docInfo.getFilePath();
        int index = path.lastIndexOf('.');
        // When the last dot falls after the last slash, the stem, "_backup." and the extension go
        // to AppUtils.concatThree; otherwise "_backup" is appended, so /docs.v1/file becomes
        // /docs.v1/file_backup.
        String backupPath = index <= path.lastIndexOf('/') ? path + "_backup" : AppUtils.concatThree(path.substring(0, index), "_backup.", path.substring(index + 1));

        File dest = new PLFile(backupPath);
        {
            // an over-long file name leaves the backup path empty
            int slashIndex = backupPath.lastIndexOf('/');
            // Measured from the last slash: for /docs/a_backup.xlsx the distance is 16, so the
            // absolute path is kept.
            String backupName = (backupPath.length() - slashIndex) < 65 ? dest.getAbsolutePath() : "";
            dest = new PLFile(backupName);
        }

        PLFileInputStream rStream = null;
        PLFileOutputStream wStream = null;
        long size = 0;
        long freeBlocks = 0;
        long blockSize = 0;
        try {
            // If PLStatFs rejects the parent directory, the backup file is deleted, the failure
            // toast is shown and the task ends, yet onPostExecute still saves.
            PLStatFs statFs = new PLStatFs(dest.getParent());
            freeBlocks = statFs.getAvailableBlocksLong();
            blockSize = statFs.getBlockSizeLong();
        } catch (IllegalArgumentException e) {
            dest.delete();
            ToastManager.INSTANCE.show((backupParams.viewerFragment), ResourceIds.string.toastpopup_unable_to_create_backup_file);
            return null;
        }

        try {
            PLFile rsrcFile = (PLFile) rsrc;
            size = rsrcFile.length();
            rStream = new PLFileInputStream(rsrcFile);
            wStream = new PLFileOutputStream((PLFile) dest);

            // the copy needs the file size plus half of it, at most 2.5 MB extra
            long minThreshold = 5 * 1024 * 1024;
            // A 4 MB file reserves 2 MB and needs 6 MB free; a 10 MB file reserves 2621440 bytes
            // and needs 12.5 MB.
            long reserved = size > minThreshold ? 2621440 : size / 2L;

            // The need is converted to whole blocks by truncating division, so 6 MB with 4096-byte
            // blocks needs 1536 free blocks; with too few, the backup is deleted without a toast.
            if (freeBlocks < (reserved + size) / blockSize) {
                // delete backup file
                dest.delete();

            } else {
                int done = 0;
                while (done < size) {
                    // Adds the count returned by each call until it reaches the size read before
                    // copying.
                    done += rStream.copyChunkTo(64 * 1024, 0, wStream);
                }

                try {
                    rStream.close();
                    wStream.close();
                } catch (IOException e) {
                    CMLog.trace(e.getStackTrace());
                    return null;
                }

                // The backup path is passed to scanMediaFile only after both streams close without
                // error.
                backupParams.scanMediaFile(dest.toString());
            }

        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
            ToastManager.INSTANCE.show((backupParams.viewerFragment), ResourceIds.string.toastpopup_unable_to_create_backup_file);

        } finally {
            // Runs on every path, including the low-space and exception paths, closing whatever
            // streams were opened.
            try {
                if (rStream != null)
                    rStream.close();
                if (wStream != null)
                    wStream.close();
            } catch (IOException e) {
                CMLog.trace(e.getStackTrace());
            }
        }
        return null;
    }


    @Override
    public final void onPostExecute(Void result) {
        super.onPostExecute(result);
        backupParams.saveDocument();
    }
}
