package app.security;

/** app.coroutine.UniqueServerNameFinder under the name ComponentProvider builds. */
public final class MasterKeyBuilder extends app.coroutine.UniqueServerNameFinder {
    public MasterKeyBuilder(Object fileHandler) {
        super(fileHandler);
    }
}
