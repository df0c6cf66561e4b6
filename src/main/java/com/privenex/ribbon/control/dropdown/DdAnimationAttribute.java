/*
 * Builds and drives a ribbon drop-down for choosing an object's animation effect from a sectioned
 * icon grid of appear, emphasis and exit effects, plus a "none" toggle. doLayoutDropDown fills
 * three parallel lists (id strings, drawables, section headers) through createSection and hands
 * them to a RibbonGridRecyclerView, so it must run before updateDropDownState, which uses that
 * grid. updateDropDownState sets per-item enable flags from properties fetched through mListener,
 * then maps the AnimationManager state through AnimationSwitchMaps to the property id to
 * highlight. User choices go back out as commands on mCommand: the toggle sends
 * "animation-delete", and a grid item sends "animation-set" followed by a slide-page command.
 */
package com.privenex.ribbon.control.dropdown;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.RibbonToggleButton;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerView;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerViewAdapter;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonSectionedGridRecyclerViewAdapter;

import java.util.ArrayList;

import unnamed.AnimationManager;
import unnamed.ViewSettings;
import unnamed.AnimationSwitchMaps;
import unnamed.CommandIds;
import unnamed.AppUtils;

/**
 * Serves as the click listener of the none toggle and as the item listener of the effect grid, so
 * each user choice ends in a command sent through mListener.
 */
public class DdAnimationAttribute extends RibbonDropDown implements View.OnClickListener,
        RibbonGridRecyclerViewAdapter.ItemClickListener {

    /**
     * Section kinds; ordinal() indexes mAnimationEffectSubtitleResourceId, so the declaration
     * order must match that array's order.
     */
    public static enum ANIMATION_PRE_TYPE {
        APPEAR, EMPHASIS, EXIT
    }

    private RibbonToggleButton mTbSlideAnimationEffectNone;
    private RibbonGridRecyclerView mAnimationEffectList;
    /**
     * Names are resolved at runtime by getIdentifier, so each must match a drawable name exactly;
     * entry i is the icon for appear property id i+1.
     */
    private final String[] mAnimationAppearResourceName = new String[]{
            "p7_rb_ico_anientrance01appear",
            "p7_rb_ico_anientrance02fade",
            "p7_rb_ico_anientrance03flyin",
            "p7_rb_ico_anientrance04floatin",
            "p7_rb_ico_anientrance05split",
            "p7_rb_ico_anientrance06wipe",
            "p7_rb_ico_anientrance07shape",
            "p7_rb_ico_anientrance08wheel",
            "p7_rb_ico_anientrance09randombar",
            "p7_rb_ico_anientrance10grow",
            "p7_rb_ico_anientrance11zoom",
            "p7_rb_ico_anientrance12swivel",
            "p7_rb_ico_anientrance13bounce",
    };
    /**
     * Entry i is the icon for emphasis property id 14+i.
     */
    private final String[] mAnimationEmphasisResourceName = new String[]{
            "p7_rb_ico_aniempha01pulse",
            "p7_rb_ico_aniempha02colorpulse",
            "p7_rb_ico_aniempha03teeter",
            "p7_rb_ico_aniempha04spin",
            "p7_rb_ico_aniempha05grow",
            "p7_rb_ico_aniempha06desaturate",
            "p7_rb_ico_aniempha07darken",
            "p7_rb_ico_aniempha08lighten",
            "p7_rb_ico_aniempha09trans",
            "p7_rb_ico_aniempha10objectcolor",
            "p7_rb_ico_aniempha11complecolor",
            "p7_rb_ico_aniempha12linecolor",
            "p7_rb_ico_aniempha13fillcolor",
    };
    /**
     * Entry i is the icon for exit property id 27+i.
     */
    private final String[] mAnimationExitResourceName = new String[]{
            "p7_rb_ico_aniexit01disappear",
            "p7_rb_ico_aniexit02fade",
            "p7_rb_ico_aniexit03flyout",
            "p7_rb_ico_aniexit04floatout",
            "p7_rb_ico_aniexit05split",
            "p7_rb_ico_aniexit06wipe",
            "p7_rb_ico_aniexit07shape",
            "p7_rb_ico_aniexit08wheel",
            "p7_rb_ico_aniexit09randombar",
            "p7_rb_ico_aniexit10shrink",
            "p7_rb_ico_aniexit11zoom",
            "p7_rb_ico_aniexit12swivel",
            "p7_rb_ico_aniexit13bounce",
    };
    /**
     * Section header strings, one per ANIMATION_PRE_TYPE, in ordinal order.
     */
    private final int[] mAnimationEffectSubtitleResourceId = new int[]{
            ResourceIds.string.slide_ani_ico_entrance_01,
            ResourceIds.string.ribbon_text_style_emphasis,
            ResourceIds.string.cm_exit
    };

    private final AnimationManager mSlideMgr = AnimationManager.getInstance();

    /**
     * Parallel lists given to the grid: entry i of the property list is the key of grid position i
     * and entry i of the resource list is its icon; they only grow, through createSection.
     */
    private final ArrayList<String> mAnimationEffectPropertyList = new ArrayList<String>();
    private final ArrayList<Drawable> mAnimationEffectResourceList = new ArrayList<Drawable>();
    private final ArrayList<Boolean> mAnimationEffectEnableList = new ArrayList<Boolean>();
    private final ArrayList<RibbonSectionedGridRecyclerViewAdapter.Section> mSections =
            new ArrayList<RibbonSectionedGridRecyclerViewAdapter.Section>();
    /**
     * Grid position where the next section starts; each createSection call advances it by that
     * section's item count.
     */
    private int mFirstPosition = 0;

    public DdAnimationAttribute() {
        super();
    }

    public DdAnimationAttribute(RibbonControlStyle rbControlStyle) {
        super(rbControlStyle);
    }

    public static DdAnimationAttribute createInstance(RibbonControlStyle rbControlStyle) {
        return new DdAnimationAttribute(rbControlStyle);
    }

    /**
     * Appends one section's ids and icons and records a header at the current start position.
     * Example: appear starts at 0 and moves mFirstPosition to 13, emphasis then starts at 13 and
     * exit at 26; when emphasis is skipped, exit starts at 13.
     */
    private void createSection(ANIMATION_PRE_TYPE animationPreType) {
        ArrayList<String> animationProperties = initializeAnimationProperties(animationPreType);
        mAnimationEffectPropertyList.addAll(animationProperties);
        mAnimationEffectResourceList.addAll(initializeAnimationResources(animationPreType));
        mSections.add(new RibbonSectionedGridRecyclerViewAdapter.Section(mFirstPosition,
                mAnimationEffectSubtitleResourceId[animationPreType.ordinal()]));
        mFirstPosition += animationProperties.size();
    }

    /**
     * Builds the per-item enable flags from the selected object's properties. For a group child,
     * or for object types 4, 8, 10, 26 and 27, each item is flagged by
     * isEnableGroupAnimationAttribute; it walks mAnimationEffectPropertyList, so the sections must
     * already exist.
     */
    private ArrayList<Boolean> initializeAnimationDisableEffect() {
        BaseBundle extras = mListener.getProperties(mCommand);
        int objectType = extras.getInt("object-type");
        boolean isGroupChild = extras.getBoolean("group_child");
        ArrayList<Boolean> list = new ArrayList<Boolean>();

        if (isGroupChild) {
            // group child
            for (int i = 0; i < mAnimationEffectPropertyList.size(); i++) {
                list.add(isEnableGroupAnimationAttribute(mAnimationEffectPropertyList.get(i)));
            }

        } else if (objectType == 4
                || objectType == 8
                || objectType == 10
                || objectType == 26
                || objectType == 27) {
            for (int i = 0; i < mAnimationEffectPropertyList.size(); i++) {
                list.add(isEnableGroupAnimationAttribute(mAnimationEffectPropertyList.get(i)));
            }
        }

        // any other object type leaves the list empty
        return list;
    }

    /**
     * Fixed ids per section: 1-13 appear, 14-26 emphasis, 27-39 exit; these are the same values
     * matched in isEnableGroupAnimationAttribute and updateDropDownState.
     */
    private int[] initializeAnimationId(DdAnimationAttribute.ANIMATION_PRE_TYPE animationPreType) {
        int[] ids = null;
        switch (animationPreType) {
        case APPEAR :
            ids = new int[] {1,2,3,4,5,6,7,8,9,10,11,12,13};
            break;

        case EMPHASIS :
            ids = new int[] {14,15,16,17,18,19,20,21,22,23,24,25,26};
            break;

        case EXIT :
            ids = new int[] {27,28,29,30,31,32,33,34,35,36,37,38,39};
            break;
        }
        return ids;
    }

    /**
     * Turns the section's ids into decimal strings, which the grid uses as item keys; yields an
     * empty list when no ids are returned.
     */
    private ArrayList<String> initializeAnimationProperties(DdAnimationAttribute.ANIMATION_PRE_TYPE animationPreType) {
        ArrayList<String> properties = new ArrayList<String>();
        int[] ids = initializeAnimationId(animationPreType);
        if (ids != null) {
            for (int id : ids) {
                properties.add(Integer.toString(id));
            }
        }

        return properties;
    }

    /**
     * Loads the section's icons in array order using the context's theme.
     */
    private ArrayList<Drawable> initializeAnimationResources(DdAnimationAttribute.ANIMATION_PRE_TYPE animationPreType) {
        int identifier;
        String[] animationResourceName = new String[0];
        ArrayList<Drawable> animationImages = new ArrayList<Drawable>();
        Resources resources = mContext.getResources();
        String packageName = mContext.getPackageName();

        switch (animationPreType) {
        case APPEAR :
            animationResourceName = mAnimationAppearResourceName;
            break;

        case EMPHASIS :
            animationResourceName = mAnimationEmphasisResourceName;
            break;

        case EXIT :
            animationResourceName = mAnimationExitResourceName;
            break;
        }

        // Image list
        final int length = animationResourceName.length;
        // Because the loop breaks on the first name with no identifier, a section's icon list can
        // be shorter than its property list.
        for (int index = 0; index < length; index++) {
            identifier = resources.getIdentifier(animationResourceName[index], "drawable", packageName);
            if (identifier > 0) {
                animationImages.add(mContext.getResources().getDrawable(identifier, mContext.getTheme()));
            } else {
                // stop at the first missing drawable
                break;
            }
        }

        return animationImages;
    }

    /**
     * Returns false for emphasis ids 15, 19, 20, 21, 23, 24, 25 and 26 and true for every other
     * id; the property must be a decimal integer string, or parseInt throws NumberFormatException.
     */
    private boolean isEnableGroupAnimationAttribute(String property) {
        boolean enable = true;
        int id = Integer.parseInt(property);
        switch (id) {
        case 15:
        case 19:
        case 20:
        case 21:
        case 23:
        case 24:
        case 25:
        case 26:
            enable = false;
            break;
        }
        return enable;
    }

    /**
     * Adds the none toggle first, then builds the sections, then the grid. The sections must be
     * created before setGridPropertyList, setGridResourceList and setSections, because those calls
     * hand the filled lists to the grid.
     */
    @Override
    public void doLayoutDropDown(RibbonPanelBox ribbonBox) {
        ViewGroup parent = (ViewGroup) ribbonBox.getBoxView();
        int docType = EvInterface.getInterface().IGetDocType();

        mTbSlideAnimationEffectNone = RibbonToggleButton.createInstance(RibbonControlStyle.PANEL);
        mTbSlideAnimationEffectNone.setOnClickListener(this);
        mTbSlideAnimationEffectNone.setIconResource(ResourceIds.drawable.p7_rb_ico_effectnone);
        mTbSlideAnimationEffectNone.setTextResource(ResourceIds.string.ribbon_none);
        mTbSlideAnimationEffectNone.createRibbonControl(mContext, parent, null);
        ribbonBox.addRibbonControl(mTbSlideAnimationEffectNone);

        createSection(ANIMATION_PRE_TYPE.APPEAR);
        // no emphasis section for document type 11
        if (docType != 11) {
            createSection(ANIMATION_PRE_TYPE.EMPHASIS);
        }
        createSection(ANIMATION_PRE_TYPE.EXIT);

        mAnimationEffectList = RibbonGridRecyclerView.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
        mAnimationEffectList.setItemClickListener(this);
        mAnimationEffectList.setGridPropertyList(mAnimationEffectPropertyList);
        mAnimationEffectList.setGridResourceList(mAnimationEffectResourceList);
        mAnimationEffectList.setSectionedGridRecyclerView(true);
        mAnimationEffectList.setSections(mSections);
        mAnimationEffectList.createRibbonControl(mContext, parent, null);
        ribbonBox.addRibbonControl(mAnimationEffectList);
    }

    @Override
    public String initCommand() {
        return CommandIds.ANIMATION_ATTRIBUTE;
    }

    /**
     * Fixed drop-down width reported to the RibbonDropDown base class.
     */
    @Override
    public int initDropDownWidth() {
        return 300;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_ani_attribute;
    }

    /**
     * BAR when the control sits in a ribbon bar, PANEL otherwise.
     */
    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        return mIsRibbonBar ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_animation_attirbute;
    }

    /**
     * Only the none toggle registers this listener, so every click here closes the drop-down and
     * sends an "animation-delete" request.
     */
    @Override
    public void onClick(View v) {
        dismissDropDown(initDropDownTag());
        Bundle bundle = new Bundle();
        bundle.putString("type", "animation-delete");
        mListener.onCommand(mCommand, bundle);
    }

    /**
     * Panel and ribbon clicks both open the same drop-down.
     */
    @Override
    public void onPanelControlClick(View v) {
        createDropDown(v);
    }

    @Override
    public void onRibbonControlClick(View v) {
        createDropDown(v);
    }

    /**
     * Refreshes the enable flags, then highlights the item matching the current animation. The
     * preset class and effect type come from the mSlideMgr.state fields zoomLevel and pageWidth;
     * each is passed through AppUtils.toZeroBased and used as an index into an AnimationSwitchMaps
     * table.
     */
    @Override
    public void updateDropDownState() {

        final ArrayList<Boolean> EnableList;
        // Stays 0 when no case matches; "0" is not one of the grid's keys "1" to "39".
        int propertyId = 0;

        EnableList = initializeAnimationDisableEffect();
        mAnimationEffectList.setEnableList(EnableList);

        ViewSettings animationState = mSlideMgr.state;
        int presetClass = animationState.zoomLevel;
        int effectType = animationState.pageWidth;

        // entrance effects not listed below are looked up in the emphasis table
        boolean lookUpEmphasis = false;

        // Example: class value 1 with effect value 13 selects property 8; class value 1 with
        // effect value 8 has no entrance case, so the emphasis table gives 18.
        switch (AnimationSwitchMaps.scrollStateMap[AppUtils.toZeroBased(presetClass)]) {
        case 1:
            // entrance: property ids 1 - 13
            switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(effectType)]) {
            case 1:
                propertyId = 3;
                break;

            case 3:
                propertyId = 4;
                break;

            case 5:
                propertyId = 5;
                break;

            case 6:
                propertyId = 6;
                break;

            case 7:
                propertyId = 12;
                break;

            case 9:
            case 10:
            case 11:
            case 12:
                propertyId = 7;
                break;

            case 13:
                propertyId = 8;
                break;

            case 14:
                propertyId = 9;
                break;

            case 15:
                propertyId = 11;
                break;

            case 21:
                propertyId = 1;
                break;

            case 22:
                propertyId = 2;
                break;

            case 23:
                propertyId = 10;
                break;

            case 24:
                propertyId = 13;
                break;

            default:
                lookUpEmphasis = true;
                break;
            }
            break;

        case 2:
            lookUpEmphasis = true;
            break;

        case 3:
            // exit: property ids 27 - 39
            switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(effectType)]) {
            case 2:
                propertyId = 29;
                break;

            case 4:
                propertyId = 30;
                break;

            case 5:
                propertyId = 31;
                break;

            case 6:
                propertyId = 32;
                break;

            case 7:
                propertyId = 38;
                break;

            case 9:
            case 10:
            case 11:
            case 12:
                propertyId = 33;
                break;

            case 13:
                propertyId = 34;
                break;

            case 14:
                propertyId = 35;
                break;

            case 15:
                propertyId = 37;
                break;

            case 22:
                propertyId = 28;
                break;

            case 24:
                propertyId = 39;
                break;

            case 31:
                propertyId = 27;
                break;

            case 32:
                propertyId = 36;
                break;
            }
            break;
        }

        // An effect value missing from this table also leaves propertyId at 0.
        if (lookUpEmphasis) {
            // emphasis: property ids 14 - 26
            switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(effectType)]) {
            case 7:
                propertyId = 17;
                break;

            case 8:
                propertyId = 18;
                break;

            case 16:
                propertyId = 22;
                break;

            case 17:
                propertyId = 15;
                break;

            case 18:
                propertyId = 23;
                break;

            case 19:
                propertyId = 25;
                break;

            case 20:
                propertyId = 26;
                break;

            case 25:
                propertyId = 14;
                break;

            case 26:
                propertyId = 16;
                break;

            case 27:
                propertyId = 19;
                break;

            case 28:
                propertyId = 20;
                break;

            case 29:
                propertyId = 21;
                break;

            case 30:
                propertyId = 24;
                break;
            }
        }

        // Selection is keyed by the same id strings held in mAnimationEffectPropertyList; the
        // notify call then redraws the grid with the new enable flags and selection.
        mAnimationEffectList.setSelectedItem(Integer.toString(propertyId));
        mAnimationEffectList.notifyGridListDataSetChanged();
    }

    /**
     * Closes the drop-down and marks the chosen item, then sends two commands in order:
     * "animation-set" with the numeric id, then the slide-page command.
     */
    @Override
    public void onItemClicked(String propertyId) {

        dismissDropDown(initDropDownTag());

        Bundle properties = mListener.getProperties(mCommand);
        // Read before the set command is sent, so the page passed on afterwards is the one current
        // before that command.
        int currentPage   = properties.getInt("slide-page");
        mAnimationEffectList.setSelectedItem(propertyId);

        // The key comes from the grid's property strings, so it parses to an id from 1 to 39.
        int id = Integer.parseInt(propertyId);

        Bundle bundle = new Bundle();
        bundle.putString("type", "animation-set");
        bundle.putInt("property-id", id);
        mListener.onCommand(mCommand, bundle);

        properties = new Bundle();
        properties.putInt("slide-page", currentPage);
        mListener.onCommand(CommandIds.SLIDE_PAGE_COMMAND, properties);
    }
}
