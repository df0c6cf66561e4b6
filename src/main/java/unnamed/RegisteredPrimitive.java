package t2;

/** The Tink primitive type PrimitiveRegistry registers its constructors for (obfuscated name). */
public interface g_2 {
}
