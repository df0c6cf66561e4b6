/*
 * Builds a sectioned grid of symbols for a ribbon drop-down, sends the picked code point to the
 * command listener and keeps a newest-first list of up to six picks. createSymbolList fills two
 * parallel lists, one of code-point strings and one of drawables, with one section per
 * SYMBOL_TYPE, and records where each section starts. doLayoutDropDown hands these lists and the
 * recent lists to the grid. onItemClicked sends the command and then moves the pick to the front
 * of the recent lists. The lists are final and shared with the grid, so they are cleared and
 * refilled in place, and each drawable must sit at the same index as its code-point string.
 */
package com.privenex.ribbon.control.dropdown;

import compat.ThreadLocalHolder;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.branovex.ResourceIds;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerView;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonGridRecyclerViewAdapter;
import com.privenex.polariswidget.ribbon.controls.grid.RibbonSectionedGridRecyclerViewAdapter;

import java.util.ArrayList;

import unnamed.CommandIds;

public class DdSymbol extends RibbonDropDown implements RibbonGridRecyclerViewAdapter.ItemClickListener {
    
    /**
     * Ordinal order matters: mSymbolSubtitleResourceId is indexed by ordinal, and createSymbolList
     * adds the sections in this order.
     */
    public enum SYMBOL_TYPE {
        MARK,
        CURRENCY,
        SHAPE,
        NUMBER,
        ETC
    }
    
    /**
     * Subtitle for each section, indexed by SYMBOL_TYPE ordinal, so it needs one entry per enum
     * constant in the same order.
     */
    private final int[] mSymbolSubtitleResourceId = {
            ResourceIds.string.ribbon_word_symbol_mark,
            ResourceIds.string.ribbon_cell_display_format_currency,
            ResourceIds.string.ribbon_category_tab_contextual_shape,
            ResourceIds.string.ribbon_numbering,
            ResourceIds.string.ribbon_etc
    };
    
    private RibbonGridRecyclerView mGrvSymbolList;
    /**
     * Parallel lists: the drawable at index i belongs to the code-point string at index i, across
     * all sections.
     */
    private final ArrayList<String> mSymbolPropertyList = new ArrayList<String>();
    private final ArrayList<Drawable> mSymbolResourceList = new ArrayList<Drawable>();
    private final ArrayList<RibbonSectionedGridRecyclerViewAdapter.Section> mSections = new ArrayList<RibbonSectionedGridRecyclerViewAdapter.Section>();
    /**
     * Running grid index at which the next section starts; after all five sections it equals the
     * total symbol count, 70.
     */
    private int mFirstPosition = 0;
    
    /**
     * Recent picks, newest first, kept parallel like the main lists and capped at six entries.
     */
    private final ArrayList<String> mRecentSymbolPropertyList = new ArrayList<String>();
    private final ArrayList<Drawable> mRecentSymbolResourceList = new ArrayList<Drawable>();
    
    public DdSymbol() {
        
    }
    
    public DdSymbol(RibbonControlStyle style) {
        super(style);
    }
    
    /**
     * Moves property to the front of the recent lists. Example: with recent [a,b,c,d,e,f], picking
     * c gives [c,a,b,d,e,f] with no trim, while picking a new g gives seven entries and the
     * trailing f is dropped.
     */
    private void addRecentList(String property) {
        
        // 1. 이전에 동일한 심볼이 사용된 적이 있으면 기존의 것을 삭제함.
        for (String value : mRecentSymbolPropertyList) {
            // The match ignores case. The drawable is removed by index before the string is
            // removed, so the index lookup still finds the string. The break ends the loop at
            // once, because the list has just been changed during iteration.
            if (value.equalsIgnoreCase(property)) {
                mRecentSymbolResourceList.remove(mRecentSymbolPropertyList.indexOf(value));
                mRecentSymbolPropertyList.remove(value);
                break;
            }
        }
        
        // 2. 리스트의 가장 첫번째에 저장함.
        mRecentSymbolResourceList.add(0, mSymbolResourceList.get(mSymbolPropertyList.indexOf(property)));
        mRecentSymbolPropertyList.add(0, property);
        
        // 3. 최근에 사용한 순서가 넘버링 되어 있어서, 제일 큰 값은 가장 오래전인 무언가가 제거된거임
        if ( mRecentSymbolPropertyList.size() > 6 && mRecentSymbolResourceList.size() > 6) {
            // Each call adds exactly one entry, so removing one tail item restores the limit of
            // six.
            mRecentSymbolResourceList.remove(mRecentSymbolResourceList.size()-1);
            mRecentSymbolPropertyList .remove(mRecentSymbolPropertyList .size()-1);
        }
    }
    
    public static DdSymbol createInstance(RibbonControlStyle style) {
        DdSymbol symbol = new DdSymbol(style);
        return symbol;
    }
    
    /**
     * Appends one section: its strings and drawables go onto the shared lists, and the section
     * starts at the current mFirstPosition. Example: after MARK (6) and CURRENCY (6), SHAPE starts
     * at 12, and NUMBER starts at 30 because SHAPE adds 18.
     */
    private void createSection(SYMBOL_TYPE type, int resourceId) {
        final ArrayList<String> propertyList = initializeSymbolProperties(type);
        mSymbolPropertyList.addAll(propertyList);
        mSymbolResourceList.addAll(initializeSymbolResources(type, resourceId));
        mSections.add(new RibbonSectionedGridRecyclerViewAdapter.Section(mFirstPosition, mSymbolSubtitleResourceId[type.ordinal()]));
        // The offset advances by the string count, so each typed array must yield exactly one
        // drawable per code point for the indices to stay paired.
        mFirstPosition += propertyList.size();
    }
    
    /**
     * Section order here fixes grid order: five sections of 6, 6, 18, 22 and 18 symbols start at
     * 0, 6, 12, 30 and 52.
     */
    private void createSymbolList() {
        createSection(SYMBOL_TYPE.MARK, ResourceIds.array.symbol_mark);
        createSection(SYMBOL_TYPE.CURRENCY, ResourceIds.array.symbol_currency);
        createSection(SYMBOL_TYPE.SHAPE, ResourceIds.array.symbol_shape);
        createSection(SYMBOL_TYPE.NUMBER, ResourceIds.array.symbol_number);
        createSection(SYMBOL_TYPE.ETC, ResourceIds.array.symbol_etc);
    }
    
    private int[] initializeSymbolId(SYMBOL_TYPE type) {
        // symbol ids are Unicode code points
        switch (type) {
            case MARK: return new int[]{
                        12302, 12303, 8482, 12685, 8251, 167
                    };
            case CURRENCY: return new int[]{
                        163, 8364, 165, 8355, 8367, 8368
                    };
            case SHAPE: return new int[]{
                        9734, 9733, 9675, 9679, 9633, 9632, 9650, 9651, 9664, 9665, 9654, 9655, 9660, 9661,
                        9670, 9671, 9672, 9742
                    };
            case NUMBER: return new int[]{
                        9312, 9313, 9314, 9315, 9316, 9317, 9318, 9319, 9320, 9321, 9322, 9323, 8544, 8545,
                        8546, 8547, 8548, 8549, 8550, 8551, 8552, 8553
                    };
            case ETC: return new int[]{
                        8592, 8593, 8594, 8595, 9756, 9758, 186, 8486, 8734, 945, 946, 947, 8756, 8757, 8800,
                        8730, 9792, 9794
                    };
        }
        // Every current constant has a case, so this line is reached only if SYMBOL_TYPE gains a
        // constant without one; initializeSymbolProperties would then fail on the null array.
        return null;
    }
    
    private ArrayList<String> initializeSymbolProperties(SYMBOL_TYPE type) {
        final ArrayList<String> propertyList = new ArrayList<String>();
        final int[] symbolIds = initializeSymbolId(type);
        // Each code point becomes its decimal string, which onItemClicked later parses back with
        // Integer.parseInt.
        for (int id : symbolIds) {
            propertyList.add(Integer.toString(id));            
        }
        return propertyList;
    }
    
    private ArrayList<Drawable> initializeSymbolResources(SYMBOL_TYPE type, int symbolResourceId) {
        final ArrayList<Drawable> resourceList = new ArrayList<Drawable>();
        final Resources res = mContext.getResources();
        // Reads the array resource that holds this section's drawables; entries are taken in order
        // to match the code-point order.
        final TypedArray ar = res.obtainTypedArray(symbolResourceId);
        for (int i=0; i<ar.length(); i++) {
            // getResourceId returns the -1 default for entries that are not resources, and those
            // entries are skipped.
            final int resId = ar.getResourceId(i, -1);
            if (resId > 0) {
                // Drawables are loaded with the current theme, which is why onUiModeChanged
                // reloads them.
                Resources.Theme theme = mContext.getTheme();
                // reads the holder's thread-local; the value is not used
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                resourceList.add(res.getDrawable(resId, theme));
            }
        }
        // The TypedArray is recycled once all entries are read, so its storage can be reused.
        ar.recycle();
        return resourceList;
    }
    

    @Override
    public void doLayoutDropDown(RibbonPanelBox box) {
        // All lists are built before the grid receives them; the grid gets the list objects
        // themselves, which later code refills in place.
        createSymbolList();
        mGrvSymbolList = RibbonGridRecyclerView.createInstance(RibbonControlStyle.PANEL_SMALL_ICON);
        mGrvSymbolList.setItemClickListener(this);
        mGrvSymbolList.setGridPropertyList(mSymbolPropertyList);
        mGrvSymbolList.setGridResourceList(mSymbolResourceList);
        mGrvSymbolList.setRecentGridPropertyList(mRecentSymbolPropertyList);
        mGrvSymbolList.setRecentGridResourceList(mRecentSymbolResourceList);
        mGrvSymbolList.setRecentListSubtitle(ResourceIds.string.ribbon_symbol_recent_used);
        mGrvSymbolList.setSectionedGridRecyclerView(true);
        mGrvSymbolList.setSections(mSections);
        mGrvSymbolList.createRibbonControl(mContext, (ViewGroup) box.getBoxView(), null);
        box.addRibbonControl(mGrvSymbolList);
    }

    @Override
    public String initCommand() {
        return CommandIds.SYMBOL;
    }

    @Override
    public int initDropDownWidth() {
        return 360;
    }

    @Override
    public int initIconResource() {
        return ResourceIds.drawable.ribbon_big_ico_symbol;
    }

    @Override
    public RibbonControlStyle initRibbonControlStyle() {
        return (mIsRibbonBar) ? RibbonControlStyle.BAR : RibbonControlStyle.PANEL;
    }

    @Override
    public int initTextResource() {
        return ResourceIds.string.ribbon_symbol;
    }

    @Override
    public void onItemClicked(String property) {
        // Dismisses first, then sends the code point as an int under "type", then records the
        // pick; the changed recent list reaches the grid on the next updateDropDownState.
        dismissDropDown(initDropDownTag());
        
        final Bundle args = new Bundle();
        // The property is a decimal string made by initializeSymbolProperties, so parseInt
        // succeeds. Example: property "167" is sent as the int 167.
        args.putInt("type", Integer.parseInt(property));
        mListener.onCommand(mCommand, args);

        addRecentList(property);
    }

    @Override
    public void onPanelControlClick(View v) {
        createDropDown(v);
    }

    @Override
    public void onRibbonControlClick(View v) {
        createDropDown(v);
    }

    @Override
    public void onUiModeChanged() {
        super.onUiModeChanged();
        // Before the first layout there is no grid and the lists are empty, so there is nothing to
        // reload.
        if (mGrvSymbolList == null)
            return;
        // mFirstPosition must be reset; otherwise the rebuilt sections would start at 70 instead
        // of 0.
        mFirstPosition = 0;
        mSymbolPropertyList.clear();
        mSymbolResourceList.clear();
        mSections.clear();
        createSymbolList();
        mGrvSymbolList.setGridPropertyList(mSymbolPropertyList);
        mGrvSymbolList.setGridResourceList(mSymbolResourceList);
        // Recent drawables are looked up again by code point, so they come from the freshly
        // loaded, theme-matched list, and the recent strings keep their order.
        mRecentSymbolResourceList.clear();
        for (String value : mRecentSymbolPropertyList) {
            mRecentSymbolResourceList.add(mSymbolResourceList.get(mSymbolPropertyList.indexOf(value)));
        }
        mGrvSymbolList.setRecentGridPropertyList(mRecentSymbolPropertyList);
        mGrvSymbolList.setRecentGridResourceList(mRecentSymbolResourceList);
        mGrvSymbolList.setSections(mSections);
    }

    @Override
    public void updateDropDownState() {
        // Requires doLayoutDropDown to have run, since mGrvSymbolList is dereferenced without a
        // check. It hands the recent lists to the grid again and refreshes it, so picks recorded
        // since the last showing appear.
        mGrvSymbolList.setRecentGridPropertyList(mRecentSymbolPropertyList);
        mGrvSymbolList.setRecentGridResourceList(mRecentSymbolResourceList);
        mGrvSymbolList.notifyGridListDataSetChanged();
    }

}
