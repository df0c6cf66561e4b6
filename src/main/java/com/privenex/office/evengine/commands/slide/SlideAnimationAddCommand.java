/*
 * Adds a new animation effect to a slide through the engine. fire reads the page and a property id
 * from the request and asks the shared AnimationManager to build an effect state for that id. It
 * turns the state's fields into engine parameters with the manager's static mapping helpers and
 * passes them all to ISetSlideAnimationAdd. canUse looks only at the manager's animation mode, and
 * fetch returns the request bundle unchanged.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AnimationManager;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;
import unnamed.ViewSettings;

public class SlideAnimationAddCommand extends DataFetcher {

    private EvInterface evInterface;

    private int mPage;
    private int mPresetID;
    private int mPresetClass;
    private int mSubType;

    public SlideAnimationAddCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
        // Any nonzero animation mode gives code 2, and mode 0 gives code 1.
        if(AnimationManager.getInstance().animationMode != 0) {
            return ActionResult.withCode(2);
        } else {
            return ActionResult.withCode(1);
        }
    }

    @Override
    public ActionResult fetch(Bundle data) {
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {

        // Both keys fall back to 1 when absent, so an empty bundle adds an effect to page 1 using
        // property 1.
        int page = data.getInt("slide-page", 1);
        int propertyID = data.getInt("property-id", 1);
        ViewSettings state = AnimationManager.getInstance().buildEffectState(propertyID);

        int mSubType = AnimationManager.mapSubType(state.zoomLevel,
                state.pageWidth, state.pageHeight);
        int mPresetClass = AnimationManager.mapPresetClass(state.zoomLevel);

        int direction = AnimationManager.getDirectionFlag(state.zoomLevel, state.pageHeight);

        int triggerId = AnimationManager.triggerToInt(state.clickEffect);

        int moveX = state.offsetX;
        int moveY = state.offsetY;

        int transparency = AnimationManager.indexToTransparency(state.gridSize);

        int scaleX = AnimationManager.indexToScale(state.lineWidth);
        int scaleY = AnimationManager.indexToScale(state.shadowOffset);

        int spinDegree = AnimationManager.indexToRotation(state.borderWidth);

        // The long timestamp is cast to int in the call below, which keeps only its low 32 bits.
        long delay = state.timestamp;

        evInterface.ISetSlideAnimationAdd(page, mPresetClass, mSubType,
                direction, triggerId, moveX, moveY, (int)delay, transparency,
                scaleX, scaleY, spinDegree);
        return ActionResult.handledEmpty();
    }

}
