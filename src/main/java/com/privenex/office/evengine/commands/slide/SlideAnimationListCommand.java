/*
 * Selects an animation frame on the slide through the engine when the request's type is
 * "animation-list-select-frame". canUse returns code 2 while the engine's animation sequence count
 * is nonzero and code 1 otherwise. Any other non-empty type is accepted without an engine call.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;

public class SlideAnimationListCommand extends DataFetcher {

    private EvInterface evInterface;

    private int mPage;
    private int mPresetID;
    private int mAnimationIndex;
    private int mFrameId;

    public SlideAnimationListCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
        if (evInterface.IGetAnimationSeqTotalCount() != 0) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch() {
        return ActionResult.handledWithBundle(new Bundle());
    }

    @Override
    public ActionResult fire(Bundle data) {

        // The frame id is stored before the type is checked, so it is kept even when the call
        // returns none below.
        mFrameId = data.getInt("animation-frame-id", 0);

        String type = data.getString("type");
        if (TextUtils.isEmpty(type)) {
            return ActionResult.none();
        }
        switch (type) {
            case "animation-list-select-frame":
                // This is read without a default, so a missing key gives 0, which is passed to the
                // engine as is.
                int frameId = data.getInt("animation-frame-id");
                evInterface.ISetSlideAnimationFrameSelect(frameId);
                break;
        }

        return ActionResult.handledEmpty();
    }

}
