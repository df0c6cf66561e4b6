/*
 * Rewrites the currently selected animation effect with one changed option, either its timing or a
 * colour value. fire takes every parameter from the manager's stored state and current effect id
 * and sends them through ISetSlideAnimation. The request only decides which value goes into the
 * delay slot. canUse enables the command based on the current effect type and, for type 5, on the
 * state's zoomLevel.
 */
package com.privenex.office.evengine.commands.slide;

import android.os.Bundle;

import com.privenex.office.evengine.EvInterface;

import unnamed.ActionResult;
import unnamed.AnimationManager;
import unnamed.DataFetcher;
import unnamed.ObjectControlType;
import unnamed.ViewSettings;

public class SlideAnimationAttributeOptionCommand extends DataFetcher {

    private EvInterface evInterface;

    private int mAnimationIndex;
    private int mPage;
    private int mPresetID;

    public SlideAnimationAttributeOptionCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult canUse(int id, ObjectControlType type) {
        // Effect type 0 gives code 1, and any nonzero type other than 5 gives code 2. Type 5 gives
        // code 2 only when a state exists and its zoomLevel is neither 3 nor 4; for example, type
        // 5 with zoomLevel 4 falls through to code 1.
        AnimationManager manager = AnimationManager.getInstance();
        int effectType = manager.currentEffectType;
        if(effectType != 0) {
            if(effectType == 5) {
                ViewSettings state = manager.state;
                if(state != null && state.zoomLevel != 3 && state.zoomLevel != 4) {
                    return ActionResult.withCode(2);
                }
            } else {
                return ActionResult.withCode(2);
            }
        }
        return ActionResult.withCode(1);
    }

    @Override
    public ActionResult fetch() {
        Bundle bundle = new Bundle();
        AnimationManager.getInstance();
        return ActionResult.handledWithBundle(bundle);
    }

    @Override
    public ActionResult fetch(Bundle data) {
        return ActionResult.handledWithBundle(data);
    }

    @Override
    public ActionResult fire(Bundle data) {
        AnimationManager manager = AnimationManager.getInstance();
        // This reads the manager's existing state instead of building one from a property id.
        ViewSettings state = manager.state;
        String type = data.getString("type", "");
        // An unknown or missing type leaves this at 0, which is then sent as the delay argument.
        long timeValue = 0;
        switch (type) {
            case "animation-option":
                timeValue = state.timestamp;
                break;
            case "animation-option-color":
                // The colour is read as a long and cast to int when passed on, which keeps its low
                // 32 bits.
                timeValue = data.getLong("color", 0);
                break;
        }

        int mPresetID = manager.currentEffectId;
        int mPresetClass = AnimationManager.mapPresetClass(state.zoomLevel);
        int mSubType = AnimationManager.mapSubType(state.zoomLevel, state.pageWidth, state.pageHeight);
        int direction = AnimationManager.getDirectionFlag(state.zoomLevel, state.pageHeight);
        int triggerId = AnimationManager.triggerToInt(state.clickEffect);

        int moveX = state.offsetX;
        int moveY = state.offsetY;

        int transparency = AnimationManager.indexToTransparency(state.gridSize);
        int scaleX = AnimationManager.indexToScale(state.lineWidth);
        int scaleY = AnimationManager.indexToScale(state.shadowOffset);
        int spinDegree = AnimationManager.indexToRotation(state.borderWidth);

        evInterface.ISetSlideAnimation(mPresetID, mPresetClass, mSubType, direction, triggerId,
                moveX, moveY, (int) timeValue, transparency, scaleX, scaleY, spinDegree);

        return ActionResult.handledEmpty();
    }

}
