package app.lifecycle;

/** Hilt entry point of the application component: app.di.AppComponent implements it. */
public interface ActivityCallbacks {
}
