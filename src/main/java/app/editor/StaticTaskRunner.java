package app.editor;

import access.FileUtils;

import com.elrano.mobilecho.abl.app.BaseApplication;
import com.elrano.mobilecho.app.AcronisAccessApplication;
import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.document.text.fragment.TextEditorFragment;
import com.privenex.office.template.OfficePollTask;
import com.privenex.util.Utils;

import java.io.File;

import kotlin.io.FilesKt;

public final class StaticTaskRunner implements Runnable {
   public final int taskId;

   public StaticTaskRunner(int taskId) {
      this.taskId = taskId;
   }

   /**
    * Each taskId selects one static task. Case 1 deletes the exported-files directory under the
    * app files directory. Values above 5 do nothing (the scheduler receiver's empty task).
    */
   public final void run() {
      switch(this.taskId) {
      case 0:
         // A TextEditorFragment step stood here under a shrunk name (G) whose code is not in the
         // tree; nothing posts task 0.
         break;
      case 1:
         AcronisAccessApplication baseInstance = BaseApplication.app;
         String[] names = FileUtils.INVALID_FILE_CHARS;
         AcronisAccessApplication application = AcronisAccessApplication.getInstance();
         FilesKt.deleteRecursively(new File(application.getFilesDir(), "exported-files"));
         return;
      case 2:
         OfficePollTask.notifyOfficeResume();
         break;
      case 3:
         Utils.setButtonEnable();
         break;
      case 4:
         DocumentFragment.runStaticPrintTask();
         break;
      case 5:
         SheetEditorFragment.callRedrawEngine();
         break;
      default:
         return;
      }

   }
}
