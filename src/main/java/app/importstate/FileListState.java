/*
 * Builds a listing of clipboard items from two sources and keeps the sort mode beside it. The
 * constructor turns device nodes into items first and inbox file pairs second, so device entries
 * always come before inbox ones in items.
 */
package app.importstate;

import android.util.Pair;

import app.clipboard.ClipboardItem;
import app.clipboard.SortMode;

import kotlin.collections.CollectionsKt;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.util.ArrayList;
import java.util.List;

public final class FileListState {

    /**
     * 7 is 1|2|4, so both lists are empty and the mode is NONE; the null arguments are never read.
     */
    public static final FileListState DEFAULT = new FileListState(null, null, null, 7);

    /**
     * Bits 1, 2 and 4 of {@code defaults} replace the lists with empty ones and the mode with {@link SortMode#NONE}.
     */
    @SuppressWarnings("unchecked")
    public FileListState(List ablNodes, List inboxFiles, SortMode m, int defaults) {
        List emptyList = CollectionsKt.emptyList();
        if ((defaults & 1) != 0) {
            ablNodes = emptyList;
        }
        if ((defaults & 2) != 0) {
            inboxFiles = emptyList;
        }
        if ((defaults & 4) != 0) {
            m = SortMode.NONE;
        }
        mode = m;
        ArrayList<ClipboardItem> items = new ArrayList<>();
        for (ABLDeviceNode an : (List<ABLDeviceNode>) ablNodes) {
            String name = an.name;
            boolean isFile = !an.isFolder();
            ClipboardItem item = new ClipboardItem(name, isFile);
            items.add(item);
        }
        for (Pair fp : (List<Pair>) inboxFiles) {
            // Only the pair's second value is used, as a file name; the first value is ignored.
            String file = (String) fp.second;
            items.add(new ClipboardItem(file, true));
        }
        this.items = items;
    }

    public final ArrayList items;
    public final SortMode mode;

}
