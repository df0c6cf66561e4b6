package app.cache;

/**
 * The driver and database name a Room 2.7 connection pool opens its connections with (kind 1 of
 * SwitchedInitializer opens one); stands in for that pool's fields, which room-runtime 2.6.1 here
 * does not have.
 */
public final class NamedDriver {
    public final SQLiteDriver driver;
    public final String fileName;

    public NamedDriver(SQLiteDriver driver, String fileName) {
        this.driver = driver;
        this.fileName = fileName;
    }
}
