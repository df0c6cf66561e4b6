package app.camera2;

/** Hilt entry point of the activity component: app.di.SessionComponent implements it. */
public interface SurfaceListener {
}
