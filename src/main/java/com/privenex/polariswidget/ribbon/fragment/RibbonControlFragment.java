/*
 * Builds a ribbon panel out of two kinds of fragment of this same class. A container fragment
 * shows a view supplied from outside. Once that view exists, the container adds its content
 * fragment to its own child fragment manager, on the back stack. A content fragment inflates the
 * panel layout, fills in the title, wires the back, show/hide and apply buttons, and puts the
 * RibbonPanelBox view inside a scrolling box. A content fragment closes itself by popping the
 * container's back stack, and the container is removed once that stack is empty. Configuration
 * changes re-apply localized text and, in dark mode, reload the themed drawables and colors.
 */
package com.privenex.polariswidget.ribbon.fragment;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.polariswidget.PolarisResources;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.PanelStateChangeListener;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.utils.Utils;

import java.util.Locale;


public class RibbonControlFragment extends Fragment {
    private RibbonControlFragment mContentFragment;
    private View mContainerView;
    /**
     * Chooses the fragment's role for its whole lifecycle. It is read in onCreateView,
     * onViewCreated and onConfigurationChanged, so set it before the fragment is attached.
     */
    private boolean mIsContainer = false;

    private String mTag;

    /**
     * -1 means no title resource is set, and the title is then left empty.
     */
    private int mTextResourceId = -1;

    private AppCompatImageView mShowHideButton;

    private AppCompatImageView mBackButton;

    private AppCompatTextView mTitleTextView;

    private ConstraintLayout mTitleContentsLayout;
    private RibbonPanelBox mContentPanelBox;

    private AppCompatButton mApplyButton;

    private PanelStateChangeListener mPanelStateChangeListener;
    /**
     * When true, the back button is hidden, so only the show/hide button can close the panel.
     */
    private boolean mIsQAT = false;

    /**
     * Only a non-null listener passed to setApplyClickListener turns this on. It is read when the
     * view is built, and when true the apply button takes the place of the show/hide button.
     */
    private boolean mIsApplyButtonVisible = false;

    private View.OnClickListener mApplyButtonClickListener = null;

    private DropDownPopBackStackListener mDropDownPopBackStackListener = null;

    private boolean mEnabledApplyButton = true;

    /**
     * The last language seen. onConfigurationChanged compares against it so the texts are re-set
     * only when the language really changes.
     */
    private Locale mLocale = Locale.getDefault();
    /**
     * Starts as undefined, so the first dark-mode pass in onConfigurationChanged always finds a
     * difference and reloads.
     */
    private int mUiMode = Configuration.UI_MODE_NIGHT_UNDEFINED;

    /**
     * Call this before the view is created, because onViewCreated reads the flag only once.
     */
    public void isQAT(boolean state) {
        mIsQAT = state;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Language tags are compared ignoring case, so "en-US" and "EN-us" count as the same. A
        // change from "en-US" to "ko-KR" re-sets the title and apply texts from their resources in
        // the new language.
        if (!mLocale.toLanguageTag().equalsIgnoreCase(newConfig.getLocales().get(0).toLanguageTag())) {
            Locale newLocale = newConfig.getLocales().get(0);
            mLocale = newLocale;
            if (!mIsContainer) {
                if (mTextResourceId != -1) {
                    mTitleTextView.setText(mTextResourceId);
                }

                if (mIsApplyButtonVisible) {
                    mApplyButton.setText(PolarisResources.string.ribbon_apply);
                }
            }
        }
        // The panel box is forwarded every configuration change, whether or not the locale
        // changed.
        if (!mIsContainer) {
            if (mContentPanelBox != null) {
                mContentPanelBox.onConfigurationChanged(newConfig);
            }
        }

        // The night bits come from the fragment's current resources, not from newConfig. Example:
        // with mUiMode still undefined (0) and the mode now night-yes (0x20), the values differ.
        // While Utils reports dark, the themed resources are reloaded and 0x20 is stored.
        int uiMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // While Utils reports light, mUiMode is not updated. Switching back to dark later
        // therefore still sees a difference and reloads.
        if (mUiMode != uiMode && Utils.Companion.isDark()) {
            mUiMode = uiMode;

            Context context = getContext();
            // A null context means the fragment is detached, and then only the panel box below is
            // notified.
            if (!mIsContainer
                    && context != null) {

                if (mTitleContentsLayout != null) {
                    mTitleContentsLayout.setBackground(DrawableUtils.getDrawable(PolarisResources.drawable.ribbon_panel_toolbar_layer_list, context));
                }

                if (mTitleTextView != null) {
                    mTitleTextView.setTextColor(context.getColor(PolarisResources.color.ribbon_control_fragment_title_text_color));
                }

                if (mShowHideButton != null) {
                    mShowHideButton.setImageDrawable(DrawableUtils.getDrawable(PolarisResources.drawable.p7_ico_line_arrow_down, context));
                }

                if (mBackButton != null) {
                    mBackButton.setImageDrawable(DrawableUtils.getDrawable(PolarisResources.drawable.p7_ico_back_gray, context));
                }
            }
            if (!mIsContainer) {
                if (mContentPanelBox != null) {
                    mContentPanelBox.onUiModeChanged();
                }
            }
        }
    }

    /**
     * Adds the child into the ribbonPanel view inside this fragment's own view, with a back-stack
     * entry of the same name. The commit runs later on the main thread, not at once.
     * popBackStackOf later pops from this same manager, reaching it through the child's
     * getParentFragment().
     */
    public void addFragment(RibbonControlFragment fragment, String name) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(PolarisResources.id.ribbonPanel, fragment, name);
        ft.addToBackStack(name);
        ft.commit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A container does nothing else with its view: it only hosts the content fragment, which
        // builds its own controls.
        if (mIsContainer) {
            addFragment(mContentFragment, mTag);
            return;
        }
        // Even a null listener makes the root view clickable, so taps on empty panel space are
        // consumed instead of passing to the views beneath.
        view.setOnClickListener(null);

        mTitleContentsLayout = view.findViewById(PolarisResources.id.ribbonControlFragmentContentTitle);

        AppCompatTextView text = view.findViewById(PolarisResources.id.ribbonControlFragmentContentText);
        mTitleTextView = text;
        if (mTextResourceId != -1) {
            text.setText(mTextResourceId);
        } else {
            text.setText("");
        }

        mBackButton = view.findViewById(PolarisResources.id.ribbonControlFragmentContentBack);
        // In quick-access toolbar mode the back button is removed from the layout. Otherwise it
        // pops one level and then tells the drop-down listener, if one is set.
        if (mIsQAT) {
            mBackButton.setVisibility(View.GONE);
        } else {
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popBackStackOf(RibbonControlFragment.this, false);
                    if (getDropDownPopBackStackListener(RibbonControlFragment.this) != null) {
                        getDropDownPopBackStackListener(RibbonControlFragment.this).onPopBackStackRibbonDropDown();
                    }
                }
            });
        }

        mShowHideButton= view.findViewById(PolarisResources.id.ribbonControlFragmentContentShowHide);
        mShowHideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing happens when no panel listener is set. With one, the panel is hidden
                // first. The full back-stack pop is then posted, so it runs after the current
                // message on the looper of the thread handling the click.
                if (getPanelStateChangeListener(RibbonControlFragment.this) != null) {
                    getPanelStateChangeListener(RibbonControlFragment.this).hideRibbonPanel();

                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // true pops every entry, not just the top one.
                            popBackStackOf(RibbonControlFragment.this, true);
                        }
                    });

                }
            }
        });

        // The button is looked up only here, so mApplyButton stays null when no apply listener was
        // set. setApplyButtonEnabled copes with that by keeping the flag for later.
        if (mIsApplyButtonVisible) {
            mApplyButton = view.findViewById(PolarisResources.id.ribbonControlFragmentContentApply);
            mApplyButton.setVisibility(View.VISIBLE);
            mApplyButton.setEnabled(mEnabledApplyButton);
            mShowHideButton.setVisibility(View.GONE);
            mApplyButton.setOnClickListener(mApplyButtonClickListener);
        }

        NestedScrollView contentBox = view.findViewById(PolarisResources.id.ribbonControlFragmentContentPanel);

        // A missing panel box, or a layout without the scroll view, leaves the content area empty.
        if (mContentPanelBox != null && contentBox != null) {
            contentBox.addView(mContentPanelBox.getBoxView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Works on the child manager of the parent (container) fragment, the one addFragment used.
     * isTwoStep false pops only the top entry. isTwoStep true pops every entry, because a null
     * name with POP_BACK_STACK_INCLUSIVE clears the whole stack. Either pop is queued, not run at
     * once.
     */
    private static void popBackStackOf(RibbonControlFragment fragment, boolean isTwoStep) {
        final FragmentManager childFragmentManager = fragment.getParentFragment().getChildFragmentManager();

        // This empty transaction is committed after the pop is queued. Its runOnCommit action
        // therefore runs only once the pop has been applied, when the entry count is current.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();

        if (isTwoStep) {
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            childFragmentManager.popBackStack();
        }

        // Once the back stack is empty, the parent fragment is removed as well
        fragmentTransaction.runOnCommit(new Runnable() {
            @Override
            public void run() {
                // Example: a container holding one content fragment has a count of 1, and after
                // the back-button pop the count is 0, so the container is removed from its own
                // manager. With two entries, the first pop leaves 1 and the container stays.
                if (childFragmentManager.getBackStackEntryCount() <= 0 && fragment.getParentFragment() != null) {
                    FragmentManager fragmentManager = fragment.getParentFragment().getFragmentManager();

                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(fragment.getParentFragment());
                    transaction.commit();
                }
            }
        });

        fragmentTransaction.commit();
    }

    /**
     * Static accessors that the anonymous click listeners use to read this fragment's listener
     * fields.
     */
    private static DropDownPopBackStackListener getDropDownPopBackStackListener(RibbonControlFragment f) {
        return f.mDropDownPopBackStackListener;
    }

    private static PanelStateChangeListener getPanelStateChangeListener(RibbonControlFragment f) {
        return f.mPanelStateChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A container returns the view given to setContainerView without inflating anything. That
        // view must contain the ribbonPanel id, because addFragment adds the child into it.
        if (mIsContainer) {
            return mContainerView;
        }

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(PolarisResources.layout.ribbon_control_fragment_content, container, false);

        return view;
    }

    /**
     * Stores the child and its back-stack name. Both are used only when the container's view is
     * created, so call this first.
     */
    public void setContentFragment(RibbonControlFragment fragment, String name) {
        mContentFragment = fragment;
        mTag = name;
    }

    /**
     * Works before or after the view exists. The flag is kept and applied in onViewCreated, and it
     * is pushed to the button right away when the button already exists.
     */
    public void setApplyButtonEnabled(boolean enabled) {
        mEnabledApplyButton = enabled;

        if (mApplyButton != null) {
            mApplyButton.setEnabled(mEnabledApplyButton);
        }
    }

    /**
     * A later null listener does not hide an apply button that an earlier non-null one turned on.
     * Visibility is decided only in onViewCreated.
     */
    public void setApplyClickListener(View.OnClickListener listener) {
        mApplyButtonClickListener = listener;

        if (listener != null) {
            mIsApplyButtonVisible = true;
        }
    }

    public void setContainer(boolean isContainer) {
        mIsContainer = isContainer;
    }

    public void setContainerView(View view) {
        mContainerView = view;
    }

    public void setDropDownPopBackStackListener(DropDownPopBackStackListener dropDownPopBackStackListener) {
        mDropDownPopBackStackListener = dropDownPopBackStackListener;
    }

    public void setPanelStateChangeListener(PanelStateChangeListener panelStateChangeListener) {
        mPanelStateChangeListener = panelStateChangeListener;
    }

    public void setTextResource(int resource) {
        mTextResourceId = resource;
    }

    public void setContentPanelBox(RibbonPanelBox ribbonPanelBox) {
        mContentPanelBox = ribbonPanelBox;
    }

}
