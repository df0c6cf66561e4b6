package app.dialogs;

/**
 * Hilt's injector of CreateFileFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and CreateFileFragment's Hilt base class SettingsBaseFragment casts its component
 * to it in onAttach.
 */
public interface CreateFileFragment_GeneratedInjector {
}
