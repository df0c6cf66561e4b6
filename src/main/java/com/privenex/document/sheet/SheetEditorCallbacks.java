/*
 * Lets the sheet editor fragment be registered for both pre-IME key events and fragment results.
 * Each event goes to a static SheetEditorFragment handler that takes the stored fragment as its
 * first argument.
 */
package com.privenex.document.sheet;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentResultListener;

import com.privenex.branovex.common.ExEditText;

import garrozo.FunctionListPopupListener;

/** Forwards key and fragment result callbacks to the sheet editor fragment. */
public final class SheetEditorCallbacks implements FragmentResultListener, ExEditText.KeyPreImeListener, FunctionListPopupListener {
    public final SheetEditorFragment fragment;

    public SheetEditorCallbacks(SheetEditorFragment f) {
        this.fragment = f;
    }

    @Override public boolean onPreImeKey(int keyCode, KeyEvent event) {
        // The handler's boolean is passed back to the edit text unchanged.
        return SheetEditorFragment.onEnterKeyEvent(fragment, keyCode, event);
    }

    /**
     * The tag is the request key that the result was set under, and the bundle carries the chosen
     * auto-filter command's data.
     */
    @Override public void onFragmentResult(String tag, Bundle data) { SheetEditorFragment.onAutoFilterMenuCommand(fragment, tag, data); }
}
