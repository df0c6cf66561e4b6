/*
 * Routes a dialog button click to one of two click listeners held by a PPTMainFragment. The choice
 * is made by the variant given at construction: 0 goes to mMoveLastMemoListener, and any other
 * value goes to mMoveFirstMemoListener.
 */
package com.privenex.document.slide;

import android.content.DialogInterface;

public final class PPTMainDialogListener implements DialogInterface.OnClickListener
{
    public final int variant;
    public final PPTMainFragment owner;

    public PPTMainDialogListener(PPTMainFragment owner, int variant)
    {
        this.variant = variant;
        this.owner = owner;
    }
    @Override public final void onClick(DialogInterface dialog, int which)
    {
        switch(variant)
        {
            case 0:
                owner.mMoveLastMemoListener.onClick(dialog, which);
                return;
            default:
                owner.mMoveFirstMemoListener.onClick(dialog, which);
                return;
        }
    }
}
