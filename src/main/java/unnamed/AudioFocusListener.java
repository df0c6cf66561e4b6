/*
 * Reacts to audio focus loss for the text-to-speech controller. On AudioManager's transient loss
 * (-2) or permanent loss (-1) it clears the controller's state, makes the host menu visible and
 * stops the TTS engine. Other focus changes are ignored.
 */
package unnamed;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final TtsController player;

    public AudioFocusListener(TtsController player) {
        this.player = player;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case -2:
                TtsController instance = this.player;
                // State is reset before the menu shows the read item again.
                instance.state = 0;
                instance.host.target.updateMenuVisibility(true);
                instance.tts.stop();
                return;
            // Permanent loss runs the same steps as the transient case.
            case -1:
                TtsController instance2 = this.player;
                instance2.state = 0;
                instance2.host.target.updateMenuVisibility(true);
                instance2.tts.stop();
                return;
        }
    }
}
