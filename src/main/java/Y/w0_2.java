package Y;

/** A data store's state once it is closed, under the obfuscated name; see v0_2. */
public final class w0_2 extends v0_2 {
}
