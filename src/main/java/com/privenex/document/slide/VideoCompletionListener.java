/*
 * Handles the end of inline playback by either stopping the video through its owner or, when the
 * owner's loopVideo flag is set, posting a restart of this listener's path.
 */
package com.privenex.document.slide;

import android.media.MediaPlayer;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final SlideShowGestureHandler owner;
    public final String videoPath;

    public VideoCompletionListener(SlideShowGestureHandler owner, String videoPath)
    {
        this.owner = owner;
        this.videoPath = videoPath;
    }
    @Override public void onCompletion(MediaPlayer player)
    {
        if (owner.loopVideo)
        {
            // The restart is posted to the VideoView's queue, so it runs after this completion
            // callback returns.
            owner.videoView.post(new VideoRestartRunnable(this));
        }
        else
        {
            owner.stopVideo();
        }
    }
}
