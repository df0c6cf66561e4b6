/*
 * Pairs a show flag with text; the boolean-only constructor supplies empty text.
 */
package app.mvp;

public final class StatusMessage {
    public final boolean flag;
    public final String text;

    public StatusMessage(String text, boolean show) {
        this.flag = show;
        this.text = text;
    }

    public StatusMessage(boolean show) {
        this("", show);
    }
}
