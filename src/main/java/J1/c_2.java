package J1;

/** Room's schema check result (RoomOpenDelegate.ValidationResult): a whether it matched, b what differed. */
public final class c_2 {
    public final boolean a;
    public final String b;

    public c_2(boolean valid, String expectedFoundMsg) {
        this.a = valid;
        this.b = expectedFoundMsg;
    }
}
