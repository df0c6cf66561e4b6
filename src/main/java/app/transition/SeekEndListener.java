package app.transition;

/** The end listener of a seek controller's spring animation (a lambda in SeekController). */
public class SeekEndListener {
    public final SeekController controller;

    public SeekEndListener(SeekController controller) {
        this.controller = controller;
    }
}
