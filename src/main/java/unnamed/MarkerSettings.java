/*
 * Holds marker tool settings (type, pointer colour, pen and highlight thickness and colour) and
 * moves them through Intent extras and back from a Bundle under the same keys. The constructor and
 * readFromBundle use the same defaults: type 1, pen thickness 1, highlight thickness 9, and
 * colours from resources. Keys must match between writeToIntent and readFromBundle, or values
 * silently fall back to defaults.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.privenex.branovex.ResourceIds;

public final class MarkerSettings {

    public int markerType = 1;

    public int pointerColor;
    public int penThickness;
    public int penColor;
    public int highlightThickness;
    public int highlightColor;

    public MarkerSettings(Context context) {
        this.pointerColor = context.getColor(ResourceIds.color.pointer_red);
        this.penThickness = 1;
        this.penColor = context.getColor(ResourceIds.color.pen_color06);
        this.highlightThickness = 9;
        this.highlightColor = context.getColor(ResourceIds.color.pen_color07);
    }

    public final void writeToIntent(Intent intent) {
        intent.putExtra("MARKER_TYPE", this.markerType);
        intent.putExtra("POINTER_COLOR", this.pointerColor);
        intent.putExtra("PEN_THICKNESS", this.penThickness);
        intent.putExtra("PEN_COLOR", this.penColor);
        intent.putExtra("HIGHLIGHT_THICKNESS", this.highlightThickness);
        intent.putExtra("HIGHLIGHT_COLOR", this.highlightColor);
    }

    public final void readFromBundle(Bundle bundle, Context context) {
        // Each missing key falls back to the constructor's default, so an empty bundle yields the
        // same state as a new object.
        this.markerType = bundle.getInt("MARKER_TYPE", 1);
        this.pointerColor = bundle.getInt("POINTER_COLOR", context.getColor(ResourceIds.color.pointer_red));
        this.penThickness = bundle.getInt("PEN_THICKNESS", 1);
        this.penColor = bundle.getInt("PEN_COLOR", context.getColor(ResourceIds.color.pen_color06));
        this.highlightThickness = bundle.getInt("HIGHLIGHT_THICKNESS", 9);
        this.highlightColor = bundle.getInt("HIGHLIGHT_COLOR", context.getColor(ResourceIds.color.pen_color07));
    }
}
