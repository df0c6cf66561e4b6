package H6;

/** kotlin.LazyThreadSafetyMode under the obfuscated name the code uses. */
public enum d_2 {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
