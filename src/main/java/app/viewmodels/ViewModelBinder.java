/*
 * Connects a BaseViewModel's three event streams to one screen. attach, bind and bindNested all
 * pass into observe with either the activity or the fragment as the target, and each observer
 * picks its branch by whether activity is null. Every observer is registered against the given
 * lifecycle owner and wrapped in an EventObserver.
 */
package app.viewmodels;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.mvp.BaseViewModel;
import app.mvp.StatusMessage;
import app.sync.ToastMessage;
import app.ui.UiHelpers;

import async.dispatch.EventObserver;

import kotlin.jvm.functions.Function1;

/**
 * Shows a view model's common events on the screen that owns it: progressEvents show and hide the
 * progress dialog, errorEvents show their message, navigationEvents (the view model's work is
 * done) close the activity or leave the fragment.
 */
public final class ViewModelBinder {
    private ViewModelBinder() {
    }

    /**
     * The activity is both the lifecycle owner and the target; fragment is null, so observe takes
     * the activity branches.
     */
    public static void attach(BaseViewModel viewModel, FragmentActivity activity) {
        observe(viewModel, activity, activity, null);
    }

    /**
     * The fragment itself, not its view, is the lifecycle owner; activity is null, so every
     * observer takes the fragment branch.
     */
    public static void bind(BaseViewModel viewModel, Fragment fragment) {
        observe(viewModel, fragment, null, fragment);
    }

    /** A fragment inside another: its events go to its own view's owner the same way. */
    public static void bindNested(BaseViewModel viewModel, Fragment fragment) {
        // Passes the same arguments as bind, so a nested fragment is handled exactly like a
        // top-level one.
        observe(viewModel, fragment, null, fragment);
    }

    /**
     * Needs activity or fragment to be non-null: when activity is null, each observer calls
     * fragment directly and would throw if it were null too.
     */
    private static void observe(BaseViewModel viewModel, LifecycleOwner owner, final FragmentActivity activity, final Fragment fragment) {
        viewModel.progressEvents.observe(owner, new EventObserver(new Function1() {
            @Override
            public Object invoke(Object value) {
                // A true flag shows the progress dialog and a false one hides it.
                boolean show = ((StatusMessage) value).flag;
                if (activity != null) {
                    if (show) {
                        UiHelpers.showProgress(activity, null, true);
                    } else {
                        UiHelpers.hideProgress(activity);
                    }
                } else if (show) {
                    UiHelpers.showProgress(fragment);
                } else {
                    UiHelpers.hideProgress(fragment);
                }
                return kotlin.Unit.INSTANCE;
            }
        }));
        viewModel.errorEvents.observe(owner, new EventObserver(new Function1() {
            @Override
            public Object invoke(Object value) {
                ToastMessage message = (ToastMessage) value;
                // getContext is null for a fragment that is not attached, and then the error is
                // dropped without a toast.
                Context context = activity != null ? activity : fragment.getContext();
                if (context != null) {
                    // Literal text wins over the string resource id when the message has one.
                    if (message.hasMessage) {
                        Toast.makeText(context, message.message, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(context, message.resId, Toast.LENGTH_LONG).show();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
        }));
        viewModel.navigationEvents.observe(owner, new EventObserver(new Function1() {
            @Override
            public Object invoke(Object value) {
                if (activity != null) {
                    activity.finish();
                } else if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                return kotlin.Unit.INSTANCE;
            }
        }));
    }
}
