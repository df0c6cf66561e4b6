package app.enrollment;

/**
 * Declares no members; all behavior is inherited.
 */
public final class OnboardingPagerAdapter extends T0.a_2 {
}
