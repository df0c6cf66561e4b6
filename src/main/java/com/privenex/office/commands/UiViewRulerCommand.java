/*
 * Handles the ruler-visibility flag. fetch reports B2BConfig's value under "on". fire stores the
 * incoming "on" as the key_word_show_ruler preference before forwarding the bundle to the
 * fragment, so the preference is already written when the fragment reacts.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.porting.B2BConfig;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiViewRulerCommand extends UiCommand {

    private DocumentFragment fragment;

    public UiViewRulerCommand(final DocumentFragment baseActivity) {
        this.fragment = baseActivity;
    }

    @Override
    public ActionResult fetch(Bundle out) {
        Bundle result = new Bundle();
        result.putBoolean("on", B2BConfig.USE_ShowRuler(fragment.getContext()));
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle data) {

        // A bundle without "on" reads as false, so false is what gets stored.
        boolean on = data.getBoolean("on");
        RuntimeConfig.getInstance().setBooleanPreference(fragment.getApplicationContext(), "key_word_show_ruler", on);
        fragment.onUiCommandResult(this.getClass().getName(), data);

        return ActionResult.handledEmpty();
    }
}
