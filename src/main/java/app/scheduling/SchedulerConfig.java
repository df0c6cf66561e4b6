package app.scheduling;

/** The dispatcher that constraint tracking of scheduled work runs on. */
public class SchedulerConfig {
}
