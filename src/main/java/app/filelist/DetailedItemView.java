/*
 * Row view for the detailed list layout. The constructor looks up five text views in the
 * container. bindLayoutType fills the date, size, type, time and share state from the bound node's
 * sharePointData and flags, and also sets the visibility of the edit button and the checkout icon.
 * showCompleted replaces the size text with the finished total, and applyEnabledStyle adds the
 * list background color to the base style.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.elrano.mobilecho.R;
import kotlin.text.StringsKt;

public final class DetailedItemView extends NodeItemView {

    /**
     * Filled with sharePointData.title in bindLayoutType.
     */
    public final TextView dateView;
    public final TextView sizeView;
    public final TextView typeView;
    public final TextView timeView;
    public final TextView shareView;

    public DetailedItemView(Context context) {
        super(context);

        Intrinsics.checkNotNullParameter(context, "context");
        // dateView, sizeView and timeView go through Intrinsics.checkNotNullExpressionValue after
        // lookup. typeView and shareView do not, and bindLayoutType checks them for null.
        View findViewById = this.getContainerView().findViewById(R.id.node_list_item_date);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        dateView = (TextView)findViewById;
        findViewById = this.getContainerView().findViewById(R.id.node_list_item_size);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        sizeView = (TextView)findViewById;
        typeView = (TextView)this.getContainerView().findViewById(R.id.node_list_item_type);
        findViewById = this.getContainerView().findViewById(R.id.node_list_item_time);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        timeView = (TextView)findViewById;
        shareView = (TextView)this.getContainerView().findViewById(R.id.node_list_item_shared);
    }


    @Override
    public final void showCompleted(ProgressData progressData) {
        Intrinsics.checkNotNullParameter(progressData, "progressData");
        super.showCompleted(progressData);
        String totalSizeText = progressData.totalSizeText;
        // After a completed transfer, the size view shows totalSizeText and overrides whatever
        // bindLayoutType set.
        sizeView.setText((CharSequence)totalSizeText);
    }


    @Override
    public final void applyEnabledStyle() {
        super.applyEnabledStyle();
        View containerView = (View) this.getContainerView();
        // The color is resolved through the context on each call, not cached.
        containerView.setBackgroundColor(this.getContext().getColor(R.color.background_node_list));
    }


    @Override
    public final void bindLayoutType(ViewMode layoutType) {
        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        super.bindLayoutType(layoutType);
        // The null check skips layouts that have no single-edit view.
        View view = this.getSingleEdit();
        if (view != null) {
            // The edit button shows only when
            // displaySingleEditMenuList is set.
            int visibility = this.getNode().editData.displaySingleEditMenuList ? View.VISIBLE : View.GONE;
            view.setVisibility(visibility);
        }
        SharePointData sharePointData = this.getNode().sharePointData;

        String title = sharePointData.title;
        dateView.setText((CharSequence)title);
        String sizeText = sharePointData.sizeText;
        // Size is hidden when sizeText is blank or showSize is false. For example, a sizeText of
        // only spaces gives GONE even with showSize true. The test uses sizeText even when
        // downloadSizeText is the text shown.
        int visibility1 = (StringsKt.isBlank(sizeText) || !this.getNode().showSize) ? View.GONE : View.VISIBLE;
        sizeView.setVisibility(visibility1);
        boolean needsDownload = this.getNode().needsDownload;
        // A node that needs download shows downloadSizeText, and any other node shows sizeText.
        sizeText = sharePointData.downloadSizeText;
        if (!needsDownload) sizeText = sharePointData.sizeText;
        sizeView.setText((CharSequence)sizeText);
        View shareView = this.shareView;

        // shareView and typeView skipped the non-null check in the constructor, so they may be
        // null here.
        if (shareView != null) {
            int visibility2 = sharePointData.shared ? View.VISIBLE : View.GONE;
            shareView.setVisibility(visibility2);
        }

        TextView typeView = this.typeView;

        if (typeView != null) {
            typeView.setText((CharSequence)sharePointData.typeText);
        }

        // showTime controls both the time view and the checkout icon, so they are shown or hidden
        // together. The time text is set even when the view is hidden.
        boolean showTime = sharePointData.showTime;
        int visibility3 = showTime ? View.VISIBLE : View.GONE;
        timeView.setVisibility(visibility3);
        timeView.setText((CharSequence)sharePointData.timeText);
        int visibility4 = showTime ? View.VISIBLE : View.GONE;
        getCheckoutIcon().setVisibility(visibility4);
    }


    @Override
    public void setCheckedView(boolean checked) {
    }


    public final TextView getDate() {
        return dateView;
    }

    public final TextView getSize() {
        return sizeView;
    }

    public final TextView getType() {
        return typeView;
    }


    @Override
    public int getViewIdToInflate() {
        return R.layout.node_list_item;
    }
}
