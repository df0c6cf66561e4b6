/*
 * Holds one MutableLiveData, created with the holder and never replaced.
 */
package app.editor;

import androidx.lifecycle.MutableLiveData;

public final class StateHolder {
    public final MutableLiveData liveData = new MutableLiveData();
}
