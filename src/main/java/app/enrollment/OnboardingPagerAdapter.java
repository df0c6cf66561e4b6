/*
 * Supplies three onboarding text pages to a ViewPager, creating each page view on demand and
 * removing it when the pager discards it.
 */
package app.enrollment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.elrano.mobilecho.R;

/**
 * The onboarding pages of first run (OnboardingFragment's pager): one page per text, each inflated
 * from the onboarding_page layout.
 */
public final class OnboardingPagerAdapter extends PagerAdapter {
    /**
     * Array order is page order and getCount is its length, so adding a string resource adds a
     * page.
     */
    private static final int[] PAGES = {R.string.onboarding_page_files, R.string.onboarding_page_edit, R.string.onboarding_page_sync};

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.onboarding_page, container, false);
        page.setText(PAGES[position]);
        container.addView(page);
        // The page view itself is the key object, which is why isViewFromObject compares by
        // identity and destroyItem casts it back to a View.
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
