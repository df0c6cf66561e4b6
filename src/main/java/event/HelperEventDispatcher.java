package event;

import resmanager.ResourceManager;
import unnamed.AlphabeticTextUtil;

/**
 * The sheet formula helper's events, picked by kind. Kind 6 (target: the helper): the argument
 * guide popup was shown or hidden, so the function suggestion list under the field is closed.
 */
public final class HelperEventDispatcher implements ResourceManager {
    public final int kind;
    public final Object target;

    public HelperEventDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void releaseResources() {
        if (kind == 6) {
            AlphabeticTextUtil helper = (AlphabeticTextUtil) target;
            if (helper.spanStateHolder != null) {
                helper.spanStateHolder.hidePopup();
            }
        }
    }
}
