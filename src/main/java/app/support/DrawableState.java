/*
 * Holds the shareable settings of an ActionKind drawable as its Drawable.ConstantState, so
 * newDrawable can build another ActionKind from the same state. The copy constructor copies every
 * field. It shares the shape model, appearance, shadow helper and color lists by reference, but
 * gives bounds its own Rect.
 */
package app.support;

import app.theme.ThemeColors;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableState extends Drawable.ConstantState {
    public GeneratedGenericFragment shapeModel;
    public ColorStateList tintList = null;
    public ColorStateList strokeTintList = null;
    public ColorStateList backgroundTintList = null;
    /**
     * Defaults are the SRC_IN tint mode, full alpha of 255, unit scale, no shadow offset and the
     * FILL_AND_STROKE paint style.
     */
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect bounds = null;
    public float cornerSize;
    public int alpha = 255;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float shadowDx = 0.0f;
    public float shadowDy = 0.0f;
    public int gravity = 0;
    public int tileMode = 0;
    public Paint.Style paintStyle = Paint.Style.FILL_AND_STROKE;
    public ShapeAppearance shapeAppearance;
    public ThemeColors shadowHelper;

    public DrawableState(GeneratedGenericFragment model) {
        this.shapeModel = model;
        this.shadowHelper = null;
    }

    public DrawableState(DrawableState state) {
        this.shapeModel = state.shapeModel;
        this.shapeAppearance = state.shapeAppearance;
        this.shadowHelper = state.shadowHelper;
        this.cornerSize = state.cornerSize;
        this.tintList = state.tintList;
        this.strokeTintList = state.strokeTintList;
        this.tintMode = state.tintMode;
        this.backgroundTintList = state.backgroundTintList;
        this.alpha = state.alpha;
        this.scaleX = state.scaleX;
        this.tileMode = state.tileMode;
        this.scaleY = state.scaleY;
        this.shadowDx = state.shadowDx;
        this.shadowDy = state.shadowDy;
        this.gravity = state.gravity;
        this.paintStyle = state.paintStyle;
        // A fresh Rect keeps later changes to one state's bounds out of the other, and null bounds
        // stay null.
        if (state.bounds != null) {
            this.bounds = new Rect(state.bounds);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Returning 0 reports no configuration kinds that this state changes with.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        ActionKind drawable = new ActionKind(this);
        // Every drawable made from this state starts with both path flags set.
        drawable.pathDirty = true;
        drawable.strokePathDirty = true;
        return drawable;
    }
}
