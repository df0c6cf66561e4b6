/*
 * Wraps a LayoutInflater so that views are created by this factory, which then binds each view's
 * android:onClick handler name and, for FragmentAware views, the fragment to one owner object.
 * wrap clones the inflater in its own context and installs the factory on the clone, so the
 * inflater passed in is not given this factory. Fragment tags, and views the factory fails to
 * create, return null so the inflater falls back to its default creation.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Inflater factory that routes android:onClick attributes to the given owner object.
 */
public final class LayoutInflaterFactory implements LayoutInflater.Factory {
    /**
     * A single-attribute array, so index 0 of the TypedArray read below is android:onClick.
     */
    public static final int[] CLICK_ATTRS = {android.R.attr.onClick};
    public static final Method onCreateViewMethod;
    public final LayoutInflater inflater;
    public final Object owner;

    static {
        // Resolved once when the class loads; setAccessible lets the protected onCreateView be
        // invoked by reflection, and a missing method makes class initialization fail.
        try {
            Class[] parameterTypes = {String.class, AttributeSet.class};
            Method declaredMethod = LayoutInflater.class.getDeclaredMethod("onCreateView", parameterTypes);
            declaredMethod.setAccessible(true);
            onCreateViewMethod = declaredMethod;
        } catch (NoSuchMethodException noSuchMethodException) {
            throw new RuntimeException(noSuchMethodException);
        }
    }

    public LayoutInflaterFactory(LayoutInflater layoutInflater, Object object) {
        if (layoutInflater == null || object == null) {
            // throw null raises NullPointerException, so both arguments must be non-null.
            throw null;
        }
        this.inflater = layoutInflater;
        this.owner = object;
    }

    public static LayoutInflater wrap(LayoutInflater layoutInflater, Object object) {
        LayoutInflater clonedInflater = layoutInflater.cloneInContext(layoutInflater.getContext());
        // The factory keeps a reference to the clone, so reflective and createView calls go
        // through the clone rather than the original.
        clonedInflater.setFactory(new LayoutInflaterFactory(clonedInflater, object));
        return clonedInflater;
    }

    @Override
    public final View onCreateView(String string, Context context, AttributeSet attributeSet) {
        if (!"fragment".equals(string)) {
            int dotIndex = string.indexOf('.');
            LayoutInflater inflater = this.inflater;
            View view;
            if (dotIndex == -1) {
                // Framework views without a package are created through LayoutInflater's protected method
                try {
                    view = (View) onCreateViewMethod.invoke(inflater, string, attributeSet);
                } catch (IllegalAccessException illegalAccessException) {
                    // setAccessible was already called, so an access failure is unexpected and is
                    // raised as an AssertionError.
                    throw new AssertionError(illegalAccessException);
                } catch (InvocationTargetException invocationTargetException) {
                    boolean classNotFound = invocationTargetException.getCause() instanceof ClassNotFoundException;
                    // Any exception thrown inside onCreateView, a missing class included, yields
                    // null and the inflater's default handling.
                    return null;
                }
            } else {
                try {
                    // With a null prefix the tag itself is taken as the full class name.
                    view = inflater.createView(string, null, attributeSet);
                } catch (Throwable throwable) {
                    return null;
                }
            }
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, CLICK_ATTRS);
            String onClick = typedArray.getString(0);
            typedArray.recycle();
            boolean bl = view instanceof FragmentAware;
            Object owner = this.owner;
            // The owner is cast to Fragment here, so it must be one whenever a FragmentAware view is
            // inflated.
            if (bl) {
                ((FragmentAware) view).setFragment((Fragment) owner);
            }
            if (onClick != null) {
                // setOnClickListener replaces any click listener the view already has, so the
                // click goes to the owner through ClickListener.
                view.setOnClickListener(new ClickListener(onClick, owner));
            }
            return view;
        }
        return null;
    }
}
