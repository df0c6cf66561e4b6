/*
 * Runs one of four deferred DocumentFragment actions, chosen by the integer code given at
 * construction, so one Runnable class can be posted for several different tasks.
 */
package com.privenex.document.baseframe;

public final class ActionRunnable implements Runnable
{
    public final int action;
    public final DocumentFragment fragment;

    public ActionRunnable(DocumentFragment fragment, int action)
    {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        // Codes 0, 1 and 2 each pick a specific action; any other value, including a negative one,
        // runs the print task.
        switch (action)
        {
            case 0:
                DocumentFragment.runPenDrawBarClick(fragment);
                break;
            case 1:
                DocumentFragment.runPenDrawPanelClick(fragment);
                break;
            case 2:
                fragment.onBackPressed();
                break;
            default:
                DocumentFragment.runPrintTask(fragment);
                break;
        }
    }
}
