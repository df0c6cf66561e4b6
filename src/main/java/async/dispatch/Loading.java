package async.dispatch;

/** A command is still running; progress is its latest progress value, if any. */
public final class Loading extends Result {
    public final Object progress;

    public Loading(Object progress) {
        this.progress = progress;
    }

    @Override
    public String toString() {
        return "Loading(progress=" + progress + ")";
    }
}
