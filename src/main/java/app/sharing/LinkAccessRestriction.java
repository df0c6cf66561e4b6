package app.sharing;

/**
 * Who may open a shared download link. The core receives {@link #enabled} as its number.
 */
public enum LinkAccessRestriction {
    ABLFileShareLinkAccessRestrictionPublic(0),
    ABLFileShareLinkAccessRestrictionLogin(1),
    ABLFileShareLinkAccessRestrictionSharedTo(2);

    public final int enabled;

    LinkAccessRestriction(int enabled) {
        this.enabled = enabled;
    }
}
