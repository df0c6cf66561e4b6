package app.parsing;

/** The clock that settings parsing reads the current time from. */
public interface ParseContext {
    long getCurrentTimeMillis();
}
