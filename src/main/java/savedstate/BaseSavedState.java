package savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** androidx.customview's AbsSavedState under the name the views' saved states extend. */
public abstract class BaseSavedState extends AbsSavedState {
    protected BaseSavedState(Parcelable superState) {
        super(superState);
    }

    protected BaseSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
