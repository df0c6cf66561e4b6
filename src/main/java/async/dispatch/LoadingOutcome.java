package async.dispatch;

/** A use case has started and has no result yet. */
public final class LoadingOutcome extends Outcome {
    @Override
    public String toString() {
        return "Loading";
    }
}
