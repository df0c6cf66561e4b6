/*
 * Toggles the slide smart guide. fire forwards the bundle to the document fragment and stores the
 * "on" flag as the "key_slide_smart_guide" preference. fetch reads the current setting from
 * B2BConfig.USE_SmartGuide.
 */
package com.privenex.office.commands;

import android.os.Bundle;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.porting.B2BConfig;

import unnamed.ActionResult;
import unnamed.UiCommand;

public class UiSlideViewSmartGuideCommand extends UiCommand
{
    private DocumentFragment fragment;

    public UiSlideViewSmartGuideCommand(DocumentFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public ActionResult fetch(Bundle param)
    {
        Bundle result = new Bundle();
        result.putBoolean("on", B2BConfig.USE_SmartGuide(fragment.getContext()));
        return ActionResult.handledWithBundle(result);
    }

    @Override
    public ActionResult fire(Bundle param) {
        // Read before forwarding, so the stored preference uses the caller's value even if the
        // fragment changes the bundle.
        final boolean bChecked = param.getBoolean("on");
        fragment.onUiCommandResult(this.getClass().getName(), param);
        // Written after the fragment is notified, so during onUiCommandResult the preference still
        // holds its previous value.
        RuntimeConfig.getInstance().setBooleanPreference(fragment.getApplicationContext(), "key_slide_smart_guide", bChecked);
        return ActionResult.handledEmpty();
    }
}
