package app.common;

/**
 * The parts a view model's commands run with, kept together as the components build them: the
 * node menus' menu controller, event adapter and feedback dispatcher; the server-name lookup's
 * network error handler and error mapper; the office session's settings, control and state.
 */
public class ValueTriple {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second) {
        this(first, second, null);
    }

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
