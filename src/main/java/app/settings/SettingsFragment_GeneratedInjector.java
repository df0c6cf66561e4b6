package app.settings;

/**
 * Hilt's injector of SettingsFragment: the fragment component (app.di.FragmentComponent) implements
 * it, and SettingsFragment's Hilt base class BaseHiltFragment casts its component to it in
 * onAttach.
 */
public interface SettingsFragment_GeneratedInjector {
}
