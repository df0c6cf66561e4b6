/*
 * Base activity that registers a CloseReceiver for the CLOSE broadcast action in onCreate and
 * unregisters it in onDestroy. The receiver is given the INTCMD extra from the launching intent.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.privenex.document.baseframe.BaseActivity;

public abstract class CloseReceiverActivity extends BaseActivity {

    public CloseReceiver closeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing INTCMD extra gives -1.
        int command = getIntent().getIntExtra("INTCMD", -1);
        closeReceiver = new CloseReceiver();
        closeReceiver.command = command;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.privenex.branovex.CLOSE");
        registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
            // Clearing the field makes any later onDestroy skip unregisterReceiver.
            closeReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing here, and subclasses may override it.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
