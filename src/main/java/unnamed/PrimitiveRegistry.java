/*
 * Holds two maps copied from a builder and serves three jobs. Static helpers rotate bitmaps and
 * rasterize drawables. loadBitmap caches a resource bitmap in wrappers under its provider.
 * registerConstructor and registerWrapper add entries keyed by class and reject conflicting
 * duplicates. The loader and the registration methods share the same two maps.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.google.crypto.tink.PrimitiveWrapper;
import com.google.crypto.tink.internal.PrimitiveConstructor;

import com.privenex.util.CMLog;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class PrimitiveRegistry {
    public HashMap constructors;
    public HashMap wrappers;

    public PrimitiveRegistry(PrimitiveRegistryBuilder builder) {
        // The HashMap copies mean later changes to the builder's maps do not reach this registry.
        this.constructors = new HashMap(builder.primitiveConstructorMap);
        this.wrappers = new HashMap(builder.primitiveWrapperMap);
    }

    /**
     * Rotates by i degrees about the centre; an angle of 0 returns the same instance without
     * copying.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int i) {
        if (i == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        // The centre uses integer halves, so a 101x50 bitmap turns about (50, 25).
        matrix.setRotate((float) i, (float) (bitmap.getWidth() >> 1), (float) (bitmap.getHeight() >> 1));
        try {
            // Bitmaps with alpha are rotated directly; if createBitmap returns null the original
            // is kept.
            if (bitmap.hasAlpha()) {
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (createBitmap != null) {
                    bitmap = createBitmap;
                }
            } else {
                // Opaque bitmaps are first drawn onto an ARGB_8888 copy, and the rotation is built
                // from that copy.
                Bitmap createBitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                new Canvas(createBitmap2).drawBitmap(bitmap, 0.0f, 0.0f, null);
                return Bitmap.createBitmap(createBitmap2, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
        } catch (OutOfMemoryError e) {
            // Out of memory is logged and the unrotated input is returned.
            CMLog.trace(e.getStackTrace());
        } catch (Throwable th) {
            throw th;
        }
        return bitmap;
    }

    /**
     * Renders at the drawable's intrinsic size; a drawable with no intrinsic size reports -1,
     * which makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    public void loadBitmap(Resources resources, IndexProvider drawableProvider) {
        // A resource id stored in constructors under the provider overrides the provider's
        // selected index.
        Integer num = (Integer) this.constructors.get(drawableProvider);
        if (num == null) {
            num = drawableProvider.getSelectedIndex();
        }
        Bitmap bitmap;
        // DrawableProvider resources are rendered through a Drawable; others are decoded by
        // BitmapFactory, which returns null when it cannot decode the resource.
        if (drawableProvider instanceof DrawableProvider) {
            bitmap = drawableToBitmap(resources.getDrawable(num.intValue()));
        } else {
            bitmap = BitmapFactory.decodeResource(resources, num.intValue());
        }
        // The result, possibly null, replaces any earlier bitmap for this provider.
        this.wrappers.put(drawableProvider, bitmap);
    }


    public void registerConstructor(PrimitiveConstructor keyManager) throws GeneralSecurityException {
        // The key pairs the constructor's key class with RegisteredPrimitive.
        PrimitiveConstructorIndex key = new PrimitiveConstructorIndex(keyManager.getKeyClass(), RegisteredPrimitive.class);
        if (this.constructors.containsKey(key)) {
            PrimitiveConstructor primitiveConstructor = (PrimitiveConstructor) this.constructors.get(key);
            // Equality is checked in both directions: an equal duplicate is a no-op, and a
            // different one throws and leaves the map unchanged.
            if (!primitiveConstructor.equals(keyManager) || !keyManager.equals(primitiveConstructor)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + key);
            }
            return;
        }
        this.constructors.put(key, keyManager);
    }


    public void registerWrapper(PrimitiveWrapper primitiveWrapper) throws GeneralSecurityException {
        if (primitiveWrapper == null) {
            throw new NullPointerException("wrapper must be non-null");
        }
        // Wrappers are keyed by their primitive class; a repeat must be equal both ways or it
        // throws.
        Class c = primitiveWrapper.getPrimitiveClass();
        if (this.wrappers.containsKey(c)) {
            PrimitiveWrapper primitiveWrapper2 = (PrimitiveWrapper) this.wrappers.get(c);
            if (!primitiveWrapper2.equals(primitiveWrapper) || !primitiveWrapper.equals(primitiveWrapper2)) {
                throw new GeneralSecurityException("Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type" + c);
            }
            return;
        }
        this.wrappers.put(c, primitiveWrapper);
    }

    /**
     * Leaves both maps null, so instance methods need the builder constructor.
     */
    public PrimitiveRegistry() {}
}
