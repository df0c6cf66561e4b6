/*
 * Mutable per-group record of height, position and animation flags.
 */
package sidemenu;

public final class ExpandState {
    public ExpandState() {
    }

    public int currentHeight;

    public int position;

    public boolean isAnimating;

    public boolean isExpanded;
}
