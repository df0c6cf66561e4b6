package navigation;

/** A screen a NavigationController can show, by id. */
public final class Destination {
    public final int id;

    public Destination(int id) {
        this.id = id;
    }
}
