package app.dialogs;

/**
 * Hilt's injector of AddServerDialog: the fragment component (app.di.FragmentComponent) implements
 * it, and AddServerDialog's Hilt base class SettingsHiltFragment casts its component to it in
 * onAttach.
 */
public interface AddServerDialog_GeneratedInjector {
}
