package navigation;

/** One visit of a destination on a NavigationController's back stack. */
public final class BackStackEntry {
    public final Destination destination;

    public BackStackEntry(Destination destination) {
        this.destination = destination;
    }
}
