package autofill;

import android.os.Bundle;

import atn.AutofillFieldType;

/** One autofill request: the kind of field and its extras. */
public final class AutofillRequest {
    public final AutofillFieldType type;
    public final Bundle extras;

    public AutofillRequest(AutofillFieldType type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }
}
