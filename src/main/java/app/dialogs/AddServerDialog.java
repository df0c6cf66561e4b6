/*
 * Builds a dialog that offers up to two ways to add a server, and shows each option only when the
 * injected settings allow it. The settings field is filled by SettingsHiltFragment's injectMembers
 * during attach, so createView relies on attach having run first. Clicks go to
 * ServerOptionClickListener, which posts an event on the lazily created view model and closes the
 * dialog.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.elrano.mobilecho.abl.core.JavaSettings;

import app.cache.SwitchedInitializer;
import com.elrano.mobilecho.R;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AddServerDialog extends SettingsHiltFragment {
    public static final int INITIAL_MODE = 0;
    /**
     * Built on the first getValue call. ServerOptionClickListener casts the result to
     * SyncViewModel.
     */
    public final Lazy viewModelLazy;
    public JavaSettings settings;

    public AddServerDialog() {
        super();
        this.viewModelLazy = LazyKt.lazy(new SwitchedInitializer(21, this));
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireDialog throws if this fragment is not being shown as a dialog. The window feature
        // is requested before any content is set, because Android rejects feature requests after
        // that.
        Window window = this.requireDialog().getWindow();
        Intrinsics.checkNotNull(window);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // attachToRoot is false, so the caller attaches the returned view rather than the
        // inflater.
        View root = inflater.inflate(R.layout.add_server_dialog, container, false);
        View createServerOption = root.findViewById(R.id.add_server_create);
        JavaSettings currentSettings = this.settings;
        // A null here means injection has not run, and Kotlin's uninitialized-property exception
        // is thrown instead of a NullPointerException later.
        if (currentSettings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }

        if(currentSettings.getUserCanCreateServers()) {
            // Index 0 makes the listener post a navigation event.
            createServerOption.setOnClickListener(new ServerOptionClickListener(this, 0));
        } else {
            // GONE also removes the option from layout, so no empty gap is left where it was.
            createServerOption.setVisibility(View.GONE);
        }

        View directUrlOption = root.findViewById(R.id.add_server_direct_url);
        JavaSettings settingsForUrls = this.settings;
        if (settingsForUrls == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settings");
            throw null;
        }

        if(settingsForUrls.getCanAccessDirectURLs()) {
            // Index 1, like any index other than 0, makes the listener post a success event.
            directUrlOption.setOnClickListener(new ServerOptionClickListener(this, 1));
        } else {
            directUrlOption.setVisibility(View.GONE);
        }

        return root;
    }
}
