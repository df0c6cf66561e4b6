/*
 * Wraps one TextEditorFragment and a kind code so that a single fragment action can be posted as a
 * Runnable. The kind is fixed at construction, and the static helper it selects is called with the
 * stored fragment when the task runs.
 */
package app.editor;

import com.privenex.document.text.fragment.TextEditorFragment;

public final class TextEditorTask implements Runnable {
   public final int kind;
   public final TextEditorFragment fragment;

   /**
    * The parameter order (fragment, kind) is the reverse of the field order, and callers must
    * follow this constructor.
    */
   public TextEditorTask(TextEditorFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   /**
    * Kind 0 runs TextEditorFragment.callChangeScreenFirst. Every other value runs callPrintHelper.
    */
   public final void run() {
      int kind = this.kind;
      TextEditorFragment fragment = this.fragment;
      switch(kind) {
         case 0:
            TextEditorFragment.callChangeScreenFirst(fragment);
            return;
         default:
            TextEditorFragment.callPrintHelper(fragment);
      }
   }
}
