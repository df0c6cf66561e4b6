package app.sharing2

/** The link-sharing screen's view ids: the same enum as [LinkOption]. */
typealias InviteSyncAndShareScreenIds = LinkOption
