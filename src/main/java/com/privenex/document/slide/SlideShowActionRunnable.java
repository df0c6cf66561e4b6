/*
 * Runs one of several SlideShowActivity actions, chosen by the variant fixed at construction, so
 * that a single class can be posted as a Runnable for each action.
 */
package com.privenex.document.slide;

public final class SlideShowActionRunnable implements Runnable
{
    public final int variant;
    public final SlideShowActivity owner;

    public SlideShowActionRunnable(SlideShowActivity owner, int variant)
    {
        this.variant = variant;
        this.owner = owner;
    }
    @Override public final void run()
    {
        // Variants 0 to 5 each map to one action. Any other value, not just 6, falls to the
        // highlighter update.
        switch(variant)
        {
            case 0:
                owner.reopenDocument();
                return;
            case 1:
                owner.showNotEnoughMemoryDialog();
                return;
            case 2:
                owner.reopenDocumentConfirmed();
                return;
            case 3:
                owner.reopenDocumentRejected();
                return;
            case 4:
                owner.endSlideShow();
                return;
            case 5:
                SlideShowActivity.callUpdatePencil(owner);
                return;
            default:
                SlideShowActivity.callUpdateHighlighter(owner);
                return;
        }
    }
}
