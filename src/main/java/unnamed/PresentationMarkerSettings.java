/*
 * Holds presentation marker settings and moves them between Intent extras and a Bundle. These are
 * the marker type, pointer color, and pen and highlight thickness and color. The same six string
 * keys are used in both directions.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.branovex.ResourceIds;

public final class PresentationMarkerSettings {

    public int markerType;
    public int pointerColor;
    public int penThickness;
    public int penColor;
    public int highlightThickness;
    public int highlightColor;

    /**
     * Defaults are marker type 1, pen thickness 5 and highlight thickness 31. The colors come from
     * color resources, which is why a Context is needed.
     */
    public PresentationMarkerSettings(Context context) {
        this.markerType = 1;
        this.pointerColor = context.getColor(ResourceIds.color.pointer_red);
        this.penThickness = 5;
        this.penColor = context.getColor(ResourceIds.color.pen_color06);
        this.highlightThickness = 31;
        this.highlightColor = context.getColor(ResourceIds.color.pen_color07);
    }

    /**
     * These keys must match the ones in readFromBundle, so the extras of this Intent round-trip
     * all six values.
     */
    public final void writeToIntent(Intent intent) {
        intent.putExtra("MARKER_TYPE", this.markerType);
        intent.putExtra("POINTER_COLOR", this.pointerColor);
        intent.putExtra("PEN_THICKNESS", this.penThickness);
        intent.putExtra("PEN_COLOR", this.penColor);
        intent.putExtra("HIGHLIGHT_THICKNESS", this.highlightThickness);
        intent.putExtra("HIGHLIGHT_COLOR", this.highlightColor);
    }

    /**
     * A missing key falls back to the constructor's default, so an empty bundle yields markerType
     * 1, penThickness 5 and highlightThickness 31.
     */
    public final void readFromBundle(Bundle bundle, Context context) {
        this.markerType = bundle.getInt("MARKER_TYPE", 1);
        this.pointerColor = bundle.getInt("POINTER_COLOR", context.getColor(ResourceIds.color.pointer_red));
        this.penThickness = bundle.getInt("PEN_THICKNESS", 5);
        this.penColor = bundle.getInt("PEN_COLOR", context.getColor(ResourceIds.color.pen_color06));
        this.highlightThickness = bundle.getInt("HIGHLIGHT_THICKNESS", 31);
        this.highlightColor = bundle.getInt("HIGHLIGHT_COLOR", context.getColor(ResourceIds.color.pen_color07));
    }

}
