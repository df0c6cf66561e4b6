/*
 * Single-method callback that ReloadableScreenClickListener calls to reload a screen.
 */
package app.ui;

public interface Reloadable {
    void reload();
}
