package app.camera;

/**
 * Hilt entry point of the fragment component for the model-bound fragments of this package
 * (BaseHiltFragment): app.di.FragmentComponent implements it. Their fragments have no injected
 * members.
 */
public interface GeneratedEntryPoint {
}
