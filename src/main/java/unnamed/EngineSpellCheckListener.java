/*
 * Callback that passes one suggestion string, with eight int offsets and counts, to the listener.
 */
package unnamed;

public interface EngineSpellCheckListener {
    void onSpellCheck(String suggestion, int startOffset, int endOffset, int suggestionStart, int suggestionEnd,
                      int confidence, int errorCount, int wordCount, int totalWords);
}
