/*
 * Settings screen for the app password switch and the idle timeout spinner, driven by values from
 * BaseApplication settings. Four Lazy fields, built by ViewLazyInitializer with modes 0 to 3, hold
 * the view model and the three views, so each is resolved on first use. On each resume,
 * refreshControls receives whether the app password is in use. It reattaches the listeners, shows
 * or hides the idle row, fills the spinner from resources and selects the stored minute value. The
 * back menu action pops the fragment back stack.
 */
package app.password;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import com.elrano.mobilecho.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.room.L;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.privenex.ribbon.control.dropdown.DropdownClickListener;

import app.sharing.SwitchCheckedListener;
import viewmodel.ManagementViewModel;
import ui.IdleSpinnerListener;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class IdleTimeoutFragment extends HiltIdleBaseFragment {

    public static final int INITIAL_STATE = 0;

    /**
     * Mode 0: resolves ManagementViewModel and registers its dialog observer on first access.
     */
    public final Lazy viewModelLazy;

    /**
     * Modes 1 to 3 look views up through requireView, so these must not be read before the view is
     * created or after it is destroyed.
     */
    public final Lazy idleSpinnerLazy;

    public final Lazy idleLayoutLazy;

    public final Lazy passwordSwitchLazy;

    public IdleTimeoutFragment() {
        // These mode numbers must match the cases in ViewLazyInitializer.invoke; changing one side
        // requires changing the other.
        ViewLazyInitializer viewLazyInitializer = new ViewLazyInitializer(this, 0);
        Lazy viewModelValue = LazyKt.lazy(viewLazyInitializer);
        this.viewModelLazy = viewModelValue;
        ViewLazyInitializer viewLazyInitializer2 = new ViewLazyInitializer(this, 1);
        Lazy idleSpinnerValue = LazyKt.lazy(viewLazyInitializer2);
        this.idleSpinnerLazy = idleSpinnerValue;
        ViewLazyInitializer viewLazyInitializer3 = new ViewLazyInitializer(this, 2);
        Lazy idleLayoutValue = LazyKt.lazy(viewLazyInitializer3);
        this.idleLayoutLazy = idleLayoutValue;
        ViewLazyInitializer viewLazyInitializer4 = new ViewLazyInitializer(this, 3);
        Lazy passwordSwitchValue = LazyKt.lazy(viewLazyInitializer4);
        this.passwordSwitchLazy = passwordSwitchValue;
    }

    public final void refreshControls(boolean enabled) {
        getIdleSpinner().setEnabled(enabled);
        getIdleLayout().setOnClickListener(new DropdownClickListener(17, this));
        // The listener is removed before setChecked so the programmatic change does not fire it,
        // then reattached after.
        getPasswordSwitch().setOnCheckedChangeListener(null);
        getPasswordSwitch().setChecked(enabled);
        SwitchCompat passwordSwitch = getPasswordSwitch();
        getViewModel().service.getClass();
        // Disabled when settings require an app password, so the user cannot switch it off then.
        passwordSwitch.setEnabled(!BaseApplication.getSettings().getRequireAppPassword());
        getPasswordSwitch().setOnCheckedChangeListener(new SwitchCheckedListener(6, this));
        if (enabled) {
            // The idle row shows only while the password is on.
            getIdleLayout().setVisibility(View.VISIBLE);
        } else {
            getIdleLayout().setVisibility(View.GONE);
        }
        Spinner idleSpinner = getIdleSpinner();
        FragmentActivity activity = getActivity();
        getViewModel().service.getClass();
        int idleMinutes = BaseApplication.getSettings().getIdleMinutes();
        L.putIntSetting(idleMinutes, "idleMinutes");
        // The selection step relies on config_idle_values holding the minute values in the same
        // order as the config_idle_keys labels shown by the adapter.
        int[] intArray = getResources().getIntArray(R.array.config_idle_values);
        IdleSpinnerListener idleSpinnerListener = new IdleSpinnerListener(1, this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.config_idle_keys, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        idleSpinner.setAdapter(adapter);
        // indexOf returns -1 when the stored minutes are not in the values array. For example,
        // stored 7 with values {1, 5, 10} gives -1.
        idleSpinner.setSelection(ArraysKt.indexOf(ArraysKt.toTypedArray(intArray), Integer.valueOf(idleMinutes)));
        idleSpinner.setOnItemSelectedListener(idleSpinnerListener);
        Spinner idleSpinner2 = getIdleSpinner();
        getViewModel().managementService.getClass();
        // This replaces the setEnabled(enabled) call at the top, so a setting that forbids changes
        // keeps the spinner disabled even while the password is on.
        idleSpinner2.setEnabled(BaseApplication.getSettings().idleMinutesCanModify());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Only the back action is handled; any other item returns false and is left to other
        // handlers.
        if (menuItem.getItemId() != R.id.action_back) {
            return false;
        }
        requireActivity().getSupportFragmentManager().popBackStack();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        getViewModel().service.getClass();
        // Runs on every resume, so changes made on other screens show when the user returns.
        refreshControls(BaseApplication.getControl().usesAppPassword());
    }

    @Override
    public final View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false; the caller receives the view and attaches it.
        View view = layoutInflater.inflate(R.layout.settings_general, viewGroup, false);
        ((TextView) view.findViewById(R.id.settings_password_description)).setText(getString(R.string.set_description_prompt_password, "Example Drive"));
        return view;
    }

    /**
     * Each of these getters casts the cached Lazy value. checkNotNullExpressionValue throws if
     * findViewById returned null.
     */
    public final RelativeLayout getIdleLayout() {
        Object value = this.idleLayoutLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (RelativeLayout) value;
    }

    public final SwitchCompat getPasswordSwitch() {
        Object value = this.passwordSwitchLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (SwitchCompat) value;
    }

    public final Spinner getIdleSpinner() {
        Object value = this.idleSpinnerLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (Spinner) value;
    }

    public final ManagementViewModel getViewModel() {
        // Unlike the view getters, this one has no explicit null check.
        return (ManagementViewModel) this.viewModelLazy.getValue();
    }
}
