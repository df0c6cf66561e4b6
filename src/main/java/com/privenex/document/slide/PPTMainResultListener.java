/*
 * Routes a fragment result to one of two handlers on a PPTMainFragment, picked by the variant
 * fixed at construction. Variant 0 calls callOnlineVideoEvent, and every other variant calls
 * callSaveAsImageEvent, passing both the request key and the bundle.
 */
package com.privenex.document.slide;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

public final class PPTMainResultListener implements FragmentResultListener
{
    public final int variant;
    public final PPTMainFragment owner;

    public PPTMainResultListener(PPTMainFragment owner, int variant)
    {
        this.variant = variant;
        this.owner = owner;
    }
    @Override public final void onFragmentResult(String requestKey, Bundle result)
    {
        switch(variant)
        {
            case 0:
                owner.callOnlineVideoEvent(requestKey, result);
                return;
            default:
                owner.callSaveAsImageEvent(requestKey, result);
                return;
        }
    }
}
