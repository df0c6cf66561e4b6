package results;

/** Receives an activity result (an IntentResult). */
public interface CollapseAnimationListener {
    void onResult(Object result);
}
