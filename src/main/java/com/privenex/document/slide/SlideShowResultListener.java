package com.privenex.document.slide;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import result.ResultHandler;
import result.SavedState;

/**
 * Serves as both a fragment result listener and a ResultHandler, forwarding each to the activity.
 */
public final class SlideShowResultListener implements FragmentResultListener, ResultHandler {
    public final SlideShowActivity activity;

    public SlideShowResultListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // Assumes every result is a SavedState. Any other type throws ClassCastException.
        activity.onActivityResultFile((SavedState) result);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        activity.onFragmentResult(requestKey, result);
    }
}
