package app.tasks;

import java.util.HashMap;

import app.work.WorkSpec;

/** Runs enqueued work and keeps an entry for each, by id, under its lock. */
public final class WorkProcessor {
    public final Object lock = new Object();
    public final HashMap<String, CommandOutcome> entries = new HashMap<>();

    public CommandOutcome findEntry(String id) {
        synchronized (lock) {
            return entries.get(id);
        }
    }

    public void enqueue(WorkSpec spec) {
        synchronized (lock) {
            entries.put(spec.id, new CommandOutcome(spec));
        }
    }
}
