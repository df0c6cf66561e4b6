/*
 * Screen with two link buttons. The app settings button opens the system details page for a
 * package Uri formatted from a string resource, and the privacy button views a privacy page Uri.
 */
package app.sidemenu;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import com.elrano.mobilecho.R;

import kotlin.jvm.internal.Intrinsics;

public final class LinksFragment extends Fragment {
    public LinksFragment() {
        super(0);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Uri privacyPageUrl = Uri.parse(this.getString(R.string.links_privacy_url));
        // The package name fills the format argument of links_app_details_uri before the result is
        // parsed.
        Uri appPackageUrl = Uri.parse(this.getResources().getString(R.string.links_app_details_uri, "com.example.access"));
        ((Button) view.findViewById(R.id.links_app_settings_button)).setOnClickListener(new LinkClickListener(this, appPackageUrl, 0));
        view.findViewById(R.id.links_privacy_button).setOnClickListener(new LinkClickListener(this, privacyPageUrl, 1));
    }
}
