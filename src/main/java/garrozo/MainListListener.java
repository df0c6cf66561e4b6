/*
 * Receives the number of a function picked from the main list.
 */
package garrozo;

public interface MainListListener {
    void onFunctionSelected(int i);
}
