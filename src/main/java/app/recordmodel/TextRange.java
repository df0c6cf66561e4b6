/*
 * Mutable holder for a text string with its start and end positions.
 */
package app.recordmodel;

public final class TextRange {
    public int end;
    public int start;
    public String text;
}
