/*
 * Wraps an English spell-checker session and turns its callbacks into editor actions.
 * requestSuggestions copies the caller's items into pendingItems, stores the mode and starts a
 * worker thread running a RunnableTask. The session callbacks then read pendingItems by result
 * position. In mode 0, items flagged as typos are unpacked into parallel arrays and posted as a
 * SpellCheckTask. In mode 1, the first result with recommended suggestions fills suggestions and
 * opens the editor's spell popup for the first pending word, so editorFragment must be set before
 * such a result arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import com.privenex.office.baseframe.EvBaseEditorFragment;
import com.privenex.util.Utils;

import app.executor.RunnableTask;
import app.ui.TaskRunnable;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Spell-check session listener.
 *
 * In full-sentence mode the misspelled pending items are collected and posted
 * as a {@link SpellCheckTask}; in word-only mode the suggestions for the first
 * pending item are shown in the editor's spell popup.
 */
public final class SpellCheckListener implements SpellCheckerSession.SpellCheckerSessionListener {

    /** Full-sentence suggestion mode. */
    private static final int FULL_SENTENCE_MODE = 0;
    /** Word-only suggestion mode. */
    private static final int WORD_ONLY_MODE = 1;

    // ---- Fields -------------------------------------------------------

    /** Thread running the current spell-check request. */
    public Thread workerThread;

    /** Editor fragment used for the show-spell-popup callback. */
    public EvBaseEditorFragment editorFragment;

    /** Suggestion mode. */
    public int suggestionMode = FULL_SENTENCE_MODE;

    /** Cached word suggestions. */
    public String[] suggestions = null;

    /** Pending spell-check items. */
    public ArrayList pendingItems = null;

    /** The Android spell-check session. */
    public final SpellCheckerSession spellSession;

    // ---- Constructor --------------------------------------------------

    public SpellCheckListener(Context context) {
        // Starts non-null so the callbacks can clear it even before the first request.
        this.pendingItems = new ArrayList();
        // "textservices" is the service name that returns the TextServicesManager.
        TextServicesManager tsm = (TextServicesManager)
                context.getSystemService("textservices");
        // The bundle is null, and false means the fixed English locale is used instead of the
        // user's spell-checker language settings. The call can yield null when no spell checker is
        // available, which requestSuggestions checks.
        this.spellSession = tsm.newSpellCheckerSession(
                null, Locale.ENGLISH, this, false);
    }

    // ---- Public API ---------------------------------------------------

    /**
     * Request suggestions for spell-checking.
     *
     * @param items list of SuggestionItem
     * @param mode  suggestion mode
     */
    public final void requestSuggestions(ArrayList items, int mode) {
        // With no session or no items, nothing is sent, and the previous mode and pending items
        // stay as they were.
        if (this.spellSession == null || items == null || items.size() == 0) return;

        this.suggestionMode = mode;
        // A shallow copy: later changes to the caller's list do not affect pendingItems, but the
        // SuggestionItem objects are shared.
        this.pendingItems = (ArrayList) items.clone();

        // Mode 0 sends every item's text as one TextInfo each, so result i of a callback
        // corresponds to pendingItems index i.
        if (mode == FULL_SENTENCE_MODE) {
            TextInfo[] textInfos = new TextInfo[this.pendingItems.size()];
            for (int i = 0; i < this.pendingItems.size(); i++) {
                textInfos[i] = new TextInfo(
                        ((SuggestionItem) this.pendingItems.get(i)).text);
            }
            // The two modes differ only in the payload and the int tag given to RunnableTask; the
            // work runs off the calling thread.
            this.workerThread = new Thread(
                    new RunnableTask(this, textInfos, 10, false));
            this.workerThread.start();
        } else {
            // Mode 1 sends only the first item's word, so the callbacks read index 0 for the
            // popup.
            SuggestionItem firstItem = (SuggestionItem) this.pendingItems.get(0);
            String word = firstItem.text;
            this.workerThread = new Thread(
                    new RunnableTask(this, word, 11, false));
            this.workerThread.start();
        }
    }

    // ---- Listener callbacks -------------------------------------------

    @Override
    public final void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
        // Here each SentenceSuggestionsInfo at index i answers pendingItems index i, and each of
        // its entries covers one piece of that sentence.
        if (this.suggestionMode == FULL_SENTENCE_MODE) {
            int attrs = 0;
            if (results.length > 0) {
                ArrayList validItems = new ArrayList();
                for (int i = 0; i < results.length; i++) {
                    for (int j = 0; j < results[i].getSuggestionsCount(); j++) {
                        SuggestionsInfo alt = results[i].getSuggestionsInfoAt(j);
                        attrs = alt.getSuggestionsAttributes();
                        // An item is added once per flagged entry, so a sentence with two flagged
                        // words appears twice in validItems.
                        boolean isMisspelled = (attrs & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) != 0;
                        boolean isMultipleMisspelled = false;
                        // Bit 0x10 counts as flagged too, but only when Utils.isAboveS() is true.
                        if (Utils.isAboveS() && (attrs & 0x10) != 0) {
                            isMultipleMisspelled = true;
                        }
                        if (isMisspelled || isMultipleMisspelled) {
                            validItems.add(this.pendingItems.get(i));
                        }
                    }
                }
                // Cleared before posting, so the task relies only on the copied arrays and not on
                // pendingItems.
                this.pendingItems.clear();

                int count = validItems.size();
                // When nothing is flagged, no task is posted at all.
                if (count > 0) {
                    String[] texts = new String[count];
                    int[] pageNums = new int[count];
                    int[] posX = new int[count];
                    int[] posY = new int[count];
                    int[] lefts = new int[count];
                    int[] tops = new int[count];
                    int[] rights = new int[count];
                    int[] bottoms = new int[count];

                    for (int k = 0; k < validItems.size(); k++) {
                        texts[k] = ((SuggestionItem) validItems.get(k)).text;
                        pageNums[k] = ((SuggestionItem) validItems.get(k)).pageNum;
                        posX[k] = ((SuggestionItem) validItems.get(k)).posX;
                        posY[k] = ((SuggestionItem) validItems.get(k)).posY;
                        lefts[k] = ((SuggestionItem) validItems.get(k)).left;
                        tops[k] = ((SuggestionItem) validItems.get(k)).top;
                        rights[k] = ((SuggestionItem) validItems.get(k)).right;
                        bottoms[k] = ((SuggestionItem) validItems.get(k)).bottom;
                    }
                    // Post spell-check result
                    Handler handler = new Handler();
                    // new Handler() binds to the looper of the thread delivering this callback;
                    // this path posts immediately and passes 1 as the last argument.
                    handler.post(new SpellCheckTask(texts, pageNums, posX, posY,
                            lefts, tops, rights, bottoms, WORD_ONLY_MODE));
                }
            }
        } else if (this.suggestionMode == WORD_ONLY_MODE && results.length > 0) {
            // Word-only sentence results
            SentenceSuggestionsInfo result = results[0];
            // Only results[0] is examined, since mode 1 sent a single word.
            for (int i = 0; i < result.getSuggestionsCount(); i++) {
                SuggestionsInfo info = result.getSuggestionsInfoAt(i);
                int attrs = info.getSuggestionsAttributes();
                // The first entry carrying recommended suggestions wins, and the break stops the
                // scan after it.
                if ((attrs & SuggestionsInfo.RESULT_ATTR_HAS_RECOMMENDED_SUGGESTIONS) ==
                        SuggestionsInfo.RESULT_ATTR_HAS_RECOMMENDED_SUGGESTIONS) {
                    this.suggestions = new String[info.getSuggestionsCount()];
                    for (int j = 0; j < info.getSuggestionsCount(); j++) {
                        this.suggestions[j] = info.getSuggestionAt(j);
                    }
                    if (this.suggestions != null) {
                        String currentWord = ((SuggestionItem) this.pendingItems.get(0)).text;
                        this.editorFragment.showSpellPopup(null, currentWord, this.suggestions);
                    }
                    // Cleared only on a hit; otherwise the pending word stays for a later
                    // callback.
                    this.pendingItems.clear();
                    break;
                }
            }
            // Falls back to TaskRunnable(1, this) when no suggestion list was built. This reads
            // the field, which keeps its value from any earlier request.
            if (this.suggestions == null || this.suggestions.length == 0) {
                Handler handler = new Handler();
                handler.post(new TaskRunnable(1, this));
            }
        }
    }

    /**
     * Per-word callback: results[i] answers pendingItems index i, one SuggestionsInfo per item.
     */
    @Override
    public final void onGetSuggestions(SuggestionsInfo[] results) {
        if (this.suggestionMode == FULL_SENTENCE_MODE) {
            ArrayList validItems = new ArrayList();
            // An empty result array leaves validItems empty, so pendingItems is cleared and
            // nothing is posted.
            if (results.length > 0) {
                for (int i = 0; i < results.length; i++) {
                    SuggestionsInfo info = results[i];
                    int attrs = info.getSuggestionsAttributes();
                    // Unlike the sentence callback, only the typo attribute is checked here, with
                    // no version-dependent bit.
                    if ((attrs & SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) ==
                            SuggestionsInfo.RESULT_ATTR_LOOKS_LIKE_TYPO) {
                        validItems.add(this.pendingItems.get(i));
                    }
                }
            }
            this.pendingItems.clear();

            int count = validItems.size();
            if (count > 0) {
                String[] texts = new String[count];
                int[] pageNums = new int[count];
                int[] posX = new int[count];
                int[] posY = new int[count];
                int[] lefts = new int[count];
                int[] tops = new int[count];
                int[] rights = new int[count];
                int[] bottoms = new int[count];

                for (int k = 0; k < validItems.size(); k++) {
                    texts[k] = ((SuggestionItem) validItems.get(k)).text;
                    pageNums[k] = ((SuggestionItem) validItems.get(k)).pageNum;
                    posX[k] = ((SuggestionItem) validItems.get(k)).posX;
                    posY[k] = ((SuggestionItem) validItems.get(k)).posY;
                    lefts[k] = ((SuggestionItem) validItems.get(k)).left;
                    tops[k] = ((SuggestionItem) validItems.get(k)).top;
                    rights[k] = ((SuggestionItem) validItems.get(k)).right;
                    bottoms[k] = ((SuggestionItem) validItems.get(k)).bottom;
                }
                // Post spell-check result with a small delay (200 ms)
                Handler handler = new Handler();
                // Unlike the sentence callback, this path passes 0 as the last argument.
                handler.postDelayed(new SpellCheckTask(texts, pageNums, posX, posY,
                        lefts, tops, rights, bottoms, FULL_SENTENCE_MODE), 200);
            }
        } else if (this.suggestionMode == WORD_ONLY_MODE) {
            // In mode 1, only the first result is read, matching the single word sent.
            SuggestionsInfo result = results[0];
            int attrs = result.getSuggestionsAttributes();
            // Without recommended suggestions, nothing is shown and pendingItems is left
            // unchanged.
            if ((attrs & SuggestionsInfo.RESULT_ATTR_HAS_RECOMMENDED_SUGGESTIONS) ==
                    SuggestionsInfo.RESULT_ATTR_HAS_RECOMMENDED_SUGGESTIONS) {
                this.suggestions = new String[result.getSuggestionsCount()];
                for (int j = 0; j < result.getSuggestionsCount(); j++) {
                    this.suggestions[j] = result.getSuggestionAt(j);
                }
                if (this.suggestions != null) {
                    String currentWord = ((SuggestionItem) this.pendingItems.get(0)).text;
                    this.editorFragment.showSpellPopup(null, currentWord, this.suggestions);
                }
                this.pendingItems.clear();
            }
        }
    }
}
