/*
 * Shows a slide's animation effects as a drop-down list read from the engine, lets the user pick
 * one or drag it to a new place, and reports the chosen effect through the ribbon command
 * listener. Three places rebuild the list the same way: doLayoutDropDown, updateDropDownState and
 * the listener's OnUpdateList. For every sequence the engine reports, each entry is turned into
 * view settings by the shared AnimationManager and added as one row. A pick, whether by click or
 * by drop, ends in changeAnimationOrder.
 */
package com.privenex.ribbon.control.dropdown;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privenex.common.toast.ToastManager;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.controls.RibbonDropDown;

import java.util.ArrayList;

import unnamed.AnimationIconResolver;
import unnamed.AnimationManager;
import unnamed.CommandIds;
import unnamed.CursorState;
import unnamed.DragListener;
import unnamed.SlideAnimationListAdapter;
import unnamed.SlideAnimationRecyclerView;
import unnamed.SlideSelectionState;
import unnamed.ViewSettings;

public class DdAnimationList extends RibbonDropDown {

	/**
	 * Set in doLayoutDropDown; rebuilds and drops call through it, so they depend on layout having
	 * run first.
	 */
	private EvInterface mEvInterface = null;
	
	private RecyclerView mRecyclerView = null;
	private RibbonPanelBox mPanelBox = null;
    /**
     * Holds the same panel box as mPanelBox; doLayoutDropDown assigns both.
     */
    private RibbonPanelBox mRibbonPanelBox = null;

	private SlideAnimationListAdapter mSlideAnimationDragNDropAdapter = null;
	
	/**
	 * A process-wide singleton, so the current frame id and effect state written here are shared
	 * with every other caller of getInstance().
	 */
	private AnimationManager mSlideAnimationMgr = AnimationManager.getInstance();
	
	/**
	 * Stays false until the first updateDropDownState call, which only sets it; the list is
	 * rebuilt only from the second call on.
	 */
	private boolean mDoLayoutDropDown = false;
	
	public DdAnimationList() {
		super();
    }
    
    public DdAnimationList(RibbonControlStyle style) {
        super(style);
    }
    
    public static DdAnimationList createInstance(RibbonControlStyle style) {
        return new DdAnimationList(style);
    }	
	
	@Override
	public int initTextResource() {
		return R.string.ribbon_animation_list;
	}

	@Override
	public int initDropDownWidth() {
		return 360;
	}

	@Override
	public int initIconResource() {
		return R.drawable.ribbon_big_ico_ani_pane;
	}

	@Override
	public String initCommand() {
		return CommandIds.ANIMATION_LIST;
	}
	
	@Override
	public RibbonControlStyle initRibbonControlStyle() {
		if (mIsRibbonBar) {
			return RibbonControlStyle.BAR;
		}else{
			return RibbonControlStyle.PANEL;
		}
	}
	
	@Override
	public void doLayoutDropDown(RibbonPanelBox panebox) {
		mPanelBox = panebox;
		
		mEvInterface = EvInterface.getInterface();
		
		mSlideAnimationDragNDropAdapter = new SlideAnimationListAdapter(mContext);
		
		// Sequences are read in index order and null lists are skipped, so list position follows
		// engine order; with zero sequences the list stays empty.
		int nSeq = mEvInterface.IGetAnimationSeqCount();
		for (int i = 0; i < nSeq; i++) {
			EV.ANIMATION_INFO[] infos = mEvInterface.IGetAnimationList(i);
			if (infos != null) {
				for (EV.ANIMATION_INFO info : infos) {
					ViewSettings settings = mSlideAnimationMgr.createStateFromInfo(info);
					AnimationIconResolver item = new AnimationIconResolver(settings);
					mSlideAnimationDragNDropAdapter.items.add(item);
				}
			}
		}
		
		// Called only after every row is added, because it indexes into the adapter.
		setCurrentFrameItem();
		
        // Wiring the view to the drag listener lets row selection and reordering reach this class.
        mRecyclerView = new SlideAnimationRecyclerView(mContext, null);
        ((SlideAnimationRecyclerView) mRecyclerView).setSlideAnimationDragNDropListener(mSlideAnimationDragNDropListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mSlideAnimationDragNDropAdapter);
        panebox.addListView(mRecyclerView);
      
        mRibbonPanelBox = panebox;
	}
	
	@Override
	public void onRibbonControlClick(View anchor) {
		createDropDown(anchor);
	}

	@Override
	public void onPanelControlClick(View anchor) {
		createDropDown(anchor);
	}

	@Override
	public void updateDropDownState() {
		if (mDoLayoutDropDown) {
			// Cleared first so a rebuild never appends copies of the earlier rows.
			mSlideAnimationDragNDropAdapter.items.clear();
			int nSeq = mEvInterface.IGetAnimationSeqCount();
			for (int i = 0; i < nSeq; i++) {
				EV.ANIMATION_INFO[] infos = mEvInterface.IGetAnimationList(i);
				if (infos != null) {
					for (EV.ANIMATION_INFO info : infos) {
						ViewSettings settings = mSlideAnimationMgr.createStateFromInfo(info);
						AnimationIconResolver item = new AnimationIconResolver(settings);
						mSlideAnimationDragNDropAdapter.items.add(item);
					}
				}
			}
			
			setCurrentFrameItem();
			
			// The list was refilled in place without per-item notices, so the whole view must be
			// redrawn.
			mSlideAnimationDragNDropAdapter.notifyDataSetChanged();
		}else{
			mDoLayoutDropDown = true;
		}
	}
	
	private DragListener mSlideAnimationDragNDropListener = new DragListener() {
		@Override
		public void onStopDrag(View view) {
			if (view != null) {
				mSlideAnimationDragNDropAdapter.notifyDataSetChanged();
			}
		}
		
		@Override
		public void onSelect(View view, int position) {
			// A row whose effect is -1 only shows a toast and leaves the drop-down open; any other
			// row closes it and then becomes the selected effect.
			if (mSlideAnimationDragNDropAdapter.getItem(position).animEffect == -1) {
				// toast message
				ToastManager.shared.show(mContext, mContext.getResources().getString(R.string.slide_ani_unknown), Toast.LENGTH_SHORT);
			} else {
				dismissDropDown(initDropDownTag());
				changeAnimationOrder(position);
			}
		}
		
		@Override
		public void onPrepareDrag(int position) {
			if( mSlideAnimationDragNDropAdapter != null )
				mSlideAnimationDragNDropAdapter.notifyDataSetChanged();
		}
		
		@Override
		public void onDrop(int from, int to) {
			if( mSlideAnimationDragNDropAdapter != null ) {
				
				// Example: from 0 and to 2 on rows A,B,C gives B,C,A locally, and the engine is
				// told to move 1 to 3, since it counts from one.
				AnimationIconResolver item = mSlideAnimationDragNDropAdapter.getItem(from);				
				ArrayList<AnimationIconResolver> items = mSlideAnimationDragNDropAdapter.items;
				items.remove(from);
				items.add(to, item);
				
				mRecyclerView.invalidate();
				
				mEvInterface.ISetSlideAnimationMove(from + 1, to + 1);
				
				// Rebuilding from the engine replaces the local reorder with the engine's own
				// order, so the two cannot drift; the selection is then applied at the drop
				// position.
				OnUpdateList();
				changeAnimationOrder(to);
				
				mSlideAnimationDragNDropAdapter.notifyDataSetChanged();
			}
		}

		// Repeats the rebuild in updateDropDownState through the outer class's static accessors;
		// it sends no adapter notice, so onDrop does that afterwards.
		private void OnUpdateList() {
			SlideAnimationListAdapter adapter = getSlideAnimationDragNDropAdapter(DdAnimationList.this);
			
			adapter.items.clear();
			
			int nSeq = mEvInterface.IGetAnimationSeqCount();
			for (int i = 0; i < nSeq; i++) {
				EV.ANIMATION_INFO[] infos = mEvInterface.IGetAnimationList(i);
				if (infos != null) {
					for (EV.ANIMATION_INFO info : infos) {
						ViewSettings settings = mSlideAnimationMgr.createStateFromInfo(info);
						AnimationIconResolver item = new AnimationIconResolver(settings);
						adapter.items.add(item);
					}
				}
			}
			
			refreshCurrentFrameItem(DdAnimationList.this);
		}
};
      
	/**
	 * Selects the row at a list position in four steps. The row's index becomes the manager's
	 * current frame id. Each frame with that id gets columns set to the matching page entry. The
	 * effect state is loaded one-based. Finally a select-frame command carrying the id is sent.
	 */
	private void changeAnimationOrder(int position) {
		int animationID = mSlideAnimationDragNDropAdapter.getItem(position).index;
		
		// Remember the selected effect inside the frame that owns it
		mSlideAnimationMgr.currentFrameId = animationID;
		// frameIds and objectStates are parallel lists matched by index, and pageItems (the list
		// positions) is parallel to items (the effects). If several entries match the position, the
		// last one becomes the frame's current effect (columns).
		for (int i = 0; i < mSlideAnimationMgr.frameIds.size(); i++) {
			if (mSlideAnimationMgr.frameIds.get(i).intValue() == animationID) {
				SlideSelectionState state = mSlideAnimationMgr.objectStates.get(i);
				for (int j = 0; j < state.items.size(); j++) {
					if (((Integer) state.pageItems.get(j)).intValue() == position) {
						state.columns = j;
					}
				}
			}
		}
		// Example: list position 4 loads effect state 5, since the engine counts from one.
		mSlideAnimationMgr.loadEffectState(position + 1);
		Bundle bundle = new Bundle();
		bundle.putString("type", "animation-list-select-frame");
		bundle.putInt("animation-frame-id", animationID);
		
		mListener.onCommand(mCommand, bundle);
	}
	
	/**
	 * These static accessors let code holding an instance, such as the listener, reach its private
	 * fields.
	 */
	public static EvInterface getEvInterface(DdAnimationList ddSlideAnimationList) {
		return ddSlideAnimationList.mEvInterface;
	}
	
	public static RecyclerView getRecyclerView(DdAnimationList ddSlideAnimationList) {
		return ddSlideAnimationList.mRecyclerView;
	}
	
	public static SlideAnimationListAdapter getSlideAnimationDragNDropAdapter(DdAnimationList ddSlideAnimationList) {
		return ddSlideAnimationList.mSlideAnimationDragNDropAdapter;		
	}
	
	public static AnimationManager getSlideAnimationMgr(DdAnimationList ddSlideAnimationList) {
		return ddSlideAnimationList.mSlideAnimationMgr;
	}
	
	public static void changeAnimationOrderAt(DdAnimationList ddSlideAnimationList, int position) {
		ddSlideAnimationList.changeAnimationOrder(position);
	}
	
	public static void refreshCurrentFrameItem(DdAnimationList ddSlideAnimationList) {
		ddSlideAnimationList.setCurrentFrameItem();
	}
		
	/**
	 * Takes nCurrentSlide from the cursor state, then reads a count for each i from 1 up to it;
	 * each positive count fetches the adapter row at count minus one, so rows must already be
	 * loaded.
	 */
	private void setCurrentFrameItem() {
		int nCurrentSlide = CursorState.getInstance().getCursorPosition(2, 0);		
		for(int i = 1  ; i <= nCurrentSlide ;  i++) {
			int nAnimCount = CursorState.getInstance().getCursorPosition(3, i);
			if(nAnimCount > 0)
				mSlideAnimationDragNDropAdapter.getItem(nAnimCount - 1);
		}		
	}
}
