/*
 * Holds a fragment removal's arguments in final fields so the removal can be posted or run later
 * through the Runnable interface.
 */
package com.privenex.polariswidget.ribbon.controls;

import androidx.fragment.app.FragmentManager;

import com.privenex.polariswidget.ribbon.fragment.RibbonControlFragment;

/**
 * Runs one of two RibbonDropDown fragment-removal calls, passing along both FragmentManager values and the
 * fragment.
 */
public final class RibbonFragmentTask implements Runnable {

    public final int mode;
    public final FragmentManager first;
    public final FragmentManager second;
    public final RibbonControlFragment fragment;

    public RibbonFragmentTask(FragmentManager first, FragmentManager second, RibbonControlFragment fragment, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Only mode 0 takes the panel path; any other mode, not just 1, uses
        // removeDropDownFragment, and both managers are passed in constructor order, first then
        // second.
        switch (mode) {
            case 0:
                RibbonDropDown.removePanelDropDownFragment(first, second, fragment);
                return;
            default:
                RibbonDropDown.removeDropDownFragment(first, second, fragment);
                return;
        }
    }
}
