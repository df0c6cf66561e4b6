package unnamed;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The click of a view whose layout names a handler in android:onClick: calls the owner's public
 * method of that name with the clicked view. The method is looked up on the first click.
 */
public final class ClickListener implements View.OnClickListener {
    public final String methodName;
    public final Object owner;
    public Method method;

    public ClickListener(String methodName, Object owner) {
        this.methodName = methodName;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (method == null) {
                method = owner.getClass().getMethod(methodName, View.class);
            }
            method.invoke(owner, view);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("Could not find method " + methodName + "(View) in " + owner.getClass(), e);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException("Could not execute method " + methodName + " for android:onClick", e);
        }
    }
}
