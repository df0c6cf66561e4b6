/*
 * Changes how the currently selected animation is started. fire copies every parameter of the
 * effect from the manager's stored state and current effect id, replaces only the trigger with the
 * one in the request, and writes the result back through ISetSlideAnimation. canUse returns code 2
 * while the engine reports any frame animation and code 1 otherwise.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AnimationManager;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;
import unnamed.ViewSettings;

public class SlideAnimationStartPointCommand extends DataFetcher {

    private EvInterface evInterface;

    public SlideAnimationStartPointCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
        if (evInterface.IGetFrameAnimation_Count() != 0) {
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

        // The trigger defaults to 0 when the key is absent and is passed to the engine without
        // going through triggerToInt.
        int trigger = data.getInt("animation-trigger-type", 0);
        AnimationManager manager = AnimationManager.getInstance();
        ViewSettings state = manager.state;

        int mPresetID = manager.currentEffectId;

        // These come from the same state fields the other animation commands use, so the effect's
        // kind and direction stay as stored.
        int mSubType = AnimationManager.mapSubType(state.zoomLevel, state.pageWidth, state.pageHeight);
        int mPresetClass = AnimationManager.mapPresetClass(state.zoomLevel);

        int direction = AnimationManager.getDirectionFlag(state.zoomLevel, state.pageHeight);

        // the trigger comes from the request, not from the stored effect state
        int triggerId = trigger;

        int moveX = state.offsetX;
        int moveY = state.offsetY;

        int transparency = AnimationManager.indexToTransparency(state.gridSize);

        int scaleX = AnimationManager.indexToScale(state.lineWidth);
        int scaleY = AnimationManager.indexToScale(state.shadowOffset);

        int spinDegree = AnimationManager.indexToRotation(state.borderWidth);

        // The timestamp is cast to int for the engine call, which keeps only its low 32 bits.
        long delay = state.timestamp;
        evInterface.ISetSlideAnimation(mPresetID, mPresetClass, mSubType, direction,
                triggerId, moveX, moveY, (int) delay, transparency, scaleX, scaleY, spinDegree);

        return ActionResult.handledEmpty();
    }

}
