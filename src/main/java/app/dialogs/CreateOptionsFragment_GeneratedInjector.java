package app.dialogs;

/**
 * Hilt's injector of CreateOptionsFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and CreateOptionsFragment's Hilt base class HiltSettingsDialog casts its component
 * to it in onAttach.
 */
public interface CreateOptionsFragment_GeneratedInjector {
}
