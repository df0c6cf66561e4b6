/*
 * Runs one of two sharing operations chosen by the classId given at construction: 0 sends a
 * download link for the session's device node, and any other value sends a folder invitation. Each
 * path resolves the recipient addresses through the session bridge's join and builds command
 * parameters from the node and the caller's sharing parameters. It then submits a command to an
 * ExecutorQueue's executor with a SyncCallback bound to that queue, and blocks reading the same
 * queue for the CommandResult. The download path uses the session's outbound queue and the
 * invitation path its inbound queue.
 */
package app.sharing;

import abl.sync.CommandResult;
import abl.sync.SendDownloadLinkCommand;
import abl.sync.SendInvitationCommand;
import abl.sync.InvitationParams;
import abl.sync.SendDownloadLinkParams;


import app.support.AppHelpers;

import app.sync.SyncCallback;

import async.dispatch.UseCase;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class SendUseCase extends UseCase {
    public final int classId;
    public final AblDeviceSession manager;


    public SendUseCase(AblDeviceSession manager, int classId) {
        this.classId = classId;
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.manager = manager;
    }

    @Override
    public final Object compute(Object parameters) throws InterruptedException {
        // classId also fixes which parameter type compute expects; passing the other type fails
        // with ClassCastException in the cast below.
        switch (this.classId) {
            case 0:
                SendDownloadLinkUseCaseParams parametersWithDownloadLink = (SendDownloadLinkUseCaseParams) parameters;
                Intrinsics.checkNotNullParameter(parametersWithDownloadLink, "parameters");

                AblDeviceSession downloadSession = this.manager;
                String addresses = parametersWithDownloadLink.params.addresses;
                Calendar date = parametersWithDownloadLink.params.selectedDate;
                boolean expire = parametersWithDownloadLink.params.expire;
                // join receives the raw address string, the selected date and the expire flag;
                // only its joinAddresses are used afterwards.
                JoinResult result = downloadSession.bridge
                        .join(
                                addresses,
                                date,
                                expire);


                ABLDeviceNode nodeToShare = downloadSession.deviceNode;
                Intrinsics.checkNotNullParameter(nodeToShare, "node");
                String nodeName = nodeToShare.name;
                Intrinsics.checkNotNullExpressionValue(nodeName, "getName(...)");
                int daysUntilExpiration;
                // Without expiry the link is sent with 0 days; with expiry the count comes from
                // the chosen date and whether the node is writable.
                if (expire) {
                    daysUntilExpiration = AppHelpers.daysUntil(date, nodeToShare.isWritable());
                } else {
                    daysUntilExpiration = 0;
                }

                LinkAccessRestriction accessRestriction = parametersWithDownloadLink.params.accessRestriction;

                SendDownloadLinkParams downloadLinkParams =
                        new SendDownloadLinkParams(
                                nodeToShare.folderNodeId,
                                nodeName,
                                result.joinAddresses,
                                parametersWithDownloadLink.params.message,
                                daysUntilExpiration,
                                parametersWithDownloadLink.params.expireAfterFirstUse,
                                accessRestriction,
                                parametersWithDownloadLink.params.locale);

                ExecutorQueue queue = downloadSession.outboundQueue;
                SendDownloadLinkCommand command = new SendDownloadLinkCommand(parametersWithDownloadLink.listener, downloadLinkParams);

                // The SyncCallback receives this same queue, which is then read below for the
                // result.
                queue.executor
                        .execute(
                                command,
                                new SyncCallback(1, queue));

                // Blocks until the queue yields an element, which is cast to CommandResult, so any
                // other element type fails here.
                return (CommandResult) queue.queue.take();

            default:
                SendInviteUseCaseParams inviteParameters = (SendInviteUseCaseParams) parameters;
                Intrinsics.checkNotNullParameter(inviteParameters, "parameters");
                AblDeviceSession session = this.manager;
                FolderSharingParams folderParams = inviteParameters.params;
                JoinResult joinResult = session.bridge
                        .join(folderParams.addresses, folderParams.selectedDate, folderParams.expire);

                ABLDeviceNode node = session.deviceNode;
                Intrinsics.checkNotNullParameter(node, "node");

                // Unlike the download path, expire is passed as its own flag, and daysUntil is
                // computed even when expire is false.
                InvitationParams invitationParams = new InvitationParams(
                        node.nodeId,
                        joinResult.joinAddresses,
                        folderParams.message,
                        folderParams.allowEditing,
                        folderParams.allowInviteOthers,
                        folderParams.allowViewOthers,
                        folderParams.expire,
                        AppHelpers.daysUntil(folderParams.selectedDate, node.isWritable()),
                        folderParams.locale);

                ExecutorQueue inboundQueue = session.inboundQueue;
                SendInvitationCommand invitationCommand = new SendInvitationCommand(inviteParameters.listener, invitationParams);

                inboundQueue.executor
                        .execute(
                                invitationCommand,
                                new SyncCallback(2, inboundQueue));

                // Waits on the inbound queue, the one handed to this command's SyncCallback.
                return (CommandResult) inboundQueue.queue.take();
        }
    }
}
