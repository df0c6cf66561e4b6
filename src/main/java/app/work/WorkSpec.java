package app.work;

/** One unit of scheduled work: its id and its current state. */
public final class WorkSpec {
    public final String id;
    public Object state;

    public WorkSpec(String id, Object state) {
        this.id = id;
        this.state = state;
    }
}
