/*
 * Holds a sheet popup's view, label, row and column names, indices and title. hide sets the view
 * to GONE and releases the resource manager's resources, but only while the view is VISIBLE, so
 * repeated calls release only once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.privenex.document.sheet.SheetEditorFragment;

import resmanager.ResourceManager;

public final class SheetPopup {
    public int columnIndex;
    public String[] columnNames;
    public String[] rowNames;
    public int rowIndex;
    public ResourceManager resourceManager;
    public SheetEditorFragment sheetFragment;
    public String title;
    public View view;
    public TextView label;

    public final void hide() {
        // Does nothing when the view is already hidden or has not been set.
        if (this.view != null && isVisible()) {
            this.view.setVisibility(View.GONE);
            ResourceManager resourceManager = this.resourceManager;
            if (resourceManager != null) {
                resourceManager.releaseResources();
            }
        }
    }

    public final boolean isVisible() {
        // Both INVISIBLE and GONE count as hidden.
        return this.view != null && this.view.getVisibility() == View.VISIBLE;
    }
}
