package app.inject;

/** Hilt's GeneratedComponentManager under the name the enrolment fragments implement. */
public interface ComponentManager extends E6.GeneratedComponentManager {
}
