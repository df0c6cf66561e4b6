package unnamed;

/**
 * The document view's IME input listener (InputImeProc), which the view hands its input
 * connection and key events to.
 */
public interface InputProc {
}
