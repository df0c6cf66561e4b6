package ui.viewstate;

/**
 * Wrapper of essential view wutate states that can be observed to update the view
 */
public interface ViewState {
    /**
     * Whether the view should be shown.
     */
    boolean isVisible();
    /**
     * Sub-title text shown for the view.
     */
    String getText();
}
