package construction;

/** Makes a new instance of one type. */
public interface ObjectConstructor {
    Object construct();
}
