/*
 * Compact row view: binding sets the title from the node name and stores the icon resource id for
 * the node's icon data and layout type as a view tag. Its enabled style does nothing.
 */
package app.filelist;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import app.icon.ColumnNameAppender;
import com.elrano.mobilecho.R;

public final class FileItemView extends ProgressNodeView {

    public FileItemView(Context context) {
        super(context);
    }

    @Override
    public final void applyEnabledStyle() {}

    @Override
    public final void bindLayoutType(ViewMode layoutType) {

        Intrinsics.checkNotNullParameter(layoutType, "layoutType");
        this.getTitle().setText(this.getNode().name);
        int icon_res_id = ColumnNameAppender.getIconResource(
                this.getNode().iconData, layoutType, this.getContext());
        // The id is only kept as a tag under icon_resource_tag, and this method sets no image.
        this.setTag(R.id.icon_resource_tag, icon_res_id);
    }
}
