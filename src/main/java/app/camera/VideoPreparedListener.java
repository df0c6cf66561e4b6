/*
 * Once the media is prepared, hides the video screen's progress indicator, seeks to the saved
 * playback position and starts playback.
 */
package app.camera;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.elrano.mobilecho.app.activity.VideoActivity;
import app.ui.UiHelpers;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoActivity activity;

    public VideoPreparedListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoServer videoServer = VideoActivity.activePlayer;
        VideoActivity videoActivity = this.activity;
        UiHelpers.hideProgress(videoActivity);
        int i = videoActivity.savedPosition;
        VideoView videoView = null;
        // A positive saved position, for example 42000 ms, resumes playback there; zero or a
        // negative value starts from the beginning.
        if (i > 0) {
            VideoView videoView2 = videoActivity.videoView;
            videoView2.seekTo(i);
            videoView = videoView2;
        } else {
            VideoView videoView3 = videoActivity.videoView;
            videoView3.seekTo(0);
            videoView = videoView3;
        }
        // Playback starts only after the seek call, on the same view that was chosen above.
        videoView.start();
    }
}
