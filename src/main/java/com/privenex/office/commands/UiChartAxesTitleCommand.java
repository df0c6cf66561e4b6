/*
 * Opens the chart axis title dialog with the given arguments through the document fragment's
 * parent FragmentManager. It is a floating dialog on every device, and the command reports handled
 * without waiting for a result.
 */
package com.privenex.office.commands;

import app.chart.ChartAxisTitleDialog;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiChartAxesTitleCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiChartAxesTitleCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ActionResult fire(Bundle args) {
        ChartAxisTitleDialog fragment = new ChartAxisTitleDialog();
        fragment.setArguments(args);
        fragment.show(this.fragment.getParentFragmentManager(), "dialog");
        return ActionResult.handledEmpty();
    }
}
