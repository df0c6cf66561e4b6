package app.values;

/** Cuts a stack trace down to what a crash report keeps. */
public interface SettingsParser {
    StackTraceElement[] trimStackTrace(StackTraceElement[] elements);
}
