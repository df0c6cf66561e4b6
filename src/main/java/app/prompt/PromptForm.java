package app.prompt;

/**
 * A screen whose text field sends its form with the keyboard's Go action (kind 3 of
 * app.chart.EditorActionListener).
 */
public interface PromptForm {
    void submit();
}
