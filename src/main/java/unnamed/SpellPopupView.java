package unnamed;

import android.graphics.Rect;

/**
 * Interface for showing the spell suggestion popup.
 */
public interface SpellPopupView {

    /**
     * Shows suggestions as replacement candidates for originalWord, positioned using rect.
     */
    void showSpellPopup(Rect rect, String originalWord, String[] suggestions);

    void setEndCropMode();
}
