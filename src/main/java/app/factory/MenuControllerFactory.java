package app.factory;

/** Hilt entry point of the view-model component: app.di.ViewModelComponent implements it. */
public interface MenuControllerFactory {
}
