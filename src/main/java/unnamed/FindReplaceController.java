/*
 * Singleton that holds find-and-replace options and turns them into engine calls. For document
 * type 2, buildSearchFlags packs the options into the searchFlags bit mask for ISheetFindReplace,
 * and the mask is reset to 0 after each call; other types pass the options to ISetReplace or
 * ISearchStart as separate arguments.
 */
package unnamed;

import com.privenex.porting.B2BConfig;

public final class FindReplaceController extends ViewHolderBase {
    public static volatile FindReplaceController instance;
    public boolean matchCase;
    public int position;
    public int searchFlags;
    public boolean wholeWord;
    public Holder callback;
    public boolean searchBackward;
    public int firstMode;
    public ServiceWrapper helper;
    public int secondMode;

    public final void replace(String searchText, String replaceText, boolean isUnit) {
        int n = 0;
        int docType = getDocType();
        if (docType == 2) {
            buildSearchFlags(false);
            if (isUnit) {
                // Bit 16 or 32 goes on top of the mask; example: isUnit true with only matchCase
                // and secondMode 0 gives 1|4|16 = 21.
                searchFlags |= 16;
            } else {
                searchFlags |= 32;
            }
            evInterface.ISheetFindReplace(searchText, replaceText, searchFlags);
            // n is 0, so this clears the mask; buildSearchFlags only ORs bits in, so a stale mask
            // would carry into the next call.
            searchFlags = n;
        } else {
            // Booleans become 1 or 0; isUnit selects 2, otherwise 1.
            evInterface.ISetReplace(searchText, matchCase ? 1 : 0, wholeWord ? 1 : 0, 0, replaceText, isUnit ? 2 : 1, searchBackward ? 1 : 0, 0, 0);
        }
    }

    public static FindReplaceController getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (FindReplaceController.class) {
                if (instance == null) {
                    FindReplaceController controller = new FindReplaceController();
                    controller.searchFlags = 0;
                    controller.wholeWord = false;
                    controller.matchCase = false;
                    controller.searchBackward = false;
                    controller.firstMode = 0;
                    controller.secondMode = 0;
                    controller.position = 81;
                    controller.callback = null;
                    controller.helper = null;
                    instance = controller;
                }
            }
        }
        return instance;
    }

    public final void startSearch(String text, boolean isUnit) {
        int docType = getDocType();
        if (docType == 2) {
            buildSearchFlags(isUnit);
            evInterface.ISheetFindReplace(text, null, searchFlags);
            searchFlags = 0;
            return;
        }
        // When highlight-all is configured, matches are highlighted before the search starts.
        if (B2BConfig.USE_HighlightAllSearchResult()) {
            evInterface.ISetReadingHighlight(text, 1, -256, matchCase, wholeWord, searchBackward);
        }
        evInterface.ISearchStart(text, wholeWord, matchCase, false, false, searchBackward, 0, isUnit ? 1 : 0, 16);
    }

    /**
     * ORs bits into the current mask and never clears it, so callers start from 0. Bits: 8 unit,
     * 256 firstMode 1, 1 secondMode 0, 512 secondMode 2, 2 whole word, 4 match case, 2048
     * backward. Example: whole word and match case with secondMode 0 gives 7.
     */
    public final void buildSearchFlags(boolean isUnit) {
        if (isUnit) {
            searchFlags |= 8;
        }
        if (firstMode != 0) {
            if (firstMode == 1) {
                searchFlags |= 256;
            }
        }
        if (secondMode == 0) {
            searchFlags |= 1;
        } else if (secondMode == 1) {
            // do nothing
        } else if (secondMode == 2) {
            searchFlags |= 512;
        }
        if (wholeWord) {
            searchFlags |= 2;
        }
        if (matchCase) {
            searchFlags |= 4;
        }
        if (searchBackward) {
            searchFlags |= 2048;
        }
    }
}
