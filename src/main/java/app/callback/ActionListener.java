package app.callback;

import android.view.View;

import app.filename.SaveAsDialog;
import unnamed.ItemInfo;
import unnamed.ViewActionListener;

/**
 * Taps in the save-as dialog's file list (kind 10, the one this class serves): a folder is entered
 * (the ".." entry steps up to its parent), and a file's entry goes into the name field.
 */
public final class ActionListener implements ViewActionListener {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onViewAction(int position, View view) {
        SaveAsDialog dialog = (SaveAsDialog) target;
        ItemInfo item = (ItemInfo) dialog.fileListAdapter.items.get(position);
        if (item.flag) {
            String path = item.path;
            if ("..".equals(item.name) && path != null && path.lastIndexOf('/') >= 0) {
                path = path.substring(0, path.lastIndexOf('/'));
            }
            dialog.onFolderChanged(item, path, false);
        } else {
            dialog.setFileNameText(item);
        }
    }
}
