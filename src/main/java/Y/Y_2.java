package Y;

/** A data store's state before its data was first read, under the obfuscated name; see v0_2. */
public final class Y_2 extends v0_2 {
}
