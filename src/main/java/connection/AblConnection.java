package connection;

import app.auth.AuthTask;

import async.dispatch.Dispatcher;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenResponse;

import scheduler.ThumbnailScheduler;

/**
 * A pair of objects tagged by kind, under the name the components use. Kind 1: a view-model
 * factory's setup (b0 the keys, c0 the component builder); kind 5: the builder of a view-model
 * component (b0 the application component, c0 the activity-retained component); kind 7: the sort
 * dialog (b0, getDialog()) and the fragment that shows it (c0, getDialogFragment()), which the
 * sort rows close and update; kind 11: the sharing settings of files (b0,
 * getFileSharingSettings()) and of folders (c0, getFolderSharingSettings()), which the share
 * screens read from a device session; kind 13: the callback of the sign-in code exchange (flow the
 * sign-in client, authState its AuthState), which hands the token response to AuthTask
 * (operation 0) on the sign-in client's executor; kind 0: one source held alone (the phone
 * metadata registry's loader guards); without a kind (-1): the share screen's language picker of
 * a node (b0 its context holder, c0 the node), see buildLocalePicker.
 */
public class AblConnection implements AuthorizationService.TokenResponseCallback {
    public final int kind;
    public final Object b0;
    public final Object c0;
    public final Object flow;
    public final Object authState;
    public final boolean flag;

    public AblConnection(int kind, Object b0, Object c0) {
        this.kind = kind;
        this.b0 = b0;
        this.c0 = c0;
        this.flow = null;
        this.authState = null;
        this.flag = false;
    }

    public AblConnection(Object flow, Object authState, int kind, boolean flag) {
        this.kind = kind;
        this.flow = flow;
        this.authState = authState;
        this.flag = flag;
        this.b0 = null;
        this.c0 = null;
    }

    public AblConnection(Object contextHolder, com.elrano.mobilecho.abl.extension.ABLDeviceNode node) {
        this(-1, contextHolder, node);
    }

    public AblConnection(Object source) {
        this(0, source, null);
    }

    public Object getFileSharingSettings() {
        return b0;
    }

    public Object getFolderSharingSettings() {
        return c0;
    }

    public Object getDialog() {
        return b0;
    }

    public Object getDialogFragment() {
        return c0;
    }

    /**
     * The languages an invitation for the node can be written in: the language tags the server
     * lists for it (extra attribute "inviteLocales", comma-separated, in its order), else the
     * device's language alone. The device's language is chosen when listed, else the first.
     */
    public app.sharing.viewstate.LocalePickerViewState buildLocalePicker() {
        com.elrano.mobilecho.abl.extension.ABLDeviceNode node = (com.elrano.mobilecho.abl.extension.ABLDeviceNode) c0;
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
        ThumbnailScheduler client = (ThumbnailScheduler) this.flow;
        ((Dispatcher) client.executor).postToBackground(new AuthTask(tokenResponse, this, authorizationException, client, 0));
    }
}
