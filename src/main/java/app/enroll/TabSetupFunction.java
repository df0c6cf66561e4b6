package app.enroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.privenex.office.evengine.commands.sheet.TypedCallbackAdapter;

import async.dispatch.Dispatcher;
import drawables.DrawableUtils;

import java.util.ArrayList;

/**
 * Callback whose behaviour depends on kind: 0 shows only the login page, 1 shows only the
 * certificate page, and any other value builds the two-tab pager for the given CredentialType.
 */
public final class TabSetupFunction implements V6.l_2 {
    public final EnrollFragment host;
    public final int kind;
    public final View rootView;

    public TabSetupFunction(EnrollFragment host, View view, int kind) {
        this.kind = kind;
        this.host = host;
        this.rootView = view;
    }

    @Override
    public final Object invoke(Object obj) {
        H6.p_2 unit = H6.p_2.a;
        View view = this.rootView;
        EnrollFragment enrollFragment = this.host;
        // Kinds 0 and 1 use the argument only for the check. The default branch casts it to
        // CredentialType, so any other type throws ClassCastException there.
        switch (this.kind) {
            case 0:
                W6.j_2.f("it", (H6.p_2) obj);
                enrollFragment.setupPager(view, new LoginFragment());
                break;
            case 1:
                W6.j_2.f("it", (H6.p_2) obj);
                enrollFragment.setupPager(view, new CertificateFragment());
                break;
            default:
                CredentialType credentialType = (CredentialType) obj;
                W6.j_2.f("it", credentialType);
                enrollFragment.getClass();
                TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(enrollFragment);
                ViewPager2 viewPager2 = enrollFragment.viewPager;
                if (viewPager2 == null) {
                    W6.j_2.k("viewPager");
                    throw null;
                }
                // The adapter has to be set before the mediator is attached, because the attach
                // step below throws IllegalStateException when the pager has no adapter.
                viewPager2.setAdapter(tabPagerAdapter);
                View viewFindViewById = view.findViewById(R.id.vm_tabLayout);
                W6.j_2.e("findViewById(...)", viewFindViewById);
                TabLayout tabLayout = (TabLayout) viewFindViewById;
                ViewPager2 viewPager22 = enrollFragment.viewPager;
                if (viewPager22 == null) {
                    W6.j_2.k("viewPager");
                    throw null;
                }
                // Attach a tab layout mediator that keeps the tabs and the pager in sync.
                f2.n_2 mediator = new f2.n_2(tabLayout, viewPager22, new TypedCallbackAdapter(19, enrollFragment));
                // A second attach is rejected. The attached flag is set only after the adapter
                // check has passed.
                if (mediator.a) {
                    throw new IllegalStateException("TabLayoutMediator is already attached");
                }
                RecyclerView.Adapter adapter = viewPager22.getAdapter();
                mediator.e = adapter;
                if (adapter == null) {
                    throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                }
                mediator.a = true;
                f2.m_2 pageChangeCallback = new f2.m_2(tabLayout);
                ((ArrayList) viewPager22.c0.b).add(pageChangeCallback);
                f2.l_2 tabSelectedListener = new f2.l_2(viewPager22, 1);
                if (!tabLayout.M0.contains(tabSelectedListener)) {
                    tabLayout.M0.add(tabSelectedListener);
                }
                V0.c_2 adapterObserver = new V0.c_2(1, mediator);
                ((RecyclerView.Adapter) mediator.e).registerAdapterDataObserver(adapterObserver);
                // Builds the tabs from the adapter's item count, then moves the tab strip to the
                // pager's current item.
                mediator.c();
                tabLayout.l(viewPager22.getCurrentItem(), 0.0f, true, true, true);
                // Set the icons of the two tabs.
                f2.h_2 firstTab = tabLayout.f(0);
                if (firstTab != null) {
                    View firstTabParent = firstTab.e;
                    if (firstTabParent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    firstTab.a = DrawableUtils.getDrawable(R.drawable.vm_ic_tab_login_selector, firstTabParent.getContext());
                    TabLayout firstTabLayout = firstTab.e;
                    // The layout is refreshed after the icon change only under these settings. The
                    // tab view, when present, is refreshed in every case.
                    if (firstTabLayout.A0 == 1 || firstTabLayout.D0 == 2) {
                        firstTabLayout.n(true);
                    }
                    f2.k_2 firstTabView = firstTab.f;
                    if (firstTabView != null) {
                        firstTabView.e();
                    }
                }
                f2.h_2 secondTab = tabLayout.f(1);
                if (secondTab != null) {
                    View secondTabParent = secondTab.e;
                    if (secondTabParent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }
                    secondTab.a = DrawableUtils.getDrawable(R.drawable.vm_ic_tab_certificate_selector, secondTabParent.getContext());
                    TabLayout secondTabLayout = secondTab.e;
                    if (secondTabLayout.A0 == 1 || secondTabLayout.D0 == 2) {
                        secondTabLayout.n(true);
                    }
                    f2.k_2 secondTabView = secondTab.f;
                    if (secondTabView != null) {
                        secondTabView.e();
                    }
                }
                // Only for client certificates, a follow-up action on the tab layout is posted to
                // the main thread through the scheduler instead of being run here.
                if (credentialType == CredentialType.CLIENT_CERTIFICATE) {
                    Dispatcher dispatcher = enrollFragment.scheduler;
                    if (dispatcher == null) {
                        W6.j_2.k("scheduler");
                        throw null;
                    }
                    dispatcher.postToMain(new app.browser.PendingAction(6, tabLayout));
                    break;
                }
                break;
        }
        // Every branch returns the same unit value.
        return unit;
    }
}
