package com.privenex.office.commands;

import app.bookmark.BookmarkFragment;

import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.BaseUiCommand;

/**
 * Opens the bookmark list. No result listener is registered, so nothing is routed back through
 * this command.
 */
public class UiPdfBookmarkCommand extends BaseUiCommand {
    private DocumentFragment fragment;

    public UiPdfBookmarkCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {
        BookmarkFragment dialog = new BookmarkFragment();

        dialog.setArguments(params);

        // Tablets show the list as a floating dialog and phones add it through a fragment
        // transaction, as the other PDF commands do.
        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = fragment.getParentFragmentManager();
            BackStackRecord transaction = AppUtils.createBackStackRecord(fm, fm);
            transaction.f = 4097;
            transaction.d(16908290, dialog, (String) null, 1);
            transaction.c(null);
            transaction.i();
        }
        return ActionResult.handledEmpty();
    }
}
