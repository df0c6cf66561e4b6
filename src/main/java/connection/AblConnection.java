package connection;

/**
 * A pair of objects tagged by kind, under the name the components use. Kind 1: a view-model
 * factory's setup (b0 the keys, c0 the component builder); kind 5: the builder of a view-model
 * component (b0 the application component, c0 the activity-retained component).
 */
public class AblConnection {
    public final int kind;
    public final Object b0;
    public final Object c0;

    public AblConnection(int kind, Object b0, Object c0) {
        this.kind = kind;
        this.b0 = b0;
        this.c0 = c0;
    }
}
