package app.dialogs;

/**
 * Hilt's injector of RenameNodeFragment: the fragment component (app.di.FragmentComponent)
 * implements it, and RenameNodeFragment's Hilt base class InjectableGenericFragment casts its
 * component to it in onAttach.
 */
public interface RenameNodeFragment_GeneratedInjector {
}
