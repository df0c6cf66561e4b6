/*
 * Lists reviewers with their visibility and sets which reviewers are shown. fetch walks indexes
 * from 0 up to the engine's reviewer count and returns parallel name and show lists. fire passes
 * the caller's int array of reviewers and its length to ISetReviewerShowState.
 */
package com.privenex.office.evengine.commands.word;

import android.os.Bundle;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

import unnamed.ActionResult;
import unnamed.DataFetcher;

public class WordTrackChangeReviewerCommand extends DataFetcher {

    private EvInterface evInterface;

    public WordTrackChangeReviewerCommand(EvInterface evInterface) {
        this.evInterface = evInterface;
    }

    @Override
    public ActionResult fetch(Bundle data) {
        Bundle ret = new Bundle();
        ArrayList<String> names;
        ArrayList<Boolean> arrayStates;

        names = new ArrayList<>();
        arrayStates = new ArrayList<>();

        int totalReviewers = evInterface.IGetTotalReviewerNameCount();
        EV.WORD_REVIEWER_INFO reviewer = com.privenex.office.evengine.EvInterface.getInterface().EV().getWordReviewerInfo();
        // The single info object is cleared once and then overwritten by each IGetReviewerInfo
        // call. Name and flag are copied out right away, so the next index can reuse the object.
        reviewer.clear();

        for (int i = 0; i < totalReviewers; i++) {
            // Indexes the engine fails to fill are skipped. Both lists stay the same length, but
            // may be shorter than totalReviewers.
            if(evInterface.IGetReviewerInfo(i, reviewer)) {
                names.add(reviewer.szReviewerName);
                arrayStates.add(reviewer.bShow);
            }
        }

        // Bundle has no Boolean list setter, so the flags are unboxed into a boolean array at the
        // same positions as the names.
        int totalStates = arrayStates.size();
        boolean[] states = new boolean[totalStates];
        for(int i=0; i<totalStates; i++) {
            states[i] = arrayStates.get(i);
        }

        ret.putStringArrayList("reviewer-name-list", names);
        ret.putBooleanArray("reviewer-show-list", states);

        return ActionResult.handledWithBundle(ret);
    }

    @Override
    public ActionResult fire(Bundle data) {
        int[] reviewers = data.getIntArray("reviewer");
        evInterface.ISetReviewerShowState(reviewers, reviewers.length);
        return ActionResult.handledEmpty();
    }

}
