package u;

/** androidx.collection.SimpleArrayMap under the obfuscated name the code uses. */
public class i extends androidx.collection.SimpleArrayMap {
}
