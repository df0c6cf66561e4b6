/*
 * Mutable holder pairing a label with a long timestamp and an enabled flag.
 */
package app.recordmodel;

public final class TimedRecord {
    public boolean enabled;
    public String label;
    public long timestamp;
}
