package app.binding;

/** Hilt's GeneratedComponent under the name AppComponent implements. */
public interface Binder2 extends E6.GeneratedComponent {
}
