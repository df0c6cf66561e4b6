package callbacks;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import unnamed.IntentCallback;

/**
 * Fragment results by kind. Kind 7: the export dialog's "export" result (the new file path and its
 * options) goes to the export's IntentCallback as the Intent a custom export activity would return
 * (PdfExportLauncher, DocViewPresenter request 29).
 */
public final class ShareListener implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public ShareListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        if (kind == 7 && "export".equals(requestKey)) {
            ((IntentCallback) target).onIntentResult(new Intent().putExtras(result));
        }
    }
}
