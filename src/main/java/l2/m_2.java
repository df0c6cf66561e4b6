package l2;

/** Tink's PrimitiveWrapper under its obfuscated name: c() is the primitive class it wraps. */
public interface m_2 {
    Class c();
}
