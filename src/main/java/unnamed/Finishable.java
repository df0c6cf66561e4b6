/*
 * Single-method contract for an object that can be finished.
 */
package unnamed;

public interface Finishable {

    void finish();
}
