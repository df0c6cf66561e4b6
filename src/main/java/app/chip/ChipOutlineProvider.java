/*
 * Supplies view outlines for three kinds of target, chosen by kind: 0 is a Chip, 1 is a z_2, and
 * any other value is an A_2. A chip copies its drawable's outline, or gets a fully transparent
 * outline when it has no drawable. A z_2 gives a rounded rectangle built from rect d and radius g,
 * and an A_2 gives its path e.
 */
package app.chip;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.support.A_2;
import app.support.y_2;
import app.support.z_2;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {
   public final int kind;
   public final Object target;

   public ChipOutlineProvider(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void getOutline(View view, Outline outline) {
      switch(this.kind) {
      case 0:
         if(((Chip)this.target).e0 != null) {
            ((Chip)this.target).e0.getOutline(outline);
            return;
         }

         // With no drawable, alpha 0 keeps the outline from casting a visible shadow.
         outline.setAlpha(0.0F);
         return;
      case 1: {
         z_2 delegate = (z_2)this.target;
         // The outline is left unchanged when c is null or d is empty.
         if(delegate.c != null && !delegate.d.isEmpty()) {
            RectF bounds = delegate.d;
            // Float edges are truncated to ints, so a left edge of 3.7 becomes 3.
            outline.setRoundRect((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom, delegate.g);
            return;
         }

         return;
      }
      default: {
         y_2 delegate = (A_2)this.target;
         if(!delegate.e.isEmpty()) {
            outline.setPath(delegate.e);
            return;
         }
      }
      }
   }
}
