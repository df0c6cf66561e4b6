/*
 * Observes sync-related commands and sends their progress and completion to whichever target the
 * type code selects. For type 0, onProgress turns each StatusEvent from a SyncCommand into a
 * change on its SyncController, such as LiveData events, error messages, feedback, refreshes or
 * the syncing flag. When a command completes, run either clears that flag or delivers the
 * CommandResult to an ExecutorQueue or a Function1. Both type and target are fixed at
 * construction, and each callback casts the target again when it fires.
 */
package app.sync;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import app.editor.FileEditPresenter;
import app.ui.UiHelpers;

import app.fileinfo.GenericOpenFileError;

import app.menu.NodeInfo;

import app.nodes.NodeListViewModel;

import app.sharing.ExecutorQueue;

import app.tree.ProgressUpdate;
import app.tree.StatusUpdate;

import async.dispatch.Event;

import com.elrano.mobilecho.abl.extension.ABLDeviceNode;
import com.elrano.mobilecho.domain.nodesmanager.datasourcemanager.NodeNotFoundException;

import abl.sync.Command;
import abl.sync.CommandObserver;
import abl.sync.CommandResult;
import abl.sync.SendDownloadLinkCommand;
import abl.sync.SendInvitationCommand;
import abl.sync.NodeStatus;
import abl.sync.ResetNodesCommand;
import abl.sync.StatusEvent;
import abl.sync.SyncCommand;
import abl.sync.SyncStateInfo;

import kotlin.text.StringsKt;

import com.elrano.mobilecho.R;

import unnamed.AppUtils;

/**
 * The type picks the behaviour: 0 expects a SyncController target, 1 and 2 an ExecutorQueue, and
 * anything else a Function1. A mismatched target fails with ClassCastException.
 */
public final class SyncCallback extends CommandObserver {
   public final int type;
   public final Object target;

   public SyncCallback(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   /**
    * Type 3 falls through to every default branch. This callback therefore forwards progress to
    * the superclass and, on completion, expects a ResetNodesCommand and invokes the function with
    * its result.
    */
   public SyncCallback(Function1 callback) {
      this(3, callback);
   }

   @Override
   public void onCommand(Command command) {
      // For type 0 the cast only asserts that the command is a SyncCommand and nothing else is
      // done. Other types keep the CommandObserver behaviour.
      switch (type) {
         case 0:
            Intrinsics.checkNotNullParameter((SyncCommand)command, "command");
            return;
         default:
            super.onCommand(command);
            return;
      }
   }

   @Override
   public void onProgress(Command command, Object progress) {
      // Types other than 0 leave progress handling to CommandObserver. For type 0, the branches
      // below match the event's class, and a class with no branch ends in a RuntimeException.
      switch(this.type) {
      case 0:
         SyncCommand syncCommand = (SyncCommand)command;
         StatusEvent event = (StatusEvent)progress;
         Intrinsics.checkNotNullParameter(syncCommand, "command");
         Intrinsics.checkNotNullParameter(event, "progress");
         if(event instanceof abl.sync.NodeProgress) {
            abl.sync.NodeProgress nodeProgress = (abl.sync.NodeProgress)event;
            ((SyncController)this.target).getClass();
            // The node is looked up before the update is built. A node that is missing or not
            // isRoot sends progress to nodesManager. Otherwise it goes to the menu's message
            // stream.
            ABLDeviceNode node = ((SyncController)this.target).javaFileHandler.findChildNodeInRoot(nodeProgress.nodeId);
            long nodeId = nodeProgress.nodeId;
            int progressValue = nodeProgress.progress;
            long totalSize = nodeProgress.total;
            // The field nodeProgress.total is passed as totalSize. The argument order matches
            // NodeProgress's (progress, nodeId, totalSize) constructor.
            NodeProgress update = new NodeProgress(progressValue, nodeId, totalSize);
            if(node == null || !node.isRoot) {
               ((SyncController)this.target).nodesManager.onProgressUpdated(update);
               return;
            }

            NodeListViewModel menuManager = ((SyncController)this.target).menuManager;
            menuManager.getClass();
            MutableLiveData message = menuManager.message;
            // Only a node that is found and is a root reaches here. Its update goes to the menu
            // view model as a ProgressUpdate wrapped in an Event and not to nodesManager.
            ProgressUpdate progressUpdate = new ProgressUpdate(progressValue, nodeId, totalSize);
            message.setValue(new Event(progressUpdate));
            return;
         }

         if(event instanceof NodeStatus) {
            NodeStatus nodeStatus = (NodeStatus)event;
            SyncController controller = (SyncController)this.target;
            // The dispatch is on the status enum's ordinal. Ordinal 2 posts a StatusUpdate to
            // menuManager.error, 10 shows access denied, and 11 forwards a non-blank detail as
            // feedback. Ordinals 13 to 16 use the switch, and all other ordinals are ignored.
            int ordinal = nodeStatus.status.ordinal();
            long statusNodeId = nodeStatus.nodeId;
            if(ordinal != 2) {
               if(ordinal != 10) {
                  String detail = nodeStatus.detail;
                  if(ordinal != 11) {
                     switch(ordinal) {
                        case 13:
                           // The detail string variant is chosen only for a non-blank detail. For
                           // example, a detail of "   " is blank and selects plain
                           // sync_error_file_in_use.
                           controller.showError(detail != null && !StringsKt.isBlank(detail) ? R.string.sync_error_file_in_use_detail : R.string.sync_error_file_in_use, nodeStatus);
                           break;
                        case 14:
                           controller.showError(detail != null && !StringsKt.isBlank(detail) ? R.string.sync_error_file_too_large_detail : R.string.sync_error_file_too_large, nodeStatus);
                           break;
                        case 15:
                           controller.showError(R.string.sync_error_invalid_name, nodeStatus);
                           break;
                        case 16: {
                           // Ordinal 16 needs the node to exist under the root. A missing id
                           // throws NodeNotFoundException out of onProgress instead of posting a
                           // NodeInfo.
                           ABLDeviceNode statusNode = controller.javaFileHandler.findChildNodeInRoot(statusNodeId);
                           if(statusNode == null) {
                              throw new NodeNotFoundException(statusNodeId);
                           }
                           MutableLiveData nodeEvents = controller.nodeEvents;
                           NodeInfo nodeInfo = UiHelpers.toNodeInfo(statusNode);
                           nodeEvents.setValue(new Event(nodeInfo));
                           break;
                        }
                        default:
                           break;
                     }
                  } else if(detail != null && !StringsKt.isBlank(detail)) {
                     // A null or blank detail for ordinal 11 sends no feedback at all.
                     UserFeedbackError error = new UserFeedbackError(0, 13, detail, null);
                     controller.feedback.handleFeedback(error);
                  }
               } else {
                  controller.showError(R.string.sync_error_access_denied, nodeStatus);
               }
            } else {
               MutableLiveData statusMessage = controller.menuManager.error;
               StatusUpdate statusUpdate = new StatusUpdate(statusNodeId);
               statusMessage.setValue(new Event(statusUpdate));
            }
            return;
         }

         if(event instanceof SyncStateInfo) {
            SyncStateInfo stateInfo = (SyncStateInfo)event;
            SyncController controller = (SyncController)this.target;
            // The converted state drives the syncing flag: 1 or 2 sets it to true, and 3 or 4 sets
            // it to false. Any other value changes nothing.
            int state = AppUtils.toZeroBased(stateInfo.state);
            if(state != 1 && state != 2) {
               if(state == 3 || state == 4) {
                  controller.syncing = false;
                  String error = stateInfo.message;
                  // With a non-null error the current node is always notified, even when
                  // StringsKt.isBlank suppresses the posted message.
                  if(error != null) {
                     if(!StringsKt.isBlank(error)) {
                        controller.postMessage(R.string.sync_error_failed, error);
                     }
                     FileEditPresenter nodesManager = controller.nodesManager;
                     NodeInfo currentNode = nodesManager.pendingNode;
                     if(currentNode != null) {
                        nodesManager.onSyncFinished(new GenericOpenFileError(currentNode));
                     }
                  }
                  // Both refreshes run for states 3 and 4 whether or not an error message was
                  // present.
                  controller.menuManager.refresh();
                  controller.dataSourceManager.refreshCurrent();
               }
            } else {
               controller.syncing = true;
            }
            return;
         }

         // This is reached only by a StatusEvent that is none of NodeProgress, NodeStatus or
         // SyncStateInfo.
         String text = "Unknown SyncState: " + event;
         throw new RuntimeException(text);
      default:
         super.onProgress(command, progress);
      }

   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final void run(Command command, CommandResult commandResult) {
      try {
         switch (type) {
            case 0:
               Intrinsics.checkNotNullParameter((SyncCommand)command, "command");
               ((SyncController)target).syncing = false;
               return;
            case 1:
               Intrinsics.checkNotNullParameter((SendDownloadLinkCommand)command, "command");
               ((ExecutorQueue)target).queue.put(commandResult);
               return;
            case 2:
               Intrinsics.checkNotNullParameter((SendInvitationCommand)command, "command");
               ((ExecutorQueue)target).queue.put(commandResult);
               return;
            default:
               Intrinsics.checkNotNullParameter((ResetNodesCommand)command, "command");
               ((Function1)target).invoke(commandResult);
         }

      } catch (Throwable throwable) {
         // Because rethrow's return type is a RuntimeException, the throw statement compiles. Any
         // checked exception from queue.put or invoke escapes unchanged and is not wrapped.
         throw rethrow(throwable);
      }
   }
}
