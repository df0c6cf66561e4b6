package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privenex.branovex.R;
import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

/**
 * The document app bar's menus: the action items of the toolbar for the current mode (1 viewing or
 * editing, 2 to 4 find/replace, 5 read aloud, 6 to 8 the sheet range modes), the edit/view switch
 * (items 17 and 18), the title, and the navigation drawer's file menu.
 */
public class ActionBarMenuManager {
    /** Menu groups of the items this class adds. */
    static final int GROUP_MAIN = 1, GROUP_TTS = 5, GROUP_LEFT = 1280;

    public PhDocViewInfo docViewInfo;
    public Toolbar toolbar;
    public Toolbar secondaryToolbar;
    public ConstraintLayout contentLayout;
    public Menu menu;
    public TextView titleView;
    public EditText searchField;
    public EditText replaceField;
    public int docType;
    public int docMode;
    public int mode = 1;
    public int activeTextColor;
    public int normalTextColor;
    public String titleText;
    public String title;
    public boolean isTitleEnabled;
    public boolean isTabletMode;
    public boolean isPageEditMode;
    /** False once removeEditItems has taken the edit/view switch away for good. */
    private boolean editItemsEnabled = true;
    private boolean editMode;

    public static MenuItem findMenuItem(int itemId, Menu menu) {
        return menu == null ? null : menu.findItem(itemId);
    }

    public static boolean hasMenuItem(int itemId, Menu menu) {
        return findMenuItem(itemId, menu) != null;
    }

    /** Appends one entry per string of textsRes, its id taken from the same index of idsRes. */
    public static void loadMenuItems(Context context, ArrayList<? super StateHolder> items, int textsRes, int idsRes) {
        Resources res = context.getResources();
        String[] texts = res.getStringArray(textsRes);
        int[] ids = res.getIntArray(idsRes);
        for (int i = 0; i < texts.length && i < ids.length; i++) {
            StateHolder item = new StateHolder();
            item.text = texts[i];
            item.firstValue = ids[i];
            item.enabled = true;
            items.add(item);
        }
    }

    /** Phones in the plain mode open the drawer from the navigation button; every other state goes back. */
    public static void refreshNavigationIcon(ActionBarMenuManager manager) {
        Toolbar bar = manager.toolbar;
        if (bar != null) {
            bar.setNavigationIcon(manager.mode == 1 && !manager.isTabletMode ? R.drawable.p7_ico_menu : R.drawable.p7_ico_back);
        }
    }

    /**
     * Adds one item per id of idsRes to menu in groupId, with the icon and title at the same index.
     * Items show as actions when there is room.
     */
    public void addMenuItems(Context context, Menu menu, int imagesRes, int titlesRes, int idsRes, int groupId, boolean checkable, boolean visible) {
        if (menu == null) {
            return;
        }
        Resources res = context.getResources();
        TypedArray images = res.obtainTypedArray(imagesRes);
        String[] titles = res.getStringArray(titlesRes);
        int[] ids = res.getIntArray(idsRes);
        for (int i = 0; i < ids.length; i++) {
            MenuItem item = menu.add(groupId, ids[i], i, i < titles.length ? titles[i] : "");
            int icon = i < images.length() ? images.getResourceId(i, 0) : 0;
            if (icon != 0) {
                item.setIcon(icon);
            }
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.setCheckable(checkable);
            item.setVisible(visible);
        }
        images.recycle();
    }

    /** Fills the toolbar menu for the document type, then shows the items of the current mode. */
    public void rebuildActionMenu(Context context) {
        Menu menu = this.menu;
        if (menu == null) {
            return;
        }
        menu.removeGroup(GROUP_MAIN);
        menu.removeGroup(GROUP_TTS);
        addMenuItems(context, menu, R.array.main_action_item_image, R.array.main_action_item_title, R.array.main_action_item_id, GROUP_MAIN, false, true);
        // Word-like documents and PDF have a mobile (reflow) view; page edit mode names it item 5.
        switch (docType) {
            case 1: case 10: case 17: case 18: case 6: case 7: case 5: {
                int id = isPageEditMode ? 5 : 6;
                MenuItem item = menu.add(GROUP_MAIN, id, 0, R.string.actionbar_mobile_view);
                item.setIcon(R.drawable.p7_ico_mobileview);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                break;
            }
            default:
                break;
        }
        addMenuItems(context, menu, R.array.tts_action_item_image, R.array.tts_action_item_title, R.array.tts_action_item_id, GROUP_TTS, false, true);
        if (!editItemsEnabled) {
            menu.removeItem(17);
            menu.removeItem(18);
        }
        setEditMode(editMode);
        setMode(context, mode);
    }

    /** Shows the action items of mode and hides the others; the find/replace groups and field show in modes 2 to 4. */
    public void setMode(Context context, int mode) {
        this.mode = mode;
        Menu menu = this.menu;
        if (menu != null) {
            menu.setGroupVisible(GROUP_MAIN, mode == 1);
            menu.setGroupVisible(GROUP_TTS, mode == 5);
            if (mode == 1) {
                setEditMode(editMode);
            }
            // Find: next/previous/options, those of a viewed document (6) or an edited one (7);
            // replace one/all in the bar in mode 4 (8).
            boolean find = mode >= 2 && mode <= 4;
            menu.setGroupVisible(6, find && !editMode);
            menu.setGroupVisible(7, find && editMode);
            menu.setGroupVisible(8, mode == 4);
        }
        if (replaceField != null) {
            replaceField.setVisibility(mode == 3 || mode == 4 ? View.VISIBLE : View.GONE);
        }
        // Mode 3 moves find next/previous and replace one/all to the second bar (group 101).
        if (secondaryToolbar != null) {
            secondaryToolbar.getMenu().setGroupVisible(101, mode == 3);
        }
        refreshNavigationIcon(this);
        updateToolbarLayout(context);
    }

    /** In edit mode item 18 (back to viewing) shows, otherwise item 17 (edit). */
    public void setEditMode(boolean edit) {
        this.editMode = edit;
        MenuItem editItem = findMenuItem(17, menu);
        MenuItem viewItem = findMenuItem(18, menu);
        if (editItem != null) {
            editItem.setVisible(editItemsEnabled && !edit);
        }
        if (viewItem != null) {
            viewItem.setVisible(editItemsEnabled && edit);
        }
        if (titleView != null) {
            titleView.setTextColor(edit ? normalTextColor : activeTextColor);
        }
    }

    /** Takes the edit/view switch off the menu; the document stays as it is. */
    public void removeEditItems() {
        editItemsEnabled = false;
        Menu menu = this.menu;
        if (menu != null) {
            menu.removeItem(17);
            menu.removeItem(18);
        }
    }

    public boolean areEditItemsEnabled() {
        return editItemsEnabled;
    }

    public boolean isModeChangeEnabled() {
        return areEditItemsEnabled();
    }

    public void setItemEnabled(int itemId, boolean enabled) {
        MenuItem item = findMenuItem(itemId, menu);
        if (item != null) {
            item.setEnabled(enabled);
        }
    }

    public void setTitle(String title) {
        this.title = title;
        this.titleText = title;
        if (titleView != null) {
            titleView.setText(title);
        }
        updateToolbarLayout(null);
    }

    /** Shows a title from the resources in place of the document's, scrolling when it is too long. */
    public void setMarqueeTitle(int titleRes) {
        if (titleView != null) {
            titleView.setText(titleRes);
            titleView.setSelected(true);
        }
    }

    public void setContentVisibility(int visibility) {
        if (contentLayout != null) {
            contentLayout.setVisibility(visibility);
        }
    }

    /** The title shows in the plain mode; the find/replace and read-aloud modes take its place. */
    public void updateToolbarLayout(Context context) {
        if (titleView != null) {
            boolean shown = mode == 1;
            titleView.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** Fills the drawer's file menu (save, save as, export, share, print, user name, info, exit). */
    public void rebuildLeftMenu(Context context, Menu leftMenu) {
        if (leftMenu == null) {
            return;
        }
        leftMenu.removeGroup(GROUP_LEFT);
        addMenuItems(context, leftMenu, R.array.left_menu_item_image, R.array.left_menu_item_title, R.array.left_menu_item_id, GROUP_LEFT, false, true);
        refreshLeftMenu(context, leftMenu);
    }

    /** Save needs a document the engine reports modified; the other entries are there while the document is open. */
    public void refreshLeftMenu(Context context, Menu leftMenu) {
        MenuItem save = findMenuItem(1281, leftMenu);
        if (save != null) {
            save.setEnabled(docViewInfo != null && EvInterface.getInterface().IDocumentModified_Editor());
        }
    }

    public void updateMenuEnabled(Context context, Menu leftMenu) {
        refreshLeftMenu(context, leftMenu);
    }
}
