package app.sharing;

/**
 * Ids of the views of the link-sharing screen whose state the fragment builds. LinkRestrictionFactory
 * picks the selected restriction by position: ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD (2) for a medium
 * restriction, SHARED_TO_LINKS (3) for a high one, LOGIN_LINKS (4) for a low one. InviteSyncAndShareScreenIds is this type under
 * another name.
 */
public enum LinkOption {
    LINK_RESTRICTION_OPTIONS,
    PUBLIC_LINKS,
    ONLY_AD_USERS_ALLOWED_TO_DOWNLOAD,
    SHARED_TO_LINKS,
    LOGIN_LINKS,
    LINK_ACCESS_RESTRICTION_TEXT,
    LINK_EXPIRES_IN_SWITCH,
    EXPIRES_AFTER_FIRST_USE_SWITCH,
    EXPIRES_AFTER_FIRST_USE_TEXT,
    EXPIRES_FOR_ALL_MEMBERS_AFTER_SWITCH,
    DATE_PICKER_BUTTON,
    LOCALE_DROP_DOWN,
    ALLOW_EDIT_AND_DELETE,
    ALLOW_INVITE_OTHER_MEMBERS,
    ALLOW_VIEW_OTHER_MEMBERS
}
