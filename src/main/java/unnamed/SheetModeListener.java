/*
 * Extends SpellPopupView with sheet mode queries and a tab bar event callback.
 */
package unnamed;

public interface SheetModeListener extends SpellPopupView {

    boolean IsSheetEditFieldMode();

    boolean IsGarroZoMode();

    void onSheetTabBarEvent(SheetTabEvent event);

    boolean isFormulaSelection();
}
