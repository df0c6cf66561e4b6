/*
 * Callback that receives the name of a changed style.
 */
package unnamed;

public interface StyleChangeListener {
    void onStyleChanged(String styleName);
}
