/*
 * Plain View that lays out and draws a list of other views itself. It is not a ViewGroup, so the
 * views in children are never attached through addView and appear only through its own onLayout
 * and dispatchDraw.
 */
package sidemenu;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;

public final class ChildViewContainer extends View {
    public ChildViewContainer(Context context) {
        super(context);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        // Each child gets the same four bounds this view received.
        for (int index = 0; index < size; index++) {
            Object child = arrayList.get(index);
            Intrinsics.checkNotNullExpressionValue(child, "get(...)");
            ((View) child).layout(left, top, right, bottom);
        }
    }

    // Draws the children stacked one below the other.
    @Override
    public void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // save and restore undo the running translation, so drawing after this method starts from
        // the original origin. Each child's offset is the sum of the earlier measured heights:
        // heights 40 and 60 place the second child at y = 40.
        canvas.save();
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            Object child = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(child, "get(...)");
            View view = (View) child;
            view.draw(canvas);
            canvas.translate(0.0f, view.getMeasuredHeight());
            canvas.translate(0.0f, 0);
        }
        canvas.restore();
    }

    public final ArrayList children = new ArrayList();
}
