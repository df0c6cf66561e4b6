package app.dialog;

/** A request the node list runs once its listing is ready (an opened link, for example). */
public interface DataSource {
    void execute();
}
