/*
 * Deletes, rewrites or adds a slide animation, depending on the request's "type". fire builds an
 * effect state from the property id and reads the manager's current effect id. A nonzero id means
 * an existing effect is selected, so "animation-delete" removes it and "animation-set" rewrites
 * it. An id of 0 makes "animation-set" add a new effect on the requested page instead. Parameters
 * are mapped the same way as when adding an animation, and canUse depends only on the manager's
 * animation mode.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AnimationManager;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;
import unnamed.ViewSettings;

public class SlideAnimationAttributeCommand extends DataFetcher {

    private EvInterface evInterface;

    private int mPage;

    public SlideAnimationAttributeCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }
    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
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

        int page = data.getInt("slide-page", 1);
        int propertyID = data.getInt("property-id", 1);
        AnimationManager manager = AnimationManager.getInstance();
        // The state is built before the type is checked, so it is created even for a delete or an
        // unknown type.
        ViewSettings state = manager.buildEffectState(propertyID);
        int currentIndex = manager.currentEffectId;

        // A missing type becomes the empty string, which matches no case, so nothing is sent and
        // the result is still handledEmpty.
        String type = data.getString("type", "");
        switch (type) {
            case "animation-delete":
                // With no current effect (id 0), a delete does nothing.
                if(currentIndex != 0)
                    evInterface.ISetSlideAnimationDelete(currentIndex);
                break;
            case "animation-set":

                int mSubType = AnimationManager.mapSubType(state.zoomLevel, state.pageWidth, state.pageHeight);
                int mPresetClass = AnimationManager.mapPresetClass(state.zoomLevel);

                int direction = AnimationManager.getDirectionFlag(state.zoomLevel, state.pageHeight);

                int triggerId = AnimationManager.triggerToInt(state.clickEffect);

                int moveX = state.offsetX;
                int moveY = state.offsetY;

                int transparency = AnimationManager.indexToTransparency(state.gridSize);

                int scaleX = AnimationManager.indexToScale(state.lineWidth);
                int scaleY = AnimationManager.indexToScale(state.shadowOffset);

                int spinDegree = AnimationManager.indexToRotation(state.borderWidth);

                long delay = state.timestamp;

                // Example: with current effect id 7, effect 7 is updated in place; with id 0, a
                // new effect is added to the page given by "slide-page".
                if(currentIndex != 0) {
                    evInterface.ISetSlideAnimation(currentIndex, mPresetClass, mSubType,
                            direction, triggerId, moveX, moveY, (int) delay, transparency,
                            scaleX, scaleY, spinDegree);
                } else {
                    evInterface.ISetSlideAnimationAdd(page, mPresetClass, mSubType,
                            direction, triggerId, moveX, moveY, (int) delay, transparency,
                            scaleX, scaleY, spinDegree);
                }
                break;
        }

        return ActionResult.handledEmpty();
    }

}
