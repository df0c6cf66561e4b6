/*
 * Opens the slide memo editor with the caller's bundle as its arguments. On tablets the editor is
 * shown as a dialog through the parent fragment manager under the tag "dialog". On phones it is
 * added over android.R.id.content with an open transition and pushed on the back stack. No result
 * listener is set up here.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import app.memo.SlideMemoEditor;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiSlideMemoCommand extends UiCommand {
    private DocumentFragment fragment;

    public UiSlideMemoCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fire(Bundle param) {
        SlideMemoEditor memoEditor = new SlideMemoEditor();
        memoEditor.setArguments(param);
        if (Utils.isTablet(fragment.getApplicationContext())) {
            memoEditor.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            // The back-stack entry means the back key removes the editor and returns to the
            // document view.
            FragmentManager manager = fragment.getParentFragmentManager();
            FragmentTransaction transaction = AppUtils.createBackStackRecord(manager, manager);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.add(android.R.id.content, memoEditor, null);
            transaction.addToBackStack(null);
            transaction.commit();
        }

        return ActionResult.handledEmpty();
    }
}
