/*
 * Handles playback errors on the video screen by hiding its progress indicator and showing the
 * exit confirmation dialog, tagged "media_error_dialog" in the fragment manager.
 */
package app.camera;

import android.media.MediaPlayer;

import com.elrano.mobilecho.app.activity.VideoActivity;

import app.dialogs.ExitConfirmDialogFragment;
import app.ui.UiHelpers;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoActivity activity;

    public VideoErrorListener(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        VideoServer videoServer = VideoActivity.activePlayer;
        VideoActivity videoActivity = this.activity;
        UiHelpers.hideProgress(videoActivity);
        new ExitConfirmDialogFragment().show(videoActivity.getSupportFragmentManager(), "media_error_dialog");
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        return true;
    }
}
