package com.privenex.document.baseframe;

import com.privenex.sdk.ICopyPaste;

/**
 * Routes copy/paste results and paste requests to DocumentFragment's static helpers for the held
 * fragment.
 */
public final class CopyPasteCallback
    implements CopyPasteController.CopyPasteResultListener, ICopyPaste.CallBackListener
{
    public final DocumentFragment fragment;

    public CopyPasteCallback(DocumentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleCopyPasteResult(Object obj)
    {
        // obj must be a Boolean. Any other type throws ClassCastException.
        DocumentFragment.handleInitResult(fragment, (Boolean)obj);
    }

    public void forwardActionBarEvent(int a, Object... aobj)
    {
        fragment.onActionBarEvent(a, aobj);
    }

    @Override
    public void performPaste()
    {
        DocumentFragment.runInlinePasteMenu(fragment);
    }
}
