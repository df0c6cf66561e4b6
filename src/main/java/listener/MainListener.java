package listener;

/** The screen that hosts the breadcrumb bar and is told of its clicks (the main activity). */
public interface MainListener {
}
