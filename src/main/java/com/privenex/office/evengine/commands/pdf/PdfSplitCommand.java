/*
 * Exports a chosen set of pages of the open PDF to a new file. fetch reports the total page count
 * so a range can be chosen. fire validates the save path and page list from the bundle before
 * handing both to IExportPDF. canUse refuses a document with exactly one page and otherwise defers
 * to the inherited check.
 */
package com.privenex.office.evengine.commands.pdf;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;
import com.privenex.util.CMLog;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class PdfSplitCommand extends DataFetcher {
    private final static String TAG = "PdfSplitCommand";
    private final EvInterface evInterface;

    public PdfSplitCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int target, ObjectControlType objectControlType) {
        int totalPage = evInterface.IGetConfig().nTotalPages;
        // Only a total of exactly 1 is refused here; any other count, including 0, goes to the
        // inherited check.
        if (totalPage == 1) {
            return ActionResult.withCode(1);
        }
        return super.canUse(target, objectControlType);
    }

    @Override
    public ActionResult fetch(Bundle params) {
        int totalPage = evInterface.IGetConfig().nTotalPages;
        params.putInt("total-page", totalPage);
        return ActionResult.handledWithBundle(params);
    }

    @Override
    public ActionResult fire(Bundle params) {
        // A null or empty bundle is rejected up front, before any key is read.
        if(params == null || params.isEmpty()) {
            CMLog.e(TAG, "[PdfSplitCommand] params is not valid.");
            return ActionResult.none();
        }

        final String pathToSave = params.getString("pdf_split_save_path","");
        final ArrayList<Integer> splitRange = params.getIntegerArrayList("pdf_split_range");
        CMLog.i(TAG, "[PdfSplitCommand] pathToSave : "+pathToSave);
        CMLog.i(TAG, "[PdfSplitCommand] splitRange : "+splitRange);
        // The path must contain at least one non-whitespace code point. An absent key, or a path
        // of only spaces, is rejected as blank.
        if(!pathToSave.codePoints().anyMatch(i -> !Character.isWhitespace(i))) {
            CMLog.e(TAG, "[PdfSplitCommand] pathToSave is blank.");
            return ActionResult.none();
        }

        // A missing or empty page list returns none, so IExportPDF is never called with a count of
        // 0.
        if(splitRange == null || splitRange.isEmpty()) {
            CMLog.e(TAG, "[PdfSplitCommand] splitRange is null.");
            return ActionResult.none();
        }

        // Page numbers are passed as given, in list order, with no range or duplicate check; the
        // array length becomes the count argument.
        int[] pnrange = splitRange.stream().mapToInt(integer -> integer).toArray();

        // The last two arguments are fixed at 2, and fire returns handled without inspecting any
        // outcome of the export.
        evInterface.IExportPDF(pathToSave, pnrange.length, pnrange, 2, 2);
        return ActionResult.handledEmpty();
    }
}
