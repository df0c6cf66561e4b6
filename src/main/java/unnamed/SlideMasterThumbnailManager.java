/*
 * Builds a flat list of master and layout entries for a thumbnail adapter, then supplies or
 * refreshes their bitmaps when the engine calls the PptMasterLayoutListener methods.
 * rebuildThumbnailList must run first, because the bitmap lookup and getMasterIndex both search
 * masterThumbnailAdapter.items, and it fills that list from the engine's master and layout counts.
 * When a layout bitmap has been drawn, the adapter at that master index is notified and an empty
 * message is posted to the main-looper handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Looper;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 슬라이드 마스터 레이아웃의 썸네일을 수집해 어댑터 항목으로 준비합니다.
 */
public final class SlideMasterThumbnailManager implements PptMasterLayoutListener {
    public PPTMainFragment pptFragment;
    public SlideMasterAdapter masterThumbnailAdapter;
    public int layoutNum;
    public int thumbnailWidth;
    public int thumbnailHeight;
    public final ArrayList<SlideMasterAdapter> adapters;
    public final EditorMessageHandler handler;



    public SlideMasterThumbnailManager() {
        this.adapters = new ArrayList<>();
        this.handler = new EditorMessageHandler(this, Looper.getMainLooper(), 14);
    }

    @Override
    public final void OnPptDrawMasterLayoutBitmap(int masterIndex, int pageNum) {
        logging.TraceLog.logPair(masterIndex, "[onPptDrawMasterLayoutBitmap] masterIndex : ", pageNum, ", pageNum : ", "SlideMasterThumbnailManager");
        // A master index with no adapter is skipped, but the message below is still sent.
        if (this.adapters.size() > masterIndex) {
            this.adapters.get(masterIndex).notifyDataSetChanged();
        }
        this.handler.sendEmptyMessageDelayed(0, 0L);
    }

    @Override
    public final Bitmap OnPptGetMasterLayoutBitmap(boolean reuseExisting, int width, int height, int requestWidth, int groupIndex, int itemIndex) {
        int flatIndex;

        // A zero width or height returns null without touching any item.
        if (width == 0 || height == 0) {
            return null;
        }
        // Finds the first item whose endColumn equals requestWidth and takes startColumn +
        // groupIndex - 1 as the target index. For example, startColumn 4 with groupIndex 3 gives
        // index 6. If no item matches, flatIndex stays -1.
        Iterator iterator = masterThumbnailAdapter.items.iterator();
        do {
            flatIndex = -1;
            if (!iterator.hasNext()) {
                break;
            }

            TableCellRange range = (TableCellRange) iterator.next();
            if (range.endColumn == requestWidth) {
                flatIndex = (range.startColumn + groupIndex) - 1;
                break;
            }
        } while (true);
        // An unmatched or out-of-range index leaves item null. A bitmap is still created and
        // returned, but it is not stored on any item.
        TableCellRange item = flatIndex >= 0 && masterThumbnailAdapter.items.size() > flatIndex ? this.masterThumbnailAdapter.items.get(flatIndex) : null;
        Bitmap bitmap = item != null ? item.icon : null;
        // A stored bitmap of the wrong size is recycled and replaced, so the returned bitmap
        // always has the requested width and height.
        if (bitmap != null && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        }
        if (item != null) {
            item.icon = bitmap;
        }
        return bitmap;
    }

    /**
     * Returns the endColumn of the item at layoutNum, or 0 when that index is outside the list.
     */
    public final int getMasterIndex(int layoutNum) {
        try {
            return this.masterThumbnailAdapter.items.get(layoutNum).endColumn;
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }

    /**
     * Caches the thumbnail size, then clears and refills the items in order: each master entry is
     * followed by entries for its layouts 1 to layoutCount - 1. For example, masters with 3 and 2
     * layouts give 5 items.
     */
    public final void rebuildThumbnailList() {
        this.thumbnailWidth = this.pptFragment.getThumbnailWidth();
        this.thumbnailHeight = this.pptFragment.getThumbnailHeight();
        this.masterThumbnailAdapter.items.clear();
        int masterCount = EvInterface.getInterface().IGetPPTMasterCount();
        for (int i = 0; i < masterCount; i++) {
            // The first argument is the current list size, which is this entry's position in the
            // flat list.
            TableCellRange item = new TableCellRange(this.masterThumbnailAdapter.items.size(), i, false);
            // Master items always get selectedIndex 1, and layout layoutIndex gets layoutIndex + 1,
            // so the numbers run on without a gap.
            item.selectedIndex = 1;
            this.masterThumbnailAdapter.items.add(item);
            int layoutCount = EvInterface.getInterface().IGetPPTLayoutCount(i);
            for (int layoutIndex = 1; layoutIndex < layoutCount; layoutIndex++) {
                TableCellRange item2 = new TableCellRange(this.masterThumbnailAdapter.items.size(), i, true);
                item2.selectedIndex = layoutIndex + 1;
                this.masterThumbnailAdapter.items.add(item2);
            }
        }
    }
}
