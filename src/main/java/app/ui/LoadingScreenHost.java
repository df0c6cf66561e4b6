package app.ui;

/**
 * An activity that shows the loading screen while the local store opens.
 */
public interface LoadingScreenHost {
}
