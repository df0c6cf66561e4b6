/*
 * Runs one SendInvitationInnerCommand, queued in init, as a sync command, and passes its result
 * through onResult and finish without change. Equality and hash use only invitation, so commands
 * built for equal invitation parameters are equal.
 */
package abl.sync

class SendInvitationCommand(context: Dispatcher, val invitation: InvitationParams)
    : AbstractSyncCommand(context, false) {

    init {
        enqueue(SendInvitationInnerCommand(invitation))
    }

    override fun finish(result: CommandResult) = result

    override fun onResult(command: Command, result: CommandResult,
                          skipped: Boolean, context: Long): CommandResult {
        if (command is SendInvitationInnerCommand) {
            return result
        } else {
            // Any command other than the one queued in init fails here.
            throw AssertionError("Unexpected inner command '$command'")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as SendInvitationCommand
        return invitation == other.invitation
    }

    override fun hashCode(): Int {
        return invitation.hashCode()
    }
}
