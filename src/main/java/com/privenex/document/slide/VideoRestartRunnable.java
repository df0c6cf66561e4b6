/*
 * Replays a finished video from the path stored in its completion listener, using the owner's
 * current VideoView, reset to the start by setting the path again.
 */
package com.privenex.document.slide;

public class VideoRestartRunnable implements Runnable
{
    public final VideoCompletionListener completionListener;

    public VideoRestartRunnable(VideoCompletionListener completionListener)
    {
        this.completionListener = completionListener;
    }
    @Override public void run()
    {
        completionListener.owner.videoView.setVideoPath(completionListener.videoPath);
        completionListener.owner.videoView.start();
    }
}
