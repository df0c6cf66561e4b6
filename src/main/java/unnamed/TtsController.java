/*
 * Reads editor text aloud. onInit picks a language, installs a progress listener and asks the
 * engine for the first text through requestText. speak voices each text passed back, but only
 * while ready, not stopped and in state 3. stop abandons audio focus once, sends a final text
 * request and shuts the engine down. mode decides which engine request requestText makes, and
 * state 4 marks an interrupted utterance with message 0 queued on the handler.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import com.privenex.common.toast.ToastManager;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

import java.util.Locale;
import java.util.Set;

public final class TtsController implements TextToSpeech.OnInitListener {
    public ReferenceHolder host;
    public EditorMessageHandler handler;
    /**
     * Set only by onInit: true on successful initialisation, false on failure.
     */
    public boolean ready;
    public EvInterface editor;
    public AudioManager audioManager;
    public AudioFocusListener focusListener;
    public TextToSpeech tts;
    public long startTime;
    /**
     * Once true, speak ignores text and further stop calls return at once.
     */
    public boolean stopped;
    public int mode;
    /**
     * Set to 3 by requestText, pause and stop, and to 4 by speak when it interrupts speech.
     */
    public int state;
    public String text;

    public final void speak(String text) {
        if (this.ready && !this.stopped) {
            this.text = text;
            // Text is stored even when the state check fails, so a later step can use the latest
            // string.
            if (this.state == 3) {
                // When speech is still running, it is stopped, any pending message 0 is replaced
                // by a fresh one, and the state becomes 4 instead of speaking.
                if (this.tts.isSpeaking()) {
                    this.tts.stop();
                    Handler handler = this.handler;
                    handler.removeMessages(0);
                    this.state = 4;
                    handler.sendEmptyMessage(0);
                    return;
                }
                // QUEUE_FLUSH drops anything still queued; every utterance uses the same fixed id.
                this.tts.speak(this.text, TextToSpeech.QUEUE_FLUSH, null, "branoVexTTS");
            }
        }
    }

    public final void stop() {
        if (this.stopped) {
            return;
        }
        this.stopped = true;
        this.audioManager.abandonAudioFocus(this.focusListener);
        this.mode = 0;
        this.state = 3;
        // requestText still runs after stopping with mode reset to 0, so the engine receives the
        // 65535 request.
        requestText();
        // The engine is stopped and shut down, and the done toast shown, only when initialisation
        // succeeded; a shut-down TextToSpeech cannot be reused.
        if (this.ready) {
            this.tts.stop();
            this.tts.shutdown();
            ToastManager.INSTANCE.show(this.host.target.context, ResourceIds.string.te_tts_read_done);
        }
    }

    /**
     * Cancels pending message 0 and requests text with flag 0 when z is true, or 512 otherwise.
     */
    public final void pause(boolean z) {
        this.state = 3;
        this.handler.removeMessages(0);
        this.editor.IGetTextToSpeachString(z ? 0 : 512);
    }

    public final void requestText() {
        this.state = 3;
        // Mode 1 first moves the caret with (4, 4096) and then requests with 0. Modes 2 and 3
        // request 256. Every other mode, including 0 after stop, requests 65535.
        switch (this.mode) {
            case 1:
                this.editor.ICaretMove(4, 4096);
                this.editor.IGetTextToSpeachString(0);
                return;
            case 2:
            case 3:
                this.editor.IGetTextToSpeachString(256);
                return;
            default:
                this.editor.IGetTextToSpeachString(65535);
        }
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            this.ready = true;
            TextToSpeech textToSpeech = this.tts;
            Locale locale = null;
            if (textToSpeech != null) {
                status = textToSpeech.isLanguageAvailable(Locale.getDefault());
                Locale selected;
                // Any LANG_*AVAILABLE result keeps the default locale as is.
                if (status == TextToSpeech.LANG_AVAILABLE || status == TextToSpeech.LANG_COUNTRY_AVAILABLE || status == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE) {
                    selected = Locale.getDefault();
                } else {
                    // Fallback languages tried in order when the default locale is not supported
                    Locale[] preferred = new Locale[]{Locale.US, Locale.KOREA, Locale.UK, Locale.GERMAN, Locale.FRANCE, Locale.ITALY, new Locale("spa", "ESP"), Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE, Locale.TAIWAN, Locale.JAPAN};
                    Set<Locale> availableLanguages = textToSpeech.getAvailableLanguages();
                    // An empty set of available languages falls back to US.
                    if (availableLanguages.isEmpty()) {
                        selected = Locale.US;
                    } else {
                        // US is kept when no preferred locale matches. Matching needs exact Locale
                        // equality, so Locale.GERMAN, which has a language but no country, does
                        // not match a German locale that has a country. With {GERMAN, JAPAN}
                        // available, the loop stops at GERMAN because it comes earlier in the
                        // list.
                        selected = Locale.US;
                        int length = preferred.length;
                        for (int index = 0; index < length; index++) {
                            Locale candidate = preferred[index];
                            if (availableLanguages.contains(candidate)) {
                                selected = candidate;
                                break;
                            }
                        }
                    }
                }
                locale = selected;
            }
            status = textToSpeech.setLanguage(locale);
            // Missing data or an unsupported language closes the session.
            if (status == TextToSpeech.LANG_NOT_SUPPORTED || status == TextToSpeech.LANG_MISSING_DATA) {
                ToastManager.INSTANCE.show(this.host.target.context, ResourceIds.string.te_tts_not_found_tts_engine, android.widget.Toast.LENGTH_LONG);
                // Releasing the host's target ends the session before any text is requested.
                this.host.target.release();
                return;
            }
            textToSpeech.setOnUtteranceProgressListener(new TtsProgressListener(this));
            requestText();
            return;
        }
        // On failure, ready stays false, so speak and stop skip all engine calls; the toast and
        // release happen only when host is set.
        this.ready = false;
        if (this.host != null) {
            ToastManager.INSTANCE.show(this.host.target.context, ResourceIds.string.toastpopup_fail_texttospeech);
            this.host.target.release();
        }
    }
}
