/*
 * Opens the all-images gallery fragment with the fire bundle as its arguments. On tablets it is
 * shown as a dialog; on other devices it is added over android.R.id.content in a back-stacked
 * transaction. fetch returns the bundle it was given.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import app.gallery.ViewAllImagesFragment;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiViewAllImagesCommand extends UiCommand {

    private DocumentFragment fragment;

    public UiViewAllImagesCommand(final DocumentFragment baseActivity) {
        this.fragment = baseActivity;
    }

    @Override
    public ActionResult fetch(Bundle out) {
        return ActionResult.handledWithBundle(out);
    }

    @Override
    public ActionResult fire(Bundle data) {

        ViewAllImagesFragment dialog = new ViewAllImagesFragment();
        dialog.setArguments(data);

        if(Utils.isTablet(fragment.getApplicationContext())) {
            dialog.show(fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = fragment.getParentFragmentManager();
            FragmentTransaction ft = AppUtils.createBackStackRecord(fm, fm);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            ft.add(android.R.id.content, dialog, null);
            // Putting the transaction on the back stack lets Back remove the gallery from the
            // content view.
            ft.addToBackStack(null);
            ft.commit();
        }
        return ActionResult.handledEmpty();
    }
}
