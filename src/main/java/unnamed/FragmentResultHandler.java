/*
 * Handles two fragment results on a DocViewPresenter, chosen by kind. Kind 0 turns a "password"
 * result into an Intent delivered to the viewer fragment's onActivityResult as request 30 with
 * result -1 (RESULT_OK). Any other kind forwards a "share" result's option to the presenter's
 * share handler as arg1 of a Message. Results under any other key are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.fragment.app.FragmentResultListener;

public final class FragmentResultHandler implements FragmentResultListener {

    public final DocViewPresenter owner;
    public final int kind;

    public FragmentResultHandler(DocViewPresenter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFragmentResult(String key, Bundle bundle) {
        int kind = this.kind;
        DocViewPresenter owner = this.owner;

        switch (kind) {
            case 0:
                if (key.equals("password")) {
                    Intent intent = new Intent();
                    // Bundle.getString yields null for a missing key and getBoolean yields false,
                    // so absent values arrive that way in the Intent.
                    intent.putExtra("key_open_password", bundle.getString("key_open_password"));
                    intent.putExtra("key_write_password", bundle.getString("key_write_password"));
                    intent.putExtra("key_write_encrypted_doc", bundle.getBoolean("key_write_encrypted_doc"));
                    owner.viewerFragment.onActivityResult(30, -1, intent);
                }
                return;

            default:
                if (key.equals("share")) {
                    // obtainMessage takes a pooled Message already targeted at that handler;
                    // sendMessage queues it on the handler's Looper.
                    Message massage = owner.shareHandler.handler.obtainMessage();
                    massage.arg1 = bundle.getInt("share_option");
                    owner.shareHandler.handler.sendMessage(massage);
                }
        }
    }
}
