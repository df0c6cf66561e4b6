/*
 * Subclass of l7.w_2 that adds a mutable time field.
 */
package app.scheduling;

public final class ScheduleNode extends l7.w_2 {
    public long time;
}
