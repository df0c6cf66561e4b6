/*
 * Indicator view that draws a bitmap at a vertical offset, appears on demand and is hidden by a
 * timer. showIndicator makes it visible and starts or restarts a 1700 ms hide timer run by a
 * ScrollHintRunnable. The timer keeps postponing while the visible flag is set; otherwise it calls
 * hideIndicator, which cancels the pending tasks and sets the view to GONE.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.privenex.office.evengine.EvInterface;

public final class ScrollIndicatorView extends View {
    public EvInterface evInterface = null;
    public Bitmap indicatorBitmap = null;
    public Paint indicatorPaint = null;
    public int hintY = 0;
    public int scrollX = 0;
    public int scrollWidth;
    public int paddingTop = 0;
    public int paddingBottom = 0;
    public int trackHeight = 0;
    public Handler hideHandler = null;

    public ScrollHintRunnable hideTask = null;
    public Handler showHandler = null;

    public ScrollHintRunnable showTask = null;
    /**
     * This flag is separate from View visibility: it selects the draw paint and makes the hide
     * timer wait.
     */
    public boolean visible = false;

    public ScrollIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void hideIndicator() {
        if (this.showHandler != null) {
            this.showHandler.removeCallbacks(this.showTask);
        }
        if (this.hideHandler != null) {
            this.hideHandler.removeCallbacks(this.hideTask);
        }
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }

    public final void showIndicator() {
        setVisibility(View.VISIBLE);
        if (this.hideHandler == null) {
            // Handler() binds to the calling thread's Looper, so the first showIndicator call must
            // come from a Looper thread, normally the UI thread.
            this.hideHandler = new Handler();
            this.hideTask = new ScrollHintRunnable(this, 1);
            this.hideHandler.postDelayed(this.hideTask, 1700L);
            return;
        }
        resetHideTimer();
    }

    public final void resetHideTimer() {
        if (this.hideHandler != null) {
            this.hideHandler.removeCallbacks(this.hideTask);
            this.hideHandler.postDelayed(this.hideTask, 1700L);
        }
    }

    public int getScrollWidth() {
        return this.scrollWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // indicatorBitmap must be set before the first draw, since drawBitmap throws on a null
        // bitmap. When visible is false, a null paint draws the bitmap with default settings.
        canvas.drawBitmap(this.indicatorBitmap, 0.0f, (float) this.hintY, this.visible ? this.indicatorPaint : null);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: a height of 100 with paddings of 60 and 50 gives -10, which is clamped to 0.
        this.trackHeight = (h - this.paddingTop) - this.paddingBottom;
        if (this.trackHeight < 0) {
            this.trackHeight = 0;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
