/*
 * Reads the elevation overlay settings from a Context's theme once, at construction, into final
 * fields. These are whether overlays are enabled, two overlay colors, the surface color and the
 * screen density. Each color is resolved the same way, and a missing attribute yields 0.
 */
package app.theme;

import com.google.android.material.resources.MaterialAttributes;

import android.content.Context;
import android.util.TypedValue;
import com.elrano.mobilecho.R;

public final class ThemeColors {
    /**
     * Math.round(5.1) gives 5.
     */
    public static final int ROUNDED_DENSITY_SCALE = (int) Math.round(5.1);
    public final boolean enabled;
    /**
     * Holds the elevationOverlayColor attribute; accentColor and backgroundColor hold
     * elevationOverlayAccentColor and colorSurface.
     */
    public final int primaryColor;
    public final int accentColor;
    public final int backgroundColor;
    public final float density;

    public ThemeColors(Context context) {
        // False when the theme does not set the attribute.
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        Integer backgroundValue = null;
        TypedValue primaryTypedValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayColor);
        Integer primaryValue;
        if (primaryTypedValue != null) {
            // A non-zero resourceId means the attribute points at a color resource, which getColor
            // resolves for the context's theme. Otherwise data already holds the packed ARGB
            // color; the two lookups below follow the same rule.
            if (primaryTypedValue.resourceId != 0) {
                primaryValue = Integer.valueOf(context.getColor(primaryTypedValue.resourceId));
            } else {
                primaryValue = Integer.valueOf(primaryTypedValue.data);
            }
        } else {
            primaryValue = null;
        }
        // 0 is fully transparent in ARGB.
        this.primaryColor = primaryValue != null ? primaryValue.intValue() : 0;
        TypedValue accentTypedValue = MaterialAttributes.resolve(context, R.attr.elevationOverlayAccentColor);
        Integer accentValue;
        if (accentTypedValue != null) {
            if (accentTypedValue.resourceId != 0) {
                accentValue = Integer.valueOf(context.getColor(accentTypedValue.resourceId));
            } else {
                accentValue = Integer.valueOf(accentTypedValue.data);
            }
        } else {
            accentValue = null;
        }
        this.accentColor = accentValue != null ? accentValue.intValue() : 0;
        TypedValue backgroundTypedValue = MaterialAttributes.resolve(context, R.attr.colorSurface);
        if (backgroundTypedValue != null) {
            backgroundValue = backgroundTypedValue.resourceId != 0 ? Integer.valueOf(context.getColor(backgroundTypedValue.resourceId)) : Integer.valueOf(backgroundTypedValue.data);
        }
        this.backgroundColor = backgroundValue != null ? backgroundValue.intValue() : 0;
        // Pixels per dp: 3.0 means 1 dp spans 3 pixels.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
