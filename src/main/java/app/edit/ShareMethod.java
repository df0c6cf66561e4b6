package app.edit;

/**
 * How a selection is shared; the node actions pick the step by ordinal: invite to sync and share
 * one node, let the user pick the share type, send the files as attachments, or send links.
 */
public enum ShareMethod {
    INVITE_SYNC_AND_SHARE,
    SELECT_SHARE_TYPE,
    SHARE_AS_ATTACHMENT,
    SHARE_HTTPS_LINKS
}
