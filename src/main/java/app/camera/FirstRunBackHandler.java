package app.camera;

import androidx.fragment.app.FragmentManager;

import com.elrano.mobilecho.app.activity.FirstRunActivity;

import java.util.List;

public final class FirstRunBackHandler implements FragmentManager.OnBackStackChangedListener {
    public final FirstRunActivity activity;

    public FirstRunBackHandler(FirstRunActivity firstRunActivity) {
        this.activity = firstRunActivity;
    }

    @Override
    public final void onBackStackChanged() {
        List list = FirstRunActivity.requiredFields;
        FirstRunActivity firstRunActivity = this.activity;
        // The activity finishes only when the fragment manager has no back stack entry. Any other value
        // leaves it open and does nothing else.
        if (firstRunActivity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            firstRunActivity.finish();
        }
    }
}
