package app.update;

/** Runs update once per posting: scheduled is set while a run is posted and cleared before it runs. */
public abstract class UpdateScheduler {
    public boolean scheduled;

    public abstract void update();
}
