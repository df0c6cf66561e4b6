package s7;

/** kotlinx.serialization's PrimitiveKind under the obfuscated name the code uses. */
public abstract class c_2 extends X0.E_2 {
}
