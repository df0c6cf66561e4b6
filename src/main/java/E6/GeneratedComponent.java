package E6;

/** Hilt's GeneratedComponent: marks the generated component classes. */
public interface GeneratedComponent {
}
