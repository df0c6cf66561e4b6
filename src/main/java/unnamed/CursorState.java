/*
 * Abstract cursor and editing contract whose shared instance is a SlideShowAnimator, held in a
 * volatile static field.
 */
package unnamed;

public abstract class CursorState extends DocumentTypeResolver {

    public static volatile SlideShowAnimator instance;

    /**
     * The fast path returns without locking, and the second null check under the class lock stops
     * two racing first calls from each creating an instance.
     */
    public static CursorState getInstance() {
        if ( instance != null ) {
            return instance;
        }

        synchronized( CursorState.class ) {
            if ( instance == null ) {
                instance = new SlideShowAnimator();
            }
        }
        return instance;
    }

    public abstract void setCursor(int start, int end, boolean enabled);

    public abstract boolean isEditing();

    public abstract int getCursorPosition(int x, int y);

    public abstract void setMode(int mode);

    public abstract boolean isInRange( int x, int y);

}
