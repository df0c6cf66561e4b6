/*
 * Lazy initializer used by ProductInfoDialogFragment: invoke finds one view in the fragment's view
 * by index. Index 0 gives the positive button, 1 the options layout, and any other value the
 * message view. requireView throws IllegalStateException if the fragment has no view when the
 * value is first read.
 */
package app.enrollment;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrano.mobilecho.R;
import kotlin.jvm.functions.Function0;

public final class ViewLookup implements Function0 {
    public final int index;
    public final ProductInfoDialogFragment fragment;

    public ViewLookup(ProductInfoDialogFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return (Button) fragment.requireView().findViewById(R.id.dialog_positive_button);
            case 1:
                return (LinearLayout) fragment.requireView().findViewById(R.id.options_layout);
            default:
                return (TextView) fragment.requireView().findViewById(R.id.message);
        }
    }
}
