/*
 * Opens the chart data editor and feeds its result back to the document fragment. fire registers a
 * listener for the "chart_data" key before displaying the editor. A result passed to
 * dispatchResult becomes an Intent delivered to onActivityResult with request code 24.
 */
package com.privenex.office.commands;

import listener.ActionListener;

import app.chart.ChartDataDialog;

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

public class UiChartEditDataCommand extends UiCommand {
    private DocumentFragment fragment;


    public UiChartEditDataCommand(DocumentFragment fragment) {
        this.fragment = fragment;
    }

    public static void dispatchResult(UiChartEditDataCommand self, String key, Bundle result) {
        self.handleResult(key, result);
    }

    /**
     * The edit flag is copied as its own boolean extra, while the whole result bundle also travels
     * under "chart-data". That extra uses a hyphen, unlike the listener key's underscore.
     */
    private void handleResult(String key, Bundle result) {
        if (key.equals("chart_data")) {

            Intent intent = new Intent();
            intent.putExtra("chart_data_edit", result.getBoolean("chart_data_edit"));
            intent.putExtra("chart-data", result);

            fragment.onActivityResult(24, Activity.RESULT_OK, intent);
        }
    }

    @Override
    public ActionResult fire(Bundle args) {
        ChartDataDialog fragment = new ChartDataDialog();
        fragment.setArguments(args);

        ActionListener listener = new ActionListener(17, this);
        this.fragment.getParentFragmentManager().setFragmentResultListener("chart_data", this.fragment, listener);
        // Tablets show a floating dialog; phones add it full-screen over android.R.id.content with
        // a back-stack entry.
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
