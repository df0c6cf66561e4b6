/*
 * Shows a ribbon drop-down as two nested dialog fragments of the same class. A container instance,
 * set by setDialogContainer(true), opens a transparent, undimmed dialog window at the position
 * given by setDialogPosition. It hosts content instances in its frame through its child fragment
 * manager and back stack. A content instance sizes itself from setDialogWidth, shows an optional
 * title, back button and apply button, and puts its RibbonPanelBox view in a scroll view, then
 * shrinks its height to stay on screen. Most setters only store values that onViewCreated reads
 * once, so they must be called before the fragment is shown, and a content instance needs a panel
 * box because onViewCreated and onDestroyView use it without a null check.
 */
package com.privenex.polariswidget.ribbon.fragment;


import app.graphics.DrawableUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.RibbonDropDownDialogDismissListener;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.utils.Utils;

import java.util.Locale;


public class RibbonControlDialogFragment extends DialogFragment {
    /**
     * Default content width in dp, used when setDialogWidth was never called or got a negative
     * value; onViewCreated scales it by display density, so 280 at density 3.0 gives 840 px.
     */
    private static final int CONTAINER_MIN_WIDTH = 280;

    /**
     * Content fragment that a container adds to its frame in onViewCreated under mTag; content
     * instances never read it.
     */
    private RibbonControlDialogFragment mContentFragment;
    private AppCompatButton mApplyButton;
    private AppCompatImageView mBackButton;
    private AppCompatTextView mTitleTextView;
    /**
     * Null until onViewCreated runs on a content instance, which is why onConfigurationChanged
     * checks it and the other view fields before use.
     */
    private LinearLayout mLinearLayout;
    private String mTag;
    private RibbonPanelBox mContentPanelBox;
    /**
     * Set only for a container in onViewCreated; onStart and onOutsideTouch read it, and both run
     * for a container only after that point.
     */
    private Dialog mDialog;

    /**
     * Fixes the role for the whole lifecycle: true inflates the frame layout and hosts content
     * fragments, false inflates the content layout with title, buttons and panel.
     */
    private boolean mIsContainer = false;
    /**
     * Window coordinates in pixels for the container's top-left corner, before the status bar,
     * margin and 6dp corrections; mY also decides how adjustViewHeight finds the top edge.
     */
    private int mX;
    private int mY;
    /**
     * -1 means no title: onViewCreated clears the text, and locale changes leave the title
     * untouched.
     */
    private int mTextResourceId = -1;
    /**
     * -1 means unset; the value is in dp, and any negative value falls back to
     * CONTAINER_MIN_WIDTH.
     */
    private int mWidth = -1;
    private boolean mIsBackButtonVisible = false;
    private boolean mIsApplyButtonVisible = false;
    private View.OnClickListener mApplyButtonClickListener = null;
    private DropDownPopBackStackListener mDropDownPopBackStackListener = null;
    private RibbonDropDownDialogDismissListener mRibbonDropDownDialogDismissListener = null;
    private boolean mApplyButtonEnabled = true;

    /**
     * Last seen orientation, locale and night-mode bits; onConfigurationChanged compares them with
     * the new configuration so each kind of change triggers its refresh once.
     */
    private int mOrientation = 0;
    private Locale mLocale = Locale.getDefault();
    private int mUiMode = 0;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Compares only the first locale, by language tag and ignoring case, so a change further
        // down the locale list does nothing here.
        final Locale newLocale = newConfig.getLocales().get(0);
        if (!mLocale.toLanguageTag().equalsIgnoreCase(newLocale.toLanguageTag())) {
            mLocale = newConfig.getLocales().get(0);
            // The title and apply views exist only on a content instance, and mApplyButton is
            // bound only when the apply flag was set, which the inner check guards.
            if (!mIsContainer) {
                if (mTextResourceId != -1) {
                    mTitleTextView.setText(mTextResourceId);
                }

                if (mIsApplyButtonVisible) {
                    mApplyButton.setText(PolarisResources.string.ribbon_apply);
                }
            }
        }

        // The height limit depends on screen height, which changes with orientation; requireView
        // throws if the view is already gone.
        if (mOrientation != newConfig.orientation) {
            mOrientation = newConfig.orientation;

            if (!mIsContainer) {
                View view = requireView();
                adjustViewHeight(view);
            }
        }

        // panel
        if (!mIsContainer) {
            if (mContentPanelBox != null) {
                mContentPanelBox.onConfigurationChanged(newConfig);
            }
        }

        // Reads the night bits from the fragment's current resources rather than newConfig; the
        // stored mode updates only when Utils.Companion.isDark() returns true, so while it returns
        // false the comparison runs again on each later change.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (mUiMode != uiMode) {
            if (Utils.Companion.isDark()) {
                mUiMode = uiMode;
                Context context = this.getContext();
                if (!mIsContainer && context != null) {
                    if (mLinearLayout != null) {
                        mLinearLayout.setBackground(DrawableUtils.getDrawable(PolarisResources.drawable.ribbon_control_dialog_fragment_background_layer_list, context));
                    }

                    if (mBackButton != null) {
                        mBackButton.setImageDrawable(DrawableUtils.getDrawable(PolarisResources.drawable.p7_ico_back_gray, context));
                    }

                    if (mTitleTextView != null) {
                        mTitleTextView.setTextColor(context.getResources().getColor(PolarisResources.color.ribbon_control_text_color, null));
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Stores the starting orientation so the first onConfigurationChanged can tell whether it
        // changed.
        mOrientation = getResources().getConfiguration().orientation;
        if (mIsContainer) {
            return layoutInflater.inflate(PolarisResources.layout.ribbon_control_dialog_fragment_frame, container, false);
        } else {
            return layoutInflater.inflate(PolarisResources.layout.ribbon_control_dialog_fragment_content, container, false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // A container never holds a panel box, so only content instances detach it; a box view
        // whose parent has a different id is left where it is.
        if (!mIsContainer) {
            // Detach the panel view from this fragment's content panel so it can be added again
            ViewGroup parent = (ViewGroup) mContentPanelBox.getBoxView().getParent();
            if (parent != null && parent.getId() == PolarisResources.id.ribbonControlDialogFragmentContentPanel) {
                parent.removeView(mContentPanelBox.getBoxView());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs after onViewCreated has set mDialog; a dim amount of 0 and a transparent background
        // make the window show only the content, and WRAP_CONTENT sizes it to the content
        // fragment.
        if (mIsContainer) {
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.dimAmount = 0;
            dialogWindow.setAttributes(params);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mIsContainer) {
            mDialog = requireDialog();
            Window dialogWindow = mDialog.getWindow();
            // Anchoring at START|TOP makes params.x and params.y offsets from the window's
            // top-left corner.
            dialogWindow.setGravity(Gravity.START | Gravity.TOP);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.x = mX;
            params.y = mY;
            // Example: with mY 300, a 60 px status bar, a 16 px margin and density 2, y becomes
            // 300 - 60 - 16 + 12 = 236; the compound += truncates the float sum back to int.
            params.y -= getStatusBarHeight();
            params.y -= getResources().getDimensionPixelSize(PolarisResources.dimen.ribbon_dropdown_popover_margin);
            // x moves left by one popover margin only; the status bar correction applies to y
            // alone.
            params.x -= getResources().getDimensionPixelSize(PolarisResources.dimen.ribbon_dropdown_popover_margin);
            // 6dp offset
            params.y += 6 * requireContext().getResources().getDisplayMetrics().density;
            dialogWindow.setAttributes(params);

            // Outside 영여 Touch 처리
            dialogWindow.getDecorView().setOnTouchListener((v, event) -> handleOutsideTouch(this, dialogWindow, v, event));

            // Adds the stored content fragment into the frame inflated by onCreateView as the
            // first back stack entry, which onPopBackStackClick never pops.
            addFragment(mContentFragment, mTag);

            return;
        }

        // From here on the code runs for the content role: compute the width, wire the controls,
        // attach the panel.
        if (mWidth < 0) {
            mWidth = CONTAINER_MIN_WIDTH;
        }
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Example: 280 dp at density 3.0 is 840 px; on a 1080 px screen the two popover margins
        // are added to that width, while on a 720 px screen the width stays 840 and the layout's
        // side margins are set to zero.
        int width = (int) (mWidth * requireContext().getResources().getDisplayMetrics().density);

        mLinearLayout = view.findViewById(PolarisResources.id.ribbonControlDialogFragmentContent);
        if (screenWidth > width) {
            // 옆으로 margin을 넣어야 함
            width = width + getResources().getDimensionPixelSize(PolarisResources.dimen.ribbon_dropdown_popover_margin);
            width = width + getResources().getDimensionPixelSize(PolarisResources.dimen.ribbon_dropdown_popover_margin);
        }
        else {
            // Screen too narrow: drop the side margins of the content layout
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLinearLayout.getLayoutParams();
            params.setMarginStart(0);
            params.setMarginEnd(0);
            mLinearLayout.setLayoutParams(params);
        }
        // adjustViewHeight casts the view's params to FrameLayout.LayoutParams, so these params
        // must be FrameLayout ones; the height stays WRAP_CONTENT until that method clamps it.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);

        // 사이즈 변경될 때마다 다시 계산

        adjustViewHeight(view);

        mTitleTextView = view.findViewById(PolarisResources.id.ribbonControlDialogFragmentContentText);
        if (mTextResourceId != -1) {
            mTitleTextView.setText(mTextResourceId);
        }
        else {
            mTitleTextView.setText("");
        }

        // Each button is looked up only when shown, so mBackButton and mApplyButton stay null
        // otherwise and later code checks them or their flag first.
        if (mIsBackButtonVisible) {
            mBackButton = view.findViewById(PolarisResources.id.ribbonControlDialogFragmentContentBack);
            mBackButton.setVisibility(View.VISIBLE);
            mBackButton.setOnClickListener(view1 -> handlePopBackStackClick(this, view1));
        }

        if (mIsApplyButtonVisible) {
            mApplyButton = view.findViewById(PolarisResources.id.ribbonControlDialogFragmentContentApply);
            mApplyButton.setVisibility(View.VISIBLE);
            // Applies any enabled state passed to setApplyButtonEnabled before the view existed.
            mApplyButton.setEnabled(mApplyButtonEnabled);
            mApplyButton.setOnClickListener(mApplyButtonClickListener);
        }

        NestedScrollView nsv = view.findViewById(PolarisResources.id.ribbonControlDialogFragmentContentPanel);
        if (nsv.getChildCount() > 0) {
            // Clear previously added views before adding the panel
            nsv.removeAllViews();
        }
        // A view can have only one parent, so addView throws if the box view is still attached;
        // onDestroyView detaches it so this call succeeds when the content is created again.
        nsv.addView(mContentPanelBox.getBoxView());
    }

    /**
     * Puts the first content into the container's frame; this method and replaceFragment both push
     * an entry named by tag, and commit runs asynchronously.
     */
    private void addFragment(RibbonControlDialogFragment dialogFragment, String tag){
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(PolarisResources.id.ribbonControlDialogFragmentFrame, dialogFragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Must be called on the container, because the frame id belongs to the container layout; the
     * previous content returns when this entry is popped.
     */
    public void replaceFragment(RibbonControlDialogFragment dialogFragment, String tag) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(PolarisResources.id.ribbonControlDialogFragmentFrame, dialogFragment, tag);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    /**
     * Works before or after the view exists: the value is stored and, if the button is already
     * bound, applied at once.
     */
    public void setApplyButtonEnabled(boolean isEnabled) {
        mApplyButtonEnabled = isEnabled;

        if (mApplyButton != null) {
            mApplyButton.setEnabled(mApplyButtonEnabled);
        }
    }

    /**
     * A non-null listener turns the apply button on, while null keeps the earlier visibility flag;
     * either takes effect only in onViewCreated.
     */
    public void setApplyClickListener(View.OnClickListener listener) {
        mApplyButtonClickListener = listener;
        if (listener != null) {
            mIsApplyButtonVisible = true;
        }
    }

    public void setBackButtonVisibility(boolean isVisible) {
        mIsBackButtonVisible = isVisible;
    }

    /**
     * Only a container reads these values, in onViewCreated.
     */
    public void setContentFragment(RibbonControlDialogFragment dialogFragment, String tag) {
        mContentFragment = dialogFragment;
        mTag = tag;
    }

    public void setContentPanelBox(RibbonPanelBox box) {
        mContentPanelBox = box;
    }

    /**
     * Must be called before onCreateView, which chooses the layout from this flag.
     */
    public void setDialogContainer(boolean isContainer) {
        mIsContainer = isContainer;
    }

    /**
     * Pixels in window coordinates; onViewCreated applies the status bar, margin and 6dp
     * corrections.
     */
    public void setDialogPosition(int x, int y) {
        mX = x;
        mY = y;
    }

    public void setDialogWidth(int width) {
        mWidth = width;
    }

    /**
     * Notified after every back click, whether or not an entry was popped.
     */
    public void setDropDownPopBackStackListener(DropDownPopBackStackListener listener) {
        mDropDownPopBackStackListener = listener;
    }

    /**
     * Notified just before an outside touch dismisses the container dialog.
     */
    public void setRibbonDropDownDialogDismissListener(RibbonDropDownDialogDismissListener listener) {
        mRibbonDropDownDialogDismissListener = listener;
    }

    public void setTextResource(int resId) {
        mTextResourceId = resId;
    }

    /**
     * getIdentifier returns 0 when the platform has no such dimension, so the height falls back to
     * 0.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Same lookup for the platform navigation bar height, which is 0 when the dimension is absent.
     */
    private int getSoftButtonBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void onPopBackStackClick(View view) {
        // Runs on a content instance, whose parent is the container; the container's child manager
        // holds the back stack of contents.
        FragmentManager fragmentManager = requireParentFragment().getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The first entry, from addFragment, is never popped: after one replaceFragment the count
        // is 2, and a back click returns to the first content, while on the first page a back
        // click only notifies the listener.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
            fragmentTransaction.commit();
        }

        if (mDropDownPopBackStackListener != null) {
            mDropDownPopBackStackListener.onPopBackStackRibbonDropDown();
        }
    }

    private boolean onOutsideTouch(Window window, View view, MotionEvent event) {
        // Calling performClick on ACTION_UP keeps this touch listener consistent with click
        // handling for accessibility.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            view.performClick();
        }

        // The title is looked up through the container window's decor view, so it is found inside
        // the hosted content fragment; the test compares raw screen coordinates with the title's
        // on-screen bounds.
        View titleView = window.getDecorView().findViewById(PolarisResources.id.ribbonControlDialogFragmentContentTitle);
        int[] locations = new int[2];
        titleView.getLocationOnScreen(locations);

        RectF boundRect = new RectF(locations[0], locations[1], locations[0] + titleView.getMeasuredWidth(), locations[1] + titleView.getMeasuredHeight());
        if (!boundRect.contains(event.getRawX(), event.getRawY())) {
            if (mRibbonDropDownDialogDismissListener != null) {
                mRibbonDropDownDialogDismissListener.onRibbonDropDownDialogDismiss();
            }

            mDialog.dismiss();
            // Returning true consumes the dismissing touch; a touch inside the title returns false
            // and is not consumed here.
            return true;
        }
        return false;
    }

    private void adjustViewHeight(View view) {
        // The parent's top is read now, before the layout pass, and is used as the top edge when
        // the drop-down opens from a panel (mY <= 0).
        View parent = (View) view.getParent();
        int[] loc = new int[2];
        parent.getLocationOnScreen(loc);
        final int parentTop = loc[1];
        // Waits for the next layout pass so getMeasuredHeight holds the real content height; the
        // listener removes itself, so it runs once per call.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // pupup 크기
                final int screenHeight = requireContext().getResources().getDisplayMetrics().heightPixels;
                final int dropDownHeight = view.getMeasuredHeight();
                final int topY;
                if (mY <= 0) {
                    topY = parentTop; // 패널
                }
                else {
                    // Mirrors the window's y offset, mY minus the margin plus 6dp, but without
                    // subtracting the status bar height.
                    topY = (int) (requireContext().getResources().getDisplayMetrics().density * 6 + (float) (mY - getResources().getDimensionPixelSize(PolarisResources.dimen.ribbon_dropdown_popover_margin))); // 리본에서 시작
                }
                // Example: with a 2000 px screen, a measured height of 900 and topY 1300, 1300 >
                // 1100, so the height becomes 700 and the bottom meets the screen edge; a
                // drop-down that fits keeps WRAP_CONTENT.
                if (topY > screenHeight - dropDownHeight) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.height = screenHeight - topY;
                    view.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Static bridges let the lambdas in onViewCreated reach the private handlers; for outside
     * touches the instance is the container whose dialog is dismissed.
     */
    public static boolean handleOutsideTouch(RibbonControlDialogFragment instance, Window window, View view, MotionEvent motionEvent) {
        return instance.onOutsideTouch(window, view, motionEvent);
    }

    public static void handlePopBackStackClick(RibbonControlDialogFragment instance, View view) {
        instance.onPopBackStackClick(view);
    }

    /**
     * Returns the stored y, which is 0 unless setDialogPosition was called.
     */
    public static int getDialogY(RibbonControlDialogFragment instance) {
        return instance.mY;
    }
}
