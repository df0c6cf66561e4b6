package app.credentials;

/** com.elrano.mobilecho.app.common.CredentialsInfo under the name NodeBrowserPresenter builds it by. */
public final class CredentialsInfo extends com.elrano.mobilecho.app.common.CredentialsInfo {
    public CredentialsInfo(long nodeId, boolean isEnabled) {
        super(nodeId, isEnabled);
    }
}
