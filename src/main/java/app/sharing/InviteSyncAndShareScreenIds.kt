package app.sharing

/** The link-sharing screen's view ids: the same enum as [LinkOption]. */
typealias InviteSyncAndShareScreenIds = LinkOption
