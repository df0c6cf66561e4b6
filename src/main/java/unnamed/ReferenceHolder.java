/*
 * Holds one fixed reference to the TtsMenuController given at construction.
 */
package unnamed;

public final class ReferenceHolder {
    public final TtsMenuController target;

    public ReferenceHolder(TtsMenuController ttsMenuController) {
        this.target = ttsMenuController;
    }
}
