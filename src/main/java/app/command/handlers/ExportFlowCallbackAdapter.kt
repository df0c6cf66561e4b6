package app.command.handlers

import app.browser.NodeActionsViewModel
import async.dispatch.Failure
import async.dispatch.Success
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a node export: once it ends the progress is hidden, and the copied files go to the
 * callback, or the failure's message is shown.
 */
class ExportFlowCallbackAdapter(
    private val viewModel: NodeActionsViewModel,
    private val callback: (Any?) -> Unit
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is Success<*> -> {
                viewModel.hideProgress()
                callback(value.value)
            }
            is Failure -> {
                viewModel.hideProgress()
                viewModel.showMessage(value.exception.message)
            }
            else -> {}
        }
    }
}
