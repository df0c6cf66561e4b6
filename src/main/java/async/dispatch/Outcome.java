package async.dispatch;

/**
 * State of a use case's result as its LiveData carries it: SuccessOutcome, ErrorOutcome or
 * LoadingOutcome.
 */
public abstract class Outcome {
}
