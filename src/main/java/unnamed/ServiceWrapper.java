/*
 * Holds one ReplaceBarController in a final field set at construction.
 */
package unnamed;

public final class ServiceWrapper
{
    public final ReplaceBarController service;

    public ServiceWrapper(final ReplaceBarController service) {
        this.service = service;
    }
}
