package app.provider;

/** A component that has become available (Firebase's Provider). */
public interface ComponentProvider extends com.google.firebase.inject.Provider<Object> {
}
