/*
 * Editor listener that also receives a single integer option to apply.
 */
package unnamed;

import com.privenex.office.evengine.EvEditorListener;

public interface PenOptionListener extends EvEditorListener {
    void applyOption(int option);
}
