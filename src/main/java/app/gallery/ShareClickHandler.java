/*
 * One-argument Kotlin click function used by both of the gallery fragment's buttons; mode picks
 * its action. Mode 0 shares the selected images: it turns each selected item's path into a
 * FileProvider content URI and starts a chooser for a SEND_MULTIPLE intent. Any other mode
 * launches a RefreshJob for the fragment on the IO dispatcher. invoke always returns Unit.
 */
package app.gallery;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.privenex.branovex.R;
import com.privenex.porting.PLFile;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import dispatch.IoDispatcher;
import kotlin.coroutines.EmptyCoroutineContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import unnamed.ViewAllImagesItem;
import unnamed.AppUtils;

public final class ShareClickHandler extends Lambda implements Function1 {
    public final ViewAllImagesFragment fragment;
    public final int mode;

    public ShareClickHandler(ViewAllImagesFragment fragment, int mode) {
        // super(1) declares the lambda's arity: one argument, the clicked view.
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object view) {
        Unit unit = Unit.INSTANCE;
        ViewAllImagesFragment target = fragment;
        int currentMode = mode;
        String chooserTitle = null;
        Intent intent;
        if (currentMode != 0) {
            // Fails fast if the function is invoked with a null view.
            Intrinsics.checkNotNullParameter((View)view, "it");
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(IoDispatcher.INSTANCE), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> new RefreshJob(target).invoke(continuation));
        } else {
            Intrinsics.checkNotNullParameter((View)view, "it");
            ImagesAdapter adapter = target.adapter;
            // With no adapter, selected stays null and the loop is skipped, but an intent with an
            // empty URI list is still sent.
            Iterable selected = adapter != null ? adapter.getSelectedItems() : null;
            ArrayList uris = new ArrayList();
            if (selected != null) {
                Iterator iterator = selected.iterator();

                while(iterator.hasNext()) {
                    ViewAllImagesItem item = (ViewAllImagesItem)iterator.next();
                    PLFile file = new PLFile(item.path);
                    // requireContext throws IllegalStateException if the fragment is detached
                    // while the loop runs.
                    Context appContext = target.requireContext();
                    String authority = target.requireContext().getPackageName();
                    // The authority is the app's package name followed by .fileprovider.
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured paths.
                    authority = AppUtils.concatTwo(authority, ".fileprovider");
                    ((Collection)uris).add(FileProvider.getUriForFile(appContext, authority, file.getFile()));
                }
            }

            intent = new Intent("android.intent.action.SEND_MULTIPLE");
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
            // This lets the receiving app read the content URIs.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("image/*");
            Context context = target.getContext();
            // Without a context no chooser is started. If the second lookup returns null, the
            // chooser title falls back to null.
            if (context != null) {
                Context titleContext = target.getContext();
                if (titleContext != null) {
                    chooserTitle = titleContext.getString(R.string.cm_btn_send);
                }

                intent = Intent.createChooser(intent, chooserTitle);
                context.startActivity(intent);
            }
        }

        return unit;
    }
}
