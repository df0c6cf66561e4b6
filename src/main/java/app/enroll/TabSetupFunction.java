/*
 * Callback that sets up the enrollment screen's pager according to the kind fixed at construction.
 * Kinds 0 and 1 take a Unit argument and pass a new login or certificate fragment to the host's
 * setupPager. Any other kind takes a CredentialType, puts the two-tab adapter on the host's
 * viewPager, links that pager to the tab layout found in the root view, and sets the tab icons.
 * For a client certificate it also posts a task through the host's dispatcher. The host's
 * viewPager and enrollCoordinator must be initialized before invoke runs, or an
 * uninitialized-property exception is thrown.
 */
package app.enroll;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.elrano.mobilecho.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;

import async.dispatch.Dispatcher;
import app.graphics.DrawableUtils;

public final class TabSetupFunction implements kotlin.jvm.functions.Function1 {
    public final EnrollFragment host;
    /**
     * Chooses the branch in invoke: 0, 1, or any other value for the tabbed setup.
     */
    public final int kind;
    /**
     * View that is passed to setupPager and searched for the tab layout.
     */
    public final View rootView;

    public TabSetupFunction(EnrollFragment host, View view, int kind) {
        this.kind = kind;
        this.host = host;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        View view = this.rootView;
        EnrollFragment enrollFragment = this.host;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "it");
                enrollFragment.setupPager(view, new LoginFragment());
                break;
            case 1:
                Intrinsics.checkNotNullParameter((kotlin.Unit) obj, "it");
                enrollFragment.setupPager(view, new CertificateFragment());
                break;
            default:
                // In this branch the argument must be a CredentialType; any other type fails the
                // cast.
                CredentialType credentialType = (CredentialType) obj;
                Intrinsics.checkNotNullParameter(credentialType, "it");
                enrollFragment.getClass();
                // The adapter goes on the pager before the mediator below is attached, so that
                // attach finds an adapter.
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(enrollFragment);
                ViewPager2 viewPager2 = enrollFragment.viewPager;
                if (viewPager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                viewPager2.setAdapter(tabPagerAdapter);
                View viewFindViewById = view.findViewById(R.id.vm_tabLayout);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                TabLayout tabLayout = (TabLayout) viewFindViewById;
                ViewPager2 viewPager22 = enrollFragment.viewPager;
                if (viewPager22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
                // Attach a tab layout mediator that keeps the tabs and the pager in sync; it throws
                // IllegalStateException when the pager has no adapter or it is attached twice.
                new TabLayoutMediator(tabLayout, viewPager22, new TypedCallbackAdapter(19, enrollFragment)).attach();
                // Set the icons of the two tabs.
                TabLayout.Tab firstTab = tabLayout.getTabAt(0);
                // getTabAt returns null for an index with no tab, so each icon is set only when
                // its tab exists.
                if (firstTab != null) {
                    firstTab.setIcon(DrawableUtils.getDrawable(R.drawable.vm_ic_tab_login_selector, tabLayout.getContext()));
                }
                TabLayout.Tab secondTab = tabLayout.getTabAt(1);
                if (secondTab != null) {
                    secondTab.setIcon(DrawableUtils.getDrawable(R.drawable.vm_ic_tab_certificate_selector, tabLayout.getContext()));
                }
                // Only a client-certificate credential posts this extra task, which receives the
                // tab layout; other credential types end after the icons.
                if (credentialType == CredentialType.CLIENT_CERTIFICATE) {
                    Dispatcher dispatcher = enrollFragment.enrollCoordinator;
                    if (dispatcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scheduler");
                        throw null;
                    }
                    dispatcher.postToMain(new app.browser.ViewModelInitializer(6, tabLayout));
                    break;
                }
                break;
        }
        // Every branch returns Unit, as required for a Kotlin Function1 callback.
        return unit;
    }
}
