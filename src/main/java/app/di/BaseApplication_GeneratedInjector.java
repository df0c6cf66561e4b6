package app.di;

/**
 * Hilt's injector of BaseApplication: the application component (app.di.AppComponent) implements
 * it, and BaseApplication's Hilt base class ComponentApplication casts its component to it in
 * onCreate.
 */
public interface BaseApplication_GeneratedInjector {
}
