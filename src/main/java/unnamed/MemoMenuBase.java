package unnamed;

import android.view.View;

import com.privenex.office.baseframe.EvBaseViewerFragment;

public abstract class MemoMenuBase extends CaretMenuController {
    public final int menuType;

    public MemoMenuBase(EvBaseViewerFragment fragment, View view, int type) {
        super(fragment, view);
        this.menuType = type;
    }

    /**
     * Menu types 0 and 2 adjust the base menu by selected object type. Other types show the base
     * menu unchanged.
     */
    @Override
    public void onShow() {
        switch (this.menuType) {
            case 0: {
                super.onShow();
                int selection = selectionInfo.getObjectType();
                // Object type 20 adds VIEW_MEMO. Type 25 resets the menu and adds IMAGE_SHARE.
                // Other types keep the base entries. onKeyShortcut runs in every case.
                if (selection != 20) {
                    if (selection == 25) {
                        reset();
                        addInlineButton(EditAction.IMAGE_SHARE);
                    }
                } else {
                    addInlineButton(EditAction.VIEW_MEMO);
                }
                onKeyShortcut(selection);
                break;
            }
            case 2: {
                super.onShow();

                int selection = selectionInfo.getObjectType();
                // For these object types the menu is reset before onKeyShortcut. Other types keep the
                // entries from super.onShow.
                switch (selection) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 18:
                    case 96:
                    case 113:
                        reset();
                        break;
                }
                onKeyShortcut(selection);
                break;
            }
            default:
                super.onShow();
                break;
        }
    }
}
