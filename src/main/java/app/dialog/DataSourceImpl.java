package app.dialog;

/** The node list's request when no link is pending: it does nothing. */
public final class DataSourceImpl implements DataSource {
    @Override
    public void execute() {
    }
}
