/*
 * Exports the items selected in the view model's edit manager into an exported-files folder under
 * the app's files directory. Whatever the export produces is collected through an adapter that
 * passes it to the view model and the callback, so invoke returns only when collect returns.
 */
package app.browser

import app.command.handlers.CopyFilesToUnencryptedPathParams
import app.command.handlers.ExportFlowCallbackAdapter
import com.elrano.mobilecho.app.AcronisAccessApplication
import java.io.File
import kotlinx.coroutines.CoroutineScope

class ExportFilesAction (val viewModel: NodeActionsViewModel, val callback: (Any?) -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val items = viewModel.editManager.selectedItems
        val unencryptedFilesPath = File(AcronisAccessApplication.getInstance().filesDir, "exported-files")
        val params = CopyFilesToUnencryptedPathParams(items, unencryptedFilesPath)
        val export = viewModel.checkoutNotifier.exportItems(params)
        export.collect(ExportFlowCallbackAdapter(viewModel, callback))
    }
}
