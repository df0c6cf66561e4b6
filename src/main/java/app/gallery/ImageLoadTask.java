/*
 * Runnable that updates the gallery fragment's UI in one of two modes. Any nonzero mode puts the
 * screen in a busy state by disabling both buttons, raising and updating the progress bar and
 * switching on selection mode in the current adapter. Mode 0 asks the engine for its built-in
 * images and builds a new ImagesAdapter. It then shows either a three-column grid or the empty
 * state. The task writes straight into the fragment's public view fields, so it has to run on the
 * UI thread; the fragment posts it through runOnUiThread or a main-looper Handler.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.define.CMDefine;
import com.privenex.office.evengine.EvInterface;
import com.privenex.porting.B2BConfig;

import unnamed.UiUpdateTask;

import progress.ProgressUpdate;

public final class ImageLoadTask implements Runnable {
   public final ViewAllImagesFragment fragment;
   public final int mode;

   public ImageLoadTask(ViewAllImagesFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      int currentMode = mode;
      ViewAllImagesFragment target;
      // Every nonzero value takes this branch, not only 1.
      if (currentMode != 0) {
         // Locks the buttons and shows the progress while saving.
         target = fragment;
         Intrinsics.checkNotNullParameter(target, "this$0");
         TextView downloadButton = target.downloadButton;
         if (downloadButton != null) {
            downloadButton.setEnabled(false);
         }

         TextView shareButton = target.shareButton;
         if (shareButton != null) {
            shareButton.setEnabled(false);
         }

         ContentLoadingProgressBar progressBar = target.progressBar;
         if (progressBar != null) {
            // bringToFront puts the bar above its sibling views before the ProgressUpdate is
            // posted to it.
            progressBar.bringToFront();
         }

         progressBar = target.progressBar;
         if (progressBar != null) {
            progressBar.post(new ProgressUpdate(progressBar, 3));
         }

         ImagesAdapter adapter = target.adapter;
         if (adapter != null) {
            // Only the adapter current at this moment is changed. A later mode-0 run replaces it
            // with a new one.
            adapter.selectionMode = true;
         }
      } else {
         target = fragment;
         // The count decides both whether extraction is requested and whether the grid or the
         // empty state is shown. Zero or a negative count skips extraction.
         target.imageCount = EvInterface.getInterface().IGetCountBuiltinImages();
         if (target.imageCount > 0) {
            // USE_MemoryOpen() ^ true is the negation of that flag. The images go to the provider
            // path, the same folder onDestroy later cleans.
            EvInterface.getInterface().IGetBuiltinImages(1, B2BConfig.USE_MemoryOpen() ^ true, true, CMDefine.OfficeDefaultPath.getProviderPath(), 2000, 2000);
         }

         FragmentPermissionCallback callback = target.resultCallback;
         // A new adapter is built even when there are no images, so it is never attached in that
         // case but still replaces the old one.
         target.adapter = new ImagesAdapter(callback);
         if (target.imageCount > 0) {
            RecyclerView recyclerView = target.recyclerView;
            if (recyclerView != null) {
               target.getContext();
               // The grid shows three columns per row.
               recyclerView.setLayoutManager(new GridLayoutManager(target.getContext(), 3));
            }

            recyclerView = target.recyclerView;
            if (recyclerView != null) {
               recyclerView.setAdapter(target.adapter);
            }
         } else {
            // Empty state: the grid and both buttons are hidden and the empty text is shown.
            View view = target.recyclerView;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            view = target.emptyView;
            if (view != null) {
               view.setVisibility(View.VISIBLE);
            }

            view = target.downloadButton;
            if (view != null) {
               view.setVisibility(View.GONE);
            }

            TextView shareButton = target.shareButton;
            if (shareButton != null) {
               shareButton.setVisibility(View.GONE);
            }

            Activity activity = target.getActivity();
            if (activity != null) {
               // The follow-up UiUpdateTask is posted only while the fragment is still attached to
               // an activity.
               UiUpdateTask task = new UiUpdateTask(target, false, 2);
               activity.runOnUiThread(task);
            }
         }

      }
   }
}
