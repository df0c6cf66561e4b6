package results;

import android.content.Intent;

/** An activity's result: its code (-1 is OK) and the intent it returned. */
public final class IntentResult {
    public final int resultCode;
    public final Intent data;

    public IntentResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
