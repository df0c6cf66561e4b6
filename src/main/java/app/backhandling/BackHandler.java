package app.backhandling;

/** Something that handles a back press. */
public interface BackHandler {
    void handleBack();
}
