/*
 * Base for fragments shown either as a dialog or embedded in the activity, giving them a toolbar
 * with a done item, a status bar color chosen by document style, and hooks for configuration
 * changes. onCreate reads the arguments and saves the activity's status bar color. onCreateView
 * inflates the subclass layout and finds the toolbar. onViewCreated records orientation, locale
 * and night-mode baselines, sets the title and status bar, then calls setupToolbar before
 * setupViews. onConfigurationChanged compares new values with the baselines, and onDestroy
 * restores the saved color when embedded.
 */
package app.ui.dialog;

import app.sharing.DispatchingClickListener;

import listeners.ActionListener;


import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.room.L;

import com.google.android.material.appbar.AppBarLayout;
import com.privenex.common.control.GUIStyleInfo;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.util.Utils;

import view.layout.LayoutChangeRemover;

public class BaseDialogFragment extends DialogFragment implements Toolbar.OnMenuItemClickListener {
    public Toolbar toolbar;
    /**
     * Read from the "doc-type" argument in onCreate and converted to styleType there.
     */
    public int docType = 0;
    public int docExtType = 0;
    /**
     * Chooses the color in applyStatusBarColor; it is eCOMMON until onCreate replaces it.
     */
    public GUIStyleInfo.StyleType styleType = GUIStyleInfo.StyleType.eCOMMON;
    public boolean viewMode = false;
    /**
     * Found by setupToolbar. It stays null when there is no toolbar or no menu_done item, so every
     * use checks it.
     */
    public MenuItem doneMenuItem = null;
    public View rootView = null;
    /**
     * Last non-zero title set through setToolbarTitle; onLocaleChanged applies it again.
     */
    public int titleRes;
    public int doneTitleRes = R.string.cm_btn_done;
    /**
     * localeType, orientation and uiMode are baselines taken in onViewCreated.
     * onConfigurationChanged fires a hook only when a new value differs from them.
     */
    public int localeType = 0;
    public int orientation = 0;
    /**
     * Saved from the activity window in onCreate and written back in onDestroy. onUiModeChanged
     * replaces it with a theme color, so after a night-mode switch the restore uses that color.
     */
    public int originalStatusBarColor = 0;
    public int uiMode = 0;
    /**
     * When false, onDestroy leaves the status bar color as it is.
     */
    public boolean restoreStatusBarColor = true;

    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss(), and only when the parent manager has a back stack and a
        // fragment sits in android.R.id.content.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            Fragment fragment = getParentFragmentManager().findFragmentById(android.R.id.content);
            if (fragment != null) {
                FragmentManager parentFragmentManager = getParentFragmentManager();
                parentFragmentManager.getClass();
                // The content fragment is removed in its own committed transaction, and the top
                // back stack entry is popped after that.
                FragmentTransaction backStackRecord = parentFragmentManager.beginTransaction();
                backStackRecord.remove(fragment);
                backStackRecord.commit();
                getParentFragmentManager().popBackStack();
            }
        }
    }

    /**
     * 0 means no default title, because setToolbarTitle ignores 0.
     */
    public int getDefaultTitleRes() {
        return 0;
    }

    /**
     * Subclasses return the layout that onCreateView inflates.
     */
    public int getLayoutRes() {
        return 0;
    }

    /**
     * Applies the stored resource ids again so the title and done label reload in the new locale.
     */
    public void onLocaleChanged(int newLocaleType) {
        setToolbarTitle(this.titleRes);
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setTitle(this.doneTitleRes);
        }
    }

    /**
     * Receives toolbar menu clicks registered in setupToolbar; returning false reports the click
     * as unhandled.
     */
    public boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    public void onOrientationChanged(int newOrientation) {
    }

    /**
     * Reads the theme colors again after a night-mode change for the title, root background, app
     * bar, divider and done label. Each step is skipped when the context or its view is missing.
     */
    public void onUiModeChanged() {
        ForegroundColorSpan foregroundColorSpan;
        Context titleContext = getContext();
        if (titleContext != null) {
            int titleColor = titleContext.getColor(R.color.actionbar_title_edit_color);
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                toolbar.setTitleTextColor(titleColor);
            }
        }
        Context backgroundContext = getContext();
        if (backgroundContext != null) {
            int backgroundColor = backgroundContext.getColor(R.color.sdk_activity_bg);
            View root = this.rootView;
            if (root != null) {
                root.setBackgroundColor(backgroundColor);
            }
        }
        Context appBarContext = getContext();
        if (appBarContext != null) {
            int primaryColor = L.getColorFromAttr(R.attr.colorPrimary, appBarContext);
            View appBar = this.rootView;
            if (!(appBar == null || (appBar = (AppBarLayout) appBar.findViewById(R.id.dialog_fragment_appbar_layout)) == null)) {
                appBar.setBackgroundColor(primaryColor);
            }
        }
        Context dividerContext = getContext();
        if (dividerContext != null) {
            int dividerColor = dividerContext.getColor(R.color.actionbar_divider);
            View divider = this.rootView;
            if (!(divider == null || (divider = divider.findViewById(R.id.dialog_fragment_toolbar_divider)) == null)) {
                divider.setBackgroundColor(dividerColor);
            }
        }
        MenuItem titleItem = this.doneMenuItem;
        // The done label gets a span in the title color across its whole length. An empty string
        // is used when there is no done item.
        SpannableString spannableString = new SpannableString(titleItem != null ? titleItem.getTitle() : "");
        Context spanContext = getContext();
        if (spanContext == null) {
            foregroundColorSpan = null;
        } else {
            foregroundColorSpan = new ForegroundColorSpan(spanContext.getColor(R.color.actionbar_title_edit_color));
        }
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), 0);
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setTitle(spannableString);
        }
        // Called for its side effect too: it repaints the status bar when embedded and returns the
        // color resource id.
        int applyStatusBarColor = applyStatusBarColor();
        // In view mode, for styles other than PDF and image, the saved color becomes the viewer's
        // dark primary. Otherwise it becomes the style's own status bar color; for example, ePDF
        // saves pdf_statusbar_color.
        if (this.viewMode && this.styleType != GUIStyleInfo.StyleType.ePDF && this.styleType != GUIStyleInfo.StyleType.eImage) {
            if (getContext() != null) {
                this.originalStatusBarColor = getContext().getColor(R.color.office_theme_viewer_color_primary_dark);
            }
        } else if (getContext() != null) {
            this.originalStatusBarColor = getContext().getColor(applyStatusBarColor);
        }
    }

    /**
     * The id is kept even with no done item, so onLocaleChanged can apply it later.
     */
    public final void setDoneButtonTitle(int titleRes) {
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setTitle(titleRes);
        }
        this.doneTitleRes = titleRes;
    }

    /**
     * A title of 0 is ignored and the current one stays. A non-zero id is stored even when the
     * toolbar is missing.
     */
    public final void setToolbarTitle(int titleRes) {
        if (titleRes == 0) {
            return;
        }
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(titleRes);
        }
        this.titleRes = titleRes;
    }

    /**
     * Subclass hook called from onViewCreated after setupToolbar, so toolbar and doneMenuItem are
     * already set.
     */
    public void setupViews() {
    }

    /**
     * A null switch is ignored; without a context both tints are set to null.
     */
    public final void applySwitchTint(SwitchCompat switchCompat) {
        ColorStateList colorStateList = null;
        if (switchCompat != null) {
            switchCompat.setThumbTintList(getContext() != null ? getContext().getColorStateList(R.color.switch_thumb_selector) : null);
        }
        if (switchCompat != null) {
            if (getContext() != null) {
                colorStateList = getContext().getColorStateList(R.color.switch_track_selector);
            }
            switchCompat.setTrackTintList(colorStateList);
        }
    }

    public final void setDoneButtonEnable(boolean enabled) {
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem != null) {
            menuItem.setEnabled(enabled);
        }
    }

    /**
     * Maps the style to a status bar color resource, and any other style falls back to the word
     * color. The activity window is repainted only when no dialog exists; in dialog form only the
     * id is returned.
     */
    public final int applyStatusBarColor() {
        int colorRes;
        switch (this.styleType) {
            case eSheet:
                colorRes = R.color.sheet_statusbar_color;
                break;
            case eSlide:
                colorRes = R.color.slide_statusbar_color;
                break;
            case ePDF:
                colorRes = R.color.pdf_statusbar_color;
                break;
            case eImage:
                colorRes = R.color.image_statusbar_color;
                break;
            default:
                colorRes = R.color.word_statusbar_color;
                break;
        }
        if (getDialog() == null) {
            Window window = requireActivity().getWindow();
            if (window != null) {
                window.setStatusBarColor(getResources().getColor(colorRes, null));
            }
        }
        return colorRes;
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle bundle) {
        boolean viewModeArg;
        super.onCreate(bundle);
        // Taken before applyStatusBarColor can repaint the bar, so onDestroy restores the color
        // the activity had.
        this.originalStatusBarColor = requireActivity().getWindow().getStatusBarColor();
        Bundle arguments = getArguments();
        // Without an arguments bundle docType is 0, while a bundle that lacks the key gives
        // eCOMMON's int value.
        this.docType = arguments != null ? arguments.getInt("doc-type", GUIStyleInfo.StyleType.eCOMMON.getInt()) : 0;
        Bundle extArguments = getArguments();
        this.docExtType = extArguments != null ? extArguments.getInt("doc-ext-type") : 0;
        Bundle modeArguments = getArguments();
        if (modeArguments == null) {
            viewModeArg = false;
        } else {
            viewModeArg = modeArguments.getBoolean("view_mode");
        }
        this.viewMode = viewModeArg;
        GUIStyleInfo.StyleType convertDocTypeToStyleType = GUIStyleInfo.convertDocTypeToStyleType(this.docType);
        // Throws if the conversion returns null, so a null style stops here instead of reaching
        // styleType.
        Intrinsics.checkNotNullExpressionValue(convertDocTypeToStyleType, "convertDocTypeToStyleType(mDocType)");
        this.styleType = convertDocTypeToStyleType;
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Toolbar toolbar;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching, with the container used only for layout parameters, because
        // the fragment's view is returned unattached.
        View root = layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        this.rootView = root;
        if (root == null) {
            toolbar = null;
        } else {
            // May be null when the layout lacks this id; every later use of the toolbar checks for
            // that.
            toolbar = (Toolbar) root.findViewById(R.id.dialog_fragment_toolbar);
        }
        this.toolbar = toolbar;
        return this.rootView;
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Runs only in embedded mode, the same case in which applyStatusBarColor wrote to the
        // activity window.
        if (getDialog() == null && this.restoreStatusBarColor) {
            Window window = requireActivity().getWindow();
            if (window != null) {
                window.setStatusBarColor(this.originalStatusBarColor);
            }
        }
    }

    @Override // androidx.fragment.app.DialogFragment, androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setSoftInputMode(21);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        View edgeView;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.localeType = Utils.getLocaleType(getResources().getConfiguration());
        this.orientation = getResources().getConfiguration().orientation;
        // night-mode bits of the ui mode
        this.uiMode = getResources().getConfiguration().uiMode & 48;
        setToolbarTitle(getDefaultTitleRes());
        applyStatusBarColor();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The width is 540 dp converted to pixels for the current display.
                window.setLayout(Utils.dipToPixel(requireContext(), 540.0f), -2);
            }
        }
        Dialog currentDialog = getDialog();
        if (currentDialog != null) {
            currentDialog.setCanceledOnTouchOutside(false);
        }
        // Must follow onCreateView, which sets toolbar, and come before setupViews, which may rely
        // on doneMenuItem.
        setupToolbar();
        setupViews();
        // From API 35 the status_bar_for_edge view gets an insets listener. If the view is not
        // laid out yet, a layout-change listener is added instead; otherwise insets are requested
        // at once.
        if (Build.VERSION.SDK_INT >= 35) {
            View root = this.rootView;
            if (root == null) {
                edgeView = null;
            } else {
                edgeView = root.findViewById(R.id.status_bar_for_edge);
            }
            if (edgeView != null) {
                ActionListener actionListener = new ActionListener(8, this);
                ViewCompat.setOnApplyWindowInsetsListener(edgeView, actionListener);
            }
            if (edgeView == null) {
                return;
            }
            if (!edgeView.isLaidOut() || edgeView.isLayoutRequested()) {
                edgeView.addOnLayoutChangeListener(new LayoutChangeRemover(1, edgeView));
                return;
            }
            ViewCompat.requestApplyInsets(edgeView);
        }
    }

    /**
     * Navigation clicks go to a DispatchingClickListener and menu clicks go to onMenuItemClick.
     * doneMenuItem is looked up last, from the toolbar's menu.
     */
    public void setupToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new DispatchingClickListener(9, this));
        }
        Toolbar menuToolbar = this.toolbar;
        if (menuToolbar != null) {
            menuToolbar.setOnMenuItemClickListener(this);
        }
        Toolbar doneToolbar = this.toolbar;
        Menu menu;
        this.doneMenuItem = (doneToolbar != null && (menu = doneToolbar.getMenu()) != null) ? menu.findItem(R.id.menu_done) : null;
    }

    /**
     * Each baseline is updated before its hook runs, so the hook already sees the new value in the
     * field. For example, orientation changing from 1 to 2 stores 2 and then calls
     * onOrientationChanged(2). Night-mode changes are handled only when B2BConfig.USE_DarkMode()
     * is true; otherwise uiMode keeps its old value.
     */
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        int newOrientation = configuration.orientation;
        if (this.orientation != newOrientation) {
            this.orientation = newOrientation;
            onOrientationChanged(newOrientation);
        }
        int newLocaleType = Utils.getLocaleType(configuration);
        if (this.localeType != newLocaleType) {
            this.localeType = newLocaleType;
            onLocaleChanged(newLocaleType);
        }
        // night-mode bits, read from the resources' current configuration
        int newUiMode = getResources().getConfiguration().uiMode & 48;
        if (this.uiMode != newUiMode && B2BConfig.USE_DarkMode()) {
            this.uiMode = newUiMode;
            onUiModeChanged();
        }
    }

    /**
     * Only hides the done item, and only for titleRes 0 or below; a positive value leaves its
     * visibility unchanged.
     */
    public final void updateDoneButtonVisibility(int titleRes) {
        MenuItem menuItem;
        if (titleRes <= 0 && (menuItem = this.doneMenuItem) != null) {
            menuItem.setVisible(false);
        }
    }
}
