package app.files.ops;

import app.office.events.OfficeEventAdapter;

import com.privenex.sdk.SdkInterface;

/**
 * The office viewer's interface as the main screen registers it before opening a document: current
 * the SDK interface, first its secure-file handler, second its activity-event and resume handler,
 * third its custom-screen handler (each an OfficeEventAdapter over the state it serves).
 */
public final class OfficeSession {
    public final SdkInterface current = new SdkInterface();
    public final OfficeEventAdapter first;
    public final OfficeEventAdapter second;
    public final OfficeEventAdapter third;

    public OfficeSession(FileTransferState secureFile, ActivityHost activityHost, CustomActivityState customActivity) {
        this.first = new OfficeEventAdapter(secureFile);
        this.second = new OfficeEventAdapter(activityHost);
        this.third = new OfficeEventAdapter(customActivity);
    }
}
