package unnamed;

/**
 * AppCompat's menu popup helper (MenuPopupHelper, whose onDismiss() the library keeps protected):
 * onDismiss() is what runs when its popup window is dismissed.
 */
public abstract class MenuPopupHelper {
    public abstract void onDismiss();
}
