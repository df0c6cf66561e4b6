/*
 * Callback for a second-key selection that passes the chosen string.
 */
package unnamed;

public interface SecondKeyListener {
    void onSecondKeySelected(String strTweenChar);
}
