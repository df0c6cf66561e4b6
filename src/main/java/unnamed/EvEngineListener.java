/*
 * Marker interface that adds nothing to the EvEditorListener methods.
 */
package unnamed;

import com.privenex.office.evengine.EvEditorListener;

public interface EvEngineListener extends EvEditorListener {
}
