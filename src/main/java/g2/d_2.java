package g2;

/** An end-icon delegate of a text field (Material's EndIconDelegate): t() updates its icon state. */
public abstract class d_2 {
    public abstract void t(boolean state);
}
