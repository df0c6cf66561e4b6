/*
 * Contract for something that reports whether it shows and can be dismissed.
 */
package unnamed;

public interface  Showable {
    boolean  isShowing();

    void dismiss();
}
