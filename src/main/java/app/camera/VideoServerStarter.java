/*
 * Creates a VideoServer for the activity and file length, stores it in the static
 * VideoActivity.activePlayer, then starts it. An exception from start is caught and not rethrown,
 * so activePlayer still refers to the new server even when it is not listening.
 */
package app.camera;

import com.elrano.mobilecho.app.activity.VideoActivity;

public final class VideoServerStarter implements Runnable {
    public final VideoActivity activity;
    public final long fileLength;

    public VideoServerStarter(VideoActivity videoActivity, long j) {
        this.activity = videoActivity;
        this.fileLength = j;
    }

    @Override
    public final void run() {
        VideoServer videoServer = VideoActivity.activePlayer;
        VideoServer newServer = VideoActivity.activePlayer = new VideoServer(this.activity, this.fileLength);
        try {
            newServer.start();
        } catch (Exception e) {
            e.toString();
        }
    }
}
