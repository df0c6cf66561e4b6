package app.camera;

/** Hilt entry point of the fragment component: app.di.FragmentComponent implements it, and the fragment that injects through it casts its component to it. */
public interface ScreenListener {
}
