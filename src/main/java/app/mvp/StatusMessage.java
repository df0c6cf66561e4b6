package app.mvp;

public final class StatusMessage {
    public final boolean flag;
    public final String text;

    public StatusMessage(String str, boolean z3) {
        this.flag = z3;
        this.text = str;
    }

    /**
     * The text defaults to an empty string, never null.
     */
    public StatusMessage(boolean z3) {
        this("", z3);
    }
}
