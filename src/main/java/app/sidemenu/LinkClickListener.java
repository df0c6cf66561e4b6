/*
 * Click handler for the links screen that starts an activity for its stored Uri. Kind 0 opens the
 * system application details settings for that Uri through the fragment's context. Any other kind
 * sends an ACTION_VIEW intent through the fragment itself.
 */
package app.sidemenu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClickListener implements View.OnClickListener {
    public final int kind;
    public final LinksFragment fragment;
    public final Uri uri;

    public LinkClickListener(LinksFragment fragment, Uri uri, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                Uri uri = this.uri;
                // A null uri throws NullPointerException before any intent is built.
                Intrinsics.checkNotNull(uri);
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                Context context = this.fragment.requireContext();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(uri);
                context.startActivity(intent);
                return;
            }
            default: {
                Uri uri1 = this.uri;
                Intrinsics.checkNotNull(uri1);
                Fragment fragment1 = this.fragment;
                fragment1.getClass();
                fragment1.startActivity(new Intent("android.intent.action.VIEW", uri1));
                return;
            }
        }
    }
}
