package app.security;

/** H.MasterKeyBuilder (the unique server-name finder) under the name ComponentProvider builds. */
public final class MasterKeyBuilder extends H.MasterKeyBuilder {
    public MasterKeyBuilder(Object fileHandler) {
        super(fileHandler);
    }
}
