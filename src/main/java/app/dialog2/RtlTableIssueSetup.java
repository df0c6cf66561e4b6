/*
 * Use case whose constructor only passes the owner on to UseCase.
 */
package app.dialog2;


public final class RtlTableIssueSetup extends UseCase {
    public RtlTableIssueSetup(Object obj) {
        super(obj);
    }
}
