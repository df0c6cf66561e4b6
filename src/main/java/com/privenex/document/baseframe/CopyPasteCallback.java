/*
 * Bridges copy-paste results and SDK paste requests to a DocumentFragment by calling its static
 * handlers with the fragment given at construction.
 */
package com.privenex.document.baseframe;

import com.privenex.sdk.ICopyPaste;

public final class CopyPasteCallback
    implements CopyPasteController.CopyPasteResultListener, ICopyPaste.CallBackListener
{
    public final DocumentFragment fragment;

    public CopyPasteCallback(DocumentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleCopyPasteResult(Object result)
    {
        // result must be a Boolean. Any other type throws ClassCastException.
        DocumentFragment.handleInitResult(fragment, (Boolean)result);
    }

    public void forwardActionBarEvent(int event, Object... params)
    {
        // Passes action bar events straight through to the fragment.
        fragment.onActionBarEvent(event, params);
    }

    @Override
    public void performPaste()
    {
        DocumentFragment.runInlinePasteMenu(fragment);
    }
}
