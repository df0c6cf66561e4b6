/*
 * Dialog fragment that shows the engine's built-in document images in a grid and lets the user
 * share or save the selected ones. setupViews registers the fragment as the engine's built-in
 * images listener, wires both buttons and runs ImageLoadTask in mode 1. onStart posts mode 0,
 * which loads the images and builds a fresh ImagesAdapter. The view fields filled in onCreateView,
 * and the adapter, are read and changed directly by ImageLoadTask and ShareClickHandler. onDestroy
 * removes the listener and may delete the extracted PNG files from the provider folder.
 */
package app.gallery;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.L;

import com.privenex.define.CMDefine;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import app.ui.dialog.BaseDialogFragment;
import app.dialog.listener.DispatchRunnable;

import menu.MenuCommandSwitchMap;
import click.ClickWrapper;

import kotlin.text.StringsKt;

import unnamed.AppUtils;
import unnamed.ViewAllImagesItem;
import unnamed.BuiltinImagesListener;

/**
 * Implements BuiltinImagesListener so the engine can call back into it. The registration lasts
 * from setupViews until onDestroy.
 */
public final class ViewAllImagesFragment extends BaseDialogFragment implements BuiltinImagesListener {
    /**
     * Passed to each ImagesAdapter built by the mode-0 load. It is a second instance, separate
     * from the one given to registerForActivityResult in the constructor.
     */
    public final FragmentPermissionCallback resultCallback;
    /**
     * onStart schedules an image load only while this list is empty.
     */
    public final ArrayList loadedImages;
    /**
     * Filled in by onCreateView from rootView. This and the other view fields stay null when
     * rootView is null or the id is missing, which is why every use checks them for null.
     */
    public RecyclerView recyclerView;
    public TextView emptyView;
    public TextView downloadButton;
    public TextView shareButton;
    public ContentLoadingProgressBar progressBar;
    /**
     * Set by the mode-0 load from the engine's count. A value above zero selects the grid; zero or
     * less selects the empty state.
     */
    public int imageCount;
    /**
     * Replaced on every mode-0 load. Share and save read the selection from whichever adapter is
     * current. When it is null, share sends an empty list and save reports success with nothing
     * written.
     */
    public ImagesAdapter adapter;

    public ViewAllImagesFragment() {
        super();
        this.loadedImages = new ArrayList();
        // registerForActivityResult has to be called before the fragment reaches the CREATED
        // state, which is why it sits in the constructor.
        FragmentPermissionCallback result = new FragmentPermissionCallback(this);
        // The returned launcher is not kept.
        Intrinsics.checkNotNullExpressionValue(this.registerForActivityResult(new ActivityResultContracts.RequestPermission(), result), "registerForActivityResul\u2026        }\n        }\n    }");
        this.resultCallback = new FragmentPermissionCallback(this);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_all_images_dialog_fragment;
    }

    @Override
    public final int getDefaultTitleRes() {
        return R.string.ribbon_view_all_images;
    }

    /**
     * Calls the base onCreateView first and then reads rootView, so each lookup sees whatever the
     * base class left there. The method returns rootView as it is, null included.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        view = this.rootView;
        RecyclerView recyclerView;
        if (view != null) {
            recyclerView = (RecyclerView) view.findViewById(R.id.view_all_images_recycler_view);
        } else {
            recyclerView = null;
        }
        this.recyclerView = recyclerView;

        view = this.rootView;
        TextView textView;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.view_all_images_empty);
        } else {
            textView = null;
        }
        this.emptyView = textView;

        view = this.rootView;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.buttonImageDownload);
        } else {
            textView = null;
        }
        this.downloadButton = textView;

        view = this.rootView;
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.buttonImageShare);
        } else {
            textView = null;
        }
        this.shareButton = textView;

        view = this.rootView;
        ContentLoadingProgressBar progressBar;
        if (view != null) {
            progressBar = (ContentLoadingProgressBar) view.findViewById(R.id.view_all_images_progress);
        } else {
            progressBar = null;
        }
        this.progressBar = progressBar;

        return this.rootView;
    }

    /**
     * The temp-folder cleanup runs only when config asks for deletion and no user office root path
     * is in use. Otherwise the extracted images stay on disk.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the listener set in setupViews so engine callbacks no longer reach this fragment.
        EvInterface.getInterface().ISetBuiltinImagesListener((BuiltinImagesListener)null);
        if (B2BConfig.USE_Delete_TempFolder() && !B2BConfig.USE_UserOfficeRootPath()) {
            // Lists the same provider folder that the mode-0 load passes to IGetBuiltinImages. A
            // null listing skips the cleanup.
            File[] files = new PLFile(CMDefine.OfficeDefaultPath.getProviderPath()).listFiles();
            if (files != null) {
                int count = files.length;

                for(int index = 0; index < count; ++index) {
                    File file = files[index];
                    // The extension test is exact and case-sensitive. For example, a.b.png yields
                    // png and is deleted, while a.PNG is kept; a name with no dot falls back to
                    // the default and is kept too.
                    String name = file.getName();
                    // Removes the extracted PNG images from the temporary folder.
                    if (StringsKt.substringAfterLast(name, '.', "").equals("png")) {
                        // The boolean from delete is not checked, so a file that cannot be removed
                        // stays and no error is raised.
                        file.delete();
                    }
                }
            }
        }

    }

    /**
     * Sets both button labels again from resources so they follow the new locale.
     */
    @Override
    public final void onLocaleChanged(int locale) {
        super.onLocaleChanged(locale);
        TextView button = this.downloadButton;
        if (button != null) {
            button.setText(R.string.dm_save);
        }

        button = this.shareButton;
        if (button != null) {
            button.setText(R.string.cm_btn_send);
        }

    }

    /**
     * Posts the mode-0 load to the main looper with a 500 ms delay instead of running it inline.
     * It therefore runs on the main thread, after onStart returns.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (this.loadedImages.isEmpty()) {
            Handler handler = new Handler(Looper.getMainLooper());
            ImageLoadTask task = new ImageLoadTask(this, 0);
            handler.postDelayed(task, 500L);
        }

    }

    /**
     * Resolves the button text colours and ripple backgrounds again from the current theme, then
     * rebinds the grid so the cells pick up the new mode. Each step checks for a context on its
     * own.
     */
    @Override
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = this.getContext();
        if (context != null) {
            ColorStateList downloadColors = context.getColorStateList(R.color.common_text_field_text);
            if (downloadColors != null) {
                TextView downloadButton = this.downloadButton;
                if (downloadButton != null) {
                    downloadButton.setTextColor(downloadColors);
                }
            }
        }

        context = this.getContext();
        TextView button;
        if (context != null) {
            ColorStateList shareColors = context.getColorStateList(R.color.common_text_field_text);
            if (shareColors != null) {
                button = this.shareButton;
                if (button != null) {
                    button.setTextColor(shareColors);
                }
            }
        }

        context = this.getContext();
        if (context != null) {
            TypedValue outValue = new TypedValue();
            // With resolveRefs set to true, the attribute is followed to its final resource, so
            // resourceId names the background drawable used below.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            int downloadBackground = outValue.resourceId;
            button = this.downloadButton;
            if (button != null) {
                button.setBackgroundResource(downloadBackground);
            }
        }

        context = this.getContext();
        if (context != null) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            int shareBackground = outValue.resourceId;
            button = this.shareButton;
            if (button != null) {
                button.setBackgroundResource(shareBackground);
            }
        }

        RecyclerView.Adapter imagesAdapter = this.adapter;
        if (imagesAdapter != null) {
            // notifyDataSetChanged rebinds every item. It is skipped while no adapter exists.
            imagesAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Registers the listener before anything else, so engine callbacks can reach this fragment.
     * runOnUiThread runs the mode-1 task at once when already on the UI thread and queues it
     * otherwise.
     */
    @Override
    public final void setupViews() {
        EvInterface.getInterface().ISetBuiltinImagesListener(this);
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ImageLoadTask(this, 1));
        }

        TextView button;
        if (this.shareButton != null) {
            // Share uses mode 0, which builds and sends the share intent. Download uses mode 1,
            // which starts a RefreshJob. Each handler is wrapped in a MenuCommandSwitchMap and
            // then a ClickWrapper before it becomes the click listener.
            ShareClickHandler shareHandler = new ShareClickHandler(this, 0);
            MenuCommandSwitchMap shareCommand = new MenuCommandSwitchMap(shareHandler);
            ClickWrapper shareClick = new ClickWrapper();
            shareClick.handler = shareCommand;
            button = this.shareButton;
            if (button != null) {
                button.setOnClickListener(shareClick);
            }
        }

        if (this.downloadButton != null) {
            ShareClickHandler saveHandler = new ShareClickHandler(this, 1);
            MenuCommandSwitchMap saveCommand = new MenuCommandSwitchMap(saveHandler);
            ClickWrapper saveClick = new ClickWrapper();
            saveClick.handler = saveCommand;
            button = this.downloadButton;
            if (button != null) {
                button.setOnClickListener(saveClick);
            }
        }

        // Both buttons start disabled here, on top of the disabling that the mode-1 task does.
        button = this.downloadButton;
        if (button != null) {
            button.setEnabled(false);
        }

        button = this.shareButton;
        if (button != null) {
            button.setEnabled(false);
        }

        this.updateDoneButtonVisibility(0);
        // The share button is hidden when the share menu is off in config. The download button is
        // not affected.
        if (!B2BConfig.USE_ShareMenu() && this.shareButton != null) {
            button = this.shareButton;
            if (button != null) {
                button.setVisibility(View.GONE);
            }
        }

    }

    // Saves the selected images to the gallery, stopping at the first failure.
    public final void saveAllImages() {
        // Shows the busy state first. The mode-1 task disables the buttons and updates the
        // progress bar on the UI thread.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ImageLoadTask(this, 1));
        }

        // The flag is held in a BooleanRef so the same mutable holder can be handed to
        // DispatchRunnable at the end. It starts as true, so an empty selection or a null adapter
        // reports success.
        BooleanRef success = new BooleanRef();
        success.element = true;
        ImagesAdapter adapter = this.adapter;
        if (adapter != null) {
            Iterator iterator = ((ArrayList) adapter.getSelectedItems()).iterator();

            while(iterator.hasNext()) {
                ViewAllImagesItem item = (ViewAllImagesItem)iterator.next();
                // After one item fails, the remaining items are still iterated but skipped, so
                // none of them are saved.
                if (success.element) {
                    Bitmap bitmap = item.bitmap;
                    boolean saved = false;
                    // An item without a bitmap counts as a failure, because saved stays false.
                    if (bitmap != null) {
                        // The display name is IMG_, then the current time down to milliseconds
                        // formatted in the default locale, then .png.
                        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(Long.valueOf(System.currentTimeMillis()));
                        fileName = AppUtils.joinWithBuilder("IMG_", fileName, ".png");
                        ContentValues values = new ContentValues();
                        values.put("_display_name", fileName);
                        values.put("mime_type", "image/png");
                        values.put("relative_path", Environment.DIRECTORY_PICTURES);
                        // date_added is in seconds and datetaken in milliseconds, as MediaStore's
                        // columns expect.
                        values.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000L));
                        values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
                        // While is_pending is 1, MediaStore hides the new row from other apps. It
                        // is reset to 0 once the bytes are written.
                        values.put("is_pending", Integer.valueOf(1));
                        Context context = this.getContext();
                        ContentResolver resolver;
                        Uri uri;
                        if (context != null && (resolver = context.getContentResolver()) != null) {
                            // Inserts a row into shared external images under the Pictures
                            // relative path. A null URI, from a missing context or a refused
                            // insert, leaves saved false.
                            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        } else {
                            uri = null;
                        }

                        if (uri != null) {
                            try {
                                Context streamContext = this.getContext();
                                ContentResolver streamResolver;
                                OutputStream stream;
                                if (streamContext != null && (streamResolver = streamContext.getContentResolver()) != null) {
                                    stream = streamResolver.openOutputStream(uri);
                                } else {
                                    stream = null;
                                }

                                if (stream != null) {
                                    try {
                                        // PNG is lossless, so the quality value of 100 is ignored.
                                        // A false return from compress becomes an IOException, so
                                        // the pending row is deleted below.
                                        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                                            throw new IOException("PNG encoding failed");
                                        }
                                    } catch (Throwable failure) {
                                        // Closes the stream with the failure attached and rethrows
                                        // it. An IOException reaches the outer catch; any other
                                        // exception leaves the method before the final dispatch.
                                        L.closeFinally(stream, failure);
                                        throw failure;
                                    }
                                }

                                // Reached after a successful write. The stream is closed before
                                // publishing, so the file is complete when is_pending is cleared.
                                L.closeFinally(stream, null);
                                values.clear();
                                // Setting is_pending back to 0 makes the image visible to other
                                // apps.
                                values.put("is_pending", Integer.valueOf(0));
                                Context updateContext = this.getContext();
                                if (updateContext != null) {
                                    ContentResolver updateResolver = updateContext.getContentResolver();
                                    if (updateResolver != null) {
                                        updateResolver.update(uri, values, null, null);
                                    }
                                }

                                saved = true;
                            } catch (IOException e) {
                                e.printStackTrace();
                                Context deleteContext = this.getContext();
                                if (deleteContext != null) {
                                    ContentResolver deleteResolver = deleteContext.getContentResolver();
                                    if (deleteResolver != null) {
                                        deleteResolver.delete(uri, null, null);
                                    }
                                }
                            }
                        }
                    }

                    // Carries the outcome to the next item, which is only tried while this stays
                    // true.
                    success.element = saved;
                }
            }
        }

        activity = this.getActivity();
        if (activity != null) {
            // Sends the final flag to DispatchRunnable on the UI thread, whether the saves
            // succeeded or failed.
            activity.runOnUiThread(new DispatchRunnable(28, success, this));
        }

    }
}
