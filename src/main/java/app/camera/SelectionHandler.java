/*
 * Kotlin function references that take two arguments, bound to a receiver kept by
 * FunctionReferenceImpl, with kind choosing which target runs. Each branch casts the receiver and
 * the arguments to the types its kind expects, so a reference built with a mismatched kind throws
 * ClassCastException. The targets post events on view-model LiveData, run a callback inside a Room
 * transaction, flag a JSON element as a possible unmarked null, or change a node's selection.
 */
package app.camera;

import androidx.room.RoomDatabase;
import app.browser.NodeActionsViewModel;
import kotlin.coroutines.Continuation;
import app.device.NodeBrowserPresenter;
import app.edit.EditListener;
import app.edit.EditManager;
import app.menu.NodeInfo;
import app.node.CreateNodeData;
import app.node.MainViewModel;
import app.ui.UiHelpers;
import async.dispatch.Event;
import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import internal.serialization.JsonElementMarker;
import internal.serialization.SerialDescriptor;

import java.util.Iterator;

public final class SelectionHandler extends FunctionReferenceImpl implements Function2 {

    /**
     * Set once in the constructor; kinds 5 and above all reach the default branch.
     */
    public final int kind;

    public SelectionHandler(int arity, Object receiver, Class ownerClass, String funcName, String signature, int flags, int kind) {
        super(arity, receiver, ownerClass, funcName, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                int oldValue = ((Number) obj).intValue();
                int newValue = ((Number) obj2).intValue();
                MainViewModel mainViewModel = (MainViewModel) this.receiver;
                // Posts one Event for each step the value grew: going from 2 to 5 posts three, and
                // an unchanged or smaller value posts none.
                int steps = newValue - oldValue;
                int posted = 0;
                while (true) {
                    NodeBrowserPresenter nodeBrowserPresenter = mainViewModel.dataSourceManager;
                    Unit unit = Unit.INSTANCE;
                    if (posted >= steps) {
                        nodeBrowserPresenter.getClass();
                        return unit;
                    }
                    nodeBrowserPresenter.pendingEvents.postValue(new Event(unit));
                    posted++;
                }
            }
            case 1: {
                Function1 callback = (Function1) obj;
                Continuation continuation = (Continuation) obj2;
                // Returns whatever withTransaction returns, which for this suspending call is
                // either the result or the coroutine suspension marker. Kinds 1 and 2 behave
                // identically.
                return androidx.room.RoomDatabaseKt.withTransaction((RoomDatabase) this.receiver, callback, continuation);
            }
            case 2: {
                Function1 callback = (Function1) obj;
                Continuation continuation = (Continuation) obj2;
                return androidx.room.RoomDatabaseKt.withTransaction((RoomDatabase) this.receiver, callback, continuation);
            }
            case 3: {
                String name = (String) obj;
                long longValue = ((Number) obj2).longValue();
                Intrinsics.checkNotNullParameter(name, "p0");
                MainViewModel mainViewModel = (MainViewModel) this.receiver;
                mainViewModel.getClass();
                // Wraps the long argument and the name together and posts them as a one-shot Event
                // on progressLiveData.
                CreateNodeData createNodeData = new CreateNodeData(longValue, name);
                mainViewModel.progressLiveData.postValue(new Event(createNodeData));
                return Unit.INSTANCE;
            }
            case 4: {
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                int index = ((Number) obj2).intValue();
                Intrinsics.checkNotNullParameter(descriptor, "p0");
                JsonElementMarker marker = (JsonElementMarker) this.receiver;
                marker.getClass();
                // True only for an element that is required and whose descriptor is nullable; an
                // optional element gives false whatever its nullability.
                boolean enabled = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
                // The flag is stored on the marker and also returned, so the caller and later
                // reads of the marker see the same answer.
                marker.isUnmarkedNull = enabled;
                return Boolean.valueOf(enabled);
            }
            default: {
                NodeInfo node = (NodeInfo) obj;
                boolean isSelected = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(node, "p0");
                NodeActionsViewModel nodeActionsViewModel = (NodeActionsViewModel) this.receiver;
                nodeActionsViewModel.getClass();
                // Looks the node up again in its parent; only a node found there is selected or
                // deselected.
                ABLDeviceNode findChildNodeInParent = nodeActionsViewModel.fileHandler.findChildNodeInParent(node);
                if (findChildNodeInParent != null) {
                    EditManager editManager = nodeActionsViewModel.editManager;
                    if (isSelected) {
                        // Selection mode is updated before the node is added, and every listener
                        // then gets onNodeSelected with a fresh NodeInfo built from the node found
                        // in the parent.
                        editManager.updateSelectionMode(true);
                        editManager.selectedNodes.add(findChildNodeInParent);
                        NodeInfo nodeInfo = UiHelpers.toNodeInfo(findChildNodeInParent);
                        Iterator it = editManager.selectionListeners.iterator();
                        while (it.hasNext()) {
                            ((EditListener) it.next()).onNodeSelected(nodeInfo);
                        }
                    } else {
                        editManager.getClass();
                        // Deselecting passes false to updateSelectionMode, removes the node, and
                        // still notifies listeners through onNodeSelected.
                        editManager.updateSelectionMode(false);
                        editManager.selectedNodes.remove(findChildNodeInParent);
                        NodeInfo nodeInfo = UiHelpers.toNodeInfo(findChildNodeInParent);
                        Iterator it = editManager.selectionListeners.iterator();
                        while (it.hasNext()) {
                            ((EditListener) it.next()).onNodeSelected(nodeInfo);
                        }
                    }
                } else {
                    node.toString();
                    // When the node is no longer in its parent, the current data source is
                    // refreshed instead of any selection changing.
                    nodeActionsViewModel.dataSourceUpdater.refreshCurrent();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
