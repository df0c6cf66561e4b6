package app.backgesture;

/**
 * The back handling of AppCompat's delegate (AppCompatDelegateImpl, package-private in the
 * library): onBackPressed() handles a back press.
 */
public interface AppCompatDelegateBackHandler {
    void onBackPressed();
}
