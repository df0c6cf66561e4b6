package crash.callback;

import com.google.firebase.crashlytics.internal.common.p_2;

/**
 * Single-method interface, so a lambda or method reference can implement it.
 */
public interface ReportCallback {
    void onReport(p_2 report);
}
