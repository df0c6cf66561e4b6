package androidx.appcompat.app;

/** The appcompat delegate's back handling under the obfuscated name the code calls: F() handles a back press. */
public interface D_2 {
    void F();
}
