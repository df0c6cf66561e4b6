package app.values;

/** Told one value. */
public interface ValueListener {
    void onValue(Object value);
}
