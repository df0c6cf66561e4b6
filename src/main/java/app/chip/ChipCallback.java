/*
 * Font callback shared by two kinds of target, chosen by kind: kind 0 holds a Chip and any other
 * kind holds an x_2. When a font arrives, a chip sets its text again, taking it from the drawable
 * when J1 is set, then lays out and redraws. For an x_2, a failure or a late success sets its e
 * flag and calls a() on the delegate that f yields, if there is one.
 */
package app.chip;

import N1.e_2;
import U1.w_2;
import U1.x_2;

import com.google.android.material.resources.TextAppearanceFontCallback;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class ChipCallback extends TextAppearanceFontCallback {
   public final int kind;
   public final Object target;

   public ChipCallback(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final void ignore(int value) {
   }

   @Override
   public final void onFontRetrievalFailed(int reason) {
      switch(this.kind) {
      case 0:
         // A chip ignores font failures.
         break;
      default: {
         x_2 helper = (x_2)this.target;
         helper.e = true;
         // get() may yield null, in which case no delegate is called.
         w_2 delegate = (w_2)helper.f.get();
         if(delegate != null) {
            delegate.a();
         }
         break;
      }
      }
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
      switch(this.kind) {
      case 0: {
         Chip chip = (Chip)this.target;
         e_2 drawable = chip.e0;
         chip.setText(drawable.J1 ? drawable.L0 : chip.getText());
         chip.requestLayout();
         chip.invalidate();
         return;
      }
      default:
         // Synchronous results are skipped, so the x_2 is notified only when the font arrives
         // later.
         if(!synchronous) {
            x_2 helper = (x_2)this.target;
            helper.e = true;
            w_2 delegate = (w_2)helper.f.get();
            if(delegate != null) {
               delegate.a();
            }
         }
         return;
      }
   }
}
