package app.camera;

/** Hilt entry point of the activity component: app.di.ActivityComponent implements it. */
public interface SurfaceListener {
}
