/*
 * Carries one spell-check result as parallel arrays of words, offsets, indices and flags. When
 * run, it forwards them to the engine's wrong-word list call on whichever thread executes it.
 */
package unnamed;

import com.privenex.office.evengine.EvInterface;

/**
 Passes the wrong-word list of a spell check to the engine.
 */
public final class SpellCheckTask implements Runnable {
    public final String[] words;
    public final int[] wordStarts;
    public final int[] wordEnds;
    public final int[] sentenceIndices;
    public final int[] lineIndices;
    public final int[] pageIndices;
    public final int[] wrongFlags;
    public final int[] wrongKinds;

    public final int mode;

    public SpellCheckTask(String[] words, int[] wordStarts, int[] wordEnds, int[] sentenceIndices, int[] lineIndices, int[] pageIndices, int[] wrongFlags, int[] wrongKinds, int mode) {
        this.mode = mode;
        this.words = words;
        this.wordStarts = wordStarts;
        this.wordEnds = wordEnds;
        this.sentenceIndices = sentenceIndices;
        this.lineIndices = lineIndices;
        this.pageIndices = pageIndices;
        this.wrongFlags = wrongFlags;
        this.wrongKinds = wrongKinds;
    }

    @Override
    public final void run() {
        switch (this.mode) {
        	default:
                // Passes the fixed value 5 and words.length as the count. words must be non-null,
                // or run throws NullPointerException.
                EvInterface.getInterface().ISpellCheckWrongList(this.words, this.wordStarts, this.wordEnds, this.sentenceIndices, this.lineIndices, this.pageIndices, this.wrongFlags, this.wrongKinds, 5, this.words.length);
        }
    }
}
