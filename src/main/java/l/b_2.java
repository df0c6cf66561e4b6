package l;

/** A library click target under the obfuscated name the code uses: a() is its click action. */
public abstract class b_2 {
    public abstract void a();
}
