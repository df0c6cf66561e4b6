/*
 * Exposes a chip's close icon to accessibility services as its own virtual child, next to the chip
 * body. The list method always reports id 0 and adds id 1 only when the close icon is present. The
 * node method fills a button-like node for id 1 with a description, bounds and an action, and
 * gives any other id an empty node. The press callback stores the close icon's pressed flag on the
 * chip, pushes a matching state set to the chip drawable, and refreshes the view only when that
 * state changed.
 */
package app.chip;

import N1.e_2;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends W.b_2 {
   public final Chip chip;

   public ChipAccessibilityHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
   }

   @Override
   public final void l(ArrayList virtualViewIds) {
      // Id 0 stands for the chip body and is reported unconditionally.
      virtualViewIds.add(Integer.valueOf(0));
      Rect bounds = Chip.w0;
      Chip chip = this.chip;
      // Id 1, the close icon, is listed only when all four conditions hold; the short-circuit
      // order keeps R0 from being read when e0 is null.
      if(chip.c() && chip.e0 != null && chip.e0.R0 && chip.h0 != null) {
         virtualViewIds.add(Integer.valueOf(1));
      }
   }

   @Override
   public final void o(int virtualViewId, S.e_2 node) {
      // Starts as an empty label so that empty chip text is passed to the format call as "" rather
      // than as the raw text.
      CharSequence label = "";
      AccessibilityNodeInfo info = node.a;
      if(virtualViewId == 1) {
         Chip chip = this.chip;
         CharSequence description = chip.getCloseIconContentDescription();
         if(description != null) {
            info.setContentDescription(description);
         } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            Object[] formatArgs = new Object[1];
            if(!TextUtils.isEmpty(text)) {
               label = text;
            }

            formatArgs[0] = label;
            // trim drops any leading or trailing whitespace that the formatted result carries.
            info.setContentDescription(context.getString(2131887499, formatArgs).trim());
         }

         Rect closeBounds = Chip.a(chip);
         info.setBoundsInParent(closeBounds);
         node.b(S.c_2.g);
         info.setEnabled(chip.isEnabled());
         node.h(Button.class.getName());
      } else {
         // Any id other than 1 gets an empty description and the shared Chip.w0 bounds.
         info.setContentDescription("");
         info.setBoundsInParent(Chip.w0);
      }
   }

   @Override
   public final void p(int virtualViewId, boolean pressed) {
      Chip chip = this.chip;
      if(virtualViewId == 1) {
         // Only the close icon's id updates the pressed flag; for any other id the drawable is
         // still refreshed with the flag's current value.
         chip.m0 = pressed;
      }

      e_2 drawable = chip.e0;
      boolean changed = chip.m0;
      int[] state;
      // Without S0 there is nothing to update, so changed is false and no refresh follows.
      if(drawable.S0 != null) {
         if(changed) {
            state = new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled};
         } else {
            state = e_2.M1;
         }

         // R's result decides whether the chip's drawable state is refreshed below.
         changed = drawable.R(state);
      } else {
         changed = false;
      }

      if(changed) {
         chip.refreshDrawableState();
      }

   }
}
