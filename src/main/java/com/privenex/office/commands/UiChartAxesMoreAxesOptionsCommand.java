/*
 * Shows the axis options dialog with the caller's arguments and reports the command handled. No
 * result listener is registered, so nothing is routed back through this class.
 */
package com.privenex.office.commands;

import app.chart.OtherAxisOptionDialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.util.Utils;

import unnamed.ActionResult;
import unnamed.AppUtils;
import unnamed.UiCommand;

public class UiChartAxesMoreAxesOptionsCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiChartAxesMoreAxesOptionsCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ActionResult fire(Bundle args) {
        // The local name shadows the field; this.fragment is the document fragment whose parent
        // FragmentManager hosts the dialog.
        OtherAxisOptionDialog fragment = new OtherAxisOptionDialog();
        fragment.setArguments(args);

        // Tablets get a floating dialog; other devices get a full-screen add over
        // android.R.id.content on the back stack.
        if (Utils.isTablet(this.fragment.getApplicationContext())) {
            fragment.show(this.fragment.getParentFragmentManager(), "dialog");
        } else {
            FragmentManager fm = this.fragment.getParentFragmentManager();
            FragmentTransaction t = AppUtils.createBackStackRecord(fm, fm);

            t.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            t.add(android.R.id.content, fragment, null);
            t.addToBackStack(null);
            t.commit();
        }
        return ActionResult.handledEmpty();
    }
}
