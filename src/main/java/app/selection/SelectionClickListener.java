/*
 * One click listener shared by several screens, where the action code set at construction decides
 * how target, data and extra are cast and used. Code 0 reports a 1-based position and the list
 * size to a two-argument function. Code 1 and any unlisted code forward a holder's view and
 * adapter position to a select listener. Code 2 opens an app or URI from a product-info dialog,
 * and code 3 toggles an image's checked state and updates the share and download buttons.
 */
package app.selection;

import kotlin.jvm.functions.Function2;

import app.camera.AppInfo;

import app.common.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.enrollment.ProductInfoDialogFragment;

import app.gallery.ViewAllImagesFragment;
import app.gallery.ImageViewHolder;
import app.gallery.ImagesAdapter;

import unnamed.OnSelectListener;
import unnamed.ThumbnailViewHolder;
import unnamed.ViewAllImagesItem;
import unnamed.SlideMasterViewHolder;

import app.office.events.OfficeEventAdapter;

public final class SelectionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;
    public final Object data;
    public final Object extra;

    public SelectionClickListener(final Object listener, final Object holder, final Object owner, final int sourceId)
    {
        // Constructor arguments map as listener to target, holder to data, owner to extra and
        // sourceId to action.
        this.action = sourceId;
        this.target = listener;
        this.data = holder;
        this.extra = owner;
    }

    public final void onClick(final View view)
    {

        final var extra = this.extra;
        final var data = this.data;

        switch (this.action)
        {
            case 0:
            {
                final var list = (List) data;
                // indexOf compares with equals, which NameCount does not override, so matching is
                // by identity; a missing item gives -1 and a selectedIndex of 0. Example: an item
                // at index 1 of a 3-item list invokes target with (2, 3).
                final var selectionIndex = list.indexOf((NameCount) extra);

                final var selectedIndex = selectionIndex + 1;
                final var totalSelections = list.size();

                ((Function2) this.target).invoke(selectedIndex, totalSelections);

                break;
            }

            case 1:
            {
                final var listener = (OnSelectListener) this.target;
                final var holder = (ThumbnailViewHolder) data;

                // These Kotlin checks throw at once if the holder, extra or the item view is null.
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter((ThumbnailViewHolder) extra, "this$0");
                Intrinsics.checkNotNullExpressionValue(holder.itemView, "holder.itemView");

                // The view comes from data, but the position comes from extra.
                listener.onSelect(holder.itemView, ((ThumbnailViewHolder) extra).getBindingAdapterPosition());

                break;
            }

            case 2:
            {

                final String appLabel = AppInfo.label;

                // The branch is chosen by AppUtils.isBetaAccessInstalled(); in both branches, data
                // holds the fallback URI.
                if (AppUtils.isBetaAccessInstalled())
                {

                    final var betaUri = (Uri) data;
                    Intrinsics.checkNotNull(betaUri);

                    final var fragment = (ProductInfoDialogFragment) this.target;
                    final var context = fragment.requireContext();
                    final var packageManager = context.getPackageManager();

                    try
                    {
                        // Tries the launch intent of a fixed package first; if no activity handles
                        // it, data is opened as a VIEW intent.
                        context.startActivity(new Intent(packageManager.getLaunchIntentForPackage("com.acronis.cyberfiles")));
                    } catch (ActivityNotFoundException e)
                    {
                        context.startActivity(new Intent("android.intent.action.VIEW", betaUri));
                    }

                } else
                {

                    final var storeUri = (Uri) data;
                    Intrinsics.checkNotNull(storeUri);

                    final var fragment = (ProductInfoDialogFragment) this.target;
                    final var langUri = (Uri) extra;
                    Intrinsics.checkNotNull(langUri);
                    final var context2 = fragment.requireContext();

                    try
                    {
                        // Opens extra's URI first and falls back to data's URI only on
                        // ActivityNotFoundException; any other failure propagates.
                        context2.startActivity(new Intent("android.intent.action.VIEW", langUri));
                    } catch (ActivityNotFoundException e)
                    {
                        context2.startActivity(new Intent("android.intent.action.VIEW", storeUri));
                    }

                }

                break;
            }
            case 3: {
                final var adapter = (ImagesAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");

                final var holder = (ImageViewHolder) data;
                Intrinsics.checkNotNullParameter(holder, "this$1");

                // Toggling happens only while adapter.selectionMode is false; otherwise the click
                // does nothing.
                if (!adapter.selectionMode) {
                    final var currentItem = (ViewAllImagesItem) extra;

                    // The check box is set to the new state before the item flips, so both end
                    // with the same value.
                    final boolean checked = !currentItem.isCheck;

                    holder.checkBox.setChecked(checked);

                    currentItem.isCheck = !(currentItem.isCheck);

                    // Rebuilds the checked list from every adapter item on each click; share and
                    // download are enabled only when at least one item is checked.
                    final var checkedItems = new ArrayList<>();
                    for (final Object item : adapter.items) {
                        if (((ViewAllImagesItem) item).isCheck)
                            checkedItems.add(item);
                    }

                    final boolean selectionEnabled = !checkedItems.isEmpty();

                    ViewAllImagesFragment fragment = adapter.fragmentHolder.fragment;

                    TextView shareButton = fragment.shareButton;
                    // Either button may be null, and each is updated only when present.
                    if (shareButton != null)
                        shareButton.setEnabled(selectionEnabled);

                    TextView downloadButton = fragment.downloadButton;
                    if (downloadButton != null)
                        downloadButton.setEnabled(selectionEnabled);
                }

                break;
            }

            default:
            {
                // Any action outside 0 to 3 lands here, so a new code needs its own case or it
                // will be cast to OfficeEventAdapter.
                final var listener = (OfficeEventAdapter) this.target;

                Intrinsics.checkNotNullParameter(listener, "$listener");
                Intrinsics.checkNotNullParameter((SlideMasterViewHolder) data, "$holder");
                Intrinsics.checkNotNullParameter((SlideMasterViewHolder) extra, "this$0");

                // As in case 1, the view comes from data and the position from extra.
                listener.onSelect(((SlideMasterViewHolder) data).imageView, ((SlideMasterViewHolder) extra).getBindingAdapterPosition());
            }

        }

    }

}
