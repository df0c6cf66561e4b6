/*
 * A no-argument function whose single invoke dispatches on kind, casting first and second to the
 * types that branch expects. Mismatched objects fail with a ClassCastException when invoked, not
 * when constructed. Kinds 2 and 3 come from dedicated constructors, while kinds 0 and 1 use the
 * general constructor with a context and a value.
 */
package app.prefs;

import kotlin.Unit;

import androidx.datastore.DataStoreFile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import j7.K_2;

import u0.g_2;
import u0.i;

/**
 * The result depends on kind. 0 opens shared preferences and 1 the data store file. 2 and 3 call
 * into first and return Unit.INSTANCE.
 */
public final class PrefsSupplier extends Lambda implements Function0 {
    /**
     * Any value other than 0, 1 or 2 takes the default branch, the same one that kind 3 uses.
     */
    public final int kind;
    public final Object first, second;

    // kind 0 reads shared preferences, kind 1 resolves the data store file
    public PrefsSupplier(int kind, Context context, Object value) {
        // Arity 0, matching Function0.
        super(0);
        this.kind = kind;
        this.first = context;
        this.second = value;
    }

    /**
     * The navController argument is not stored. The fragment is used only in the log text.
     */
    public PrefsSupplier(Fragment fragment, g_2 navController, i viewModel) {
        super(0);
        this.kind = 3;
        this.first = viewModel;
        this.second = fragment;
    }

    /**
     * Neither the boolean flag nor anything beyond the two objects is kept.
     */
    public PrefsSupplier(i pendingTransitionViewModel, g_2 backStackEntry, boolean mixedFragment) {
        super(0);
        this.kind = 2;
        this.first = pendingTransitionViewModel;
        this.second = backStackEntry;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 : {
                // second must be the String file name. The file is opened private to the app.
                SharedPreferences prefs = ((Context) first).getSharedPreferences((String) second, Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
                return prefs;
            }
            case 1: {
                Context context = (Context) first;
                Intrinsics.checkNotNullExpressionValue(context, "applicationContext");
                String name = ((b0.a_2) second).a;
                Intrinsics.checkNotNullParameter(name, "name");
                // A name of "settings" becomes the file "settings.preferences_pb", resolved by
                // DataStoreFile inside the context's datastore directory.
                return DataStoreFile.dataStoreFile(context, name.concat(".preferences_pb"));
            }
            case 2: {
                ((i) first).e((g_2) second);
                return Unit.INSTANCE;
            }
            default: {
                i pendingTransitionViewModel = (i) first;
                // Each entry that h() returns is passed to b. The loop reads the collection
                // through the view model's field each time invoke runs.
                for (g_2 entry : (Iterable<g_2>) ((K_2) pendingTransitionViewModel.f.a0).h()) {
                    // Level 2 is Log.VERBOSE. Checking it first avoids building the message when
                    // logging is off.
                    if (FragmentManager.isLoggingEnabled(2)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("Marking transition complete for entry ");
                        sb.append(entry);
                        sb.append(" due to fragment ");
                        Fragment fragment = (Fragment) this.second;
                        sb.append(fragment);
                        sb.append(" viewmodel being cleared");
                        Log.v("FragmentNavigator", sb.toString());
                    }
                    pendingTransitionViewModel.b(entry);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
