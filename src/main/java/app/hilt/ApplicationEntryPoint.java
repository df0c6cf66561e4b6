package app.hilt;

/** Hilt entry point of the application component: app.di.AppComponent implements it. */
public interface ApplicationEntryPoint {
}
