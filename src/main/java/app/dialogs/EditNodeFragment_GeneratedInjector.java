package app.dialogs;

/**
 * Hilt's injector of EditNodeFragment: the fragment component (app.di.FragmentComponent) implements
 * it, and EditNodeFragment's Hilt base class SettingsInjectableDialogFragment casts its component
 * to it in onAttach.
 */
public interface EditNodeFragment_GeneratedInjector {
}
