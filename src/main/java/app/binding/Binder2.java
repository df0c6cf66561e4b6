package app.binding;

/** Hilt's dagger.hilt.internal.GeneratedComponent under the name AppComponent implements. */
public interface Binder2 extends dagger.hilt.internal.GeneratedComponent {
}
