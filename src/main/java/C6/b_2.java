package C6;

import android.app.Activity;

/**
 * app.hilt.ActivityComponentManager under the name some Hilt activities use: Z() is
 * generatedComponent() and b() getSavedStateHandleHolder().
 */
public class b_2 extends app.hilt.ActivityComponentManager implements E6.b_2 {
    public b_2(Activity activity) {
        super(activity);
    }

    @Override
    public Object Z() {
        return generatedComponent();
    }

    public i3.c_2 b() {
        return getSavedStateHandleHolder();
    }
}
