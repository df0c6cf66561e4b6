/*
 * Utterance progress callbacks for a TtsController: start and error are only logged, and
 * completion of the branoVexTTS utterance posts message 0 to the controller's handler, delayed
 * when it comes soon after the previous completion.
 */
package unnamed;

import android.speech.tts.UtteranceProgressListener;

import com.privenex.util.CMLog;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final TtsController speaker;

    public TtsProgressListener(TtsController ttsController) {
        super();
        this.speaker = ttsController;
    }

    @Override
    public final void onDone(String utteranceId) {
        TtsController controller = this.speaker;
        CMLog.i("TTSAPI", "[onDone] utteranceId : " + utteranceId);
        // Only the utterance id branoVexTTS schedules work; other ids are just logged.
        if (utteranceId.equals("branoVexTTS")) {
            // Removing pending message 0 first keeps at most one such message queued.
            controller.handler.removeMessages(0);
            // startTime is set 500 ms ahead after each completion, so a completion within 1000 ms
            // of the previous one is delayed. Example: onDone at t=0 sets startTime to 500; onDone
            // at t=800 gives 300, under 500, so the message waits 500 ms.
            if (System.currentTimeMillis() - controller.startTime < 500) {
                controller.handler.sendEmptyMessageDelayed(0, 500);
            } else {
                controller.handler.sendEmptyMessage(0);
            }
            controller.startTime = System.currentTimeMillis() + 500;
        }
    }

    @Override
    public final void onError(String utteranceId) {
        CMLog.e("TTSAPI", "[onError] utteranceId : " + utteranceId);
    }

    @Override
    public final void onStart(String utteranceId) {
        CMLog.d("TTSAPI", "[onStart] utteranceId : " + utteranceId);
    }
}
