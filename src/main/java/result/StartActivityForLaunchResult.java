/*
 * Delegates intent creation and synchronous results to AndroidX's StartActivityForResult, and
 * rewraps each parsed ActivityResult as a LaunchResult with the same code and data.
 */
package result;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * AndroidX's StartActivityForResult contract whose result the callbacks read as a LaunchResult
 * (the result code and data) instead of an ActivityResult.
 */
public final class StartActivityForLaunchResult extends ActivityResultContract<Object, Object> {
    private final ActivityResultContract contract = new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Object input) {
        return contract.createIntent(context, input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        // The delegate's answer is passed on unchanged, and a non-null answer skips launching the
        // activity.
        return contract.getSynchronousResult(context, input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        Object result = contract.parseResult(resultCode, intent);
        // Any other kind of result from the delegate is returned as it is.
        if (result instanceof ActivityResult) {
            // For example, RESULT_OK with intent d becomes LaunchResult(-1, d).
            return new LaunchResult(((ActivityResult) result).getResultCode(), ((ActivityResult) result).getData());
        }
        return result;
    }
}
