package app.scheduling;

/** The job that watches one work spec's constraints; cancel stops it. */
public class ConstraintsJob {
    public boolean canceled;

    public void cancel() {
        canceled = true;
    }
}
