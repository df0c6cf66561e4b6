/*
 * Runs one SendDownloadLinkInnerCommand, queued in init, as a sync command. onResult and finish
 * each return a new CommandResult built from the result they receive. Equality and hash depend
 * only on link, so commands for equal link parameters compare equal.
 */
package abl.sync

class SendDownloadLinkCommand(context: Dispatcher, link: SendDownloadLinkParams)
    : AbstractSyncCommand(context, false) {

    val link: SendDownloadLinkParams

    init {
        this.link = link
        enqueue(SendDownloadLinkInnerCommand(link))
    }

    override fun finish(result: CommandResult): CommandResult {
        return CommandResult(result)
    }

    override fun onResult(command: Command, result: CommandResult,
                          skipped: Boolean, context: Long): CommandResult {
        if (command is SendDownloadLinkInnerCommand) {
            return CommandResult(result)
        } else {
            // Init queues only the inner command above, so any other command reaching here is an
            // error.
            throw AssertionError("Unexpected command: " + command)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val that = other as SendDownloadLinkCommand
        return this.link == that.link
    }

    override fun hashCode(): Int {
        return link.hashCode()
    }
}
