package app.inject;

/** Hilt's dagger.hilt.internal.GeneratedComponentManager under the name the enrolment fragments implement. */
public interface ComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
