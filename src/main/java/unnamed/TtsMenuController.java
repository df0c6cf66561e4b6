/*
 * Runs the read-aloud mode of the editor's action bar. The constructor puts the action bar in mode
 * 5, chooses read-all or read-from-here from the action bar type, finds the read and stop menu
 * items, and creates a TtsController with audio focus and a TextToSpeech engine. startSpeaking and
 * stopSpeaking act only while the host's view is ActionMode2.TTS, and they keep the two menu items
 * in opposite visibility. release stops the engine and puts the action bar back in mode 1.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.enums.IntEnumSupport;

import com.privenex.office.ActionMode2;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;

public final class TtsMenuController implements BluetoothKeyListener {
   public EditorHost modeHost;
   /**
    * True for the read-from-here action bar type; decides the engine mode in the constructor.
    */
   public boolean readFromCaret;
   public MenuItem readAloudItem;
   public ActionBarMenuManager actionBar;
   /**
    * Created in the constructor and set to null by release.
    */
   public TtsController ttsEngine;
   public MenuItem stopItem;
   public final Context context;

   public TtsMenuController(Context mContext, ActionBarMenuManager mActionBarModule, int mActionBarType, EditorHost mediaHost, Boolean bTablet) {
      Intrinsics.checkNotNullParameter(mContext, "mContext");
      IntEnumSupport.checkNotNull(mActionBarType, "mActionBarType");
      this.context = mContext;
      this.actionBar = mActionBarModule;
      this.modeHost = mediaHost;
      KeyListenerAdapter keyListener = new KeyListenerAdapter(0, this);
      EvInterface engine = EvInterface.getInterface();
      Intrinsics.checkNotNullExpressionValue(engine, "getInterface()");
      if (mActionBarModule != null) {
         mActionBarModule.setMode(mContext, 5);
      }

      boolean readFromHere;
      // Mapped value 1 sets the read-all title and 2 the read-from-here title; any other value
      // reads all without changing the title.
      switch (EnumSwitchMaps.switchMap[AppUtils.toZeroBased(mActionBarType)]) {
         case 1:
            if (mActionBarModule != null) {
               mActionBarModule.setMarqueeTitle(ResourceIds.string.ribbon_tts_read_all);
            }

            readFromHere = false;
            break;
         case 2:
            if (mActionBarModule != null) {
               mActionBarModule.setMarqueeTitle(ResourceIds.string.ribbon_tts_read_from_here);
            }

            readFromHere = true;
            break;
         default:
            readFromHere = false;
      }

      this.readFromCaret = readFromHere;
      // Tablets use different menu ids for the read and stop items.
      if (bTablet.equals(Boolean.TRUE)) {
         this.readAloudItem = mActionBarModule != null ? ActionBarMenuManager.findMenuItem(86, mActionBarModule.menu) : null;
         this.stopItem = mActionBarModule != null ? ActionBarMenuManager.findMenuItem(87, mActionBarModule.menu) : null;
      } else {
         this.readAloudItem = mActionBarModule != null ? ActionBarMenuManager.findMenuItem(82, mActionBarModule.menu) : null;
         this.stopItem = mActionBarModule != null ? ActionBarMenuManager.findMenuItem(83, mActionBarModule.menu) : null;
      }

      MenuItem readItem = this.readAloudItem;
      if (readItem != null) {
         // The read item starts hidden; updateMenuVisibility later shows either read or stop,
         // never both.
         readItem.setVisible(false);
      }

      if (mActionBarModule != null && mActionBarModule.toolbar != null) {
         View toolbar = mActionBarModule.toolbar;
         if (toolbar != null) {
            // Toolbar key events go to a KeyListenerAdapter built around this controller.
            toolbar.setOnKeyListener(keyListener);
         }
      }

      readFromHere = this.readFromCaret;
      // The engine is built only when none exists; its defaults are mode 1, state 0, no text and
      // not ready.
      if (this.ttsEngine == null) {
         TtsController newEngine = new TtsController();
         newEngine.editor = EvInterface.getInterface();
         newEngine.startTime = 0L;
         newEngine.mode = 1;
         newEngine.state = 0;
         newEngine.focusListener = new AudioFocusListener(newEngine);
         newEngine.handler = new EditorMessageHandler(4, newEngine);
         newEngine.audioManager = (AudioManager)mContext.getSystemService("audio");
         // Asks for audio focus on the music stream (3) with gain (1), then creates TextToSpeech
         // with the engine as its init listener.
         newEngine.audioManager.requestAudioFocus(newEngine.focusListener, 3, 1);
         newEngine.tts = new TextToSpeech(mContext, newEngine);
         newEngine.text = null;
         newEngine.ready = false;
         newEngine.stopped = false;
         this.ttsEngine = newEngine;
         TtsController createdEngine = this.ttsEngine;
         if (createdEngine != null) {
            // The engine keeps a back reference to this controller in a ReferenceHolder.
            createdEngine.host = new ReferenceHolder(this);
         }

         // Unless IsWebMode reports 1, the view mode is set to 1.
         if (engine.IsWebMode() != 1) {
            engine.ISetViewMode(1);
         }
      }

      // Sets the engine mode: 3 when reading from here with caret state 2, 2 for reading from here
      // otherwise, and 1 for reading all.
      int caretState = engine.IGetCaretInfo_Editor().bCaret;
      boolean keepCaret = readFromHere && caretState == 2;

      if (keepCaret) {
         TtsController caretEngine = this.ttsEngine;
         if (caretEngine != null) {
            caretEngine.mode = 3;
         }
      } else if (readFromHere) {
         TtsController hereEngine = this.ttsEngine;
         if (hereEngine != null) {
            hereEngine.mode = 2;
         }
      } else {
         TtsController allEngine = this.ttsEngine;
         if (allEngine != null) {
            allEngine.mode = 1;
         }
      }

      // ICaretMark(4, 0) is called in every case except mode 3.
      if (!keepCaret) {
         engine.ICaretMark(4, 0);
      }

   }

   /**
    * Stops speech, drops the engine, redraws the host, then restores action bar mode 1 in place of
    * the mode 5 the constructor set.
    */
   public final void release() {
      if (this.ttsEngine != null) {
         TtsController engine = this.ttsEngine;
         if (engine != null) {
            engine.stop();
         }

         this.ttsEngine = null;
      }

      if (this.modeHost != null) {
         EditorHost host = this.modeHost;
         if (host != null) {
            host.invalidate();
         }
      }

      if (this.actionBar != null) {
         ActionBarMenuManager bar = this.actionBar;
         if (bar != null) {
            bar.setMode(this.context, 1);
         }
      }

   }

   /**
    * The read and stop items always take opposite visibility.
    */
   public final void updateMenuVisibility(boolean visible) {
      MenuItem item = this.readAloudItem;
      if (item != null) {
         item.setVisible(visible);
      }

      item = this.stopItem;
      if (item != null) {
         item.setVisible(visible ^ true);
      }

   }

   public final void stopSpeaking() {
      // State 2 marks the engine as stopping while speech is cut, then it goes back to 0.
      if ((this.modeHost != null ? this.modeHost.getView() : null) == ActionMode2.TTS && this.ttsEngine != null) {
         TtsController engine = this.ttsEngine;
         if (engine != null) {
            engine.state = 2;
         }

         TextToSpeech tts = this.ttsEngine.tts;
         if (tts.isSpeaking()) {
            tts.stop();
         }

         TtsController resetEngine = this.ttsEngine;
         if (resetEngine != null) {
            resetEngine.state = 0;
         }

         TtsController stoppedEngine = this.ttsEngine;
         // A second stop returning 0 (TextToSpeech.SUCCESS) shows the read item; any other result
         // keeps the stop item visible.
         if (stoppedEngine != null && stoppedEngine.tts.stop() == 0) {
            this.updateMenuVisibility(true);
            return;
         }

         this.updateMenuVisibility(false);
      }

   }

   public final void startSpeaking() {
      if ((this.modeHost != null ? this.modeHost.getView() : null) == ActionMode2.TTS) {
         // Shows the stop item first, requests audio focus again and sets state 3 for speaking;
         // with no text set, nothing is spoken.
         this.updateMenuVisibility(false);
         TtsController engine = this.ttsEngine;
         if (engine != null) {
            engine.audioManager.requestAudioFocus(engine.focusListener, 3, 1);
            engine.state = 3;
            String text = engine.text;
            if (text != null) {
               engine.speak(text);
            }
         }
      }

   }

   @Override
   public boolean onBTKey(View view, int keyCode, KeyEvent event) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(event, "event");
      // Only key-down events are handled, and only the headset hook key is consumed. With no read
      // item, the key stops speech.
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
         // the headset hook key toggles reading
         if (KeyEvent.KEYCODE_HEADSETHOOK == keyCode) {
            MenuItem readItem = this.readAloudItem;
            // A visible read item means speech is stopped, so the key starts it; otherwise the key
            // stops it.
            if (readItem != null && readItem.isVisible()) {
               this.startSpeaking();
            } else {
               this.stopSpeaking();
            }
            return true;
         }
      }
      return false;
   }
}
