package app.common;

/** A holder of two values (first and second) that the code builds and reads under this name. */
public class ValuePair {
    public Object first;
    public Object second;

    public ValuePair() {
    }

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
