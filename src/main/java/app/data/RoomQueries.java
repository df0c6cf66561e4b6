package app.data;

import app.work.WorkSpec;

/** The key work is tracked under. */
public final class RoomQueries {
    private RoomQueries() {
    }

    public static String getWorkSpecId(WorkSpec spec) {
        return spec.id;
    }
}
