package C6;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.hilt.InflaterContextWrapper;

/** Hilt's FragmentContextWrapper under the name the app's Hilt fragments use: see app.hilt.InflaterContextWrapper. */
public final class h_2 extends InflaterContextWrapper {
    public h_2(Context base, Fragment fragment) {
        super(base, fragment);
    }

    public h_2(LayoutInflater inflater, Fragment fragment) {
        super(inflater, fragment);
    }
}
