package certificates;

import android.content.Context;

import app.policy.PolicySource;

/** PolicyCache (the managed configuration) under the name the application component builds. */
public final class CertificateStore extends PolicySource {
    public CertificateStore(Context context) {
        super(context);
    }
}
