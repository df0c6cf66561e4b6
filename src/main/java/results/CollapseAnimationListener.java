package results;

/**
 * Receives an activity result (an IntentResult): AndroidX's ActivityResultCallback, as
 * result.ResultCallback is, so that registerForActivityResult takes it.
 */
public interface CollapseAnimationListener extends result.ResultCallback {
    void onResult(Object result);
}
