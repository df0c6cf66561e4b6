package androidx.recyclerview.widget;

/** RecyclerView.Adapter (of t0_2 holders) under the obfuscated name the code uses. */
public abstract class M_2 extends RecyclerView.Adapter<t0_2> {
}
