/*
 * Keeps a 600 ms blink tick scheduled on the editor's message handler while the engine reports a
 * visible caret, and cancels the tick otherwise; it also holds a paint that inverts colors.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import app.auth.AuthCallbackListener;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

public final class CaretBlinkController {
   public boolean blinkVisible = false;
   public AuthCallbackListener blinkTimer = new AuthCallbackListener();
   public MarkerInterfaceB listener;
   public DocumentFragment fragment;

   public CaretBlinkController(DocumentFragment fragment) {
      this.fragment = fragment;
      this.invertPaint = new Paint(1);
      // Each color channel becomes 255 minus itself and alpha is kept, so drawing with invertPaint
      // inverts RGB.
      ColorMatrix invertColors = new ColorMatrix(new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F, 0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
      this.invertPaint.setColorFilter(new ColorMatrixColorFilter(invertColors));
      this.updateCaretBlink();
   }

   /**
    * Returns true while a tick is pending or newly posted with bCaret 1. With no pending message
    * and a visible caret, a new tick is posted after 600 ms; with a pending message and no caret,
    * it is removed and authState is cleared.
    */
   public boolean updateCaretBlink() {
      EV.CARET_INFO szIContCaretInfo = EvInterface.getInterface().IGetCaretInfo_Editor();
      if (!((EditorMessageHandler)this.blinkTimer.owner).hasMessages(0)) {
         if (szIContCaretInfo.bCaret == 1) {
            this.blinkTimer.authState = new ItemWrapper(this);
            this.blinkTimer.startTime = 600L;
            ((EditorMessageHandler)this.blinkTimer.owner).removeMessages(0);
            ((EditorMessageHandler)this.blinkTimer.owner).sendEmptyMessageDelayed(0, 600L);
            return true;
         }
      } else {
         if (szIContCaretInfo.bCaret == 1) {
            return true;
         }

         ((EditorMessageHandler)this.blinkTimer.owner).removeMessages(0);
         this.blinkTimer.authState = null;
         return false;
      }

      return false;
   }

   public final Paint invertPaint;
}
