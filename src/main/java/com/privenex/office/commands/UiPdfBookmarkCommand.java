/*
 * Shows the PDF bookmark screen with the caller's params, floating on tablets and as a full-screen
 * back-stack entry on phones. No result listener is registered, so any result has to reach the
 * document some other way.
 */
package com.privenex.office.commands;

import app.bookmark.BookmarkFragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiPdfBookmarkCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiPdfBookmarkCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle params) {
        BookmarkFragment dialog = new BookmarkFragment();

        dialog.setArguments(params);

        if (Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = fragment.getParentFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(fm, fm);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // Adding into android.R.id.content covers the whole activity content area, and the
            // back-stack entry lets Back remove it.
            transaction.add(android.R.id.content, dialog, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }
        return ActionResult.handledEmpty();
    }
}
