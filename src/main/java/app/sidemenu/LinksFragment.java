package app.sidemenu;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class LinksFragment extends Fragment {
    public LinksFragment() {
        super(0);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Uri privacyPageUrl = Uri.parse(this.getString(2131887417));
        // The format string takes the package name as its only argument.
        Uri appPackageUrl = Uri.parse(this.getResources().getString(2131887606, "com.example.access"));
        ((Button) view.findViewById(2131296634)).setOnClickListener(new LinkClickListener(this, appPackageUrl, 0));
        view.findViewById(2131296884).setOnClickListener(new LinkClickListener(this, privacyPageUrl, 1));
    }
}
