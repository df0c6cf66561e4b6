package app.password;

/** Hilt's injector of SecurityFragment: the fragment component (app.di.ServiceComponent) implements it. */
public interface AppComponent {
}
