/*
 * Coroutine body that resets an AppHelper's target to Uri.EMPTY and then deletes the
 * incoming-camera-images directory under the application's files directory, contents included.
 * invoke makes a fresh copy through create and runs its invokeSuspend with Unit at once. That body
 * has no suspension point, so the work is done before invoke returns Unit.
 */
package app.camera;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.net.Uri;

import app.common.AppUtils;
import app.crash.AppHelper;

import access.FileUtils;

import com.elrano.mobilecho.app.AcronisAccessApplication;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.io.FilesKt;

import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ClearIncomingImagesTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AppHelper source;
    public final Context context;

    public ClearIncomingImagesTask(AppHelper source, Context context, Continuation completion) {
        // Arity 2 matches the Function2 signature: a CoroutineScope and a Continuation.
        super(2, completion);
        this.source = source;
        this.context = context;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ClearIncomingImagesTask task = ((ClearIncomingImagesTask) create(((CoroutineScope) p1),
                ((Continuation) p2)));
        kotlin.Unit result = kotlin.Unit.INSTANCE;
        task.invokeSuspend(result);
        return result;
    }

    @Override
    public final Continuation create(Object body, Continuation completion) {
        return new ClearIncomingImagesTask(this.source, this.context, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        AppUtils.throwIfFailed(result);
        Uri empty = Uri.EMPTY;
        Intrinsics.checkNotNullExpressionValue(empty, "EMPTY");
        // The target is cleared before the directory check, so it is reset even when there is no
        // directory to delete.
        this.source.target = empty;
        String INVALID_FILE_CHARS[] = FileUtils.INVALID_FILE_CHARS;
        File imagesDir = new File(
                AcronisAccessApplication.getInstance().getFilesDir(), "incoming-camera-images");
        // A missing directory is skipped; deleteRecursively removes the directory and everything
        // below it, and its boolean result is not used here.
        if (imagesDir.exists()) {
            FilesKt.deleteRecursively(imagesDir);
        }
        return kotlin.Unit.INSTANCE;
    }
}
