package f;

import androidx.activity.result.ActivityResultCallback;

/** ActivityResultCallback under the obfuscated name the code uses: b receives the result. */
public interface b_2<O> extends ActivityResultCallback<O> {
    void b(Object result);

    @Override
    default void onActivityResult(O result) {
        b(result);
    }
}
