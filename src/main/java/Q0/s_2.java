package Q0;

/**
 * The seek controller of a transition set: g the set, a the current play time, f the action run
 * when the set is reset.
 */
public class s_2 {
    public B_2 g;
    public long a;
    public androidx.fragment.app.m_2 f;
}
