package androidx.appcompat.app;

import android.view.Window;

/** The window callback an AppCompat action bar builds its options menu through. */
public interface x_2 extends Window.Callback {
}
