package com.privenex.sdk;

import android.net.Uri;

/**
 * What OfficeView.replaceDRMfile hands back to the SDK host: the path of the file it wrote the
 * updated DRM document to and, when the host gave a document URI, that file's document URI.
 */
public class IUpdatedDRMFileInfo {
    public String updatedDRMFilePath;
    public Uri updatedDRMFile;
}
