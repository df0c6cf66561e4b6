package app.backevent;

import android.window.BackEvent;

import androidx.annotation.RequiresApi;

/** One step of a back gesture (the shape of androidx.activity's BackEventCompat). */
public final class BackEventData {
    public final float touchX;
    public final float touchY;
    public final float progress;
    /** 0 for a swipe from the left edge, 1 from the right. */
    public final int edge;

    public BackEventData(float touchX, float touchY, float progress, int edge) {
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.edge = edge;
    }

    @RequiresApi(34)
    public BackEventData(BackEvent backEvent) {
        this(backEvent.getTouchX(), backEvent.getTouchY(), backEvent.getProgress(), backEvent.getSwipeEdge());
    }

    @Override
    public String toString() {
        return "BackEventData{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + edge + '}';
    }
}
