package app.settings;

/** Hilt entry point of the fragment component: app.di.ServiceComponent implements it, and the fragment that injects through it casts its component to it. */
public interface GeneratedGenericFragment {
}
