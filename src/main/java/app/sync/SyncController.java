/*
 * Starts or resumes the syncer through the OperationManager and turns sync outcomes into user
 * feedback. startSync registers a SyncCallback of type 0 that holds this controller. That callback
 * reads its collaborators, posts to nodeEvents, calls showError and postMessage, and writes the
 * syncing flag. All feedback goes through postMessage, which wraps a resource id and format
 * arguments into a UserFeedbackError for the FeedbackDispatcher.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.MutableLiveData;

import app.camera.AppInfo;

import app.common.AppUtils;

import app.device.NodeBrowserPresenter;

import app.editor.FileEditPresenter;

import app.nodes.NodeListViewModel;

import com.elrano.mobilecho.abl.core.JavaControl;
import com.elrano.mobilecho.abl.core.JavaFileHandler;

import abl.sync.Dispatcher;
import abl.sync.NoopListener;
import abl.sync.NodeStatus;
import abl.sync.OperationManager;
import abl.sync.ResumeSyncerCommand;
import abl.sync.SyncCommand;

import kotlin.text.StringsKt;


import app.common.StringTemplates;
import kotlin.collections.ArraysKt;

public final class SyncController {
   public final MutableLiveData nodeEvents;
   public final MutableLiveData pendingEvents;
   public final OperationManager executor;
   public final JavaControl javaControl;
   public final JavaFileHandler javaFileHandler;
   public final NodeBrowserPresenter dataSourceManager;
   public final FileEditPresenter nodesManager;
   public final NodeListViewModel menuManager;
   public final Dispatcher userResponseListener;
   public final FeedbackDispatcher feedback;
   /**
    * Only SyncCallback writes this flag. It becomes true when the sync state converts to 1 or 2,
    * and false on state 3 or 4 or when the SyncCommand completes.
    */
   public boolean syncing;

   public SyncController(OperationManager executor, JavaControl javaControl, JavaFileHandler javaFileHandler, NodeBrowserPresenter dataSourceManager, FileEditPresenter nodesManager, NodeListViewModel menuManager, Dispatcher userResponseListener, FeedbackDispatcher feedback) {
      super();
      Intrinsics.checkNotNullParameter(executor, "executor");
      Intrinsics.checkNotNullParameter(javaControl, "javaControl");
      Intrinsics.checkNotNullParameter(javaFileHandler, "javaFileHandler");
      Intrinsics.checkNotNullParameter(dataSourceManager, "dataSourceManager");
      Intrinsics.checkNotNullParameter(nodesManager, "nodesManager");
      Intrinsics.checkNotNullParameter(menuManager, "menuManager");
      Intrinsics.checkNotNullParameter(userResponseListener, "userResponseListener");
      Intrinsics.checkNotNullParameter(feedback, "feedback");
      this.executor = executor;
      this.javaControl = javaControl;
      this.javaFileHandler = javaFileHandler;
      this.dataSourceManager = dataSourceManager;
      this.nodesManager = nodesManager;
      this.menuManager = menuManager;
      this.userResponseListener = userResponseListener;
      this.feedback = feedback;
      this.nodeEvents = new MutableLiveData();
      this.pendingEvents = new MutableLiveData();
   }

   public final void postMessage(int resId, Object... args) {
      // The varargs become a List in call order, so each argument's position must match its
      // placeholder in the resource string.
      UserFeedbackError error = new UserFeedbackError(resId, 10, null, ArraysKt.toList(args));
      this.feedback.handleFeedback(error);
   }

   public final void showError(int resId, NodeStatus status) {
      String owner = status.owner;
      // Owner and display name are quoted only when StringsKt.isBlank is false. Otherwise they pass
      // unchanged. The format arguments are positional: owner, display name, detail.
      String quotedOwner = !StringsKt.isBlank(owner) ? StringTemplates.enclosed(owner, " '", "'") : owner;
      String displayName = status.displayName;
      this.postMessage(resId, quotedOwner, !StringsKt.isBlank(displayName) ? StringTemplates.enclosed(displayName, " '", "'") : displayName, status.detail);
   }

   public final void startSync() {
      String name = AppInfo.PACKAGE_NAME;
      // Nothing is started when AppUtils.isAccessAppMissing() returns true.
      if(!AppUtils.isAccessAppMissing()) {
         // A syncer that has already started is only resumed, with a NoopListener, so its progress
         // is not routed here. A fresh SyncCommand gets SyncCallback type 0, which sends its
         // events back to this controller.
         if(this.javaControl.isSyncerStarted()) {
            this.executor.addListener(new ResumeSyncerCommand(null), new NoopListener());
         } else {
            this.executor.addListener(new SyncCommand(this.userResponseListener), new SyncCallback(0, this));
         }
      }

   }
}
