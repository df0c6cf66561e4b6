package component;

/** Hilt's dagger.hilt.internal.GeneratedComponent under the name the activity-level components implement. */
public interface Binder2 extends dagger.hilt.internal.GeneratedComponent {
}
