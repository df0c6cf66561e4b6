package com.privenex.document.slide;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Serves as both a fragment result listener and an activity result callback, forwarding each to
 * the activity.
 */
public final class SlideShowResultListener implements FragmentResultListener, ActivityResultCallback<ActivityResult> {
    public final SlideShowActivity activity;

    public SlideShowResultListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        activity.onSaveResult(result);
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        activity.onFragmentResult(requestKey, result);
    }
}
