package app.browser

import async.dispatch.Event
import java.io.File

/**
 * What the node actions do with exported files (ExportFilesAction's callback). Kind 0: they are
 * sent as attachments (posted on loadEvent); kind 1: the first one is opened in another app
 * (posted on noteEvent).
 */
class HyperlinkAdapter(private val viewModel: NodeActionsViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(files: Any?) {
        @Suppress("UNCHECKED_CAST")
        val exported = files as List<File>
        if (kind == 0) {
            viewModel.loadEvent.j(Event(exported))
        } else {
            viewModel.noteEvent.j(Event(exported.first()))
        }
    }
}
