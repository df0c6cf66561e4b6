package m;

/** A sub-menu (SubMenuBuilder): A its parent menu, B the item it opens from. */
public abstract class C_2 extends l_2 {
    public l_2 A;
    public n_2 B;
}
