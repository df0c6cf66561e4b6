package app.dialogs;

/**
 * Hilt's injector of NodeAccessBinding: the fragment component (app.di.FragmentComponent)
 * implements it, and NodeAccessBinding's Hilt base class InjectableGenericDialogFragment casts its
 * component to it in onAttach.
 */
public interface NodeAccessBinding_GeneratedInjector {
}
