package com.privenex.polariswidget.ribbon.controls;

import com.privenex.util.Dimensions;

import app.graphics.DrawableUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.privenex.polariswidget.R;
import com.privenex.polariswidget.ribbon.CommandListener;
import com.privenex.polariswidget.ribbon.DropDownDismissListener;
import com.privenex.polariswidget.ribbon.DropDownPopBackStackListener;
import com.privenex.polariswidget.ribbon.RibbonControlStyle;
import com.privenex.polariswidget.ribbon.RibbonDropDownDialogDismissListener;
import com.privenex.polariswidget.ribbon.RibbonDropDownListener;
import com.privenex.polariswidget.ribbon.RibbonPanelBox;
import com.privenex.polariswidget.ribbon.fragment.RibbonControlDialogFragment;
import com.privenex.polariswidget.ribbon.fragment.RibbonControlFragment;

/**
 * <pre> [리본 DropDown]
 * RibbonControl 을 상속받으며 해당 클래스를 상속받는
 * 클래스도 RibbonControl의 구성요소를 하고있으며
 * Ribbon DropDown을 만드는 역할을 한다
 */
public class RibbonDropDown extends RibbonControl {
    /**
     * [Const DropDown 넓이]
     */
    private final int DEFAULT_DROP_DOWN_WIDTH = 200;
    
    /**
     * [Const 중복 클릭 판정 간격]
     */
    private static final long MIN_CLICK_INTERVAL = 600;
    
    /**
     * [최근 클릭 시간]
     */
    private long mLastClickTime;
    
    /**
     *  [Data drop down imageView]<br>
     */
    protected AppCompatImageView mImageView = null;
    
    /**
     * [DropDown 컨트롤 컨테이너 뷰]
     */
    protected RibbonPanelBox mDropDownView;
    
    /**
     * [DropDown 컨테이너 fragment의 tag]
     */
    protected String mContainerDialogTag;
    /**
     * [DropDown 하단 적용 버튼 클릭 리스너]
     */
    protected View.OnClickListener mApplyButtonClickListener = null;
    
    /**
     * [Ribbon DropDown 다이얼로그 dismiss 리스너]
     */
    private RibbonDropDownDialogDismissListener mRibbonDropDownDialogDismissListener;
    
    /**
     * [Ribbon DropDown 리스너]
     */
    private RibbonDropDownListener mRibbonDropDownListener;
    
    /**
     * [panel에서 done 버튼 사용 유무]
     */
    private boolean mUseDone = false;

    /**
     * [Default 생성자]
     */
    public RibbonDropDown() {
        super();
    }

    /**
     * [생성자]<br>
     *
     * @param style Style 값
     */
    public RibbonDropDown(RibbonControlStyle style) {
        super();
        mRibbonControlStyle = style;
    }

    /**
     * 주어진 Style로 DropDown 생성
     *
     * @param style Style 값
     * @return 생성된 DropDown
     */
    public static RibbonDropDown createInstance( RibbonControlStyle style ) {
        return new RibbonDropDown( style );
    }

    /**
     * < 리본 DropDown 생성 >
     * 리본 DropDown의 상태값은 RibbonControlStyle 에서 확인할 수 있으며
     * 이 상태값에 따라서 생성되는 ui가 결정됨
     *
     * @param context   context
     * @param container 그룹의 root 뷰
     * @param listener  command 리스너
     * @return 리본의 뷰
     */
    @Override
    public View createRibbonControl( Context context, ViewGroup container, CommandListener listener ) {
        super.createRibbonControl(context, container, listener);
        boolean applyTint = true;
        
        // Listeners are filled in only when still null. A listener set through
        // setApplyButtonClickListener before creation takes precedence over the subclass default.
        if ( mApplyButtonClickListener == null ) {
            mApplyButtonClickListener = initApplyButtonClickListener();
        }
        
        if ( mDropDownDismissListener == null ) {
            mDropDownDismissListener = initDropDownDismissListener();
        }
 
        if ( mDropDownPopBackStackListener == null ) {
            mDropDownPopBackStackListener = initDropDownPopBackStackListener();
        }
 
        switch ( mRibbonControlStyle ) {
        case BAR:
            mRibbonControlView = LayoutInflater.from( mContext ).inflate( R.layout.ribbon_drop_down, container, false );
            mRibbonControlView.setOnClickListener( new RibbonDropDownClickListener( this, 0 ) );
            
            mImageView = mRibbonControlView.findViewById( R.id.ribbonDropDownIcon );
            
            AppCompatTextView text = mRibbonControlView.findViewById( R.id.ribbonDropDownText );
            // A text resource id of -1 means none, and the plain text mText is shown instead.
            if ( mTextResourceId != -1) {
    			text.setText( mTextResourceId );
    		}else {
    			text.setText(mText);
    		}
            
            if (mShowLabel)
            	text.setVisibility(View.VISIBLE);
            else
            	text.setVisibility(View.GONE);

            if(mTextResourceId != -1)
            {
                mRibbonControlView.setContentDescription(context.getString(mTextResourceId));
            }

            break;
        case PANEL:
        	mRibbonControlView = LayoutInflater.from( mContext ).inflate( R.layout.ribbon_panel_drop_down, container, false );
            mRibbonControlView.setOnClickListener( new RibbonDropDownClickListener( this, 0 ) );
            
            mImageView = mRibbonControlView.findViewById( R.id.ribbonPanelDropDownIcon );

            TextView panelText = mRibbonControlView.findViewById( R.id.ribbonPanelDropDownText );
            if ( mTextResourceId != -1) {
            	panelText.setText( mTextResourceId );
    		}else {
    			panelText.setText(mText);
    		}
            // Done visibility is applied only here, so useDoneButton must be called before the
            // control is created to take effect.
            onDoneControlVisibilitySetting( mRibbonControlView.findViewById( R.id.ribbonPanelDropDownDone ) );
            
            // PANEL and BAR_FONT icons keep their own colours, so no tint is applied.
            applyTint = false;
            break;
        case QAT:
            mRibbonControlView = LayoutInflater.from( mContext ).inflate( R.layout.ribbon_drop_down, container, false );
            mRibbonControlView.setOnClickListener( new RibbonDropDownClickListener( this, 0 ) );
            
            mImageView = mRibbonControlView.findViewById( R.id.ribbonDropDownIcon );

            if(mTextResourceId != -1)
            {
                mRibbonControlView.setContentDescription(context.getString(mTextResourceId));
            }
            break;
        case BAR_FONT:
            // BAR_FONT never assigns mImageView, so the icon step below skips it unless an image
            // view is already held.
            mRibbonControlView = LayoutInflater.from( mContext ).inflate( R.layout.ribbon_drop_down_custom, container, false );
            mRibbonControlView.setOnClickListener( new RibbonDropDownClickListener( this, 0 ) );
            applyTint = false;
            break;
        case PANEL_LARGE_ICON_TEXT:
        	mRibbonControlView = LayoutInflater.from( mContext ).inflate( R.layout.ribbon_panel_drop_down_large_text_icon, container, false );
            mRibbonControlView.setOnClickListener( new RibbonDropDownClickListener( this, 0 ) );
            
            mImageView = mRibbonControlView.findViewById( R.id.ribbon_panel_drop_down_large_text_icon_image );
            TextView largePanelText = mRibbonControlView.findViewById( R.id.ribbon_panel_drop_down_large_text_icon_text );
            if ( mTextResourceId != -1) {
                largePanelText.setText( mTextResourceId );
    		}else {
    			largePanelText.setText(mText);
    		}
            
            break;
        // Styles not listed create no view, and the caller receives null.
        default:
            return null;
        }
        
        if ( mImageView != null ) {
	        if ( mIconResourceId != -1 ) {
	            setIconSelector( mImageView, mIconResourceId, applyTint );
	        } else {
	            // Without an icon resource, the image view is hidden so that it takes no space.
	            mImageView.setVisibility( View.GONE );
	        }
        }

        return mRibbonControlView;
    }
    
    /**
     * < Done 버튼 설정  >
     * 리본 엘리먼트 중 Done 버튼의 visibility 를 설정하며
     * mUseDone 값으로 표시 여부를 조정할 수 있음
     *
     * @param doneControlView Done 버튼 뷰
     */
    public void onDoneControlVisibilitySetting( View doneControlView ) {
        if ( mUseDone ) {
            doneControlView.setVisibility( View.VISIBLE );
        } else {
            doneControlView.setVisibility( View.GONE );
        }
    }

    /**
     * < 리본 onUiModeChanged 처리  >
     * 스타일에 맞게 배경 selector, 텍스트 색상, 화살표 및 아이콘을 다시 설정
     */
    @SuppressWarnings("deprecation")
	@Override
    public void onUiModeChanged() {
        int control_background = -1;
        boolean applyTint = true;
        
        switch ( mRibbonControlStyle ) {
        case BAR:
        case QAT:
            control_background = R.drawable.ribbon_control_background_selector;
            ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbonDropDownText )).setTextColor(
                    mContext.getResources().getColorStateList( R.color.ribbon_control_text_color_selector, null ));
            break;
        case PANEL:
            // The panel style keeps its current background, so -1 skips the background reset
            // below.
            control_background = -1;
            ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbonPanelDropDownText )).setTextColor(
                    mContext.getResources().getColorStateList( R.color.ribbon_control_text_color_selector, null ));
            ( ( AppCompatImageView)mRibbonControlView.findViewById( R.id.ribbonPanelDropDownArrow )).setImageDrawable(
                    DrawableUtils.getDrawable(R.drawable.ribbon_drop_down_arrow_selector, mContext ));
            
            applyTint = false;
            break;
        case BAR_FONT:
            control_background = R.drawable.ribbon_control_background_selector;
            ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbonDropDownCustomText )).setTextColor(
                    mContext.getResources().getColorStateList( R.color.ribbon_control_text_color_selector, null ));
            ( ( AppCompatImageView)mRibbonControlView.findViewById( R.id.ribbonDropDownCustomArrow )).setImageDrawable(
            		DrawableUtils.getDrawable(R.drawable.ribbon_drop_down_custom_arrow_selector, mContext ));

            applyTint = false;
            break;
        case PANEL_LARGE_ICON_TEXT:
        	control_background = R.drawable.ribbon_control_background_selector;
            ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbon_panel_drop_down_large_text_icon_text )).setTextColor(
                    mContext.getColor( R.color.ribbon_control_text_color ));
            
            applyTint = true;
            break;
        default:
            applyTint = false;
            break;
        }
        
        if ( control_background != -1 ) {
            mRibbonControlView.setBackground( DrawableUtils.getDrawable( control_background, mContext ));
        }
        
        if ( mImageView != null ) {
	        // Only the tint is refreshed here. An image hidden at creation for lack of an icon
	        // stays hidden.
	        if ( mIconResourceId != -1 ) {
	            setIconSelector( mImageView, mIconResourceId, applyTint );
	        }
        }

        // An open drop down is passed the new configuration so that its controls are restyled too.
        if ( mDropDownView != null ) {
            mDropDownView.onConfigurationChanged( mContext.getResources().getConfiguration() );
        }
    }

    /**
     * < 리본 DropDown 선택 상태 갱신  >
     * DropDown이 활성화되어 있으면 DropDown 컨트롤들의 상태를 갱신하고
     * 아닐시 (PANEL_LARGE_ICON_TEXT 제외) 리본 컨트롤 자체의 상태를 갱신
     */
    @Override
    public void updateSelected( Bundle bundle ) {
        // While the drop down is open, its controls are reset, the subclass sets item state, and
        // then the controls are redrawn in that order. Otherwise, PANEL_LARGE_ICON_TEXT skips the
        // base update.
        if ( mDropDownView != null && isActivatedDropDown() ) {
            mDropDownView.initRibbonControls();
            updateDropDownState();
            mDropDownView.updateControls();
        } else if ( mRibbonControlStyle != RibbonControlStyle.PANEL_LARGE_ICON_TEXT ) {
            super.updateSelected( bundle );
        }
    }

    /**
     * < 리본 텍스트 설정 >
     * 스타일에 맞는 텍스트 뷰에 텍스트를 설정
     *
     * @param text 텍스트
     */
    @Override
    public final void setText( String text ) {
        super.setText( text );
        
        if ( mRibbonControlView != null ) {
        	TextView textView = null;
            switch ( mRibbonControlStyle ) {
            case BAR:
            	textView = ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbonDropDownText ));
                break;
            case PANEL:
            	textView = ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbonPanelDropDownText ));
                break;
            case PANEL_LARGE_ICON_TEXT:
            	textView = ( ( AppCompatTextView )mRibbonControlView.findViewById( R.id.ribbon_panel_drop_down_large_text_icon_text ));
                break;
            // BAR_FONT and QAT have no label view here, so the text is only stored by the base
            // class.
            default:
                break;
            }
            if (textView != null) {
            	textView.setText( text );
            }
        }
    }

    /**
     * < DropDown 활성화 여부 >
     * 컨테이너 fragment의 백스택에 initDropDownTag 와 같은 tag가 있으면 true 반환
     *
     * @return 활성화 여부
     */
    public boolean isActivatedDropDown() {
    	FragmentManager fragmentManager = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
    	FragmentManager childManager = null;
    	// With no container tag set, the drop down acts as its own container, because
    	// showDropDownControl and showPanelDropDownControl use the drop down tag for the container
    	// fragment.
    	final String dropDownTag = ( mContainerDialogTag == null ? initDropDownTag() : mContainerDialogTag );
        Fragment fragment = fragmentManager.findFragmentByTag(dropDownTag);
        if(fragment != null)
        {
        	childManager = fragment.getChildFragmentManager();
        	int countFragment = childManager.getBackStackEntryCount();
        	if(countFragment > 0)
        	{
        	    for (int i = 0; i < countFragment; i++) {
        	        // The container is looked up with mContainerDialogTag when it is set. The
        	        // entries, however, are always matched against this class's own tag, ignoring
        	        // case. A drop down nested in another container counts as active only while
        	        // its own entry is on that container's stack.
        	        String tag = childManager.getBackStackEntryAt(i).getName();
        	        if( tag != null && tag.equalsIgnoreCase(initDropDownTag()) ) 
        	            return true;
                }
        	}
        }
        
        return false;
    }

    /**
     * <pre> 
     * 리본 panel DropDown 을 PopBackStack 함
     * 실패시 false 값을 return
     *
     * @param isFromUser true면 컨테이너의 백스택 전체를 pop
     * @return 처리 여부
     */
    public final boolean onBackPressed( boolean isFromUser ) {
        // The drop down's own tag is used as the container tag, so this pops only a panel drop
        // down that is its own container.
        return popBackStackPanelDropDown(initDropDownTag(), isFromUser);
    }

    /**
     * <pre>
     * [TAG태그 초기화 함수]<br>
     * implement된 클래스에서 구분을 위함<br>
     *
     * @return 구분 tag
     */
    public final String initDropDownTag() {
        // The tag is the runtime class name. Each subclass therefore gets its own tag, but two
        // instances of the same subclass share one, and lookups cannot tell them apart.
        return getClass().getName();
    }

    /**
     * < 리본 DropDown Pop Back Stack >
     * 리본바에서는 컨테이너 다이얼로그의 최상위 DropDown 을 PopBackStack 하고
     * 패널에서는 panel DropDown 을 PopBackStack 함
     *
     * @param containerTag the container tag
     */
    public final void popBackStackDropDown( String containerTag ) {
        FragmentManager fm = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        
        if ( mIsRibbonBar ) {
            RibbonControlDialogFragment fragment = ( RibbonControlDialogFragment )fm.findFragmentByTag( containerTag );
            if ( fragment != null ) {
                FragmentManager containerFM = fragment.getChildFragmentManager();
                FragmentTransaction bt = containerFM.beginTransaction();
                int childCount = containerFM.getBackStackEntryCount();
                // Only pops while more than one child entry exists, so the first drop down in the
                // dialog is never popped here. It is closed by dismissing the dialog instead.
                if ( childCount > 1 ) {
                	containerFM.popBackStack();
                    bt.commit();
                }
                // The listener runs even when nothing was popped because only one child entry was
                // left.
                if ( mDropDownPopBackStackListener != null ) {
                    mDropDownPopBackStackListener.onPopBackStackRibbonDropDown();
                }
            }
        } else {
            popBackStackPanelDropDown( containerTag, false );
        }
    }

    /**
     * < panel DropDown Fragment를 PopBackStack함 >
     * 백스택이 비게 되면 컨테이너 fragment를 제거함
     *
     * @param containerTag the container tag
     * @param isFromUser   true면 백스택 전체를 pop
     * @return the boolean
     */
    private boolean popBackStackPanelDropDown( String containerTag, boolean isFromUser ) {
        // On the ribbon bar this path does nothing. Popping there goes through
        // popBackStackDropDown, and dismissing goes through dismissDropDown.
        if ( mIsRibbonBar ) {
            return false;
        }

        if ( containerTag == null || TextUtils.isEmpty( containerTag )) {
            return false;
        }

        FragmentManager parentFM = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        RibbonControlFragment container = ( RibbonControlFragment )parentFM.findFragmentByTag( containerTag );
        
        if ( container != null ) {
            FragmentManager containerFM = container.getChildFragmentManager();
            FragmentTransaction parentBackStackRecord = null;
            int fragmentSize = 1;
            // Without user input only one entry is handled. A user back press repeats the loop
            // once per entry counted by H() at this moment, so the count is fixed before any
            // iteration runs.
            if ( isFromUser ) {
                fragmentSize = containerFM.getBackStackEntryCount();
            }
            for ( int i = 0; i < fragmentSize; i++ ) {
            	parentBackStackRecord = containerFM.beginTransaction();
            	containerFM.popBackStack();
                // Every iteration registers the same check. The container fragment is removed from
                // the activity's manager only once the child count has dropped to zero, so an
                // empty container never stays attached.
                parentBackStackRecord.runOnCommit( new RibbonFragmentTask( containerFM, parentFM, container, 0 ) );
                parentBackStackRecord.commit();
            }
            // The listener is told once after the loop, however many entries were handled, and
            // only when a container was found.
            if ( mDropDownPopBackStackListener != null ) {
                mDropDownPopBackStackListener.onPopBackStackRibbonDropDown();
            }
            return true;
        }
        return false;
    }

    /** The bar control's click: tells the click listener, then opens the drop-down. */
    public static void handleRibbonControlClick( RibbonDropDown dropDown, View view ) {
        if ( dropDown.mRibbonControlClickListener != null ) {
            dropDown.mRibbonControlClickListener.onRibbonControlClick();
        }
        dropDown.onRibbonControlClick( view );
    }

    /** Pushes the apply button state to the shown panel drop-down. */
    public static void enablePanelApplyButton( RibbonDropDown dropDown ) {
        if ( dropDown.mApplyButtonClickListener != null ) {
            dropDown.runApplyButtonEnabled();
        }
    }

    /** Pushes the apply button state to the shown drop-down dialog. */
    public static void enableDialogApplyButton( RibbonDropDown dropDown ) {
        if ( dropDown.mApplyButtonClickListener != null ) {
            dropDown.runApplyButtonEnabled();
        }
    }

    /** Once the panel container has no entry left, it is removed from the activity's manager. */
    public static void removePanelDropDownFragment( FragmentManager containerFM, FragmentManager parentFM, RibbonControlFragment container ) {
        if ( containerFM.getBackStackEntryCount() <= 0 ) {
            FragmentTransaction removeRecord = parentFM.beginTransaction();
            removeRecord.remove( container );
            removeRecord.commit();
        }
    }

    /** Once the dismissed container has no entry left, it is removed from the activity's manager. */
    public static void removeDropDownFragment( FragmentManager containerFM, FragmentManager parentFM, RibbonControlFragment container ) {
        removePanelDropDownFragment( containerFM, parentFM, container );
    }

    /**
     * < 리본 DropDown Perform >
     * Perform drop down.
     *
     * @param v the v
     */
    public void performDropDown( View v ) {
        createDropDown( v );
    }

    /**
     * <pre> Override
     * Child에서 구현한 Item에 대한 상태 처리
     */
    public void updateDropDownState() {
    }

    /**
     * <pre> 
     * Override
     * Child에서 layout에 대한 property 처리
     */
    public void doLayoutDropDown( RibbonPanelBox pdd ) {
    }
    
    /**
     * <pre> Override
     * 이미 생성된 DropDown을 다시 표시할 때 Child에서 layout에 대한 UI property 처리
     */
    public void refreshLayoutDropDown( RibbonPanelBox pdd ) {
    }

    /**
     * <pre>
     * 이부분은 dropDownControl이 생성되는 부분이다
     * 기존에 만들어진 dropDown이 있으면 부모 뷰에서 떼어내어 다시 초기화하고
     * 없으면 새로운 DropDown을 생성한 뒤 표시한다
     */
    public final void createDropDown( View v ) {
        // The guard comes before any view work, so a rejected second click leaves the existing
        // drop down untouched.
        if ( isDoubleClicked() ) {
            return;
        }
        
        if ( mDropDownView == null ) {
        	mDropDownView = new RibbonPanelBox();
            mDropDownView.createPanelBox( mContext, mContainerView, mIsRibbonBar );
            doLayoutDropDown( mDropDownView );
        } else {
            // A reused box view may still hang under the fragment that showed it last. Android
            // lets a view have only one parent, so it is detached before a new fragment adds it
            // again.
            ViewGroup viewGroup = ( ViewGroup )mDropDownView.getBoxView().getParent();
            if ( viewGroup != null ) {
                viewGroup.removeView( mDropDownView.getBoxView() );
            }
            // On reuse, the controls are reset and given the current configuration before the
            // subclass refresh hook runs. The full layout hook runs only once, when the box is
            // first created.
            mDropDownView.initRibbonControls();
            mDropDownView.onConfigurationChanged( mContext.getResources().getConfiguration() );
            refreshLayoutDropDown( mDropDownView );
        }
        if ( mDropDownView == null ) {
            return;
        }
        
        mDropDownView.adjustLayoutMargin();
        updateDropDownState();
        
        if ( mIsRibbonBar ) {
            int[] location = new int[ 2 ];
            v.getLocationOnScreen( location );
            String tag = initDropDownTag();
            int x = location[ 0 ];
            // The drop down opens directly below the control. For example, a control at screen
            // position (120, 40) with a measured height of 48 gives x = 120 and y = 88.
            int y = location[ 1 ] + v.getMeasuredHeight();
            showDropDownControl( tag, x, y, initDropDownWidth() );
        } else {
            // The panel is shown before the fragments are added, so they have a visible host view.
            if ( mPanelStateChangeListener != null ) {
                mPanelStateChangeListener.showRibbonPanel();
            }
            final String tag = initDropDownTag();
            View parentView = mContainerView;
            
            // Climbs the view tree from mContainerView. The container view must sit inside a view
            // whose id is ribbonPanel.
            while ( parentView.getId() != R.id.ribbonPanel ) {
                parentView = ( View )parentView.getParent();
            }
            
            showPanelDropDownControl( parentView, tag );
        }
    }

    /**
     * DropDown 컨테이너 뷰 정리
     */
    public final void clearDropDown() {
        if ( mDropDownView != null ) {
            mDropDownView.clear();
        }
    }
    
    /**
     * < 중복 클릭 방지 >
     * Is double click.
     *
     * @return true, if successful
     */
    private boolean isDoubleClicked() {
        // Uptime is used so that changes to the wall clock cannot shorten or stretch the interval.
        long currentTime = SystemClock.uptimeMillis();
        long elapsedTime = ( currentTime - mLastClickTime );
        mLastClickTime = currentTime;
        
        // The limit is inclusive, and the timestamp is updated on every call, rejected ones too.
        // With clicks at 1000, 1500 and 2200 ms: 500 ms elapsed is rejected, then 700 ms since
        // 1500 is accepted. Constant rapid tapping keeps being rejected.
        if ( elapsedTime <= MIN_CLICK_INTERVAL ) {
            return true;
        }
        return false;
    }

    /**
     * < 리본 DropDown 교체 >
     * 컨테이너 다이얼로그 fragment의 내용을 이 DropDown으로 교체
     *
     * @param dropDownTag the tag
     * @param width       the width
     */
    public final void replaceDropDownControl( String dropDownTag, int width ) {
        FragmentManager parentFM = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        RibbonControlDialogFragment contentFragment = new RibbonControlDialogFragment();
        contentFragment.setDialogContainer( false );
        contentFragment.setTextResource( mTextResourceId );
        contentFragment.setContentPanelBox( mDropDownView );
        contentFragment.setDialogWidth( width );
        contentFragment.setBackButtonVisibility( true );
        contentFragment.setApplyClickListener( mApplyButtonClickListener );
        contentFragment.setDropDownPopBackStackListener( mDropDownPopBackStackListener );
        contentFragment.setApplyButtonEnabled( mEnabledApplyButton );
        // Needs mContainerDialogTag to name an open container dialog. Otherwise the content
        // fragment is built and then dropped without being shown.
        RibbonControlDialogFragment containerDialogFragment = ( RibbonControlDialogFragment )parentFM.findFragmentByTag( mContainerDialogTag );
        if ( containerDialogFragment != null ) {
            containerDialogFragment.replaceFragment( contentFragment, dropDownTag );
        }
    }
    
    /**
     * < 리본 DropDown Panel 표시  >
     * 컨테이너 fragment와 내용 fragment를 생성하여 패널에 표시
     *
     * @param parentView the panel view
     * @param tag        the tag
     */
    public final void showPanelDropDownControl( View parentView, String tag ) {
        FragmentManager parentFM = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        FragmentTransaction parentBackStackRecord = parentFM.beginTransaction();
        RibbonControlFragment contentFragment = new RibbonControlFragment();
        contentFragment.setContainer( false );
        contentFragment.setTextResource( mTextResourceId );
        contentFragment.setContentPanelBox( mDropDownView );
        // Only the panel path marks QAT. dismissDropDown uses the same style check to hide the
        // panel.
        contentFragment.isQAT( mRibbonControlStyle == RibbonControlStyle.QAT );
        contentFragment.setPanelStateChangeListener( mPanelStateChangeListener );
        contentFragment.setApplyClickListener( mApplyButtonClickListener );
        contentFragment.setDropDownPopBackStackListener( mDropDownPopBackStackListener );
        contentFragment.setApplyButtonEnabled( mEnabledApplyButton );
        
        RibbonControlFragment containerFragment = new RibbonControlFragment();
        containerFragment.setContainer( true );
        containerFragment.setContainerView( parentView );
        // The container and content fragments are registered under the same tag.
        // runApplyButtonEnabled and isActivatedDropDown depend on that.
        containerFragment.setContentFragment( contentFragment, tag );
        
        parentBackStackRecord.add( containerFragment, tag );
        // The apply button state is pushed only after the fragments exist, because
        // runApplyButtonEnabled finds nothing to update before that.
        parentBackStackRecord.runOnCommit( new RibbonDropDownTask( this, 0 ) );
        parentBackStackRecord.commit();
    }
    
    /**
     * < panel DropDown control 추가 >
     * 컨테이너 fragment에 이 DropDown의 내용 fragment를 추가
     *
     * @param tag the tag
     */
    public final void addPanelDropDownControl( String tag ) {
        FragmentManager parentFM = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        RibbonControlFragment contentFragment = new RibbonControlFragment();
        contentFragment.setContainer( false );
        contentFragment.setTextResource( mTextResourceId );
        contentFragment.setContentPanelBox( mDropDownView );
        contentFragment.setPanelStateChangeListener( mPanelStateChangeListener );
        contentFragment.setApplyClickListener( mApplyButtonClickListener );
        contentFragment.setDropDownPopBackStackListener( mDropDownPopBackStackListener );
        contentFragment.setApplyButtonEnabled( mEnabledApplyButton );
        // As with replaceDropDownControl, nothing is added unless mContainerDialogTag names a
        // container fragment that is already present.
        RibbonControlFragment containerdDialogFragment = ( RibbonControlFragment )parentFM.findFragmentByTag( mContainerDialogTag );
        if ( containerdDialogFragment != null ) {
            containerdDialogFragment.addFragment( contentFragment, tag );
        }
    }
    
    /**
     * < 리본 DropDown control 설정  >
     * 리본 DropDown 다이얼로그 fragment show시켜주는 부분
     *
     * @param dropDownTag the tag
     * @param x           the x
     * @param y           the y
     * @param width       the width
     */
    private void showDropDownControl( String dropDownTag, int x, int y, int width ) {
        FragmentManager parentFM = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        FragmentTransaction parentBackStackRecord = parentFM.beginTransaction();
        RibbonControlDialogFragment contentFragment = new RibbonControlDialogFragment();
        contentFragment.setDialogContainer( false );
        contentFragment.setDialogPosition( x, y );
        contentFragment.setTextResource( mTextResourceId );
        contentFragment.setContentPanelBox( mDropDownView );
        contentFragment.setDialogWidth( width );
        contentFragment.setApplyClickListener( mApplyButtonClickListener );
        contentFragment.setDropDownPopBackStackListener( mDropDownPopBackStackListener );
        contentFragment.setApplyButtonEnabled( mEnabledApplyButton );
        RibbonControlDialogFragment containerFragment = new RibbonControlDialogFragment();
        containerFragment.setDialogContainer( true );
        containerFragment.setDialogPosition( x, y );
        containerFragment.setContentFragment( contentFragment, dropDownTag );
        containerFragment.setRibbonDropDownDialogDismissListener( mRibbonDropDownDialogDismissListener );
        // The container dialog is registered under the drop down tag, which is the tag
        // dismissDropDown and runApplyButtonEnabled look it up by.
        parentBackStackRecord.add( containerFragment, dropDownTag );
        parentBackStackRecord.runOnCommit( new RibbonDropDownTask( this, 1 ) );
        parentBackStackRecord.commit();
    }
    
    /**
     * < DropDown 적용 버튼 활성화 설정  >
     * 멤버의 값을 변경하고 표시 중인 DropDown에 반영
     *
     * @param isEnabled whether the apply button is enabled
     * @see #mEnabledApplyButton
     */
    public void setApplyButtonEnabled(boolean isEnabled) {
        mEnabledApplyButton = isEnabled;
        runApplyButtonEnabled();
    }

    /**
     * 표시 중인 DropDown 내용 fragment에 적용 버튼 활성화 상태 반영
     */
    private void runApplyButtonEnabled() {
        FragmentManager parentFM = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        String containerTag = mContainerDialogTag;
        // The container tag falls back to this drop down's own tag, while the content fragment is
        // always looked up by its own tag. If nothing is shown, the value is only stored.
        if ( containerTag == null ) {
            containerTag = initDropDownTag();
        }
        if ( mIsRibbonBar ) {
            RibbonControlDialogFragment containerFragment = ( RibbonControlDialogFragment )parentFM.findFragmentByTag( containerTag );
            if ( containerFragment != null ) {
                RibbonControlDialogFragment contentFragment = ( RibbonControlDialogFragment )containerFragment.getChildFragmentManager()
                        .findFragmentByTag( initDropDownTag() );
                if ( contentFragment != null ) {
                    contentFragment.setApplyButtonEnabled( mEnabledApplyButton );
                }
            }
        } else {
            RibbonControlFragment containerFragment = ( RibbonControlFragment )parentFM.findFragmentByTag( containerTag );
            if ( containerFragment != null ) {
                RibbonControlFragment contentFragment = ( RibbonControlFragment )containerFragment.getChildFragmentManager()
                        .findFragmentByTag( initDropDownTag() );
                if ( contentFragment != null ) {
                    contentFragment.setApplyButtonEnabled( mEnabledApplyButton );
                }
            }
        }
    }

    /**
     * Defaults to enabled. Each new content fragment receives the current value, and
     * runApplyButtonEnabled pushes later changes to one already shown.
     */
    private boolean mEnabledApplyButton = true;

    /**
     * <pre> 모든 Drop Down dismiss
     * 컨테이너 tag (없으면 DropDown tag) 기준으로 dismiss
     */
    public final void dismissAllDropDown() {
        // A nested drop down dismisses its whole container, not just itself.
        final String tag = ( mContainerDialogTag == null ? initDropDownTag() : mContainerDialogTag );
        dismissDropDown( tag );
    }

    /**
     * <pre> Ribbon Drop Down dismiss.
     * 리본바에서는 다이얼로그를 닫고, 패널에서는 백스택을 모두 pop 함
     *
     * @param tag the tag
     */
    public final void dismissDropDown( String tag ) {
        FragmentManager parentFragmentManager = ( ( AppCompatActivity ) mContext ).getSupportFragmentManager();
        if ( mIsRibbonBar ) {
            RibbonControlDialogFragment fragmentDialog = ( RibbonControlDialogFragment )parentFragmentManager.findFragmentByTag( tag );
            if ( fragmentDialog != null ) {
                fragmentDialog.dismiss();
            }
            // The dismiss listener is called even when no dialog with this tag was found.
            if ( mRibbonDropDownListener != null ) {
            	mRibbonDropDownListener.onRibbonDropDownDismiss();
            }
        } else {
            RibbonControlFragment controlFragment = ( RibbonControlFragment )parentFragmentManager.findFragmentByTag( tag );
            if(controlFragment != null) {
            	// A QAT drop down opens the ribbon panel just to show itself, so dismissing it
            	// hides the panel again before its entries go.
            	if(mRibbonControlStyle == RibbonControlStyle.QAT){
            		if ( mPanelStateChangeListener != null ) {
            			mPanelStateChangeListener.hideRibbonPanel();
            		}                
            	}
            	FragmentManager fm = controlFragment.getChildFragmentManager();
            	FragmentTransaction bt = fm.beginTransaction();
            	if ( fm.getBackStackEntryCount() > 0 ) {
            		fm.popBackStack( fm.getBackStackEntryAt( 0 ).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE );
            		// Same rule as popBackStackPanelDropDown: once the child count reaches zero,
            		// the container fragment itself is removed from the activity's manager.
            		bt.runOnCommit( new RibbonFragmentTask( fm, parentFragmentManager, controlFragment, 1 ) );
            		bt.commit();
            	}
            }
        }
    }

    /**
     * < Ribbon Drop Down Listener 설정  >
     * Sets the ribbon drop down listener.
     *
     * @param listener the listener
     */
    public void setRibbonDropDownListener( RibbonDropDownListener listener ) {
        mRibbonDropDownListener = listener;
    }

    /**
     * < 리본 Control의 Drawable Resource 설정 부분  >
     * 아이콘이 selector 일 때 각 상태 Drawable 의 해당 레이어 색상과 획 색상을 변경
     *
     * @param color       the color
     * @param strokeColor the stroke color
     * @param layerId     the layer id
     */
    public final void drawColorBar( int color, int strokeColor, int layerId ) {
        // Requires mImageView, so it must be called after createRibbonControl for a style that has
        // an icon.
        Drawable drawable = mImageView.getDrawable();
        // Only a selector icon is recoloured. Every state child must be a LayerDrawable whose
        // layer with layerId is a GradientDrawable, or the casts throw.
        if ( drawable instanceof StateListDrawable ) {
            DrawableContainer.DrawableContainerState state = ( DrawableContainer.DrawableContainerState ) drawable.getConstantState();
            
            for ( int i = 0; i < state.getChildCount(); i++ ) {
                LayerDrawable layer = ( LayerDrawable )state.getChild( i );
                GradientDrawable shape = ( GradientDrawable )layer.findDrawableByLayerId( layerId );
                shape.setColor( color );
                shape.setStroke(( int )Dimensions.applyDimension( mContext, 1, 1.0f ), strokeColor );
            }
        }
    }
    
    /**
     * <pre> Override
     * Child에서 DropDown dismiss 리스너를 제공
     *
     * @return dismiss 리스너 (기본값 null)
     */
    public DropDownDismissListener initDropDownDismissListener() {
        return null;
    }

    /**
     * <pre> Override
     * Child에서 DropDown pop back stack 리스너를 제공
     *
     * @return pop back stack 리스너 (기본값 null)
     */
    public DropDownPopBackStackListener initDropDownPopBackStackListener() {
        return null;
    }

    /**
     * < Control 클릭 콜백  >
     * 리본 control 클릭시 호출
     *
     * @param view the view
     */
    public void onRibbonControlClick( View view ) {
    }

    /**
     * < Control Panel Click 콜백  >
     *
     * @param view the view
     */
    public void onPanelControlClick( View view ) {
    }

    /**
     * < QAT Control Click 콜백  >
     *
     * @param view the view
     */
    public void onQATControlClick( View view ) {
    }

    /**
     * < DropDown control 밀기  >
     * 이미 열린 컨테이너에 이 DropDown을 추가(패널) 또는 교체(리본바)
     *
     * @param v the v
     */
    public final void pushDropDown( View v ) {
        // Same preparation as createDropDown, but without the double-click guard. A push happens
        // from inside an already open drop down.
        if ( mDropDownView == null ) {
            mDropDownView = new RibbonPanelBox();
            mDropDownView.createPanelBox( mContext, mContainerView, mIsRibbonBar );
            doLayoutDropDown( mDropDownView );
        } else {
            ViewGroup viewGroup = ( ViewGroup )mDropDownView.getBoxView().getParent();
            if ( viewGroup != null ) {
                viewGroup.removeView( mDropDownView.getBoxView() );
            }
            mDropDownView.initRibbonControls();
            mDropDownView.onConfigurationChanged( mContext.getResources().getConfiguration() );
            refreshLayoutDropDown( mDropDownView );
        }
        if ( mDropDownView == null ) {
            return;
        }
        
        mDropDownView.adjustLayoutMargin();
        updateDropDownState();
        
        // A pushed drop down replaces the content on the ribbon bar but stacks on the panel, so
        // only the panel keeps a back stack to pop.
        if ( mIsRibbonBar ) {
            replaceDropDownControl( initDropDownTag(), initDropDownWidth() );
        } else {
            addPanelDropDownControl( initDropDownTag() );
        }
    }

    /**
     * DropDown 넓이
     */
    public int initDropDownWidth() {
        return DEFAULT_DROP_DOWN_WIDTH;
    }

    /**
     * < Apply Button Click Listener 초기화 >
     * Child에서 적용 버튼 클릭 리스너를 제공
     *
     * @return the on click listener (기본값 null)
     */
    public View.OnClickListener initApplyButtonClickListener() {
        return null;
    }

    /**
     * <pre>
     * 언어 변경시 텍스트와 content description 을 다시 설정
     */
    @Override
    public void onLocaleChanged() {
        TextView textView = null;
        switch ( mRibbonControlStyle ) {
        case BAR:
            textView = mRibbonControlView.findViewById( R.id.ribbonDropDownText );

            if ( mRibbonControlView != null && mContext != null && mTextResourceId != -1 ) {
                mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
            }

            break;
        case PANEL:
            textView = mRibbonControlView.findViewById( R.id.ribbonPanelDropDownText );
            break;
        case PANEL_LARGE_ICON_TEXT :
        	textView = mRibbonControlView.findViewById( R.id.ribbon_panel_drop_down_large_text_icon_text );
        	break;
        // QAT shows no label, so only the content description follows the new locale.
        case QAT :
            if(mRibbonControlView != null && mContext != null && mTextResourceId != -1)
                mRibbonControlView.setContentDescription(mContext.getString(mTextResourceId));
            return;
        default:
            return;
        }
        // Text set only as a string through mText is not refreshed on a locale change.
        if ( mTextResourceId != -1 ) {
            textView.setText( mTextResourceId );
        }
    }

    /**
     * Set apply clickListener.
     *
     * @param listener
     */
    public final void setApplyButtonClickListener( View.OnClickListener listener ) {
        mApplyButtonClickListener = listener;
    }

    /**
     * <pre> Set container fragment tag.
     * Sets the container fragment tag.
     *
     * @param tag the new container fragment tag
     */
    public final void setContainerDialogFragment( String tag ) {
        // Set this before pushDropDown, and before any lookup that should find an enclosing
        // container rather than this drop down's own fragment.
        mContainerDialogTag = tag;
    }

    /**
     * < Ribbon DropDown 다이얼로그 dismiss 리스너 설정  >
     *
     * @param listener the new ribbon drop down dialog dismiss listener
     */
    public void setRibbonDropDownDialogDismissListener( RibbonDropDownDialogDismissListener listener ) {
        mRibbonDropDownDialogDismissListener = listener;
    }

    /**
     * < done button 설정   >
     * done 버튼 설정
     *
     * @param useDone the use done button
     */
    public final void useDoneButton( boolean useDone ) {
        // Read only during createRibbonControl for the PANEL style.
        mUseDone = useDone;
    }
}
