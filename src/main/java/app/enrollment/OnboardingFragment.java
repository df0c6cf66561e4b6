/*
 * Builds the first-run screen: a pager filled by OnboardingPagerAdapter, a circle indicator tied
 * to that pager, and a start button whose clicks go to a ClickDispatcher with code 10.
 */
package app.enrollment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.enrollment.presenter.EnrollmentBase;
import app.mvp.BaseController;
import com.elrano.mobilecho.R;

import com.viewpagerindicator.CirclePageIndicator;

import unnamed.ClickDispatcher;

public class OnboardingFragment extends PresenterFragment<EnrollmentBase> {

    @Override
    public final EnrollmentBase createPresenter() {
        return new EnrollmentBase();
    }

    @Override
    public final View inflateView(LayoutInflater inflater, ViewGroup container, Bundle arguments) {
        View view = inflater.inflate(R.layout.fragment_onboarding, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.onboarding_pager);
        viewPager.setAdapter(new OnboardingPagerAdapter());
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) view.findViewById(R.id.onboarding_indicator);
        // The pager must already have its adapter when the indicator is bound to it.
        circlePageIndicator.setViewPager(viewPager);
        view.findViewById(R.id.onboarding_start_button).setOnClickListener(new ClickDispatcher(10, this));
        // The indicator is made visible here, whatever visibility the layout gives it.
        circlePageIndicator.setVisibility(View.VISIBLE);
        return view;
    }
}
