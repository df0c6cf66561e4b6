/*
 * Handles one incoming certificate link per object. It checks the link setting, asks the file
 * handler whether the link lies under a known root and walks the navigator there if so. Otherwise
 * it reads the linked content fully and hands it to the system installer, turning read failures
 * into user feedback.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.security.KeyChain;
import android.util.Pair;

import app.device.NodeBrowserPresenter;
import app.sync.FeedbackDispatcher;
import app.sync.UserFeedbackError;

import com.elrano.mobilecho.R;
import com.elrano.mobilecho.abl.core.JavaFileHandler;
import com.elrano.mobilecho.abl.core.JavaSettings;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * A link to a client certificate (PKCS#12). One on the app's servers is shown in its folder, as a
 * file link that is not opened; one from elsewhere is handed to the system's certificate installer.
 * It runs once: the node list runs its request after every listing.
 */
public final class CertificateLinkRequest implements DataSource {
    public final Uri uri;
    public final JavaFileHandler fileHandler;
    public final FeedbackDispatcher feedback;
    public final JavaSettings settings;
    public final DialogState navigator;
    public boolean done;

    public CertificateLinkRequest(Uri uri, LinkType linkType, JavaFileHandler fileHandler, FeedbackDispatcher feedback, JavaSettings settings, NodeBrowserPresenter dataSourceManager, DialogState navigator) {
        this.uri = uri;
        this.fileHandler = fileHandler;
        this.feedback = feedback;
        this.settings = settings;
        this.navigator = navigator;
    }

    @Override
    public void execute() {
        if (done) {
            return;
        }
        // Set before any check, so a run that stops early (links disabled, read failure) still
        // counts as the single run.
        done = true;
        if (!settings.canOpenLinks()) {
            return;
        }
        Pair<ABLDeviceNode, String> link = fileHandler.getRootNodeContainingLink(uri.toString());
        // Both the pair and its node must be present; a pair whose first element is null falls
        // through to the install path.
        if (link != null && link.first != null) {
            FileLinkRequest.walk(navigator, link.first, FileLinkRequest.pathNames(link.second));
            return;
        }
        Context context = feedback.context;
        String name = uri.getLastPathSegment();
        // The stream is closed on success and on failure, and a null stream becomes an IOException
        // so it reaches the same feedback as a read error.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No stream for " + uri);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, and each chunk of up to 8192 bytes is appended, so
            // the whole file is held in memory.
            for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
                bytes.write(buffer, 0, n);
            }
            Intent install = KeyChain.createInstallIntent();
            install.putExtra(KeyChain.EXTRA_PKCS12, bytes.toByteArray());
            if (name != null) {
                install.putExtra(KeyChain.EXTRA_NAME, name);
            }
            // Lets startActivity work from a context that is not an activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(install);
        } catch (IOException | SecurityException e) {
            // The shown name is the last path segment, or the whole URI string when there is none.
            feedback.handleFeedback(new UserFeedbackError(R.string.client_cert_unreadable, 10, null, Collections.singletonList(name == null ? uri.toString() : name)));
        }
    }
}
