package unnamed;

import android.graphics.Canvas;

/** Something the document surface draws over its page bitmap. */
public interface CanvasOverlay {
    void draw(Canvas canvas);
}
