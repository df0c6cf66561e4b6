/*
 * Creates one shared instance on the first getInstance call and checks again inside the class
 * lock, so threads racing on that first call do not each construct one.
 */
package unnamed;

public final class SingletonHolder extends DocumentTypeResolver {
    public static SingletonHolder sInstance;

    public static SingletonHolder getInstance() {
        if(sInstance == null) {
            synchronized(SingletonHolder.class) {
                if(sInstance == null) {
                    sInstance = new SingletonHolder();
                }
            }
        }

        return sInstance;
    }
}
