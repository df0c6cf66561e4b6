package app.hilt;

/** Hilt entry point of the activity component: app.di.SessionComponent implements it. */
public interface ActivityEntryPoint {
}
