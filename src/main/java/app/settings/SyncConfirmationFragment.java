/*
 * Shows the sync confirmation choices as a list, with a PreferenceSetting built with 0 as the
 * presenter and a footer layout below. Each item pairs a label from sync_confirmation_labels with
 * the integer at the same index in sync_confirmation_values, the same arrays SettingsFragment uses
 * to show the current choice.
 */
package app.settings;

import android.content.res.Resources;
import android.view.View;

import app.mvp.BaseController;
import com.elrano.mobilecho.R;

import java.util.ArrayList;
import kotlin.collections.ArraysKt;

/**
 * Implements Settings option for sync confirmation.
 */
public final class SyncConfirmationFragment extends ChoiceListFragment<PreferenceSetting, Integer> {

    @Override
    public final PreferenceSetting createPresenter() {
        return new PreferenceSetting(0);
    }

    @Override
    public final ArrayList getCreateItems() {
        Resources res = getResources();
        Integer[] arrayOfInt = ArraysKt.toTypedArray(getResources().getIntArray(R.array.sync_confirmation_values));
        ArrayList arrayList = new ArrayList();
        String[] arrayOfString = res.getStringArray(R.array.sync_confirmation_labels);
        // The labels set the item count, so the values array needs at least as many entries.
        for (int i = 0, length = arrayOfString.length; i < length; i++) {
            arrayList.add(new LabeledValue(arrayOfString[i], arrayOfInt[i]));
        }
        return arrayList;
    }

    @Override
    public final View createFooterView() {
        return requireActivity().getLayoutInflater().inflate(R.layout.settings_sync_confirmation_footer, null);
    }
}
