package E6;

/** Hilt's dagger.hilt.internal.GeneratedComponentManager under the name some Hilt activities implement. */
public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
