/*
 * Lazily creates one shared EvDefaultImpl through double-checked locking on the class; the
 * volatile field lets the unlocked first check see a fully built instance.
 */
package unnamed;

public abstract class EvSingletonBase extends DocumentTypeResolver {
	public static volatile EvDefaultImpl instance;
    
    public static EvSingletonBase getInstance() {
        if(instance == null) {
            synchronized (EvSingletonBase.class) {
                if(instance == null) {
                	instance = new EvDefaultImpl();
                }
            }
        }
        return instance;
    }
}
