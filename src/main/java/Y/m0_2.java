package Y;

/** A data store's state after reading its data failed (b the failure), under the obfuscated name; see v0_2. */
public final class m0_2 extends v0_2 {
    public final Throwable b;

    public m0_2(Throwable failure) {
        this.b = failure;
    }
}
