/*
 * Keeps an app bar's public fields and applies a background tint and visibility to its
 * AppBarLayout. Each method that touches the layout checks it for null first, so calls made before
 * appBarLayout is set leave the view alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.document.baseframe.CopyPasteCallback;

public abstract class AppBarController {
    public CopyPasteCallback documentFrame;

    public final Context context;
    public int mode;
    public int docType;
    public boolean locked;
    public AppBarLayout appBarLayout;

    public GUIStyleInfo.StyleType styleType;

    public String title;
    public Toolbar toolbar;
    public ActionBarMenuManager menuManager;

    public AppBarController(Context mContext) {
        this.context = mContext;
        this.styleType = GUIStyleInfo.StyleType.eCOMMON;
    }

    /**
     * styleType is stored and the color list looked up before the null check, so styleType records
     * the requested style even when there is no layout to tint.
     */
    public final void applyStyle(Context context, GUIStyleInfo.StyleType styleType) {
        this.styleType = styleType;
        int actBGColorRes = GUIStyleInfo.getActionBarBGSelector(styleType);
        ColorStateList actBGColor = context.getResources().getColorStateList(actBGColorRes, null);
        View view = this.appBarLayout;
        if (view == null) {
            return;
        }
        view.setBackgroundTintList(actBGColor);
    }

    public final void hideAppBar() {
        // Only a VISIBLE bar is hidden, and it is set to GONE so it takes no layout space;
        // showAppBar acts on any state other than VISIBLE, including INVISIBLE.
        if (isAppBarVisible()) {
            AppBarLayout view = this.appBarLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public final boolean isAppBarVisible() {
        View view = this.appBarLayout;
        // INVISIBLE, GONE or a missing layout all count as hidden.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public final void showAppBar() {
        if (!isAppBarVisible()) {
            AppBarLayout view = this.appBarLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
