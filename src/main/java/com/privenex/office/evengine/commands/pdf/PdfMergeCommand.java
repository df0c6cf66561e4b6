package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.porting.PLFileInputStream;
import com.privenex.util.CMLog;

import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

/**
 * Merges another PDF into the open one and writes the result to a separate save path.
 */
public class PdfMergeCommand extends DataFetcher {
    private final static String TAG = "PdfMergeCommand";
    private final EvInterface evInterface;

    public PdfMergeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int target, ObjectControlType objectControlType) {
        // Documents with a non-empty document password or an owner password are refused with code
        // 1.
        String password = evInterface.IGetDocumentPassword(true);
        boolean isNotEmptyPW = password != null && !password.isEmpty();
        if(isNotEmptyPW) {
            return ActionResult.withCode(1);
        }

        EV.PDFENCRYPT_INFO pdfEncrypt_info = new EV.PDFENCRYPT_INFO();
        evInterface.IGetPDFEncryptionInfo(pdfEncrypt_info);
        boolean isApplyPW =  pdfEncrypt_info.bUseOwnerPW;

        if(isApplyPW) {
            return ActionResult.withCode(1);
        }
        // With neither password set, the base class rule decides.
        return super.canUse(target, objectControlType);
    }
    @Override
    public ActionResult fire(Bundle params) {
        if(params == null || params.isEmpty()) {
            CMLog.e(TAG, "[fire] params is not valid.");
            return ActionResult.none();
        }

        final String documentPathToMerge = params.getString("pdf_merge_document_path",null);
        final String pathToSave = params.getString("pdf_merge_save_path",null);
        final int insertPosition;
        // The insert position is the page count when merging at the end is configured, else 0. A
        // five-page document gives 5.
        if(B2BConfig.USE_PDFMergeAtEndOfDocument()) {
            insertPosition = evInterface.IGetConfig().nTotalPages;
        } else {
            insertPosition = 0;
        }
        CMLog.i(TAG, "[fire] documentPathToMerge : "+documentPathToMerge);
        CMLog.i(TAG, "[fire] pathToSave : "+pathToSave);
        CMLog.i(TAG, "[fire] insertPosition : "+insertPosition);

        // An empty or all-whitespace path is rejected before any file is read.
        if(!documentPathToMerge.codePoints().anyMatch(i -> !Character.isWhitespace(i))) {
            CMLog.e(TAG, "[fire] documentPathToMerge is blank.");
            return ActionResult.none();
        }

        if(!pathToSave.codePoints().anyMatch(i -> !Character.isWhitespace(i))) {
            CMLog.e(TAG, "[fire] pathToSave is blank.");
            return ActionResult.none();
        }

        // In memory-open mode the document to merge is read into a direct ByteBuffer.
        ByteBuffer bufferFile = null;
        // In memory-open mode path stays null; otherwise bufferFile does.
        String path = null;

        if(B2BConfig.USE_MemoryOpen()) {
            PLFile plFile = new PLFile(documentPathToMerge);
            InputStream is = null;

            byte[] docBuf = null;
            // A read failure is only traced. bufferFile then stays null and the merge call still
            // runs.
            try {
                is = new PLFileInputStream(plFile);
                docBuf = is.readAllBytes();
            } catch (Exception e) {
                CMLog.trace(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                        CMLog.trace(e);
                    }
                }
            }

            if (docBuf != null) {
                // The direct buffer is sized exactly to the file contents.
                bufferFile = ByteBuffer.allocateDirect(docBuf.length);
                bufferFile.put(docBuf);
            }
        } else {
            path = documentPathToMerge;
        }

        evInterface.ISavePDFFileMerge(path, pathToSave, bufferFile, insertPosition);
        return ActionResult.handledEmpty();
    }
}
