package app.res;

/** A view's styled attributes as read from its theme: the TypedArray is in value. */
public final class StyledAttributes {
    public final Object value;

    public StyledAttributes(Object value) {
        this.value = value;
    }
}
