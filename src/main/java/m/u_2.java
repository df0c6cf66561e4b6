package m;

/**
 * AppCompat's menu popup helper (MenuPopupHelper) under the obfuscated name the code uses: c() is
 * what runs when its popup window is dismissed (onDismiss).
 */
public abstract class u_2 {
    public abstract void c();
}
