package app.factory;

/** Hilt entry point of the view-model component: app.di.AppComponent2 implements it. */
public interface MenuControllerFactory {
}
