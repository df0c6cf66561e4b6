package Y;

/** A data store's state holding its data (b), under the obfuscated name; see v0_2. */
public final class b_2 extends v0_2 {
    public final Object b;

    public b_2(Object data) {
        this.b = data;
    }
}
