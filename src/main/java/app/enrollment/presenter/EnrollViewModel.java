/*
 * Enrollment screen model holding the app settings and a result stream; pending, linkType and
 * enrollData are mutable fields left for other code to set.
 */
package app.enrollment.presenter;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import com.elrano.mobilecho.abl.core.JavaSettings;

import app.dialog.LinkType;
import app.mvp.BaseViewModel;

public final class EnrollViewModel extends BaseViewModel {
    public final JavaSettings settings;
    public final MutableLiveData mutableResult;
    public boolean pending;
    public final MutableLiveData result;
    public LinkType linkType;
    public EnrollData enrollData;

    public EnrollViewModel(JavaSettings javaSettings) {
        Intrinsics.checkNotNullParameter(javaSettings, "settings");
        this.settings = javaSettings;
        MutableLiveData resultData = new MutableLiveData();
        // mutableResult and result are the same LiveData object, so a value set through either
        // name reaches observers of both.
        this.mutableResult = resultData;
        this.result = resultData;
    }
}
