package app.ui2;

/**
 * Single action that ReloadableScreen triggers through its reloadable field.
 */
public interface Reloadable {
    void reload();
}
