package component;

/** Hilt's GeneratedComponent under the name the activity-level components implement. */
public interface Binder2 extends E6.GeneratedComponent {
}
