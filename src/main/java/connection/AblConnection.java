package connection;

import app.auth.AuthTask;

import async.dispatch.Dispatcher;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import scheduler.SignInClient;

/**
 * A pair of objects tagged by kind, under the name the components use. Kind 1: a view-model
 * factory's setup (first the keys, second the component builder); kind 5: the builder of a
 * view-model component (first the application component, second the activity-retained component);
 * kind 7: the sort dialog (first, getDialog()) and the fragment that shows it (second,
 * getDialogFragment()), which the sort rows close and update; kind 11: the sharing settings of
 * files (first, getFileSharingSettings()) and of folders (second, getFolderSharingSettings()),
 * which the share screens read from a device session; kind 13: the callback of the sign-in code
 * exchange (flow the sign-in client, authState its AuthState), which hands the token response to
 * AuthTask (operation 0) on the sign-in client's executor; kind 0: one source held alone (the phone
 * metadata registry's loader guards); without a kind (-1): the share screen's language picker of a
 * node (first its context holder, second the node), see buildLocalePicker.
 */
public class AblConnection implements AuthorizationService.TokenResponseCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object flow;
    public final Object authState;
    public final boolean flag;

    public AblConnection(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flow = null;
        this.authState = null;
        this.flag = false;
    }

    public AblConnection(Object flow, Object authState, int kind, boolean flag) {
        this.kind = kind;
        this.flow = flow;
        this.authState = authState;
        this.flag = flag;
        this.first = null;
        this.second = null;
    }

    public AblConnection(Object contextHolder, com.elrano.mobilecho.abl.extension.ABLDeviceNode node) {
        this(-1, contextHolder, node);
    }

    public AblConnection(Object source) {
        this(0, source, null);
    }

    public Object getFileSharingSettings() {
        return first;
    }

    public Object getFolderSharingSettings() {
        return second;
    }

    public Object getDialog() {
        return first;
    }

    public Object getDialogFragment() {
        return second;
    }

    /**
     * The languages an invitation for the node can be written in: the language tags the server
     * lists for it (extra attribute "inviteLocales", comma-separated, in its order), else the
     * device's language alone. The device's language is chosen when listed, else the first.
     */
    public app.sharing.viewstate.LocalePickerViewState buildLocalePicker() {
        com.elrano.mobilecho.abl.extension.ABLDeviceNode node = (com.elrano.mobilecho.abl.extension.ABLDeviceNode) second;
        java.util.Locale device = java.util.Locale.getDefault();
        Object listed = node.extraAttributes != null ? node.extraAttributes.get("inviteLocales") : null;
        String[] tags = listed instanceof String && !((String) listed).isEmpty() ? ((String) listed).split(",") : new String[] {device.toLanguageTag()};
        java.util.LinkedHashMap<String, String> locales = new java.util.LinkedHashMap<>();
        int selected = -1;
        for (String tag : tags) {
            java.util.Locale locale = java.util.Locale.forLanguageTag(tag.trim());
            if (selected < 0 && locale.getLanguage().equals(device.getLanguage())) {
                selected = locales.size();
            }
            locales.put(locale.getDisplayName(device), locale.toLanguageTag());
        }
        selected = Math.max(selected, 0);
        return new app.sharing.viewstate.LocalePickerViewState(locales, selected);
    }

    @Override
    public void onTokenRequestCompleted(TokenResponse tokenResponse, AuthorizationException authorizationException) {
        SignInClient client = (SignInClient) this.flow;
        ((Dispatcher) client.executor).postToBackground(new AuthTask(tokenResponse, this, authorizationException, client, 0));
    }
}
