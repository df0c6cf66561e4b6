package com.privenex.office.ole;

import com.privenex.document.viewer.ViewerActivity;

/**
 * Shows an object embedded in a document (OLE) in the viewer; EvNative starts it with the
 * extracted file under "key_filename" and the host document's type under
 * "key_current_file_doc_type".
 */
public class OleActivity extends ViewerActivity {
}
