/*
 * Shows the chart title dialog, passing the command arguments straight through as its arguments.
 * It is always shown as a floating dialog via the document fragment's parent FragmentManager, and
 * nothing is routed back here.
 */
package com.privenex.office.commands;

import app.chart.ChartTitleDialog;

import android.os.Bundle;

import com.privenex.document.baseframe.DocumentFragment;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiChartChartTitleCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiChartChartTitleCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ActionResult fire(Bundle args) {
        ChartTitleDialog fragment = new ChartTitleDialog();
        fragment.setArguments(args);
        fragment.show(this.fragment.getParentFragmentManager(), "dialog");

        return ActionResult.handledEmpty();
    }
}
