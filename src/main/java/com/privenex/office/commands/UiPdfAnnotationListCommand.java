/*
 * Opens the PDF annotation list and reports the chosen annotation back to the document fragment
 * with request code 72. fire registers a "pdf_annotation_list" result listener and then shows the
 * list, floating on tablets or as a full-screen back-stack entry on phones.
 * handleAnnotationListResult copies the annotation's type, page, index and bounding box into an
 * Intent for onActivityResult.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.ixvovex.PdfAnnotationListFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiPdfAnnotationListCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiPdfAnnotationListCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void onAnnotationListResult(UiPdfAnnotationListCommand command, String key, Bundle result) {
        command.handleAnnotationListResult(key, result);
    }

    private void handleAnnotationListResult(String key, Bundle result) {
        // Other keys are ignored. A missing int reads as 0 and a missing float as 0.0f, so an
        // incomplete result still posts an Intent, with a zero rectangle.
        if (key.equals("pdf_annotation_list")) {
            Intent intent = new Intent();
            intent.putExtra("pdf_annotation_type", result.getInt("pdf_annotation_type"));
            intent.putExtra("pdf_annotation_page", result.getInt("pdf_annotation_page"));
            intent.putExtra("pdf_annotation_index", result.getInt("pdf_annotation_index"));
            // The four bounds are copied one by one as floats, so the receiver reads them with the
            // same keys and types.
            intent.putExtra("pdf_annotation_left", result.getFloat("pdf_annotation_left"));
            intent.putExtra("pdf_annotation_top", result.getFloat("pdf_annotation_top"));
            intent.putExtra("pdf_annotation_right", result.getFloat("pdf_annotation_right"));
            intent.putExtra("pdf_annotation_bottom", result.getFloat("pdf_annotation_bottom"));
            fragment.onActivityResult(72, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fire(Bundle params) {
        PdfAnnotationListFragment dialog = new PdfAnnotationListFragment();

        dialog.setArguments(params);

        ActionListener listener = new ActionListener(0x15, this);
        // Registered before the list is shown. A later registration for this key replaces this
        // one.
        fragment.getParentFragmentManager().setFragmentResultListener("pdf_annotation_list", fragment, listener);

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = fragment.getParentFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(fm, fm);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, dialog, null);
            // A phone shows the list as a back-stack entry, so Back closes it without leaving the
            // document.
            transaction.addToBackStack(null);
            transaction.commit();
        }

        return ActionResult.handledEmpty();
    }
}
