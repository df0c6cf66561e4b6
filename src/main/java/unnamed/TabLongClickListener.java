package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * A long press on a sheet tab starts dragging it: an image of the tab floats in a window over the
 * bar (SheetTabBar.dragImageView), the tab itself is hidden, and the bar's touch listeners move
 * the image and drop the sheet (ViewTouchListener, SheetTabBar.updateDragPosition).
 */
public final class TabLongClickListener implements View.OnLongClickListener {
    public final SheetTabBar owner;

    public TabLongClickListener(SheetTabBar owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View tab) {
        SheetTabBar bar = this.owner;
        // Sheets are not reordered in view mode, in pivot documents, during a rename or with one tab.
        if (bar.dragging || bar.sheetEditor == null || bar.sheetEditor.isViewMode() || bar.isTabBarVisible()
                || bar.hasRenameLayout() || bar.tabCount < 2 || !(tab.getTag() instanceof Integer)) {
            return false;
        }
        int index = (Integer) tab.getTag();
        bar.startDragIndex = index;
        bar.curDragIndex = index;
        bar.lastDragIndex = index;
        bar.tabWidth = tab.getWidth();
        int[] location = new int[2];
        tab.getLocationInWindow(location);
        bar.viewLeft = location[0];

        Bitmap image = Bitmap.createBitmap(Math.max(1, tab.getWidth()), Math.max(1, tab.getHeight()), Bitmap.Config.ARGB_8888);
        tab.draw(new Canvas(image));
        ImageView dragImage = new ImageView(bar.activity);
        dragImage.setImageBitmap(image);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = location[0];
        params.y = location[1];
        params.width = tab.getWidth();
        params.height = tab.getHeight();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;
        params.token = tab.getWindowToken();
        WindowManager windowManager = (WindowManager) bar.activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        windowManager.addView(dragImage, params);
        bar.dragImageView = dragImage;
        bar.dragging = true;
        bar.updateDragState(true);
        return true;
    }
}
