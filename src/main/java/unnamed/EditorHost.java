/*
 * Exposes a host's ActionMode2 view and an invalidate call to callers.
 */
package unnamed;

public interface EditorHost {
    com.privenex.office.ActionMode2 getView();

    void invalidate();
}
