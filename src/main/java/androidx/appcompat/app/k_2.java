package androidx.appcompat.app;

/**
 * AndroidX AppCompatActivity under the obfuscated name the code extends.
 */
public abstract class k_2 extends AppCompatActivity {
}
