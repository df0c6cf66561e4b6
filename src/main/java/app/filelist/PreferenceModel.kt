package app.filelist

import androidx.lifecycle.viewModelScope
import app.command.handlers.ExecutorListenerPair
import app.device.DeviceRequest
import app.device.NodeBrowserPresenter
import app.mvp.BaseViewModel
import kotlinx.coroutines.launch

/**
 * The sort dialog's view model: a chosen sort order is stored for the folder shown and the folder
 * is listed again; the browser hears of the outcome.
 */
class PreferenceModel(
    @JvmField val deviceService: ExecutorListenerPair,
    @JvmField val deviceCallback: NodeBrowserPresenter
) : BaseViewModel() {

    fun setSortOrder(sortOrder: Int) {
        val node = deviceCallback.currentNode()
        viewModelScope.launch {
            deviceRequestCoroutine(DeviceRequest(node.nodeId, sortOrder, false), node)
        }
    }
}
