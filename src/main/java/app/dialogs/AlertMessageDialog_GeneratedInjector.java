package app.dialogs;

/**
 * Hilt's injector of AlertMessageDialog: the fragment component (app.di.FragmentComponent)
 * implements it, and AlertMessageDialog's Hilt base class InjectableFragment casts its component to
 * it in onAttach.
 */
public interface AlertMessageDialog_GeneratedInjector {
}
