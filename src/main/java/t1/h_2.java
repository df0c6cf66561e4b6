package t1;

/** Takes a callback (L) under the obfuscated name the code calls. */
public interface h_2 {
    void L(Object callback);
}
