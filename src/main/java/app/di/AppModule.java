package app.di;

/** Hilt entry point of the application component (the application's injector): app.di.AppComponent implements it. */
public interface AppModule {
}
