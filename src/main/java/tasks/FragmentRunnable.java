package tasks;

import com.privenex.document.word.WordEditorFragment;

/**
 * The Word editor's deferred steps, posted on its handler; the number picks the step: 0 the ruler
 * and action bar after an engine bitmap sync, 1 the caret to the reference note, 2 view mode 1
 * after a view-mode reset.
 */
public final class FragmentRunnable implements Runnable {

    private final WordEditorFragment fragment;
    private final int kind;

    public FragmentRunnable(WordEditorFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                WordEditorFragment.invokeSyncEngineBitmap(fragment);
                break;
            case 1:
                WordEditorFragment.invokeRefNoteCaretMove(fragment);
                break;
            case 2:
                WordEditorFragment.invokeViewModeChange(fragment);
                break;
            default:
                break;
        }
    }
}
