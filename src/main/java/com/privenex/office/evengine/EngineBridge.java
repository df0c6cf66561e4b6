/*
 * Bridges the editor's EvInterface calls to one EvNative instance, the native document engine
 * wrapper, which the constructor obtains with this bridge, the context and Ev. Most methods log an
 * [In] line, make one native call and log an [Out] line with any result. Many setters copy their
 * arguments into a request structure from Ev or EV() before the call. Many getters pass such a
 * structure to the engine to be filled and then return it. Three monitors are in play: Native
 * (timer ticks and slide show calls), the static lock (thumbnails, properties, pivoting,
 * last-slide checks) and this bridge (composition colouring and the synchronized methods); where
 * they nest in this file, this is always taken first. Saves, exports and print output outside
 * isAllowedPath are sent to the temp folder when scoped storage applies, and TimerHandler drives
 * ITimer between OnTimerStart and OnTimerStop or IClose.
 */
package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;
import java.util.Arrays;
import logging.TraceLog;
import unnamed.AppUtils;
import android.graphics.Color;
import com.privenex.define.CMDefine;
import com.privenex.porting.PLFile;
import com.privenex.util.Utils;
import java.util.Observable;
import com.privenex.sdk.InterfaceManager;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import com.privenex.office.evengine.EV.*;
import java.nio.ByteBuffer;
import java.io.File;
import unnamed.BitmapRenderer;
import unnamed.BuiltinImagesListener;
import unnamed.ChartThumbnailListener;
import unnamed.ResStringProvider;
import android.text.TextUtils;
import unnamed.PdfAnnotationCountListener;
import unnamed.PdfHyperLinkListener;
import unnamed.SheetHeaderFooterPreviewListener;
import com.privenex.common.config.RuntimeConfig;
import unnamed.EditorEventListener;
import unnamed.PptMasterLayoutListener;
import unnamed.PptPageCallback;
import unnamed.IntCallback;
import unnamed.EngineSpellCheckListener;
import unnamed.TableCellEqualListener;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailListener;


/** Engine과 연결 class. */
public class EngineBridge extends EvInterface
{
	
	// Drives the engine timer by re-posting message 0 while running.
	public class TimerHandler extends Handler {
		
		/**
		 * Tested twice in handleMessage, before and after the tick, so clearing it while ITimer
		 * runs still stops the loop from re-posting. In this file only setRunning writes it, but
		 * the field is public, so any other writer also skips the queue housekeeping that
		 * setRunning does.
		 */
		public boolean running = false;

		/**
		 * Bound to whatever looper is passed in. EngineBridge passes Looper.myLooper() of the
		 * thread that builds it, so every tick and every ITimer call runs on that thread, not on
		 * the caller of OnTimerStart.
		 */
		public TimerHandler(Looper looper) {
			super(looper);
		}
		
		/**
		 * Turning on posts one message 0 at once. Turning off removes any queued message 0, but a
		 * tick already inside handleMessage still finishes; it then sees running false and posts
		 * nothing more. Two calls with true queue two messages, and handleMessage collapses them.
		 */
		public void setRunning(boolean isRun){
			running = isRun;
			if(running)
				sendEmptyMessage(0);
			else
				removeMessages(0);
		}
		
		@Override
		public void handleMessage(Message msg) {
			// Drops every other pending message 0 before handling this one. Extra posts from
			// repeated setRunning(true) therefore merge into a single chain of ticks instead of
			// multiplying.
			removeMessages(0);
			
			switch(msg.what)
			{
			case 0:
				// The tick runs under the Native monitor, the same monitor the slide show,
				// waiting-status and slide-object methods hold. ITimer therefore cannot overlap
				// any of those calls, and a long native call there delays the next tick.
				if(running) {
					synchronized (EngineBridge.this.Native) {
						EngineBridge.this.ITimer();
					}
				}
				
				// Checked again after the tick because running may have been cleared during it.
				// The re-post has no delay, so ticks follow one another as fast as the looper
				// dispatches messages, interleaved with the thread's other work.
				if(running)	
					sendEmptyMessage(0);
				break;
			}
		}
	}
	/**
	 * Static, so it is shared by every EngineBridge in the process, not per instance. Page
	 * thumbnails, IGetProperties, ISetProperties, IIsLastSlideShow and IPivotScreen all serialize
	 * on it. IPivotScreen takes it while already holding this bridge's monitor.
	 */
	public static final Object lock = new Object();


    /**
     * Created during field initialization, after super() and before the constructor body, on the
     * constructing thread's looper. Looper.myLooper() returns null on a thread that has no looper,
     * and the Handler constructor does not accept that, so the bridge must be built on a looper
     * thread.
     */
    public final TimerHandler handler = new TimerHandler(Looper.myLooper());
    /**
     * Kept for later platform calls: memory info and display density in IInitialize, the dp
     * conversion in ISetGuides, the app files directory in isAllowedPath and the preference write
     * in ISetTrackChangesMode. It is final and set only in the constructor.
     */
    public final Context context;
    /** The native engine. */
    public final EvNative Native;

    @Override
    public void IChangeScreen(int bLandScape, int aWidth, int aHeight)
    {
    	CMLog.d("Engine", "[In]IChangeScreen() - bLandScape:"+bLandScape+"|a_nWidth:"+aWidth+"|a_nHeight"+aHeight);
        // The five trailing engine arguments are all 0 here. The four-argument overload fills the
        // sixth from a field and the last two from B2BConfig.USE_EditModeSize().
        Native.IChangeScreen(bLandScape, aWidth, aHeight, 0, 0, 0, 0, 0);
        CMLog.i("Engine","[Out]IChangeScreen()");
    }

    @Override
    public void IChartCreateModify(int aModifyMask, EV.CHART_DATA aChartInfo, boolean bCreate, boolean bReDraw)
    {
        CMLog.d("Engine","[In]IChartCreateModify()");
        // Reuses the structure from Ev.getChartCreateModify() and replaces its chartData reference
        // with the caller's object instead of copying fields. The engine therefore reads the
        // caller's CHART_DATA directly. No clear() is made, so other fields keep what the previous
        // use left.
        EV.CHART_CREATE_MODIFY result = Ev.getChartCreateModify();
        result.chartData = aChartInfo;
        result.nModifyMask= aModifyMask;
        Native.IChartCreateModify(result, bCreate, bReDraw);
        CMLog.i("Engine","[Out]IChartCreateModify()");
    }

    @Override
    public EV.SECTION_INFO IGetSectionInfo()
    {
        CMLog.d("Engine","[In]IGetSectionInfo()");
        // Hands the object from Ev.getSectionInfo() to the engine to fill, then fetches it from Ev
        // again to return. Unlike the page-number overload, nTargetPageNum is not set here and
        // keeps whatever value it last held.
        Native.IGetSectionInfo(Ev.getSectionInfo());
        EV.SECTION_INFO info = Ev.getSectionInfo();

        CMLog.i("Engine","[Out]IGetSectionInfo() - Result:"+info);
        return info;
    }

    @Override
    public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF()
    {
        // Delegates with false, so the list size comes from the selected range rather than the
        // whole sheet.
        return IGetSheetEditCF(false);
    }

    @Override
    public EV.MEDIA_INFO IGetSlideShowVideoInfo()
    {
        // Returns the media structure from Ev without asking the engine. The four-argument
        // overload is the one that passes it to the native IGetSlideShowVideoInfo.
        return Ev.getMediaInfo();
    }

    @Override
    public EV.TEXT_FLOW IGetTextFlowInfo()
    {
        CMLog.d("Engine","[In]IGetTextFlowInfo()");
        // Fills the structure from Ev.getTextFlow() and returns it. The boolean overload instead
        // fills a TEXT_FLOW supplied by the caller and returns only the engine's success flag.
        Native.IGetTextFlowInfo(Ev.getTextFlow());
        CMLog.i("Engine","[Out]IGetTextFlowInfo()");
        return Ev.getTextFlow();
    }

    @Override
    public void IHIDAction(int aHIDAction, int x, int y, int modifiers, int time, int pressure)
    {
    	// The log is built only for tracing. The five values map in order onto the engine's second
    	// to sixth parameters.
    	StringBuilder sb = new StringBuilder();
		sb.append("[In]IHIDAction() - EEV_HID_ACTION:");
		sb.append(aHIDAction);
		sb.append("|x:");
		sb.append(x);
		sb.append("|y");
		sb.append(y);
		sb.append("|modifiers:");
		sb.append(modifiers);
		sb.append("|time:");
		sb.append(time);
		sb.append("|pressure:");
		sb.append(pressure);
		CMLog.d("Engine",sb.toString());
        // The final engine argument is fixed at true here. The seven-argument overload lets the
        // caller choose it as detectTouch0.
        Native.IHIDAction(aHIDAction, x, y, modifiers, time, pressure, true);
        
        CMLog.i("Engine","[Out]IHIDAction() - EEV_HID_ACTION : "+aHIDAction);
    }

    @Override
    public int IIsPenDataForSlideShow()
    {
        CMLog.d("Engine","[In]IIsPenDataForSlideShow()");
        // Asks about page 0 by delegating to the int overload, which also logs, so two [In]/[Out]
        // pairs appear for one request.
        int result = IIsPenDataForSlideShow(0);
        CMLog.i("Engine","[Out]IIsPenDataForSlideShow() - Result:"+result);
        return result;
    }

    @Override
    public void IModifyPDFAnnotation(long AnnotItem, String m_pText, String author, long color, long fillcolor)
    {
        CMLog.d("Engine","[In]IModifyPDFAnnotation() - AnnotItem:"+AnnotItem + "|text:" + m_pText+"|color:"+color+"|fillcolor:"+fillcolor);
        // Rebuilds the shared PDF_ANNOT_ITEM from scratch with clear() before filling it. Fields
        // not set below go to the engine with whatever clear() leaves. The caller's text is used
        // for both pText and szContents, and opacity is always 1.0.
        EV.PDF_ANNOT_ITEM stAnnotItem = Ev.getPdfAnnotItem();
        stAnnotItem.clear();
        stAnnotItem.pAnnot = AnnotItem;
        stAnnotItem.pText = m_pText;
        stAnnotItem.opacity = 1.0f;

        // Forces the top byte to 0xFF: (int)255f<<24 is 0xFF000000, and OR-ing it with the colour
        // gives 0xFF3366CC for a colour of 0x3366CC. Any alpha bits already present merge into the
        // 0xFF, so the colour always ends up opaque. fillcolor is only narrowed from long to int,
        // keeping its low 32 bits.
        stAnnotItem.color = ((int)255f<<24) | (int)color;
        stAnnotItem.fillColor = (int)fillcolor;
        stAnnotItem.szContents = m_pText;
        stAnnotItem.szAuthor = author;

        Native.IModifyPDFAnnotation(stAnnotItem);
        CMLog.i("Engine","[Out]IModifyPDFAnnotation()");
    }

    @Override
    public void IOpen(String filePath, int width, int height, int loadType, int nLocale, int bLandScape, String aTempPath, String aTargetPath, boolean bMemoryMode, int nTrackMode)
    {
		// Logs every argument, including both paths, before anything is registered or opened.
		StringBuilder sb = new StringBuilder();
		sb.append("[In]IOpen() - filePath : [");
		sb.append(filePath);
		sb.append("], width : ");
		sb.append(width);
		sb.append(", height : ");
		sb.append(height);
		sb.append(", loadType : ");
		sb.append(loadType);
		sb.append(", locale : ");
		sb.append(nLocale);
		sb.append(", landScape : ");
		sb.append(bLandScape);
		sb.append(", tempPath : ");
		sb.append(aTempPath);
		sb.append(", bookMarkPath : ");
		sb.append(aTargetPath);
		sb.append(", isMemory : ");
		sb.append(bMemoryMode);
		sb.append(", trackMode : ");
		sb.append(nTrackMode);
		CMLog.d("Engine",sb.toString());
        // Registers the path before opening. AddOpenedFileList adds an entry only when the path is
        // not already listed, so reopening the same path leaves the list unchanged.
        AddOpenedFileList(filePath, aTempPath);

        // Stays 0 for every path except text files. endsWith is case-sensitive, so a name ending
        // in .TXT does not get the different code page.
        int codepage = 0;
        EV.OPEN aOpen = Ev.getOpen();
        if(filePath.endsWith(".txt"))
        {
            codepage = 0xFFFFFFFF;
            CMLog.i("Engine","[IOpen] codePage : "+codepage);
        }

        // Replaces whatever nTrackMode the caller passed whenever this B2BConfig switch is on.
        if(B2BConfig.USE_AllMarkUpInTrackChange())
        {
            nTrackMode = 2;                // marked_up
            CMLog.i("Engine","[IOpen] trackMode : "+nTrackMode);
        }

        // Memory mode only prepares the OPEN structure and reloads the memory file; it does not
        // call Native.IOpen itself. Width, height and the caller's loadType do not reach
        // SetOpenByteBuffer, apart from bit 4 of loadType.
        if(bMemoryMode)
        {
            boolean isLibraryMode = B2BConfig.isLibraryMode;

            int memoryOpenLoadType = 3;
            // Bit 4 of the caller's loadType selects 7 instead of 3. For example, loadType 6 gives
            // 7 and loadType 1 gives 3.
            if((loadType&4)!=0)
            {
                memoryOpenLoadType = 7;
                CMLog.i("Engine","[IOpen] memoryOpenLoadType : "+memoryOpenLoadType);
            }
            aOpen.SetOpenByteBuffer(filePath, null, memoryOpenLoadType, nLocale, bLandScape, aTempPath, aTargetPath, B2BConfig.GET_SymbolMark(), isLibraryMode, codepage, nTrackMode);
            // Runs on a new thread that takes no lock, so IOpen returns before the engine has
            // freed the previous memory file and loaded filePath. Any code that needs the loaded
            // data has to wait for the engine's own notification. filePath is captured as an
            // effectively final parameter.
            new Thread()
            {
                @Override
                public void run()
                {
                    Native.IFreeMemoryFile();
                    Native.IAllocMemoryFile(filePath);
                }
            }.start();
        }
        else
        {
            // For one B2BConfig.COMPANY value, 8192 goes into the eighth SetOpen argument instead
            // of 0. Every other argument matches the default call below.
            if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.KB_VIEWER)
            {
                aOpen.SetOpen( filePath, width, height, loadType, 0, 0, 0, 8192, 0, 0, 0, nLocale, bLandScape, aTempPath, aTargetPath,
                        B2BConfig.GET_SymbolMark(), codepage, nTrackMode);
            }
            else
            {
                aOpen.SetOpen( filePath, width, height, loadType, 0, 0, 0, 0, 0, 0, 0, nLocale, bLandScape, aTempPath, aTargetPath,
                        B2BConfig.GET_SymbolMark(), codepage, nTrackMode);
            }

            // Only the file-backed branch reaches the native open. The memory branch relies on the
            // background thread instead.
            Native.IOpen(aOpen);
        }

        CMLog.i("Engine","[Out]IOpen() - filePath : ["+filePath + "]");
    }

    @Override
    public void ISetInfraPenShow(int aShow, int bUndo)
    {
    	CMLog.d("Engine", "[In]ISetInfraPenShow() - bShow:"+aShow+"bUndo: "+bUndo);
        // Forwards both ints unchanged. The boolean overload maps true and false to 1 and 0 and
        // always sends 0 for bUndo.
        Native.ISetInfraPenShow(aShow, bUndo);
        CMLog.i("Engine","[Out]ISetInfraPenShow()");
    }

    @Override
    public void ISetPenColor(int nColor)
    {
    	CMLog.d("Engine","[In]ISetPenColor() - nColor:"+nColor);
        // Theme colour and transparency are both sent as 0. Use the three-argument overload to set
        // them.
        Native.ISetPenColor(nColor, 0, 0);
        CMLog.i("Engine","[Out]ISetPenColor()");
    }

    @Override
    public void ISetSlideAnimation(int aIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
    {
		// Logs the type arguments, but none of them are stored in the structure; only duration,
		// delay, colour, transparency, scale, angle and index reach the engine.
		StringBuilder sb = new StringBuilder();
		sb.append("[In]ISetSlideAnimation() - nIndex:");
		sb.append(aIndex);
		sb.append("|nAnimationType:");
		sb.append(nAnimationType);
		sb.append("|nDirectionType:");
		sb.append(nDirectionType);
		sb.append("|nShapesType:");
		sb.append(nShapesType);
		sb.append("|nSpokesType:");
		sb.append(nSpokesType);
		sb.append("|nVanishingPointType:");
		sb.append(nVanishingPointType);
		sb.append("|nPresetType:");
		sb.append(nPresetType);
		sb.append("|nTriggerType:");
		sb.append(nTriggerType);
		CMLog.d("Engine",sb.toString());
        // The structure is not cleared here, so preset, page and timing fields left by an earlier
        // call go to the engine unchanged. The theme palette index is forced to 0.
        EV.ANIMATION_INFO aAnimationInfo = Ev.getAnimationInfo();

        aAnimationInfo.nDuration = nDuration;
        aAnimationInfo.nDelay = nDelay;
        aAnimationInfo.nColorinfo.nColor = nColor;
        aAnimationInfo.nColorinfo.nThemePaletteIndex = 0;
        aAnimationInfo.nTransparency = nTransparency;
        aAnimationInfo.nScaleX = nScaleX;
        aAnimationInfo.nScaleY = nScaleY;
        aAnimationInfo.nAngle = nAngle;
        aAnimationInfo.nIndex = aIndex;

        Native.ISetSlideAnimation(aAnimationInfo);
        CMLog.i("Engine","[Out]ISetSlideAnimation()");
    }

    @Override
    public void ISetSlideAnimationAdd(int nPageNum, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
    {
		StringBuilder sb = new StringBuilder();
		sb.append("[In]ISetSlideAnimationAdd() - nPageNum:");
		sb.append(nPageNum);
		sb.append("|nAnimationType:");
		sb.append(nAnimationType);
		sb.append("|nDirectionType:");
		sb.append(nDirectionType);
		sb.append("|nShapesType:");
		sb.append(nShapesType);
		sb.append("|nSpokesType:");
		sb.append(nSpokesType);
		sb.append("|nVanishingPointType:");
		sb.append(nVanishingPointType);
		sb.append("|nPresetType:");
		sb.append(nPresetType);
		sb.append("|nTriggerType:");
		sb.append(nTriggerType);
		CMLog.d("Engine",sb.toString());

        // Unlike ISetSlideAnimation, this clears the structure and fixes nIndex at 0. The slide is
        // then chosen through nPageNum. The animation, direction, shape, spoke, vanishing-point,
        // preset and trigger types are only logged.
        EV.ANIMATION_INFO aAnimationInfo = Ev.getAnimationInfo();

        aAnimationInfo.clear();
        aAnimationInfo.nIndex = 0;
        aAnimationInfo.nDuration = nDuration;
        aAnimationInfo.nDelay = nDelay;
        aAnimationInfo.nColorinfo.nColor = nColor;
        aAnimationInfo.nColorinfo.nThemePaletteIndex = 0;
        aAnimationInfo.nTransparency = nTransparency;
        aAnimationInfo.nScaleX = nScaleX;
        aAnimationInfo.nScaleY = nScaleY;
        aAnimationInfo.nAngle = nAngle;
        aAnimationInfo.nPageNum = nPageNum;

        Native.ISetSlideAnimationAdd(aAnimationInfo);
        CMLog.i("Engine","[Out]ISetSlideAnimationAdd()");
    }

    @Override
    public void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nTransparency, int nScaleX, int nScaleY, int nAngle, long nColor)
    {
        // Differs from the int-colour overload by taking nColor as long. Only timing,
        // transparency, scale, angle and colour are written, without clear(), and page, index,
        // preset and theme index are left as they were. Nothing is logged.
        EV.ANIMATION_INFO aAnimationInfo = Ev.getAnimationInfo();
        aAnimationInfo.nDuration = nDuration;
        aAnimationInfo.nDelay = nDelay;
        aAnimationInfo.nTransparency = nTransparency;
        aAnimationInfo.nScaleX = nScaleX;
        aAnimationInfo.nScaleY = nScaleY;
        aAnimationInfo.nAngle = nAngle;
        aAnimationInfo.nColorinfo.nColor = nColor;
        Native.ISetSlideAnimationPreview(aAnimationInfo);
    }

    @Override
    public void ISetZoom(int aZoomType, int aScale, int aSx, int aSy, int aEx, int aEy, int aReleaseKeyMode, int bStep, int bHaveZoomCenter, int aZoomCenterX, int aZoomCenterY)
    {
		StringBuilder sb = new StringBuilder();
		sb.append("[In]ISetZoom() - EEV_ZOOM_TYPE:");
		sb.append(aZoomType);
		sb.append("|a_nScale:");
		sb.append(aScale);
		sb.append("|a_nSx:");
		sb.append(aSx);
		sb.append("|a_nSy:");
		sb.append(aSy);
		sb.append("|a_nEx:");
		sb.append(aEx);
		sb.append("|a_nEy:");
		sb.append(aEy);
		sb.append("|EEV_KEY_TYPE:");
		sb.append(aReleaseKeyMode);
		sb.append("|a_bStep:");
		sb.append(bStep);
		sb.append("|a_bHaveZoomCenter:");
		sb.append(bHaveZoomCenter);
		sb.append("|a_nZoomCenterX:");
		sb.append(aZoomCenterX);
		sb.append("|a_nZoomCenterY:");
		sb.append(aZoomCenterY);
		CMLog.d("Engine",sb.toString());
        // Clears the zoom structure obtained from EV() and then fills it. Fields this overload
        // does not assign, such as bUseReleaseOffset and the offsets, go out with whatever clear()
        // leaves. The zoom type is passed as a separate argument, not inside the structure.
        EV.SET_ZOOM aSetZoom = EV().getSetZoom();
        aSetZoom.clear();
        aSetZoom.nScale=aScale;
        aSetZoom.nReleaseKeyMode = aReleaseKeyMode;
        aSetZoom.nSx=aSx;
        aSetZoom.nSy=aSy;
        aSetZoom.nEx=aEx;
        aSetZoom.nEy=aEy;
        aSetZoom.bHaveZoomCenter=bHaveZoomCenter;
        aSetZoom.bStepByStep=bStep;
        aSetZoom.nZoomCenterX=aZoomCenterX;
        aSetZoom.nZoomCenterY=aZoomCenterY;

        Native.ISetZoom(aZoomType, aSetZoom);
        CMLog.i("Engine","[Out]ISetZoom()");
    }

    @Override
    public void ISlideShowPlay(int playType)
    {
    	CMLog.d("Engine","[In]ISlideShowPlay() - playType : "+playType);
        // Holds the Native monitor while delegating to the four-argument overload, which takes it
        // again. Java monitors are reentrant, so this does not deadlock. Page 1 and movie-object
        // index -1 are the values used when the caller gives none.
        synchronized (Native)
        {
            ISlideShowPlay(playType, 1, -1, false);
        }
        CMLog.i("Engine","[Out]ISlideShowPlay()");
    }

    @Override
    public void IStopSlideEffect()
    {
        synchronized (Native)
        {
        	CMLog.d("Engine","[In]IStopSlideEffect() - END_WAITING");
            // Stops with type -3, the value the [In] log labels END_WAITING; the int overload
            // accepts any stop type.
            Native.IStopSlideEffect(-3);
            CMLog.i("Engine","[Out]IStopSlideEffect()");
        }
    }

    @Override
    public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF(boolean bDisplayRuleInfoByWholeSheet)
    {
    	CMLog.d("Engine","[In]IGetSheetEditCF()");
        // The list is sized before the native call. The count read from IBrGetFlag decides how
        // many SHEET_EDIT_C_F slots are allocated, and the engine fills them in place. If the
        // count changes between the two calls, the array no longer matches it.
        EV.SHEET_EDIT_CFS_INFO aInfo = Ev.getSheetEditCfsInfo();
        aInfo.clear();

        int nCfListSize;

        if (bDisplayRuleInfoByWholeSheet)
        {
            nCfListSize = IBrGetFlag(263);    // 현재 시트의 전체 범위 CF
        }
        else
        {
            nCfListSize = IBrGetFlag(262);            // 선택 범위 CF
        }

        // Records which scope was used, so the structure passed later to ISetSheetEditCF keeps the
        // same mode.
        aInfo.bDisplayRuleInfoByWholeSheet = bDisplayRuleInfoByWholeSheet;
        aInfo.nCfListSize = nCfListSize;

        // A count of 0 gives an empty array. A negative count would throw
        // NegativeArraySizeException here, before the engine is asked for anything.
        aInfo.pCFList = new EV.SHEET_EDIT_C_F[nCfListSize];
        for(int index=0;index<nCfListSize;++index)
        {
            aInfo.pCFList[index] = Ev.getSheetEditCF();
        }

        Native.IGetSheetEditCF(aInfo);

        CMLog.i("Engine","[Out]IGetSheetEditCF()");
        return aInfo;
    }

    @Override
    public String IGetSlideShowVideoInfo(int a_nX, int a_nY, final Rect rcVideo, boolean isInverted)
    {
    	StringBuilder sb = new StringBuilder();
		sb.append("[In]IGetSlideShowVideoInfo() - a_nX : [");
		sb.append(a_nX);
		sb.append("], a_nY : [");
		sb.append(a_nY);
		sb.append("], rcVideo : [");
		sb.append(rcVideo);
		sb.append("]");
        CMLog.d("Engine", sb.toString());
        EV.MEDIA_INFO info = Ev.getMediaInfo();

        // The engine writes into the caller's Rect and the Ev media structure and returns a
        // string, which is passed back unchanged. isInverted is forwarded but not logged.
        String retValue = Native.IGetSlideShowVideoInfo(a_nX, a_nY, rcVideo, info, isInverted);
    	CMLog.i("Engine", "[Out]IGetSlideShowVideoInfo() - Result:"+retValue);
        return retValue;
    }

    @Override
    public EV.SECTION_INFO IGetSectionInfo(int nTargetPageNum)
    {
    	CMLog.d("Engine", "[In]IGetSectionInfo() - nPageNum : ["+nTargetPageNum+"]");
        EV.SECTION_INFO info = Ev.getSectionInfo();
        // Sets the page of interest before the call, so the engine reports the section containing
        // nTargetPageNum.
        info.nTargetPageNum = nTargetPageNum;
        Native.IGetSectionInfo(info);
        CMLog.i("Engine","[Out]IGetSectionInfo() - Result:"+info);

        return info;
    }

    @Override
    public boolean IGetTextFlowInfo(EV.TEXT_FLOW tTextFlow)
    {
        StringBuilder sb = new StringBuilder();
        // Logs the caller's input fields. The same object is what the engine reads and writes, and
        // the boolean is returned without an [Out] log.
        sb.append("[In]IGetTextFlowInfo(), bUndo : ").append(tTextFlow.bUndo).append(", nTextFlow : ").append(tTextFlow.nTextFlow).append(", nApplyTo : ").append(tTextFlow.nApplyTo);
        CMLog.d("Engine", sb.toString());

        return Native.IGetTextFlowInfo(tTextFlow);
    }

    @Override
    public void IChartCreateModify(final int iMainType, final int iSubType, EV.RANGE tRange, int bSeriesInRows, String pTitle, String pXAxisTitle, String pYAxisTitle, int iLegend, int iStyleID, int bExternalData, char bPlotVisible, int modifymask, boolean bCreate, boolean bReDrawshape)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[In]IChartCreateModify() - a_nMainType:")
                .append(iMainType).append("|a_nSubType:").append(iSubType)
                .append("|a_tRange:").append(tRange)
                .append("|a_nSeriesIn:").append(bSeriesInRows)
                .append("|a_szTitle:").append(pTitle)
                .append("|a_szXAxis:").append(pXAxisTitle)
                .append("|a_szYAxis:").append(pYAxisTitle)
                .append("|a_nLegend:").append(iLegend)
                .append("|a_nChartStyle:").append(iStyleID)
                .append("|a_bExternData:").append(bExternalData)
                .append("|a_bPlotVisOnly:").append(bPlotVisible);
        CMLog.d("Engine", sb.toString());

        // Reuses the shared structure without clear(). Only the mask and the chartData fields
        // assigned below change, so other chartData fields keep earlier values.
        EV.CHART_CREATE_MODIFY aChartInfo = Ev.getChartCreateModify();

        aChartInfo.nModifyMask= modifymask;
        // Narrowing casts: main type, sub type, legend and style are cut to 16 bits, so 70000
        // would become 4464, and bSeriesInRows becomes a char. Callers must keep values within
        // those ranges.
        aChartInfo.chartData.nMainType = (short)iMainType;
        aChartInfo.chartData.nSubType = (short)iSubType;
        // tRange is stored by reference, so the engine reads the caller's RANGE object, not a
        // copy.
        aChartInfo.chartData.tRange = tRange;
        aChartInfo.chartData.bSeriesInRows = (char)bSeriesInRows;
        aChartInfo.chartData.szTitle = pTitle;
        aChartInfo.chartData.szXAxisTitle = pXAxisTitle;
        aChartInfo.chartData.szYAxisTitle = pYAxisTitle;
        aChartInfo.chartData.nLegend = (short)iLegend;
        aChartInfo.chartData.nStyleID = (short)iStyleID;
        aChartInfo.chartData.bExternData = bExternalData;
        aChartInfo.chartData.bPlotVisOnly = bPlotVisible;

        Native.IChartCreateModify(aChartInfo, bCreate, bReDrawshape);
        CMLog.i("Engine", "[Out]IChartCreateModify()");
    }

    @Override
    public void IStopSlideEffect(int nStopType)
    {
        // Logging happens inside the monitor as well, so the [In] line appears only once any
        // running timer tick or slide show call has released Native.
        synchronized (Native)
        {
            CMLog.d("Engine", "[In]IStopSlideEffect() - a_nStopType : [" + nStopType + "]");
            Native.IStopSlideEffect(nStopType);
            CMLog.i("Engine", "[Out]IStopSlideEffect()");
        }
    }

    @Override
    public int IIsPenDataForSlideShow(int nPage)
    {
    	CMLog.d("Engine","[In]IIsPenDataForSlideShow() - nPage:"+nPage);
        // Returns the engine's int for nPage unchanged. The no-argument overload calls this with
        // page 0.
        int nResult = Native.IIsPenDataForSlideShow(nPage);
        CMLog.i("Engine","[Out]IIsPenDataForSlideShow() - Result:"+nResult);
        return nResult;
    }

    @Override
    public void ISetPenColor(int nColor, int aThemeColor, int aTransparency)
    {
    	CMLog.d("Engine", "[In]ISetPenColor() - nColor:"+nColor+" nThemeColor:"+aThemeColor+" a_nTransparency:"+aTransparency);
        // Forwards colour, theme colour and transparency as given. The one-argument overload sends
        // 0 for the last two.
        Native.ISetPenColor(nColor, aThemeColor, aTransparency);
        CMLog.i("Engine","[Out]ISetPenColor()");
    }

    @Override
    public void ISetSlideAnimationPreview(int nPageNum, int nIndex, int nMoveIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[In]ISetSlideAnimationPreview()")
                .append(" nPageNum : ").append(nPageNum)
                .append(" nIndex : ").append(nIndex)
                .append(" nMoveIndex : ").append(nMoveIndex)
                .append(" nPresetClass : ").append(nPresetClass)
                .append(" nPresetID : ").append(nPresetID)
                .append(" nSubType : ").append(nSubType)
                .append(" nTimingType : ").append(nTimingType)
                .append(" nDuration : ").append(nDuration)
                .append(" nDelay : ").append(nDelay)
                .append(" nColor : ").append(nColor)
                .append(" nThemePaletteIndex : 0")
                .append(" nTransparency : ").append(nTransparency)
                .append(" nScaleX : ").append(nScaleX)
                .append(" nScaleY : ").append(nScaleY)
                .append(" nAngle : ").append(nAngle);
        CMLog.d("Engine", sb.toString());

        // Clears the shared structure and then sets every field from the arguments, so nothing
        // from an earlier animation call remains. The theme palette index is always 0.
        EV.ANIMATION_INFO aAnimationInfo = Ev.getAnimationInfo();
        aAnimationInfo.clear();
        aAnimationInfo.nPageNum = nPageNum;
        aAnimationInfo.nIndex = nIndex;
        aAnimationInfo.nMoveIndex = nMoveIndex;
        aAnimationInfo.nPresetClass = nPresetClass;
        aAnimationInfo.nPresetID = nPresetID;
        aAnimationInfo.nSubType = nSubType;
        aAnimationInfo.nTimingType = nTimingType;
        aAnimationInfo.nDuration = nDuration;
        aAnimationInfo.nDelay = nDelay;
        aAnimationInfo.nColorinfo.nColor = nColor;
        aAnimationInfo.nColorinfo.nThemePaletteIndex = 0;
        aAnimationInfo.nTransparency = nTransparency;
        aAnimationInfo.nScaleX = nScaleX;
        aAnimationInfo.nScaleY = nScaleY;
        aAnimationInfo.nAngle = nAngle;

        Native.ISetSlideAnimationPreview(aAnimationInfo);
        CMLog.i("Engine", "[Out]ISetSlideAnimationPreview()");
    }

    @Override
    public void ISetInfraPenShow(boolean bShow)
    {
    	CMLog.d("Engine", "[In]ISetInfraPenShow() - bShow:"+bShow);
        // true becomes 1 and false becomes 0. The undo argument is fixed at 0, unlike the int
        // overload.
        Native.ISetInfraPenShow(bShow?1:0, 0);
        CMLog.i("Engine", "[Out]ISetInfraPenShow()");
    }

    @Override
    public void IModifyPDFAnnotation(EV.PDF_ANNOT_ITEM tItem)
    {
        // Passes the caller's item straight through, with none of the clearing, colour packing or
        // fixed opacity that the five-argument overload applies. Nothing is logged.
        Native.IModifyPDFAnnotation(tItem);
    }

    @Override
    public void ISlideShowPlay(int a_nPlay, int a_nPage, int a_nIdxMovieObjOfPage, boolean isSkipBuild)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[In]ISlideShowPlay()")
                .append(" - playType : ").append(a_nPlay)
                .append(", page : ").append(a_nPage)
                .append(", animationIndex : ").append(a_nIdxMovieObjOfPage)
                .append(", isSkipEffect : ").append(isSkipBuild);
        CMLog.d("Engine", sb.toString());
        // Takes the Native monitor, so the play request waits for any timer tick in progress.
        // ISlideShowPlayAsync makes the same native call without the monitor.
        synchronized(Native)
        {
            Native.ISlideShowPlay(a_nPlay, a_nPage, a_nIdxMovieObjOfPage, false);
        }
        CMLog.i("Engine", "[Out]ISlideShowPlay()");
    }

    @Override
    public void IChangeScreen(int bLandScape, int a_nWidth, int a_nHeight, int a_bFocusActiveCell)
    {
    	StringBuilder sb = new StringBuilder();
		sb.append("[In]IChangeScreen() - bLandScape:");
		sb.append(bLandScape);
		sb.append("|a_nWidth:");
		sb.append(a_nWidth);
		sb.append("|a_nHeight");
		sb.append(a_nHeight);
		sb.append("|a_bFocusActiveCell");
		sb.append(a_bFocusActiveCell);
		CMLog.d("Engine", sb.toString());
        // B2BConfig.USE_EditModeSize() decides the last two engine arguments: 1 then 0 when it is
        // on, 0 then 1 when it is off.
        if(B2BConfig.USE_EditModeSize())
        {
            Native.IChangeScreen(bLandScape, a_nWidth, a_nHeight, 0, 0, focusActiveCell, 1, 0);
        }
        else
        {
            Native.IChangeScreen(bLandScape, a_nWidth, a_nHeight, 0, 0, focusActiveCell, 0, 1);
        }
        CMLog.i("Engine", "[Out]IChangeScreen()");
    }

    @Override
    public void IHIDAction(int aHIDAction, int a_nPntFlag, int x, int y, int a_nKeyFlag, int a_nTick, boolean detectTouch0)
    {
    	StringBuilder sb = new StringBuilder();
		sb.append("[In]IHIDAction() - EEV_HID_ACTION:");
		sb.append(aHIDAction);
		sb.append("|x:");
		sb.append(a_nPntFlag);
		sb.append("|y");
		sb.append(x);
		sb.append("|modifiers:");
		sb.append(y);
		sb.append("|time:");
		sb.append(a_nKeyFlag);
		sb.append("|pressure:");
		sb.append(a_nTick);
		sb.append("|detectTouch:");
		sb.append(detectTouch0);
    	
		CMLog.d("Engine", sb.toString());
		
        // Forwards all seven values in order, including detectTouch0, which the six-argument
        // overload fixes at true.
        Native.IHIDAction(aHIDAction, a_nPntFlag, x, y, a_nKeyFlag, a_nTick, detectTouch0);
        CMLog.i("Engine", "[Out]IHIDAction() - EEV_HID_ACTION : "+aHIDAction);
    }

    @Override
    public void IOpen(EV.OPEN tOpen)
    {
    	CMLog.d("Engine","[In]IOpen() - " + tOpen.toString());
        // Unlike the ten-argument form, this does not register the path in the opened-file list
        // and applies no code page, track mode or memory handling. The caller's structure is used
        // exactly as built.
        Native.IOpen(tOpen);
        CMLog.i("Engine","[Out]IOpen()");
    }

	@Override
	public void ISetSlideAnimation(int nIndex, int nPresetClass, int nPresetID, int nSubType, int nTimingType,
			int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		// Logs only the preset class, ID and subtype through TraceLog.
		TraceLog.appendAndLog(AppUtils.buildDescriptor(nPresetClass, "[In]ISetSlideAnimation() - nPresetClass : ",
				nPresetID, " nPresetID : ", " nSubType : "), nSubType, "Engine");
		// Clears the shared structure, then sets the index together with the preset class, ID,
		// subtype and timing type, which the fifteen-argument overload never stores. Theme palette
		// index is fixed at 0.
		EV.ANIMATION_INFO info = Ev.getAnimationInfo();
		info.clear();
		info.nIndex = nIndex;
		info.nPresetClass = nPresetClass;
		info.nPresetID = nPresetID;
		info.nSubType = nSubType;
		info.nTimingType = nTimingType;
		info.nDuration = nDuration;
		info.nDelay = nDelay;
		EV.COLOR_INFO colorInfo = info.nColorinfo;
		colorInfo.nColor = nColor;
		colorInfo.nThemePaletteIndex = 0;
		info.nTransparency = nTransparency;
		info.nScaleX = nScaleX;
		info.nScaleY = nScaleY;
		info.nAngle = nAngle;
		Native.ISetSlideAnimation(info);
		CMLog.i("Engine", "[Out]ISetSlideAnimation()");
	}

	@Override
	public void ISetSlideAnimationAdd(int nPageNum, int nPresetClass, int nPresetID, int nSubType, int nTimingType,
			int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
	{
		TraceLog.appendAndLog(AppUtils.buildDescriptor(nPresetClass, "[In]ISetSlideAnimationAdd() - nPresetClass : ",
				nPresetID, " nPresetID : ", " nSubType : "), nSubType, "Engine");
		// Fills the same fields as the twelve-argument ISetSlideAnimation after clear(), so
		// earlier values do not leak into the new animation.
		EV.ANIMATION_INFO info = Ev.getAnimationInfo();
		info.clear();
		info.nPageNum = nPageNum;
		info.nPresetClass = nPresetClass;
		info.nPresetID = nPresetID;
		info.nSubType = nSubType;
		info.nTimingType = nTimingType;
		info.nDuration = nDuration;
		info.nDelay = nDelay;
		EV.COLOR_INFO colorInfo = info.nColorinfo;
		colorInfo.nColor = nColor;
		colorInfo.nThemePaletteIndex = 0;
		info.nTransparency = nTransparency;
		info.nScaleX = nScaleX;
		info.nScaleY = nScaleY;
		info.nAngle = nAngle;
		// The add entry point, with nPageNum filled instead of nIndex.
		Native.ISetSlideAnimationAdd(info);
		CMLog.i("Engine", "[Out]ISetSlideAnimationAdd()");
	}

	@Override
	public void ISetZoom(int nZoomType, int nScale, int nSx, int nSy, int nEx, int nEy, int nReleaseKeyMode,
			int bStepByStep, int bHaveZoomCenter, int nZoomCenterX, int nZoomCenterY, boolean bUseReleaseOffset,
			int nOffsetX, int nOffsetY)
	{
		CMLog.d("Engine", "[In]ISetZoom() - EEV_ZOOM_TYPE:" + nZoomType + "|a_nScale:" + nScale + "|a_nSx:" + nSx
				+ "|a_nSy:" + nSy + "|a_nEx:" + nEx + "|a_nEy:" + nEy + "|EEV_KEY_TYPE:" + nReleaseKeyMode
				+ "|a_bStep:" + bStepByStep + "|a_bHaveZoomCenter:" + bHaveZoomCenter + "|a_nZoomCenterX:"
				+ nZoomCenterX + "|a_nZoomCenterY:" + nZoomCenterY + "|a_bUseReleaseOffset:" + bUseReleaseOffset
				+ "|a_nOffsetX:" + nOffsetX + "|a_nOffsetY:" + nOffsetY);
		// Same fill as the eleven-argument overload, plus the release-offset switch and the two
		// offsets.
		EV.SET_ZOOM zoom = EV().getSetZoom();
		zoom.clear();
		zoom.nScale = nScale;
		zoom.nReleaseKeyMode = nReleaseKeyMode;
		zoom.nSx = nSx;
		zoom.nSy = nSy;
		zoom.nEx = nEx;
		zoom.nEy = nEy;
		zoom.bHaveZoomCenter = bHaveZoomCenter;
		zoom.bStepByStep = bStepByStep;
		zoom.nZoomCenterX = nZoomCenterX;
		zoom.nZoomCenterY = nZoomCenterY;
		// Stored as a short 1 or 0 rather than a boolean, as the structure expects.
		zoom.bUseReleaseOffset = bUseReleaseOffset ? (short) 1 : (short) 0;
		zoom.nOffsetX = nOffsetX;
		zoom.nOffsetY = nOffsetY;
		Native.ISetZoom(nZoomType, zoom);
		CMLog.i("Engine", "[Out]ISetZoom()");
	}

	public EngineBridge(Context context)
	{
		// Order matters: super(context) runs first, then field initializers including handler,
		// then context is stored, and only then is Native obtained with this bridge, the context
		// and Ev. Native is therefore not yet set while the superclass constructor runs.
		super(context);
		this.context = context;
		Native = EvNative.getInstance(this, context, Ev);
	}

	@Override
	public long IInitInterfaceHandleAddress() {
		// Asks the native side for a new interface handle. ICheckLicense and IGetEncryptedData
		// pair it with SetInterfaceHandleAddress and, afterwards, IDeleteInterfaceHandle.
		return Native.IInitInterfaceHandle();
	}

	@Override
	public void SetInterfaceHandleAddress(long handle) {
		// Makes the given handle the one the native side uses for subsequent calls.
		Native.ISetInterfaceHandle(handle);
	}

	@Override
	public void deleteInterfaceHandle(long handle) {
		// Releases a handle created by IInitInterfaceHandleAddress. The license and encrypted-data
		// paths then read IGetInterfaceHandleValue to learn what is current.
		Native.IDeleteInterfaceHandle(handle);
	}

	@Override
	public long getJNIInterfaceHandleValue() {
		// Reads the handle value the native side currently holds. AddOpenedFileList stores this
		// value in each entry.
		return Native.IGetInterfaceHandleValue();
	}

	@Override
	public boolean AddOpenedFileList(String a_szPath, String a_szTempPath)
	{
		CMLog.d("Engine", "[AddOpenedFileList] Path : " + a_szPath + ", TempPath : " + a_szTempPath);

		// Adds an entry only when CheckOpenedFileList reports the path absent, so a duplicate path
		// returns false and leaves the list unchanged.
		if( CheckOpenedFileList( a_szPath ) == true )
		{
			// Each entry stores a clone of Ev, the current native handle value and both paths, all
			// taken at the moment of registration.
			InterfaceVector.add(new EvInterface.OpenedFileEntry(Ev.clone(), Native.IGetInterfaceHandleValue(), a_szPath, a_szTempPath));
			return true;
		}
		return false;
	}

	@Override
	public boolean CheckOpenedFileList(String a_szPath)
	{
		CMLog.d("Engine", "[CheckOpenedFileList] path : " + a_szPath);
		// Returns true when the path is not yet listed, meaning it is free to add. This reads the
		// opposite way from what a "check opened" name suggests, so callers must test for true to
		// mean "not opened".
		return (searchInterfaceVector(a_szPath) == null);
	}

	@Override
	public boolean DeleteOpenedFileList(String a_szPath)
	{
		CMLog.d("Engine", "[DeleteOpenedFileList] path : " + a_szPath);
		// Removes whatever searchInterfaceVector returns for the path and reports whether the
		// collection changed.
		return InterfaceVector.remove( searchInterfaceVector(a_szPath) );
	}

	@Override
	public void IAnnotationShow(boolean a_bShow) {
		AppUtils.logDebugBool("[In]IAnnotationShow() - bEnable:", "Engine", a_bShow);
		// Forwards the flag as a boolean; logging goes through AppUtils helpers instead of CMLog.
		Native.IAnnotationShow(a_bShow);
		CMLog.i("Engine", "[Out]IAnnotationShow()");
	}

	@Override
	public void IBookmarkEditor(int a_nMode, String a_szBookmark)
	{
		CMLog.d("Engine", "[In]IBookmarkEditor() - EEV_BOOKMARK_EDITOR_MODE:"+a_nMode+"|a_pszBookmark:"+a_szBookmark);
		// Forwards mode and bookmark name unchanged.
		Native.IBookmarkEditor(a_nMode, a_szBookmark);
		CMLog.i("Engine", "[Out]IBookmarkEditor()");
	}

	@Override
	public EV.BOOKMARK_INFO IBookmarkInfo()
	{
		CMLog.d("Engine", "[In]IBookmarkInfo()");
		// Passes the Ev bookmark structure to the engine to fill and returns that same object.
		EV.BOOKMARK_INFO bmInfo = Ev.getBookmarkInfo();
		Native.IBookmarkInfo(bmInfo);
		CMLog.i("Engine", "[Out]IBookmarkInfo()");
		return bmInfo;
	}

	@Override
	public int IBrGetFlag(int a_nType)
	{
		// General flag query used elsewhere in this file, for example by IGetSheetEditCF to size
		// the conditional-format list. The engine's int is returned unchanged.
		TraceLog.logEnclosed(a_nType, "[In]IBrGetFlag() - type : [", "]", "Engine");
		int nRet = Native.IBrGetFlag(a_nType);
		AppUtils.logInfoInt(nRet, "[Out]IBrGetFlag() - Result:", "Engine");
		return nRet;
	}


	@Override
	public void IBulletNumbering(int nBulletNumbering, int nBulletNumberType, int nBulletNumMask, int nFontValue,
			int nFontMask, long nFontEffectMask, int nBulletValue){

		TraceLog.appendAndLog(
				new StringBuilder("[In]IBulletNumbering() - EEV_BULLET_NUMBERING:").append(nBulletNumbering)
						.append("|EEV_BULLET_NUMBER_TYPE:").append(nBulletNumberType).append("|a_nBulletNumMask:"),
                nFontMask, "Engine");
		// nBulletNumMask becomes a boolean that is true only when it equals exactly 1, so 2 or -1
		// read as false.
		Native.IBulletNumbering(nBulletNumbering,nBulletNumberType,( 1==nBulletNumMask?true:false), nFontValue,
                nFontMask, nFontEffectMask, nBulletValue);

		CMLog.i("Engine", "[Out]IBulletNumbering()");
	}

	@Override
	public int ICanCellDelete()
	{
		CMLog.d("Engine", "[In]ICanCellDelete()");
		// Returns the engine's int unchanged and logs it.
		int nRet = Native.ICanCellDelete();
		AppUtils.logInfoInt(nRet, "[Out]ICanCellDelete()", "Engine");
		return nRet;
	}

	@Override
	public int ICanExtendSortRange()
	{
		CMLog.d("Engine", "[In]ICanExtendSortRange()");
		// The [Out] log does not include the returned value.
		int nRet = Native.ICanExtendSortRange();
		CMLog.i("Engine", "[Out]ICanExtendSortRange()");
		return nRet;
	}
	@Override
	public boolean ICanTableToText()
	{
		CMLog.d("Engine", "[In]ICanTableToText()");
		// Returns the engine's boolean unchanged and logs it.
		boolean bRet = Native.ICanTableToText();
		AppUtils.logInfoBool("[Out]ICanTableToText() - Result:", "Engine", bRet);
		return bRet;
	}

	@Override
	public boolean ICanTextToTable()
	{
		CMLog.d("Engine", "[In]ICanTextToTable()");
		boolean bRet = Native.ICanTextToTable();
		AppUtils.logInfoBool("[Out]ICanTextToTable() - Result:", "Engine", bRet);
		return bRet;
	}

	@Override
	public void ICancel() {
		CMLog.d("Engine", "[In]ICancel()");
		// Forwards the cancel request; no state in this bridge changes.
		Native.ICancel();
		CMLog.i("Engine", "[Out]ICancel()");
	}

	@Override
	public void ICaretMark(int nCaretMark, int nSelectMode)
	{
		TraceLog.logPair(nCaretMark, "[In]ICaretMark() - EEV_CARET_MARK:", nSelectMode, "|nSelectMode:", "Engine");
        // Passes both values to the engine unchanged.
        Native.ICaretMark(nCaretMark,nSelectMode);
        CMLog.i("Engine", "[Out]ICaretMark()");
	}

	@Override
	public void ICaretMove(int nMoveMode, int functionKey) {
		TraceLog.logPair(nMoveMode, "[In]ICaretMove() - EEV_CARET_MOVE : ", functionKey, ", functionKey : ", "Engine");

		// The third engine argument is fixed at 0, so callers cannot set it through this method.
		Native.ICaretMove(nMoveMode, functionKey, 0);
		CMLog.i("Engine", "[Out]ICaretMove()");
	}

	@Override
	public void ICellEdit(int nEditMode, int nEditType)
	{
		TraceLog.logPair(nEditMode, "[In]ICellEdit() - EDIT_MODE:", nEditType, "|EDIT_TYPE:", "Engine");
		// As with ICaretMove, the third engine argument is always 0.
		Native.ICellEdit(nEditMode, nEditType, 0);
		CMLog.i("Engine", "[Out]ICellEdit()");
	}

	@Override
	public void ICellEqualWidthHeight(int nEqualValue)
	{
		AppUtils.logDebugInt(nEqualValue, "[In]ICellEqualWidthHeight() - EEV_WORD_CELL_WIDTH_HEIGHT:", "Engine");
		// Forwards the value unchanged.
		Native.ICellEqualWidthHeight(nEqualValue);
		CMLog.i("Engine", "[Out]ICellEqualWidthHeight()");
	}

	@Override
	public void ICellInsertDelete(int nInsertMode, int aCellType)
	{
		TraceLog.logPair(nInsertMode, "[In]ICellInsertDelete() - EEV_CELL_INSERT_DELETE:", aCellType, "|a_nCellType:", "Engine");
		// Forwards both values unchanged.
		Native.ICellInsertDelete(nInsertMode, aCellType);
		CMLog.i("Engine", "[Out]ICellInsertDelete()");
	}

	@Override
	public void ICellMergeSeparate(int nMergeMode, int aRow, int aCol)
	{
		TraceLog.appendAndLog(
				new StringBuilder("[In]ICellMergeSeparate() - EEV_WORD_CELL_MERGE_SEP:").append(nMergeMode)
						.append("|a_nRow:").append(aRow).append("|a_nCol:"),
                aCol, "Engine");
		// Forwards mode, row and column unchanged.
		Native.ICellMergeSeparate(nMergeMode, aRow, aCol);
		CMLog.i("Engine", "[Out]ICellMergeSeparate()");
	}

	@Override
	public void ICellStyle(int styleIdx)
	{
		// Forwards the style index with no logging.
		Native.ICellStyle(styleIdx);
	}

	@Override
	public void IChangeCase(int aType)
	{
		AppUtils.logDebugInt(aType, "[In]IChangeCase() - aType:", "Engine");
		// Forwards the case type unchanged.
		Native.IChangeCase(aType);
		CMLog.i("Engine", "[Out]IChangeCase()");
	}

	@Override
	public void IChangeListLevel(int changeLevel)
	{
		AppUtils.logDebugInt(changeLevel, "[In]IChangeListLevel() - changeLevel:", "Engine");
		// Forwards the level change unchanged.
		Native.IChangeListLevel(changeLevel);
		CMLog.i("Engine", "[Out]IChangeListLevel()");
	}

	@Override
	public void IChangeViewMode(int viewMode, int nWidth, int nHeight,
			int bCanSelection, int bFixedHeader, int nDraw)
	{
		CMLog.d("Engine", "[In]IChangeViewMode() - EEV_VIEW_MODE:"+viewMode + "|nWidth:" +nWidth + "|nHeight:"+nHeight + "|bCanSelection:"+bCanSelection + "|bFixedHeader:"+bFixedHeader + "|bDraw:"+nDraw);
		// Forwards all six values unchanged.
		Native.IChangeViewMode(viewMode, nWidth, nHeight, bCanSelection, bFixedHeader, nDraw);
		CMLog.i("Engine", "[Out]IChangeViewMode()");
	}

	@Override
	public void ICharInput()
	{
		CMLog.d("Engine", "[In]ICharInput()");
		// A pure forward with logging.
		Native.ICharInput();
		CMLog.i("Engine", "[Out]ICharInput()");
	}

	@Override
	public void ICharInsert(int inputMode, int code, int repeat, int modifier) {
		CMLog.d("Engine", "[In]ICharInsert() - inputMode : " + inputMode + ", code : " + code + ", repeat : " + repeat
				+ ", modifier : " + modifier);
		// Always sends an empty string and false as the last two engine arguments.
		Native.ICharInsert(inputMode, code, repeat, modifier, "", false);
		CMLog.i("Engine", "[Out]ICharInsert()");
	}


	@Override
	public void IChartAxesModify(int a_nChartType, char[] a_bExistAxes, int[] a_bAxesInfo, int[] a_nAlignment,
			char[] a_bScaleInfo, double[] a_dLogBase, int[] a_nUnitIndex, char a_nHasMinusValue)
	{
		CMLog.d("Engine","[In]IChartAxesModify() - a_nChartType : [" + a_nChartType + "], " + "a_bAxesInfo : [" + Arrays.toString(a_bAxesInfo)
		+ "], a_nAlignment : [" + Arrays.toString(a_nAlignment)+ "], a_dLogBase : [" + Arrays.toString(a_dLogBase) + "], a_nUnitIndex : [" + Arrays.toString(a_nUnitIndex)
		+ "], a_nHasMinusValue : [" + (int)a_nHasMinusValue + "]");

		// Reading .length means a null a_bExistAxes, or a_bScaleInfo further down, throws
		// NullPointerException before anything reaches the engine.
		int length = a_bExistAxes.length;
		for( int nCnt = 0; nCnt < length; nCnt++ ){
			CMLog.d("Engine","[In]IChartAxesModify() - a_bExistAxes : [" + (int)a_bExistAxes[nCnt] + "]");
		}

		length = a_bScaleInfo.length;
		for( int nCnt = 0; nCnt < length; nCnt++ ){
			CMLog.d("Engine","[In]IChartAxesModify() - a_bScaleInfo : [" + (int)a_bScaleInfo[nCnt] + "]");
		}
		// The arrays are stored by reference, so the engine reads the caller's arrays. The chart
		// type is narrowed to a short.
		EV.CHART_AXES axes = Ev.getChartAxes();
		axes.nChart = (short)a_nChartType;
		axes.bExistAxes = a_bExistAxes;
		axes.bAxesInfo = a_bAxesInfo;
		axes.nAlignment = a_nAlignment;
		axes.bScaleInfo = a_bScaleInfo;
		axes.dLogBase = a_dLogBase;
		axes.nUnitIndex = a_nUnitIndex;
		axes.bHasMinusValue = a_nHasMinusValue;
		Native.IChartAxesModify(axes);
		CMLog.i("Engine","[Out]IChartAxesModify()");
	}
	@Override
	public void IChartBWPSetValue(int a_nRow, int a_nCol, String a_szValue)
	{
		CMLog.d("Engine",
                AppUtils.buildDescriptor(a_nRow, "[In]IChartBWPSetValue() a_nRow : ", a_nCol, " a_nCol : ", " a_szValue : ") + a_szValue);
		// Forwards row, column and text unchanged.
		Native.IChartBWPSetValue(a_nRow,a_nCol,a_szValue);
		CMLog.i("Engine","[Out]IChartBWPSetValue()");
	}

	@Override
	public void IChartBWPSetValueEx(EV.CHART_BWP_SET_VALUE pSetValue)
	{
		CMLog.d("Engine","[In]IChartBWPSetValueEx()");
		// Passes the caller's structure straight through.
		Native.IChartBWPSetValueEx(pSetValue);
		CMLog.i("Engine","[Out]IChartBWPSetValueEx()");
	}

	@Override
	public void IChartDataBorderModify(){
		CMLog.d("Engine","[In]IChartDataBorderModify()");
		// Takes no arguments and is logged on both sides.
		Native.IChartDataBorderModify();
		CMLog.i("Engine","[Out]IChartDataBorderModify()");
	}

	@Override
	public void IChartDataLabelModify(int a_nFlag, int a_nLabelPos, int a_bEnableNumFmt, int a_nDecPlaces,
			int a_nNegativeType, int a_nShowOption, int a_nSeperatePos){
		CMLog.d("Engine", "[In]IChartDataLabelInfo() - a_nFlag : [" + a_nFlag + "], "
                + "a_nLabelPos : [" + a_nLabelPos + "], a_bEnableNumFmt : [" + a_bEnableNumFmt + "], "
                + "a_nDecPlaces : [" + a_nDecPlaces + "], a_nNegativeType : [" + a_nNegativeType + "], "
                + "a_nShowOption : [" + a_nShowOption + "], a_nSeperatePos : [" + a_nSeperatePos + "]");

		// Each int is narrowed to a short, and bEnableNumFmt to a char, before the shared
		// structure goes to the engine; out-of-range values wrap.
		EV.CHART_DATALABEL dataLabel = Ev.getChartDataLabel();

		dataLabel.nFlag = (short)a_nFlag;
		dataLabel.nLabelPos = (short)a_nLabelPos;
		dataLabel.bEnableNumFmt = (char)a_bEnableNumFmt;
		dataLabel.nDecPlaces = (short)a_nDecPlaces;
		dataLabel.nNegativeType = (short)a_nNegativeType;
		dataLabel.nShowOption = (short)a_nShowOption;
		dataLabel.nSeperatePos = (short)a_nSeperatePos;
		Native.IChartDataLabelModify(dataLabel);
		CMLog.i("Engine", "[Out]IChartDataLabelInfo()");
	}

	@Override
	public void IChartDataRangeEnd(){
		CMLog.d("Engine","[In]IChartDataRangeEnd()");
		// Ends data-range input on the engine side.
		Native.IChartDataRangeEnd();
		CMLog.i("Engine","[Out]IChartDataRangeEnd()");
	}

	@Override
	public void IChartDataRangeModify(boolean a_bModify){
		CMLog.d("Engine","[In]IChartDataRangeModify()");
		// Forwards the boolean unchanged.
		Native.IChartDataRangeModify(a_bModify);
		CMLog.i("Engine","[Out]IChartDataRangeModify()");
	}

	@Override
	public void IChartFontModify(String a_fName, float a_fRatio)
	{
		CMLog.d("Engine", "[In]IChartFontModify() - a_fName:"+a_fName+"|a_fRatio:"+a_fRatio);
		// Copies the name and ratio into the shared CHART_FONT before passing it on.
		EV.CHART_FONT font = Ev.getChartFont();
		font.fName = a_fName;
		font.fRatio = a_fRatio;
		Native.IChartFontModify(font);
		CMLog.i("Engine", "[Out]IChartFontModify()");
	}

	@Override
	public String IChartGetDataRegion() {
		CMLog.d("Engine","[In]IChartGetDataRegion()");
		// Returns the engine's string with no [Out] log.
		return Native.IChartGetDataRegion();
	}

	@Override
	public void IChartLegendModify(int alignment) {
		TraceLog.logEnclosed(alignment, "[In]IChartLegendModify() - a_nAlign : [", "]", "Engine");
		// Forwards the alignment unchanged.
		Native.IChartLegendModify(alignment);
		CMLog.i("Engine","[Out]IChartLegendModify()");
	}

	@Override
	public void IChartModifyDataRange(String a_szRange) {
		CMLog.d("Engine","[In]IChartModifyDataRange() a_szRange : "+a_szRange);
		// Forwards the range string unchanged.
		Native.IChartModifyDataRange(a_szRange);
		CMLog.i("Engine","[Out]IChartModifyDataRange()");
	}

	@Override
	public void IChartPlotVisModify(boolean nVisible)
	{
		AppUtils.logDebugBool("[In]IChartPlotVisModify() - a_bVisible : ", "Engine", nVisible);
		// Forwards the visibility flag unchanged.
		Native.IChartPlotVisModify(nVisible);
		CMLog.i("Engine","[Out]IChartPlotVisModify()");
	}

	@Override
	public boolean IChartReadEmbededSheet()
	{
		CMLog.d("Engine", "[In]IChartReadEmbededSheet()");
		// Returns the engine's boolean unchanged.
		boolean bRet = Native.IChartReadEmbededSheet();
		AppUtils.logInfoBool("[Out]IChartReadEmbededSheet() - Result:", "Engine", bRet);
		return bRet;
	}

	@Override
    public void IChartRowColChange()
    {
        CMLog.d("Engine", "[In]IChartRowColChange()");
        // Takes no arguments and is logged on both sides.
        Native.IChartRowColChange();
        CMLog.i("Engine", "[Out]IChartRowColChange()");
    }

	@Override
	public void IChartSetDataRange(boolean a_nColLabelFirstRow, boolean a_nSeriesNameFirstCol){
		CMLog.d("Engine","[In]IChartSetDataRange()");
		// Forwards both booleans unchanged.
		Native.IChartSetDataRange(a_nColLabelFirstRow, a_nSeriesNameFirstCol);
		CMLog.i("Engine","[Out]IChartSetDataRange()");
	}

	@Override
	public void IChartStyleInfo(int nChartStyle, int nChartEffect)
	{
		TraceLog.logPair(nChartStyle, "[In]IChartStyleInfo() - a_nChartStyle:", nChartEffect, "|a_nCharteffect:", "Engine");
		// Sets both style and effect and passes true as the first argument. ISetPPTChartEffect
		// sets only the effect and passes false.
		EV.CHART_STYLE style = Ev.getChartStyle();
		style.nChartStyle = (short)nChartStyle;
		style.nChartEffect = (short)nChartEffect;
		Native.IChartStyleModify(true, style);
		CMLog.i("Engine", "[Out]IChartStyleInfo()");
	}

	@Override
	public void IChartStyleModify(int charStyle){
		AppUtils.logDebugInt(charStyle, "[In]IChartStyleModify() - aStyleID:", "Engine");
		// Only the style is set; the effect keeps whatever value the shared structure last held.
		EV.CHART_STYLE style = Ev.getChartStyle();
		style.nChartStyle = (short)charStyle;
		Native.IChartStyleModify(true, style);
		CMLog.i("Engine", "[Out]IChartStyleModify()");
	}

	@Override
	public void IChartThumbnail(int a_nWidth, int a_nHeight){
		TraceLog.logPair(a_nWidth, "[In]IChartThumbnail() - width : ", a_nHeight, ", height : ", "Engine");
		// Forwards width and height unchanged.
		Native.IChartThumbnail(a_nWidth,a_nHeight);
		CMLog.i("Engine", "[Out]IChartThumbnail()");
	}

	@Override
	public void IChartTitleModify(EV.CHART_TITLE pTitle)
	{
		// Copies the four fields into the structure from Ev instead of passing the caller's
		// object, so later changes by the caller do not reach this request.
		EV.CHART_TITLE tmpTitle = Ev.getChartTitle();
		tmpTitle.nModifyMask = pTitle.nModifyMask;
		tmpTitle.szTitle = pTitle.szTitle;
		tmpTitle.szXTitle = pTitle.szXTitle;
		tmpTitle.szYTitle = pTitle.szYTitle;
		CMLog.d("Engine", "[In]IChartTitleModify() - nModifyMask : ["+ tmpTitle.nModifyMask
				+"] , szTitle : [" + tmpTitle.szTitle + "], szXTitle : [" + tmpTitle.szXTitle
				+ "], szYTitle : [" + tmpTitle.szYTitle + "]");
		Native.IChartTitleModify(tmpTitle);
		CMLog.i("Engine", "[Out]IChartTitleModify()");
	}

	@Override
	public int ICheckLicense(String licenseKey) {
		boolean bIsInit = false;
		// Without a live engine handle, a temporary one is set up for the check and torn down afterwards
		if( getNativeInterfaceHandle() == 0 || isInit() == false ){
			// Records that this call created the handle, so only that case is torn down at the
			// end; an already-initialized engine is used as it is.
			bIsInit = true;
			setNativeInterfaceHandle( IInitInterfaceHandleAddress() );
			SetInterfaceHandleAddress( getNativeInterfaceHandle() );
			ISetHeapSize( 0 );
			// IInitialize recomputes and applies its own heap size and replaces the dpi argument
			// with the device density when a context exists. In practice the ISetHeapSize(0) just
			// above is overridden.
			IInitialize( 0xA, 0xA, 200 );
		}

		// The key is forwarded as it is, and only the numeric result is logged, through the
		// license channel.
		int nRet = Native.ICheckLicense(licenseKey);

		CMLog.license(false, "[ICheckLicense] result : " + nRet);

		if( bIsInit == true ){
			// Teardown order: delete the temporary handle, then store whatever handle value the
			// native side now reports, then finalize. IFinalize does nothing unless isInit() is
			// true.
			Native.IDeleteInterfaceHandle( getNativeInterfaceHandle() );
			setNativeInterfaceHandle( Native.IGetInterfaceHandleValue() );
			IFinalize();
		}
		return nRet;
	}


	@Override
	public int ICheckSelectionBeforeDataValidation()
	{
		CMLog.d("Engine", "[In]ICheckSelectionBeforeDataValidation()");
		// Returns the engine's int unchanged and logs it.
		int nRet = Native.ICheckSelectionBeforeDataValidation();
		AppUtils.logInfoInt(nRet, "[Out]ICheckSelectionBeforeDataValidation() - Result:", "Engine");
		return nRet;
	}

	@Override
	public void IClearAllFormat() {
		// Sends 0 and four false flags, so this method never chooses among the native options.
		Native.IClearAllFormat(0, false, false, false, false);
	}

	@Override
	public void IClearFrameSet() {
		CMLog.d("Engine", "[In]IClearFrameSet()");
		// Forwards without arguments.
		Native.IClearFrameSet();
		CMLog.i("Engine", "[Out]IClearFrameSet()");
	}

	@Override
	public void IClearListener() {
		// Clears the native listeners. IClose also calls this.
		Native.setClearListener();
	}

	@Override
	public void IClose() {

		CMLog.d("Engine", "[In]IClose()");

		// The native close comes first. Listener removal and the Ev reset follow, so callbacks
		// fired during close still reach their listeners.
		Native.IClose();

	    CMLog.i("Engine", "[Out]IClose()");

	    // Stops the timer chain after closing. A tick already running finishes under Native and
	    // then does not re-post.
	    handler.setRunning(false);
	    IClearListener();
	    Native.setPdfAnnotListener(null);

	    // Reset last, after every native call that might read the structures from Ev.
	    Ev.reset();
	}

	@Override
	public void ICloseMFile(long hMFile) {
		// Forwards the memory-file handle with no logging.
		Native.ICloseMFile( hMFile );
	}



    @Override
    public void ICreatePDFAnnotation(int style, int a_Color) {
        CMLog.d("Engine", "[In]ICreatePDFAnnotation() - style : [" + style + ", a_Color : [" + a_Color + "]");

        // ARGB -> ABGR: red and blue are swapped for the engine
        int red = (a_Color >> 16) & 0xff;
        int green = (a_Color >> 8 ) & 0xff;
        int blue = a_Color & 0xff;
        int alpha = (a_Color >> 24) & 0xff;
        // Red moves to the low byte and blue to bits 16 to 23, while green and alpha stay in
        // place. For example, 0xFF102030 becomes 0xFF302010 and 0x80FF0000 becomes 0x800000FF.
        Native.ICreatePDFAnnotation(style, (blue << 16 | alpha << 24 | red | green << 8));
        CMLog.i("Engine", "[Out]ICreatePDFAnnotation()");
    }

    @Override
    public void ICreatePDFStickyNote(int a_PosX, int a_PosY) {
        CMLog.d("Engine", "[In]ICreatePDFStickyNote() - posX:" + a_PosX + "|posY:" + a_PosY);
        // Forwards the position unchanged.
        Native.ICreatePDFStickyNote(a_PosX, a_PosY);
        CMLog.i("Engine", "[Out]ICreatePDFStickyNote()");
    }

    @Override
    public void ICreateTable(int a_nRow, int a_nCol, int a_nColor, int a_nStyleNum, boolean bPlaceHolder) {

        CMLog.d("Engine", "[In]ICreateTable() - a_nRow : [" + a_nRow + "], a_nCol : [" + a_nCol + "]" +
                ", a_nColor : [" + a_nColor + "], a_nStyleNum : [" + a_nStyleNum + "], bPlaceHolder : [" + bPlaceHolder + "]");
        // The final engine argument is fixed at false.
        Native.ICreateTable(a_nRow, a_nCol, a_nColor, a_nStyleNum, bPlaceHolder,false);
        CMLog.i("Engine", "[Out]ICreateTable()");
    }

    @Override
    public int ICryptoSaveAs(String srcpath, String dstpath, String srcPass, String dstPass) {
        // Passwords are masked in the log; only whether each is null shows.
        CMLog.d("Engine", "[In]ICryptoSaveAs() pSrcPassword : " + (srcPass == null ? "null" : "****")
                + ", pDstPassword : " + (dstPass == null ? "null" : "****"));
        int result = Native.ICryptoSaveAs(srcpath, dstpath, srcPass, dstPass);
        CMLog.i("Engine", "[Out]ICryptoSaveAs() - Result:" + result);
        return result;
    }

    @Override
    public void IDefineSheetColorSet(int a_nType, int a_nColor) {
        CMLog.d("Engine", "[In]IDefineSheetColorSet() a_nType : " + a_nType + ", a_nColor : " + a_nColor + ", R : " + Color.red(a_nColor) + ", G : " + Color.green(a_nColor) + ", B : " + Color.blue(a_nColor) + ", A : " + Color.alpha(a_nColor));
        // Splits the ARGB int with android.graphics.Color. For example, 0x80FF8000 gives red 255,
        // green 128, blue 0 and alpha 128.
        Native.IDefineSheetColorSet(a_nType, Color.red(a_nColor), Color.green(a_nColor), Color.blue(a_nColor), Color.alpha(a_nColor));
        CMLog.i("Engine", "[Out]IDefineSheetColorSet()");
    }

    @Override
    public void IDeletePenDataForSlideShow() {
        CMLog.d("Engine", "[In]IDeletePenDataForSlideShow()");
        // Forwards without arguments.
        Native.IDeletePenDataForSlideShow();
        CMLog.i("Engine", "[Out]IDeletePenDataForSlideShow()");
    }


    @Override
    public void IDeleteTableRowCol(int rowcol, int a_Type) {
        // Forwards both values with no logging.
        Native.IDeleteTableRowCol(rowcol, a_Type);
    }

    @Override
    public boolean IDocumentModified_Editor() {
        CMLog.d("Engine", "[In]IDocumentModified_Editor()");
        // The native call is IDocumentModified; the _Editor suffix exists only on the bridge side.
        boolean bRet = Native.IDocumentModified();
        CMLog.i("Engine", "[Out]IDocumentModified_Editor() - Result:" + bRet);
        return bRet;
    }

    @Override
    public void IDrawExtBitmap(int a_Type, int a_nRow, int a_nCol) {
        // Forwards the three values with no logging.
        Native.IDrawExtBitmap(a_Type, a_nRow, a_nCol);
    }

    @Override
    public void IEditDocument(int a_Type, int format, String szText, int nNative) {
        CMLog.d("Engine", "[In]IEditDocument()"
                + " - EEV_EDIT_DOCUMENT" + a_Type + "|nDataType:" + format + "|data:" + szText + "|nNative:" + nNative);
        // The last engine argument is 1 when B2BConfig.USE_MemoryClipboardImage() is on and 0
        // otherwise. nNative is narrowed to a short in both branches.
        if ( B2BConfig.USE_MemoryClipboardImage() == true ) {
            Native.IEditDocument(a_Type, format, szText, (short)0, false, false, (short)nNative, 1);
        } else {
            Native.IEditDocument(a_Type, format, szText, (short) 0, false, false, (short) nNative, 0);
        }
        CMLog.i("Engine", "[Out]IEditDocument()");
    }

    @Override
    public void IEditPageRedrawBitmap() {
        CMLog.d("Engine", "[In]IEditPageRedrawBitmap()");
        // Forwards without arguments.
        Native.IEditPageRedrawBitmap();
        CMLog.i("Engine", "[Out]IEditPageRedrawBitmap()");
    }

    @Override
    public int IExistPenData(int nPage, boolean bAll) {
        CMLog.d("Engine", "[In]IExistPenData() - nPage : [" + nPage + "], bAll : [" + bAll + "]");
        // Returns the engine's int unchanged.
        int nRet = Native.IExistPenData(nPage, bAll);
        CMLog.i("Engine", "[Out]IExistPenData() - Result:" + nRet);
        return nRet;
    }

    @Override
    public boolean IExistPenDataForViewTogether() {
        // Any positive engine value counts as true; 0 and negative values give false.
        int nRet = Native.IExistPenDataForViewTogether();
        boolean bRet = false;
        if (nRet > 0) {
            bRet = true;
        }
        return bRet;
    }

    @Override
    public void IExportPDF(String szFilePath, int nCount, int[] nPageArray, int nPageAreaMode, int nPenSaveOption) {
        CMLog.d("Engine", "[In]IExportPDF() - a_pszFilePath:" + szFilePath +
                "|a_nCount:" + nCount + "|a_nPageArray:" + Arrays.toString(nPageArray) +
                "|a_nPageAreaMode:" + nPageAreaMode +
                "|a_nPenSaveOption:" + nPenSaveOption);

        EV.SAVE_EVENT objSaveEvent = EV().getSaveEvent();
        // Cleared before use, so flags from an earlier save event do not carry over.
        objSaveEvent.clear();

        if (Utils.isAboveQWithNonStorageLegacy() == true) {
            // Paths that are not allowed are redirected to the temp folder under the same file name
            if (isAllowedPath(szFilePath) == true) {
                objSaveEvent.szFilePath = szFilePath;
            } else {
                PLFile file = new PLFile(szFilePath);
                // Only the file name survives. A disallowed /a/b/report.pdf becomes the temp path
                // followed by /report.pdf, so the caller has to pick the file up from there.
                objSaveEvent.szFilePath = CMDefine.OfficeDefaultPath.getTempPath() + "/" + file.getName();
            }
        } else {
            objSaveEvent.szFilePath = szFilePath;
        }

        int nPageCount=0;
        // Non-positive entries are dropped while keeping order, into an array as long as the
        // input. For example, [3, 0, 5, -1] becomes [3, 5, 0, 0], since new int slots start at 0.
        // A null nPageArray with nCount > 0 throws. When nCount is 0 or less, pPageArray stays as
        // clear() left it.
        if (nCount > 0 && nPageArray.length > 0)
        {
            objSaveEvent.pPageArray = new int[nPageArray.length];
            for ( int nTemp : nPageArray)
            {
                if (nTemp > 0)
                    objSaveEvent.pPageArray[nPageCount++] = nTemp;
            }
        }
        // These four values are fixed for every export; bTempSave is always true, unlike
        // ISaveDocument, where bit 1 controls it.
        objSaveEvent.bBackUp = true;
        objSaveEvent.nPageAreaMode = nPageAreaMode;
        objSaveEvent.bNeedDraw = false;
        objSaveEvent.bTempSave = true;

        // Each bit of nPenSaveOption switches on one flag independently; 6 sets pen-drawing and
        // bookmark/TOC saving, and bit 1 is not read.
        if ( (nPenSaveOption & 2) == 2 )
        {
            objSaveEvent.bInfraPenDrawSave = true;
        }

        if ( (nPenSaveOption & 4) == 4 )
        {
            objSaveEvent.bBookMarkTOCSave = true;
        }

        if ( (nPenSaveOption & 8) == 8 ) {
            objSaveEvent.bZipEncryptionSave = true;
        }
        objSaveEvent.bSavePdfForPrint = false;

        // 200 is passed as it stands, with no named meaning in this code.
        Native.IExportPDF(objSaveEvent, 200);
        CMLog.i("Engine", "[Out]IExportPDF()");
    }

    @Override
    public void IFinalize() {
        CMLog.d("Engine", "[In]IFinalize() - isInit : " + isInit() );
        // Skips the native finalize when the bridge is not initialized, so calling it twice, or
        // before IInitialize, is harmless.
        if(isInit() == true)
        {
            Native.IFinalize();
        }
        CMLog.i("Engine", "[Out]IFinalize()");
    }

    @Override
    public void IFlick(int a_x, int a_y) {
        CMLog.d("Engine", "[In]IFlick() - velocityX : " + a_x + ", velocityY : " + a_y);
        // Forwards both velocities unchanged.
        Native.IFlick(a_x, a_y);
        CMLog.i("Engine", "[Out]IFlick()");
    }

    @Override
    public void IFrameDistribute(EV.FRAME_DISTRIBUTE a_Frame) {
        CMLog.d("Engine", "[In]IFrameDistribute() " + a_Frame.toString());
        // Unpacks the structure into separate native arguments; a null a_Frame fails already in
        // the log line.
        Native.IFrameDistribute(a_Frame.nRow, a_Frame.nColumn, a_Frame.ePanelType,
                a_Frame.fLeftMargin, a_Frame.fRightMargin, a_Frame.fTopMargin, a_Frame.fBottomMargin, a_Frame.fDistance);
        CMLog.i("Engine", "[Out]IFrameDistribute()");
    }

    @Override
    public boolean IFrameToImageBuffer(int imageType, boolean bEachOneSave) {
        CMLog.d("Engine", "[In]IFrameToImageBuffer() - imageType : " + imageType + ", eachSave : " + bEachOneSave);

        // The three extra engine arguments are fixed at 0, 0 and false.
        boolean result = Native.IFrameToImageBuffer(imageType, bEachOneSave, 0,0, false);
        CMLog.i("Engine", "[Out]IFrameToImageBuffer() - Result:" + result);
        return result;
    }

    @Override
    public String IFrameToImageFile(String strSavePath, String strSaveName, boolean bEachOneSave) {
        CMLog.d("Engine", "[In]IFrameToImageFile() - dir : " + strSavePath + ", ext : " + strSaveName + ", eachSave : " + bEachOneSave);
        String result = Native.IFrameToImageFile(strSavePath, strSaveName, bEachOneSave, 0, 0, false);
        // Logs only whether a path came back, not the path itself.
        CMLog.i("Engine", "[Out]IFrameToImageFile() - Result:" + (result != null));
        return result;
    }

    @Override
    public EV.ANIMATION_INFO IGetAnimationExtInfo(int a_nPageIndex) {
        CMLog.d("Engine", "[In]IGetAnimationExtInfo()");
        // Asks for the first-argument 0 variant for the given page, then returns the structure
        // from Ev.getAnimationInfo().
        Native.IGetSlideAnimation(0, a_nPageIndex, Ev.getAnimationInfo());
        CMLog.i("Engine", "[Out]IGetAnimationExtInfo()");
        return Ev.getAnimationInfo();
    }

    @Override
    public EV.SLIDE_ANIMATION_INFO IGetAnimationInfo(int nSeqIndex) {
        CMLog.d("Engine", "[In]IGetAnimationInfo() - nIndex");
        synchronized (lock) {
        }
        EV.SLIDE_ANIMATION_INFO animationInfo = Ev.getSlideAnimationInfo();
        CMLog.i("Engine", "[Out]IGetAnimationInfo() - Result:" + animationInfo);
        return animationInfo;
    }

    @Override
    public EV.ANIMATION_INFO[] IGetAnimationList(int a_nSeqIndex) {
        CMLog.d("Engine", "[In]IGetAnimationList() - a_nSeqIndex: " + a_nSeqIndex);
        // Returns the engine's array unchanged, with no [Out] log.
        EV.ANIMATION_INFO[] animationInfo = Native.IGetAnimationList(a_nSeqIndex);
        return animationInfo;
    }

    @Override
    public int IGetAnimationSeqCount() {
        CMLog.d("Engine", "[In]IGetAnimationSeqCount()");
        // Returns the engine's count unchanged.
        return Native.IGetAnimationSeqCount();
    }

    @Override
    public int IGetAnimationSeqTotalCount() {
        CMLog.d("Engine", "[In]IGetAnimationTotalCount()");
        // Passes 0 as the only argument to the native total-count call.
        int nTotalCount = Native.IGetAnimationTotalCount(0);
        CMLog.i("Engine", "[Out]IGetAnimationTotalCount() - Result:" + nTotalCount);
        return nTotalCount;
    }

    @Override
    public int IGetApplyCellCount() {
        CMLog.d("Engine", "[In]IGetApplyCellCount()");
        // Returns the engine's int unchanged.
        int result = Native.IGetApplyCellCount();
        CMLog.i("Engine", "[Out]IGetApplyCellCount() - Result:" + result);
        return result;
    }

    @Override
    public int IGetBWPCellStatusInfo() {
        CMLog.d("Engine", "[In]IGetBWPCellStatusInfo()");
        // Returns the engine's int unchanged.
        int result = Native.IGetBWPCellStatusInfo();
        CMLog.i("Engine", "[Out]IGetBWPCellStatusInfo() - Result:" + result);
        return result;
    }

    @Override
    public int IGetBWPChartStyle() {
        CMLog.d("Engine", "[In]IGetBWPChartStyle()");
        // Uses the same native call as IGetChartStyleInfo, so both methods return the same value.
        int result = Native.IGetChartStyleInfo();
        CMLog.i("Engine", "[Out]IGetBWPChartStyle() - Result:" + result);
        return result;
    }

    @Override
    public EV.BWP_GRAP_ATTR_INFO IGetBWPGrapAttrInfo_Editor() {
        CMLog.d("Engine", "[In]IGetBWPGrapAttrInfo_Editor()");
        // Passes the structure from Ev to the engine, then fetches it again to return.
        Native.IGetBWPGrapAttrInfo(Ev.getBwpGrapAttrInfo());

        EV.BWP_GRAP_ATTR_INFO tempGrapAttrInfo = Ev.getBwpGrapAttrInfo();

        CMLog.i("Engine", "[Out]IGetBWPGrapAttrInfo_Editor() - Result:" + tempGrapAttrInfo);

        return tempGrapAttrInfo;
    }

    @Override
    public EV.BWP_OP_INFO IGetBWPOpInfo_Editor() {
        CMLog.d("Engine", "[In]IGetBWPOpInfo_Editor()");
        // Fills and returns the same structure, logging its contents.
        EV.BWP_OP_INFO tempBwpOpInfo = Ev.getBwpOpInfo();
        Native.IGetBWPOpInfo(tempBwpOpInfo);
        CMLog.i("Engine", "[Out]IGetBWPOpInfo_Editor() - " + tempBwpOpInfo.toString());
        return tempBwpOpInfo;
    }

    @Override
    public int IGetBWPProtectStatusInfo() {
        CMLog.d("Engine", "[In]IGetBWPProtectStatusInfo()");
        // Returns the engine's int unchanged.
        int result = Native.IGetBWPProtectStatusInfo();
        CMLog.i("Engine", "[Out]IGetBWPProtectStatusInfo() - Result:" + result);
        return result;
    }

    @Override
    public int IGetBookmarkCount_Editor() {
        CMLog.d("Engine", "[In]IGetBookmarkCount_Editor()");
        // Returns the engine's count unchanged.
        int result = Native.IGetBookmarkCount_Editor();
        CMLog.i("Engine", "[Out]IGetBookmarkCount_Editor() - Result:" + result);
        return result;
    }

    @Override
    public String IGetBookmarkInfo_Editor(int a_nIndex) {
        CMLog.d("Engine", "[In]IGetBookmarkInfo_Editor() - a_nIndex:" + a_nIndex);
        // Returns the engine's string for the index unchanged.
        String result = Native.IGetBookmarkInfo_Editor(a_nIndex);
        CMLog.i("Engine", "[Out]IGetBookmarkInfo_Editor() - Result:" + result);
        return result;
    }

    @Override
    public EV.GUI_BORDER_EVENT IGetBorderProperty() {
        CMLog.d("Engine", "[In]IGetBorderProperty()");
        // The second engine argument is fixed at false. The structure is fetched again from Ev to
        // return.
        Native.IGetBorderProperty(Ev.getGuiBorderEvent(), false);
        EV.GUI_BORDER_EVENT guiBorderEvent = Ev.getGuiBorderEvent();
        CMLog.i("Engine", "[Out]IGetBorderProperty() - Result:" + guiBorderEvent);
        return guiBorderEvent;
    }

    @Override
    public int IGetBuiltinImages( int a_nMode, boolean a_bIsJPG, boolean a_bKey, String a_szPath, int nRequestedWidth, int nRequestedHeight ) {
        CMLog.d("Engine", "[In]IGetBuiltinImages() - imageType[" + a_nMode + "], fileOutput[" + a_bIsJPG + "], asyncMode[" + a_bKey + "], outputPath[" + a_szPath + "]");

        // Forwards all six values; the requested size is not logged.
        int result = Native.IGetBuiltinImages(a_nMode, a_bIsJPG, a_bKey, a_szPath, nRequestedWidth, nRequestedHeight );
        CMLog.i("Engine", "[Out] Result:" + result);
        return result;
    }

    @Override
    public EV.BULLET_TYPE IGetBulletType_Editor() {
        CMLog.d("Engine", "[In]IGetBulletType_Editor()");
        EV.BULLET_TYPE bulletType = Ev.getBulletType();
        // Cleared before the engine fills it, so a field the engine leaves untouched does not keep
        // a stale value.
        bulletType.clear();
        Native.IGetBulletType(bulletType);
        CMLog.i("Engine", "[Out]IGetBulletType_Editor() - Result:" + bulletType.toString());
        return bulletType;
    }

    @Override
    public String IGetCaretAfterString(int a_length) {
        CMLog.d("Engine", "[In]IGetCaretAfterString() - a_length:" + a_length);
        // Returns text after the caret, up to the given length as the engine applies it.
        String result = Native.IGetCaretAfterString(a_length);
        CMLog.i("Engine", "[Out]IGetCaretAfterString() - Result:" + result);
        return result;
    }

    @Override
    public String IGetCaretBeforeString(int a_length) {
        CMLog.d("Engine", "[In]IGetCaretBeforeString() - a_length:" + a_length);
        // The mirror of IGetCaretAfterString, for text before the caret.
        String result = Native.IGetCaretBeforeString(a_length);
        CMLog.i("Engine", "[Out]IGetCaretBeforeString() - Result:" + result);
        return result;
    }

    @Override
    public EV.CARET_INFO IGetCaretInfo_Editor() {
        EV.CARET_INFO caretInfo = EV().getCaretInfo();
        // Unlogged, unlike most getters; it fills the structure obtained from EV() and returns it.
        Native.IGetCaretInfo(caretInfo);
        return caretInfo;
    }

    @Override
    public void IGetCaretMarkingInfo(EV.CARET_MARKING_INFO a_CaretMarkInfo) {
        CMLog.d("Engine", "[In]IGetCaretMarkingInfo()");
        // Fills the caller's structure in place.
        Native.IGetCaretMarkingInfo(a_CaretMarkInfo);
        CMLog.i("Engine", "[Out]IGetCaretMarkingInfo()");
    }

    @Override
    public EV.CARET_POS IGetCaretPos() {
        CMLog.d("Engine", "[In]IGetCaretPos()");
        EV.CARET_POS caretPos = Ev.getCaretPos();
        // Fills and returns the shared caret position structure.
        Native.IGetCaretPos(caretPos);
        CMLog.i("Engine", "[Out]IGetCaretPos() - Result:" + caretPos);
        return caretPos;
    }

    @Override
    public int IGetCellAlign() {
        CMLog.d("Engine", "[In]IGetCellAlign()");
        // Returns the engine's int unchanged.
        int result = Native.IGetCellAlign();
        CMLog.i("Engine", "[Out]IGetCellAlign() Result:" + result);
        return result;
    }

    @Override
    public EV.SHEET_CELL_INFO IGetCellInfo() {
        CMLog.d("Engine", "[In]IGetCellInfo()");
        EV.SHEET_CELL_INFO cellInfo = Ev.getSheetCellInfo();
        // Fills and returns the shared sheet cell structure.
        Native.IGetCellInfo(cellInfo);
        CMLog.i("Engine", "[Out]IGetCellInfo() - Result:" + cellInfo);
        return cellInfo;
    }

    @Override
    public int IGetCellMarkRectInfo(short[] in_ShortArray, int nRect) {
        CMLog.d("Engine", "[In]IGetCellMarkRectInfo()");
        // The engine writes into in_ShortArray, whose size must cover nRect rectangles as the
        // engine expects.
        int result = Native.IGetCellMarkRectInfo(in_ShortArray, nRect);
        CMLog.i("Engine", "[Out]IGetCellMarkRectInfo() - Result:" + result);
        return result;
    }

    @Override
    public EV.CELL_PROPERTY IGetCellProperty_Editor() {
        CMLog.d("Engine", "[In]IGetCellProperty_Editor()");
        EV.CELL_PROPERTY cellProperty = Ev.getCellProperty();
        // Fills and returns the shared cell property structure.
        Native.IGetCellProperty(cellProperty);
        CMLog.i("Engine", "[Out]IGetCellProperty_Editor() - Result:" + cellProperty);
        return cellProperty;
    }

    @Override
    public int IGetCellStyleInfo(EV.SHEET_CELL_STYLE pSheetCellStyle) {
        // Fills the caller's structure with no logging.
        int result = Native.IGetCellStyleInfo(pSheetCellStyle);
        return result;
    }

    @Override
    public int IGetCellType() {
        CMLog.d("Engine", "[In]IGetCellType()");
        // Returns the engine's int unchanged.
        int result = Native.IGetCellType();
        CMLog.i("Engine", "[Out]IGetCellType() - Result:" + result);
        return result;
    }

    @Override
    public EV.WORD_CHANGES_DATA IGetChangesContentInfo(int bOnlyCheck) {
        CMLog.d("Engine", "[In]IGetChangesContentInfo() - bOnlyCheck : [" + bOnlyCheck + "]");
        boolean bRet = Native.IGetChangesContentInfo(Ev.getWordChangesData(), bOnlyCheck);
        CMLog.i("Engine", "[Out]IGetChangesContentInfo() - Result:" + bRet);

        // Returns null when the engine reports failure, so callers must null-check before reading
        // the changes data.
        if (bRet) {
            return Ev.getWordChangesData();
        }
        return null;
    }

    @Override
    public EV.CHART_AXES IGetChartAxesInfo() {
        CMLog.d("Engine", "[In]IGetChartAxesInfo()");
        EV.CHART_AXES chartAxes = Ev.getChartAxes();
        Native.IGetChartAxesInfo(chartAxes);
        CMLog.i("Engine", "[Out]IGetChartAxesInfo() - Result:" + chartAxes);
        return chartAxes;
    }

    @Override
    public boolean IGetChartBorder(int nType) {
        CMLog.d("Engine", "[In]IGetPPTChartBorder() - nType : [" + nType + "]");

        EV.CHART_DATA chartData = Ev.getChartData();
        // Always requests full chart data with true, even though only one border flag is read.
        Native.IGetChartDataInfo(chartData, true);

        boolean result = false;

        // 0: chart frame border, 1: plot area border
        switch (nType) {
            // Type 0 reads bFrameBorder and type 1 reads bPlotBorder. Only the value 1 counts as
            // shown, and any other nType returns false; this mirrors the masks ISetChartBorder
            // writes.
            case 0:
                if (chartData.bFrameBorder == 1) {
                    result = true;
                }
                break;
            case 1:
                if (chartData.bPlotBorder == 1) {
                    result = true;
                }
                break;
            default:
                break;
        }

        CMLog.i("Engine", "[Out]IGetPPTChartBorder() - Result:" + result);
        return result;
    }

    @Override
    public EV.CHART_DATALABEL IGetChartDataLabelInfo() {
        CMLog.d("Engine", "[In]IGetChartDataLabelInfo()");
        EV.CHART_DATALABEL chartDataLabel = Ev.getChartDataLabel();
        // The native method name is spelled IGetChartDataLabelnfo; it fills the shared data-label
        // structure.
        Native.IGetChartDataLabelnfo(chartDataLabel);
        CMLog.i("Engine", "[Out]IGetChartDataLabelInfo() - Result:" + chartDataLabel);
        return chartDataLabel;
    }

    @Override
    public int IGetChartEffect() {
        CMLog.d("Engine", "[In]IGetChartEffect()");
        // Native name IGetChartEffectInfo; the int is returned unchanged.
        int result = Native.IGetChartEffectInfo();
        CMLog.i("Engine", "[Out]IGetChartEffect() - Result:" + result);
        return result;
    }

    @Override
    public EV.CHART_FONT IGetChartFontData() {
        CMLog.d("Engine", "[In]IGetChartFontData()");
        EV.CHART_FONT chartFont = Ev.getChartFont();
        // Fills and returns the shared chart font.
        Native.IGetChartFontInfo(chartFont);
        CMLog.i("Engine", "[Out]IGetChartFontData() - Result:" + chartFont);
        return chartFont;
    }

    @Override
    public EV.CHART_DATA IGetChartInfo(boolean nDataCount) {
        CMLog.d("Engine", "[In]IGetChartInfo()");
        EV.CHART_DATA chartData = Ev.getChartData();
        // nDataCount is forwarded as the engine's boolean option, despite its name.
        Native.IGetChartDataInfo(chartData, nDataCount);
        CMLog.i("Engine", "[Out]IGetChartInfo() - Result:" + chartData);
        return chartData;
    }

    @Override
    public EV.CHART_RAW_DATA IGetChartRawData(int nSeriesIndex, int nCvatIndex) {
        CMLog.d("Engine", "[In]IGetChartRawData()");
        EV.CHART_RAW_DATA chartRawData = Ev.getChartRawData();
        // Both indexes go to the engine, which fills the shared raw-data structure.
        Native.IGetChartRawData(nSeriesIndex, nCvatIndex, chartRawData);
        CMLog.i("Engine", "[Out]IGetChartRawData() - Result:" + chartRawData);
        return chartRawData;
    }

    @Override
    public EV.CHART_RAW_DATA_SIZE IGetChartRawDataSize() {
        CMLog.d("Engine", "[In]IGetChartRawDataSize()");
        EV.CHART_RAW_DATA_SIZE chartRawDataSize = Ev.getChartRawDataSize();
        // Fills and returns the shared raw-data size structure.
        Native.IGetChartRawDataSize(chartRawDataSize);
        CMLog.i("Engine", "[Out]IGetChartRawDataSize() - Result:" + chartRawDataSize);
        return chartRawDataSize;
    }

    @Override
    public int IGetChartStyleInfo() {
        CMLog.d("Engine", "[In]IGetChartStyleInfo()");
        // Same native call as IGetBWPChartStyle.
        int result = Native.IGetChartStyleInfo();
        CMLog.i("Engine", "[Out]IGetChartStyleInfo() - Result:" + result);
        return result;
    }

    @Override
    public EV.CHART_STYLE_LIST_INFO IGetChartStyleListInfo() {
        CMLog.d("Engine", "[In]IGetChartStyleListInfo()");
        // Fills the structure from Ev, then fetches it again to return.
        Native.IGetChartStyleListInfo(Ev.getChartStyleListInfo());
        CMLog.i("Engine", "[Out]IGetChartStyleListInfo()");
        return Ev.getChartStyleListInfo();
    }

    @Override
    public EV.CHART_TITLE IGetChartTitleInfo() {
        CMLog.d("Engine", "[In]IGetChartTitleInfo()");
        EV.CHART_TITLE chartTitle = Ev.getChartTitle();
        // Fills and returns the shared chart title.
        Native.IGetChartTitleInfo(chartTitle);
        CMLog.i("Engine", "[Out]IGetChartTitleInfo() - Result:" + chartTitle);
        return chartTitle;
    }

    @Override
    public int IGetCommentDrawingMode() {
        CMLog.d("Engine", "[In]IGetCommentDrawingMode()");
        // Only the [In] line is logged.
        int nRet = Native.IGetCommentDrawingMode();
        return nRet;
    }

    @Override
    public String IGetCommentText() {
        CMLog.d("Engine", "[In]IGetCommentText()");
        String ret = Native.IGetCommentText();
        CMLog.i("Engine", "[Out]IGetCommentText() - Result:" + ret);
        return ret;
    }

    @Override
    public int IGetCompatibilityModeVersion() {
        CMLog.d("Engine", "[In]IGetCompatibilityModeVersion()");
        int result = Native.IGetCompatibilityModeVersion();
        CMLog.i("Engine", "[Out]IGetCompatibilityModeVersion() - Result:" + result);
        return result;
    }

    @Override
    public EV.CONFIG_INFO IGetConfig() {
        CMLog.d("Engine", "[In]IGetConfig()");
        // Returns the structure from Ev without any native call, so it shows whatever was last
        // stored there.
        EV.CONFIG_INFO configInfo = Ev.getConfigInfo();
        CMLog.i("Engine", "[Out]IGetConfig() - " + configInfo);
        return configInfo;
    }

    @Override
    public Observable IGetCoreNotifyObservable() {
        // Returns the native observable for core notifications; observers registered on it hear
        // from the engine side.
        return Native.getCoreNotifyObservable();
    }

	@Override
	public int IGetCountBuiltinImages() {
		CMLog.d("Engine", "[In]IGetCountBuiltinImages()");

		// Returns the engine's count unchanged.
		int nCount = Native.IGetCountBuiltinImages();
		AppUtils.logInfoInt(nCount, "[Out] Result:", "Engine");
		return nCount;
	}

	@Override
	public boolean IGetCroppingMode() {
		CMLog.d("Engine", "[In]IGetCroppingMode()");

		// Returns the engine's boolean unchanged.
		boolean isCroppingMode = Native.IGetCroppingMode();
		AppUtils.logInfoBool("[Out]IGetCroppingMode() - Result:", "Engine", isCroppingMode);
        return isCroppingMode;
	}

	@Override
	public int IGetCurFrameCaptionFormatType(String a_strLabel) {
		CMLog.d("Engine", "[In]IGetCurFrameCaptionFormatType() - a_strLabel : "+a_strLabel);

		// Returns the engine's format type for the label unchanged.
		int nCurFrameCaptionFormatType = Native.IGetCurFrameCaptionFormatType(a_strLabel);
		AppUtils.logInfoInt(nCurFrameCaptionFormatType, "[Out]IGetCurFrameCaptionFormatType() - Result:", "Engine");
        return nCurFrameCaptionFormatType;
	}

	@Override
	public String IGetCurFrameCaptionNumber(String a_strLabel, int a_nNumberFormat) {
		CMLog.d("Engine", "[In]IGetCurFrameCaptionNumber() - a_strLabel : "+a_strLabel+", a_nNumberFormat : "+a_nNumberFormat);

		// Returns the engine's string unchanged.
		String strCaptionNumber = Native.IGetCurFrameCaptionNumber(a_strLabel, a_nNumberFormat);
		TraceLog.logInfo("[Out]IGetCurFrameCaptionNumber() - Result:", strCaptionNumber, "Engine");
        return strCaptionNumber;
	}
	@Override
	public int IGetCurrentSelectedObjectCount() {
		CMLog.d("Engine", "[In]IGetCurrentSelectedObjectCount()");

		// Returns the engine's count unchanged.
		int nCount = Native.IGetCurrentSelectedObjectCount();
		AppUtils.logInfoInt(nCount, "[Out]IGetCurrentSelectedObjectCount() count : ", "Engine");
		return nCount;
	}

	@Override
	public int IGetCurrentSheetIndex() {
		CMLog.d("Engine", "[In]IGetCurrentSheetIndex()");

		// Returns the engine's index unchanged.
		int nCurSheetIndex = Native.IGetCurrentSheetIndex();
		AppUtils.logInfoInt(nCurSheetIndex, "[Out]IGetCurrentSheetIndex() - Result:", "Engine");
        return nCurSheetIndex;
	}

	@Override
	public boolean IGetCurrentTableMaxRowColInfo_Editor(int[] a_CurrTblRowColIdx) {
		CMLog.d("Engine", "[In]IGetCurrentTableMaxRowColInfo_Editor()");

		// The engine writes into the caller's array and returns success.
		boolean ret = Native.IGetCurrentTableMaxRowColInfo_Editor(a_CurrTblRowColIdx);
		AppUtils.logInfoBool("[Out]IGetCurrentTableMaxRowColInfo_Editor() - Result:", "Engine", ret);
		return ret;
	}

	@Override
	public boolean IGetDataValidationListButtonRange(Rect a_rect) {
		CMLog.d("Engine", "[In]IGetDataValidationListButtonRange()");

		// The engine fills a_rect. The log reads only its top edge and tolerates null.
		boolean nResult = Native.IGetDataValidationListButtonRange(a_rect);
		CMLog.i("Engine", "[Out]IGetDataValidationListButtonRange() result : "+nResult+", rect : "+(a_rect != null ? a_rect.top : ""));
        return nResult;
	}

	@Override
	public int IGetDocType() {
		CMLog.d("Engine", "[In]IGetDocType()");

		// Without a native handle, 0xff (255) is returned instead of calling the engine, so
		// callers must treat 255 as "no document".
		int docType = 0xff;
		if(mNativeInterfaceHandle != 0L)
		{
			docType = Native.IGetDocType();
		}
		AppUtils.logInfoInt(docType, "[Out]IGetDocType() - Result:", "Engine");
		return docType;
	}

	@Override
	public String IGetDocumentPassword(boolean a_bEncode) {
		AppUtils.logDebugBool("[In]IGetDocumentPassword() - readMode : ", "Engine", a_bEncode);

		byte[] strPassword = Native.IGetDocumentPassword(a_bEncode);
		String strPass = "";
		// An engine result of null or length 0 gives "", never null. Bytes are decoded with the
		// platform default charset by new String(byte[]). Only the length is logged.
		if (strPassword != null && strPassword.length > 0) {
			strPass = new String(strPassword);
		}
		CMLog.i("Engine", "[Out]IGetDocumentPassword() - result length : "+strPass.length());
        return strPass;
	}

	@Override
	public EV.DRAW_CELLLINE IGetDrawCellLineProperty()
	{
		CMLog.d("Engine", "[In]IGetDrawCellLineProperty()");

		Native.IGetDrawCellLineProperty(Ev.createDrawCellLine());
		EV.DRAW_CELLLINE cellLINE = Ev.createDrawCellLine();
		CMLog.i("Engine", "[Out]IGetDrawCellLineProperty() - Result:" +cellLINE);
		return cellLINE;
	}

	@Override
	public EV.DUALVIEW_POS IGetDualViewPosForSlideShow(int a_nXPos, int a_nYPos)
	{
		TraceLog.logPair(a_nXPos, "[In]IGetDualViewPosForSlideShow() - a_nXPos:", a_nYPos, "|a_nYPos:", "Engine");

		Native.IGetDualViewPosForSlideShow(a_nXPos, a_nYPos, Ev.createDualViewPos());
		EV.DUALVIEW_POS dualviewPos = Ev.createDualViewPos();
		CMLog.i("Engine", "[Out]IGetDualViewPosForSlideShow() - Result:" +dualviewPos);
		return dualviewPos;
	}

	@Override
	public long IGetEditStauts_Editor()
	{
		CMLog.d("Engine", "[In]IGetEditStauts_Editor()");

		// Returns the engine's long unchanged.
		long nResult = Native.IGetEditStauts();
		CMLog.i("Engine", "[Out]IGetEditStauts_Editor() - Result:" +nResult);
		return nResult;
	}

	@Override
	public boolean IGetEditSymbolShowStateInfo(EV.SHOW_EDIT_SYMBOL_INFO a_nType)
	{
		CMLog.d("Engine", "[In]IGetEditSymbolShowStateInfo()");

		// The engine fills a_nType; its toString is logged with the result.
		boolean result = Native.IGetEditSymbolShowStateInfo(a_nType);
		CMLog.i("Engine", "[Out]IGetEditSymbolShowStateInfo() -  Result:" +result +", "+a_nType.toString());
        return result;
	}

	@Override
	public int IGetEditorMode()
	{
		CMLog.d("Engine", "[In]IGetEditorMode()");

		// Returns the engine's mode unchanged.
		int nMode = Native.IGetEditorMode();
		AppUtils.logInfoInt(nMode, "[Out]IGetEditorMode() - Result:", "Engine");
		return nMode;
	}

	@Override
	public String IGetEncryptedData() {
		String ret = null;
		boolean isCreateInterface = false;
		// Create a temporary native interface when none exists yet
		if (getNativeInterfaceHandle() == 0L) {
			// Creates a temporary handle only when none exists. Unlike ICheckLicense, an existing
			// but uninitialized handle is used as it is.
			isCreateInterface = true;
			setNativeInterfaceHandle(IInitInterfaceHandleAddress());
			SetInterfaceHandleAddress(getNativeInterfaceHandle());
			ISetHeapSize(0);
			// Same initialize sequence as ICheckLicense, written with decimal 10 instead of 0xA;
			// IInitialize overrides the heap size and dpi as described there.
			IInitialize(10, 10, 200);
		}

		ret = Native.IGetEncryptedData();
		CMLog.license(Boolean.FALSE, "[IGetEncryptedData] result : " + ret);

		if (isCreateInterface) {
			// Tears down in the same order as ICheckLicense. The returned string was read before
			// teardown.
			Native.IDeleteInterfaceHandle(getNativeInterfaceHandle());
			setNativeInterfaceHandle(Native.IGetInterfaceHandleValue());
			IFinalize();
		}
		return ret;
	}

	@Override
	public void IGetFirstCommentText() {
		// Forwards with no logging.
		Native.IGetFirstCommentText();
	}

	@Override
	public EV.FONT_INFO IGetFontAttInfo_Editor()
	{
		CMLog.d("Engine", "[In]IGetFontAttInfo_Editor()");

		EV.FONT_INFO fontInfo = Ev.createFontInfo();
		// The true argument is passed as it is; the filled font info is returned.
		Native.IGetFontAttInfo(fontInfo, true);
		CMLog.i("Engine", "[Out]IGetFontAttInfo_Editor() - " + fontInfo);
		return fontInfo;

	}

	@Override
	public int IGetFontStyle()
	{
		CMLog.d("Engine", "[In]IGetFontStyle()");

		// Returns the engine's style index unchanged.
		int styleIndex = Native.IGetFontStyle();
		AppUtils.logInfoInt(styleIndex, "[Out]IGetFontStyle() - Result:", "Engine");
		return styleIndex;
	}

	@Override
	public EV.SHEET_FORMAT_INFO IGetFormatInfo() {
		CMLog.d("Engine", "[In]IGetFormatInfo()");

		Native.IGetFormatInfo(Ev.createSheetFormatInfo(), true);
		EV.SHEET_FORMAT_INFO sheetFormatInfo = Ev.createSheetFormatInfo();
		CMLog.i("Engine", "[Out]IGetFormatInfo() - Result:" + sheetFormatInfo);
		return sheetFormatInfo;
	}

	@Override
	public void IGetFrameAnimationInfo(int a_nEffectIndex, EV.ANIMATION_OBJECT a_AObject)
	{
		AppUtils.logDebugInt(a_nEffectIndex, "[In]IGetFrameAnimationInfo() index : ", "Engine");

		// Fills the caller's animation object for the effect index.
		Native.IGetFrameAnimationInfo(a_nEffectIndex, a_AObject);
		CMLog.i("Engine", "[Out]IGetFrameAnimationInfo()");
	}

	@Override
	public int IGetFrameAnimation_Count()
	{
		CMLog.d("Engine", "[In]IGetFrameAnimation_Count()");

		// Returns the engine's count unchanged.
		int nFrmAnimCount = Native.IGetFrameAnimation_Count();
		AppUtils.logInfoInt(nFrmAnimCount, "[Out]IGetFrameAnimation_Count() - Result:", "Engine");
		return nFrmAnimCount;
	}

	@Override
	public int IGetFrameAnimation_Index(int a_nSheetIndex, int a_nEffectIndex, int a_param)
	{
		CMLog.d("Engine", "[In]IGetFrameAnimation_Index()");

		// Forwards the three values and returns the engine's index.
		int animationIndex = Native.IGetFrameAnimation_Index(a_nSheetIndex, a_nEffectIndex, a_param);
		AppUtils.logInfoInt(animationIndex, "[Out]IGetFrameAnimation_Index() - Result:", "Engine");
		return animationIndex;
	}

	@Override
	public EV.FRAME_DETECTION_AREA IGetFrameDetectionArea()
	{
		CMLog.d("Engine", "[In]IGetFrameDetectionArea()");

		// Fills and returns a structure from Ev.createFrameDetectionArea().
		EV.FRAME_DETECTION_AREA frameDetectionArea = Ev.createFrameDetectionArea();
		Native.IGetFrameDetectionArea(frameDetectionArea);
		CMLog.i("Engine", "[Out]IGetFrameDetectionArea() - Result:" +frameDetectionArea);
		return frameDetectionArea;
	}

	@Override
	public EV.DRAW_GRADIENTCOLOR_INFO IGetGradientDrawColorInfo(EV.DRAW_GRADIENTCOLOR_INFO gradientColorInfo)
	{
		CMLog.d("Engine", "[In]IGetGradientDrawColorInfo()");

		// Fills and returns the caller's object, so the returned reference is the argument itself.
		Native.IGetGradientDrawColorInfo(gradientColorInfo);
		CMLog.i("Engine", "[Out]IGetGradientDrawColorInfo() - Result:" +gradientColorInfo);
		return gradientColorInfo;
	}

	@Override
	public int IGetGridGuides(EV.BWPGRID a_pGrid) {
		CMLog.d("Engine", "[In]IGetGridGuides()");
		// The engine fills a_pGrid, and its int is returned with no [Out] log.
		return Native.IGetGridGuides(a_pGrid);
	}

	@Override
	public EV.GUIDES_INFO IGetGuides()
	{
		CMLog.d("Engine", "[In]IGetGuides()");

		Native.IGetGuides(Ev.createGuidesInfo());
		EV.GUIDES_INFO guidesInfo = Ev.createGuidesInfo();
		CMLog.i("Engine", "[Out]IGetGuides() - Result:" +guidesInfo);
		return guidesInfo;
	}
	@Override
	public EV.HEADER_FOOTER_EDIT IGetHeaderFooterEdit() {
		CMLog.d("Engine", "[In]IGetHeaderFooterEdit()");
		EV.HEADER_FOOTER_EDIT edit = EV().createHeaderFooterEdit();
		// Fills and returns a structure from EV().createHeaderFooterEdit().
		Native.IGetHeaderFooterEdit(edit);
		CMLog.i("Engine", "[Out]IGetHeaderFooterEdit()");
		return edit;
	}

	@Override
	public EV.HEADER_FOOTER_OPTION IGetHeaderFooterOption(int nPageNum) {
		TraceLog.logEnclosed(nPageNum, "[In]IGetHeaderFooterOption() - nPageNum : [", "]", "Engine");

		// Fills the structure from Ev.createHeaderFooterOption() and returns it; nPageNum is used
		// only in the log.
		EV.HEADER_FOOTER_OPTION option = Ev.createHeaderFooterOption();
		Native.IGetHeaderFooterOption(option);
		CMLog.i("Engine", "[Out]IGetHeaderFooterOption()");
		return option;
	}

	@Override
	public EV.HEADER_FOOTER_TEMPLATE IGetHeaderFooterTemplate(int nType) {
		TraceLog.logEnclosed(nType, "[In]IGetHeaderFooterTemplate() - nType : [", "]", "Engine");

		EV.HEADER_FOOTER_TEMPLATE template = Ev.createHeaderFooterTemplate();
		// The target page is fixed at 0, and the template type is the only caller input the engine
		// receives.
		template.nTargetPageNum = 0;
		template.eHeaderFooterType = nType;
		Native.IGetHeaderFooterTemplate(template);
		CMLog.i("Engine", "[Out]IGetHeaderFooterTemplate()");
		return template;
	}

	@Override
	public EV.HYPER_LINK_EDITOR IGetHyperLinkInfo(boolean bPosition, int nPosX, int nPosY) {
		TraceLog.appendAndLog(new StringBuilder("[In]IGetHyperLinkInfo() - a_bPosition:").append(bPosition).append("|a_nPosX:").append(nPosX).append("|a_nPosY:"),
				nPosY, "Engine");

		EV.HYPER_LINK_EDITOR hyperLinkInfo = Ev.createHyperLinkEditor();
		boolean bFalg = Native.IGetHyperLinkInfo(hyperLinkInfo, nPosX, nPosY, bPosition);
		// Returns null when the engine reports no hyperlink, so the caller gets either a filled
		// editor structure or null.
		if(!bFalg)
			return null;
		CMLog.i("Engine", "[Out]IGetHyperLinkInfo()");
		return hyperLinkInfo;
	}

	@Override
	public int IGetIndentAvailable()
	{
		CMLog.d("Engine", "[In]IGetIndentAvailable()");

		// Returns the engine's int unchanged.
		int nIndentAble = Native.IGetIndentAvailable();
		AppUtils.logInfoInt(nIndentAble, "[Out]IGetIndentAvailable() - Result:", "Engine");
		return nIndentAble;
	}

	@Override
	public int IGetInfraPenDrawMode()
	{
		CMLog.d("Engine", "[In]IGetInfraPenDrawMode()");

		// Returns the engine's mode unchanged.
		int penDrawmode = Native.IGetInfraPenDrawMode();
		AppUtils.logInfoInt(penDrawmode, "[Out]IGetInfraPenDrawMode() - Result:", "Engine");
		return penDrawmode;
	}

	@Override
	public boolean IGetIsSlideHide(int a_nPage) {
		TraceLog.logEnclosed(a_nPage, "[In]IGetIsSlideHide() - nPage : [", "]", "Engine");

		// Returns the engine's boolean for the page unchanged.
		boolean result = Native.IGetIsSlideHide(a_nPage);
		AppUtils.logInfoBool("[Out]IGetIsSlideHide() - Result:", "Engine", result);
        return result;
	}

	@Override
	public void IGetLastCommentText() {
		// Forwards with no logging.
		Native.IGetLastCommentText();
	}

	@Override
	public int IGetLengthMFile(long a_nMemoryFile) {
		// Returns the engine's length for the memory file with no logging.
		int nResult = Native.IGetLengthMFile(a_nMemoryFile);
		return nResult;
	}

	@Override
	public String IGetMarkString() {
		CMLog.d("Engine", "[In]IGetMarkString()");

		// Returns the engine's string unchanged.
		String mark = Native.IGetMarkString();
		TraceLog.logInfo("[Out]IGetMarkString() - Result:", mark, "Engine");
		return mark;
	}

	@Override
	public EV.MEDIA_INFO IGetMediaInfo() {
		Native.IGetMediaInfo(Ev.createMediaInfo());
		return Ev.createMediaInfo();
	}

	@Override
	public Rect IGetMemoFrameRect(boolean a_bCurMemo) {
		AppUtils.logDebugBool("[In]IGetMemoFrameRect() a_bCurMemo : ", "Engine", a_bCurMemo);

		// The log tolerates a null Rect, so callers must as well.
		Rect rect = Native.IGetMemoFrameRect(a_bCurMemo);
		CMLog.i("Engine", "[Out]IGetMemoFrameRect() rect : "+(rect != null ? rect.toShortString() : "null"));
		return rect;
	}

	@Override
	public int[] IGetMemoIDArray() {
		CMLog.d("Engine", "[In]IGetMemoIDArray()");
		// The array may be null; the log handles that case.
		int[] array = Native.IGetMemoIDArray();
		CMLog.i("Engine", "[Out]IGetMemoIDArray() result : "+(array != null ? Arrays.toString(array)  : null));
		return array;
	}

	@Override
	public Rect[] IGetMemoTextRectInfo(boolean a_bCurMemo) {
		AppUtils.logDebugBool("[In]IGetMemoTextRectInfo() a_bCurMemo : ", "Engine", a_bCurMemo);

		// Returns the engine's array, which may be null.
		Rect [] RectList = Native.IGetMemoTextRectInfo(a_bCurMemo);
		CMLog.i("Engine", "[Out]IGetMemoFrameRect() rect : "+( RectList != null ? RectList.toString() : "null"));
		return RectList;
	}

	@Override
	public int IGetMemoViewMode() {
		CMLog.d("Engine", "[In]IGetMemoViewMode()");
		// Returns the engine's mode with no [Out] log.
		return Native.IGetMemoViewMode();
	}

	@Override
	public void IGetMultiSelectPointInfo(int a_Mode , int[] MSP)
	{
		CMLog.d("Engine", TraceLog.format(a_Mode, "[In]IGetMultiSelectPointInfo() - index:", "|infoArray:").append(Arrays.toString(MSP)).toString());
		// The engine writes into the caller's MSP array for the given mode.
		Native.IGetMultiSelectPointInfo(a_Mode, MSP);
		CMLog.i("Engine", "[Out]IGetMultiSelectPointInfo()");
	}

	@Override
	public EV.POINT_INFO[] IGetMultiSelectPointInfoEx()
	{
		CMLog.d("Engine", "[In]IGetMultiSelectPointInfoEx()");
		// Returns the engine's array with no [Out] log.
		return Native.IGetMultiSelectPointInfoEx();
	}

	@Override
	public void IGetNextCommentText(int a_nFindMode) {
		AppUtils.logDebugInt(a_nFindMode, "[In]IGetNextCommentText() - nFindMode : ", "Engine");

		EV.COMMENT_MOVE_EVENT commentMoveEvent = Ev.createCommentMoveEvent();
		// The find mode is narrowed to a short before the call.
		commentMoveEvent.nFindMode = (short)a_nFindMode;
		Native.IGetNextCommentText(commentMoveEvent);
		CMLog.i("Engine", "[Out]IGetNextCommentText()");
	}

	@Override
	public int IGetObjectCount()
	{
		CMLog.d("Engine", "[In]IGetObjectCount()");

		// Returns the engine's count unchanged.
		int nObjectCount = Native.IGetObjectCount();
		AppUtils.logInfoInt(nObjectCount, "[Out]IGetObjectCount() - Result:", "Engine");
		return nObjectCount;
	}

	@Override
	public EV.OBJECT_LOCKS IGetObjectLocks() {
		CMLog.d("Engine", "[In]IGetObjectLocks()");
		EV.OBJECT_LOCKS locks = Ev.createObjectLocks();
		// Cleared before filling, so lock flags from an earlier query do not remain.
		locks.clear();
		Native.IGetObjectLocks(locks);
		CMLog.i("Engine", "[Out]IGetObjectLocks()"+locks.toString());
		return locks;
	}

	@Override
	public void IGetObjectMarkRectInfo(short[] buffer, int offset) {
		CMLog.d("Engine", "[In]IGetObjectMarkRectInfo()");
		// The engine fills the caller's buffer starting at offset.
		Native.IGetObjectMarkRectInfo(buffer, offset);
		CMLog.i("Engine", "[Out]IGetObjectMarkRectInfo() - Result:");
	}

	@Override
	public Observable IGetObjectPointsObservable() {
	    // Returns the native observable for object point updates.
	    return Native.getObjectPointsObservable();
	}

	@Override
	public void IGetOutlineGroupInfo(EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a_normalColor,
									 EV.SHEET_OUTLINE_GRP_RENDERING_FULL_LINE a_normalGroupColor,
									 EV.SHEET_OUTLINE_GRP_RENDERING_DOT a_dottedColor,
									 EV.SHEET_OUTLINE_GRP_RENDERING_DOT a_dottedGroupColor)
	{
		CMLog.d("Engine", "[In]IGetOutlineGroupInfo()");

		// The engine fills all four colour structures supplied by the caller.
		Native.IGetOutlineGroupInfo(a_normalColor, a_normalGroupColor, a_dottedColor, a_dottedGroupColor);
		CMLog.i("Engine", "[Out]IGetOutlineGroupInfo()");
	}

	@Override
	public int IGetPDFAnnotCountForSlide(int a_nCurrentIndex) {
		AppUtils.logDebugInt(a_nCurrentIndex, "[In]IGetPDFAnnotCountForSlide() - pageNum : ", "Engine");

		// Returns the engine's count for the page index.
		int nCurrentPage = Native.IGetPDFAnnotCountForSlide(a_nCurrentIndex);

		AppUtils.logInfoInt(nCurrentPage, "[Out]IGetPDFAnnotCountForSlide() - Result:", "Engine");
        return nCurrentPage;
	}

	@Override
	public void IGetPDFAnnotationCount()
	{
		CMLog.d("Engine", "[In]IGetPDFAnnotationCount()");

		// Returns nothing here; any count has to arrive through a listener, such as the one set by
		// ISetPdfAnnotListener.
		Native.IGetPDFAnnotationCount();
		CMLog.i("Engine", "[Out]IGetPDFAnnotationCount()");
	}

	@Override
	public void IGetPDFAnnotationListItem(int pageIndex, EV.PDF_ANNOT_ITEM item) {
		AppUtils.logDebugInt(pageIndex, "[In]IGetPDFAnnotationListItem() - nIndex:", "Engine");

		// Fills the caller's item for the page index.
		Native.IGetPDFAnnotationListItem(pageIndex, item);
		CMLog.i("Engine", "[Out]IGetPDFAnnotationListItem()");
	}

	@Override
	public boolean IGetPDFAnnotationShow()
	{
		CMLog.d("Engine", "[In]IGetPDFAnnotationShow()");

		// Returns the engine's boolean unchanged.
		boolean isAnnotationShow = Native.IGetPDFAnnotationShow();
		AppUtils.logInfoBool("[Out]IGetPDFAnnotationShow() - Result:", "Engine", isAnnotationShow);
		return isAnnotationShow;
	}

	@Override
	public String IGetPDFAuthor() {
		CMLog.d("Engine", "[In]IGetPDFAuthor()");

		// Returns the engine's string unchanged.
		String pdfAuthor = Native.IGetPDFAuthor();
		TraceLog.logInfo("[Out]IGetPDFAuthor() - Result:", pdfAuthor, "Engine");
		return pdfAuthor;
	}

	@Override
	public int IGetPDFBookmarkCount(long a_item)
	{
		CMLog.d("Engine", "[In]IGetPDFBookmarkCount() - a_item : ["+a_item+"]");

		// Returns the engine's count for the item unchanged.
		int bookmarkCount = Native.IGetPDFBookmarkCount(a_item);
		AppUtils.logInfoInt(bookmarkCount, "[Out]IGetPDFBookmarkCount() - Result:", "Engine");
		return bookmarkCount;
	}

	@Override
	public void IGetPDFBookmarkList(long a_item, int a_nIndex, EV.PDF_BOOKMARK_LIST_ITEM[] a_bookmarkList)
	{
		CMLog.d("Engine", "[In]IGetPDFBookmarkList() - a_item:" +a_item+ "nIndex:" +a_nIndex);

		// Fills the caller's array for the item and index.
		Native.IGetPDFBookmarkList(a_item, a_nIndex, a_bookmarkList);
		CMLog.i("Engine", "[Out]IGetPDFBookmarkList()");
	}

	@Override
	public void IGetPDFEncryptionInfo(EV.PDFENCRYPT_INFO stPDFEncryptInfo) {
		CMLog.d("Engine", "[In]IGetPDFEncryptionInfo()");

		// Fills the caller's structure; only four of its fields are logged.
		Native.IGetPDFEncryptionInfo(stPDFEncryptInfo);
		CMLog.i("Engine", "[Out]IGetPDFEncryptionInfo() - bUseOwnerPW : " + stPDFEncryptInfo.bUseOwnerPW
				+ " nAlgorithmLevel : " + stPDFEncryptInfo.nAlgorithmLevel
				+ " nPrintOption : " + stPDFEncryptInfo.nPrintOption
				+ " nEditorOption : " + stPDFEncryptInfo.nEditorOption);
	}

	@Override
	public String IGetPDFListWidgetString(long a_item, int a_nIndex) {
		CMLog.d("Engine", "[In]IGetPDFListWidgetString() - item:" +a_item+ "|idx:" +a_nIndex);

		// Returns the engine's string for the item and index.
		String widgetString = Native.IGetPDFListWidgetString(a_item, a_nIndex);
		CMLog.i("Engine", "[Out]IGetPDFListWidgetString()");
        return widgetString;
	}

	@Override
	public int IGetPDFPenMode() {
		CMLog.d("Engine", "[In]IGetPDFPenMode()");

		// Returns the engine's mode unchanged.
		int penMode = Native.IGetPDFPenMode();
		AppUtils.logInfoInt(penMode, "[Out]IGetPDFPenMode() - Result:", "Engine");
		return penMode;
	}

	@Override
	public int IGetPDFTOCCount(long handle) {
		CMLog.d("Engine", "[In]IGetPDFTOCCount() - item:" + handle);

		// Returns the engine's TOC count for the handle.
		int TOCCount = Native.IGetPDFTOCCount(handle);
		AppUtils.logInfoInt(TOCCount, "[Out]IGetPDFTOCCount() - Result:", "Engine");
		return TOCCount;
	}

	@Override
	public EV.PDF_BOOKMARK_LIST_ITEM IGetPDFTOCList(long a_item, int a_nIndex) {
		CMLog.d("Engine", "[In]IGetPDFTOCList() - a_item:" +a_item+ "nIndex:" +a_nIndex);

		// Returns the engine's item, which may be null.
		EV.PDF_BOOKMARK_LIST_ITEM pdf_BOOKMARK_LIST_ITEM = Native.IGetPDFTOCList(a_item, a_nIndex);
		CMLog.i("Engine", "[Out]IGetPDFTOCList() - Result:" + pdf_BOOKMARK_LIST_ITEM);
		return pdf_BOOKMARK_LIST_ITEM;
	}

	@Override
	public String IGetPDFTitle() {
		CMLog.d("Engine", "[In]IGetPDFTitle()");

		// Returns the engine's title unchanged.
		String title = Native.IGetPDFTitle();
		TraceLog.logInfo("[Out]IGetPDFTitle() - Result:", title, "Engine");
        return title;
	}

	@Override
	public boolean IGetPPTChartBorder(int a_nInterFace) {
		TraceLog.logEnclosed(a_nInterFace, "[In]IGetPPTChartBorder() - nType : [", "]", "Engine");

		EV.CHART_DATA chartData = Ev.createChartData();
		Native.IGetChartDataInfo(chartData, true);
		CMLog.i("Engine", "[Out]IGetPPTChartBorder() - Result:false");
        return false;
	}

	@Override
	public int IGetPPTLayoutCount(int a_nMasterIndex) {
		TraceLog.logEnclosed(a_nMasterIndex, "[In]IGetPPTLayoutCount() - nMasterIndex : [", "]", "Engine");

		// Returns the engine's count for the master index.
		int nPPTLayoutCount = Native.IGetPPTLayoutCount(a_nMasterIndex);
		AppUtils.logInfoInt(nPPTLayoutCount, "[Out]IGetPPTLayoutCount() - Result:", "Engine");
		return nPPTLayoutCount;
	}

	@Override
	public int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutPageNum, int nWidth, int nHeight)
	{
		CMLog.d("Engine", AppUtils.buildDescriptor(nMasterIndex, "[In]IGetPPTLayoutPageInfo() - nMasterIndex : [", nLayoutPageNum, "], nLayoutPageNum : [", "], nWidth : [").append(nWidth).append("], nHeight : [").append(nHeight).append("]").toString());
		// Forwards the four values and returns the engine's int.
		int result = Native.IGetPPTLayoutPageInfo(nMasterIndex, nLayoutPageNum, nWidth, nHeight);
		AppUtils.logInfoInt(result, "[Out]IGetPPTLayoutPageInfo() - Result:","Engine");
		return result;
	}

	@Override
	public int IGetPPTMasterCount()
	{
		CMLog.d("Engine", "[In]IGetPPTMasterCount()");
		// Returns the engine's count unchanged.
		int result = Native.IGetPPTMasterCount();
		AppUtils.logInfoInt(result, "[Out]IGetPPTMasterCount() Result:","Engine");
		return result;
	}

	@Override
	public int IGetPPTMasterPageElement()
	{
		// Returns the engine's int with no logging.
		return Native.IGetPPTMasterPageElement();
	}

	@Override
	public int IGetPPTMasterPageInfo(int nMasterIndex, int nWidth, int nHeight)
	{
		CMLog.d("Engine", AppUtils.buildDescriptor(nMasterIndex, "[In]IGetPPTMasterPageInfo() - nMasterIndex : [", nWidth, "], nWidth : [", "], nHeight : [").append(nHeight).append("]").toString());
		// Forwards the three values and returns the engine's int.
		int result = Native.IGetPPTMasterPageInfo(nMasterIndex, nWidth, nHeight);
		AppUtils.logInfoInt(result, "[Out]IGetPPTMasterPageInfo() - Result:","Engine");
		return result;
	}

	@Override
	public EV.PAPER_INFO IGetPPTPaperInfo()
	{
		CMLog.d("Engine", "[In]IGetPPTPaperInfo()");
		// the engine fills the shared instance, which is then returned
		Native.IGetPPTPaperInfo(Ev.getPaperInfo());
		CMLog.i("Engine", "[Out]IGetPPTPaperInfo()");
		return Ev.getPaperInfo();
	}

	@Override
	public void IGetPPTScrollInfo_Editor(EV.PPT_SCROLLINFO_EDITOR va_ppt_scrl_editor)
	{
		// Fills the caller's structure and logs eight of its fields.
		Native.IGetPPTScrollInfo_Editor(va_ppt_scrl_editor);
		CMLog.i("Engine", "[Out]IGetPPTScrollInfo_Editor() - nLeft : " + va_ppt_scrl_editor.nLeft + ", nRight : " + va_ppt_scrl_editor.nRight + ", nTop : " + va_ppt_scrl_editor.nTop + ", nBottom : " + va_ppt_scrl_editor.nBottom + ", nWidth : " + va_ppt_scrl_editor.nWidth + ", nHeight : " + va_ppt_scrl_editor.nHeight + ", nCurPosX : " + va_ppt_scrl_editor.nCurPosX + ", nCurPosY : " + va_ppt_scrl_editor.nCurPosY);
		return;
	}

	@Override
	public EV.SHAPE_FILL IGetPageColor()
	{
		// Returns only the fill; the picture-correction structure is also passed to the engine,
		// but it is not returned.
		EV.SHAPE_FILL shapeFill = Ev.getShapeFill();
		Native.IGetPageColor(shapeFill, Ev.getShapePictureCorrection());
		return shapeFill;
	}

	@Override
	public EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo()
	{
		CMLog.d("Engine", "[In]IGetPageDisplayInfo()");
		// Returns null before initialization, so callers must handle a missing list.
		if (!isInit())
			return null;

		EV.PAGE_DISPLAY_INFO[] resultList = Ev.getPageDisplayInfos();
		// Each entry is cleared first, so pages the engine does not report keep cleared values
		// instead of stale ones.
		for (EV.PAGE_DISPLAY_INFO resultPage : resultList)
			resultPage.clear();

		Native.IGetPageDisplayInfo(resultList);
		CMLog.i("Engine", "[Out]IGetPageDisplayInfo() - Result:" + Arrays.toString(resultList));
		return resultList;
	}

	@Override
	public boolean IGetPageInfo(int a_nPageNum, EV.PAGE_INFO a_pPageInfo)
	{
		AppUtils.logDebugInt(a_nPageNum, "[In]IGetPageInfo() nPageNum :","Engine");
		// Returns true whatever the engine does; the result lives in a_pPageInfo.
		Native.IGetPageInfo(a_nPageNum, a_pPageInfo);
		CMLog.i("Engine", "[Out]IGetPageInfo()");
		return true;
	}

	@Override
	public void IGetPageText(int a_nStartPageNum, int a_nEndPageNum, boolean a_bOnlyText)
	{
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_nStartPageNum, "[In]IGetPageText() - startPageNumber : ", a_nEndPageNum, ", endPageNumber : ", ", isJsonFormat : "), a_bOnlyText, "Engine");
		// Forwards both page bounds and the flag unchanged.
		Native.IGetPageText(a_nStartPageNum, a_nEndPageNum, a_bOnlyText);
		CMLog.i("Engine", "[Out]IGetPageText()");
		return;
	}

	@Override
	public void IGetPageThumbnail(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sOutputPath)
	{
		StringBuilder builder = AppUtils.buildDescriptor(a_nSaveMode, "[In]IGetPageThumbnail() - a_nSaveMode:", a_nPageNum, "|a_nPageNum:", "|a_nWidth:");
		AppUtils.appendFields(builder, a_nWidth, "|a_nHeight:", a_nHeight, "|a_sOutputPath:");
		AppUtils.logAppended(builder, a_sOutputPath, "Engine");

		// Serialized on the static lock, process-wide, with the PDF thumbnail, properties and
		// pivot calls. The last engine argument is true.
		synchronized (lock)
		{
			Native.IGetPageThumbnail(a_nSaveMode, a_nPageNum, a_nWidth, a_nHeight, a_sOutputPath, true);
		}
		CMLog.i("Engine", "[Out]IGetPageThumbnail()");
		return;
	}

	@Override
	public void IGetPageThumbnailPDF(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sOutputPath, int a_option)
	{
		StringBuilder builder = AppUtils.buildDescriptor(a_nSaveMode, "[In]IGetPageThumbnailPDF() - a_nSaveMode:", a_nPageNum, "|a_nPageNum:", "|a_nWidth:");
		AppUtils.appendFields(builder, a_nWidth, "|a_nHeight:", a_nHeight, "|a_sOutputPath:");
		CMLog.d("Engine", builder.append(a_sOutputPath).append("|a_option:").append(a_option).toString());
		// Same locking as IGetPageThumbnail, but the engine receives false plus the extra
		// a_option.
		synchronized (lock)
		{
			Native.IGetPageThumbnailPDF(a_nSaveMode, a_nPageNum, a_nWidth, a_nHeight, a_sOutputPath, false, a_option);
		}
		CMLog.i("Engine", "[Out]IGetPageThumbnailPDF()");
		return;
	}

	@Override
	public void IGetPaperInfo(EV.PAPER_INFO a_pPaperInfo)
	{
		CMLog.d("Engine", "[In]IGetPaperInfo()");
		// Fills the caller's structure.
		Native.IGetPaperInfo(a_pPaperInfo);
		CMLog.i("Engine", "[Out]IGetPaperInfo()");
		return;
	}

	@Override
	public EV.PARAATT_INFO IGetParaAttInfo_Editor()
	{
		CMLog.d("Engine", "[In]IGetParaAttInfo_Editor()");

		EV.PARAATT_INFO paraInfo = Ev.getParaAttInfo();
		// Fills and returns the shared paragraph structure.
		Native.IGetParaAttInfo(paraInfo);

		CMLog.i("Engine", "[Out]IGetParaAttInfo_Editor() - " + paraInfo.toString());
		return paraInfo;
	}

	@Override
	public int IGetPenType()
	{
		// Returns 0 without a native handle instead of calling the engine.
		if (mNativeInterfaceHandle != 0)
		{
			return Native.IGetPenType();
		}
		return 0;
	}

	@Override
	public int IGetPolygonAnnotInfo(short[] a_vertexList, int a_vertexCount)
	{
		// The engine writes vertices into the caller's array.
		int ret = Native.IGetPolygonAnnotInfo(a_vertexList, a_vertexCount);
		return ret;
	}

	@Override
	public void IGetPrevCommentText(int a_nFindMode)
	{
		AppUtils.logDebugInt(a_nFindMode, "[In]IGetPrevCommentText() - nFindMode : ","Engine");
		// Uses the structure from Ev.getCommentMoveEvent(), whereas IGetNextCommentText uses
		// Ev.createCommentMoveEvent(); both narrow the find mode to a short.
		EV.COMMENT_MOVE_EVENT tmp = Ev.getCommentMoveEvent();
		tmp.nFindMode = (short) a_nFindMode;
		Native.IGetPrevCommentText(tmp);
		CMLog.i("Engine", "[Out]IGetPrevCommentText()");
		return;
	}

	@Override
	public int IGetPreviewStyle(int a_nWidth, int a_nHeight, int a_nTotalStyleNum, boolean a_bDoubleFontSize)
	{
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nWidth, "[In]IGetPreviewStyle() nWidth : ", a_nHeight, ", nHeight : ", ", nTotalStyleNum : ").append(a_nTotalStyleNum).append(", bDoubleFontSize : ").append(a_bDoubleFontSize).toString());

		// Forwards the four values and returns the engine's int.
		int result = Native.IGetPreviewStyle(a_nWidth, a_nHeight, a_nTotalStyleNum, a_bDoubleFontSize);
		AppUtils.logInfoInt(result, "[Out]IGetPreviewStyle() result :","Engine");
		return result;
	}

	@Override
	public EV.PROPERTIES IGetProperties()
	{
		// The whole read, logging included, runs under the static lock, matching ISetProperties,
		// so reads and writes of properties do not interleave.
		synchronized (lock)
		{
			CMLog.d("Engine", "[In]IGetProperties()");
			EV.PROPERTIES properties = Ev.getProperties();
			Native.IGetProperties(properties);
			CMLog.i("Engine", "[Out]IGetProperties() - Result:" + properties);
			return properties;
		}
	}

	@Override
	public int IGetRefNoteStatus()
	{
		CMLog.d("Engine", "[In]IGetRefNoteStatus()");
		// Returns the engine's int unchanged.
		int result = Native.IGetRefNoteStatus();
		AppUtils.logInfoInt(result, "[Out]IGetRefNoteStatus() - Result:","Engine");
		return result;
	}

	@Override
	public boolean IGetReviewerInfo(int a_nIndex, EV.WORD_REVIEWER_INFO a_strReviewerInfo)
	{
		// Fills the caller's structure for the index with no logging.
		return Native.IGetReviewerInfo(a_nIndex, a_strReviewerInfo);
	}

	@Override
	public void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO a_pRulerbarInfo)
	{
		CMLog.d("Engine", "[In]IGetRulerbarPgInfo()");
		// Fills the caller's structure.
		Native.IGetRulerbarPgInfo(a_pRulerbarInfo);
		CMLog.i("Engine", "[Out]IGetRulerbarPgInfo()");
		return;
	}

	@Override
	public EV.SCREEN_INFO IGetScreenPos()
	{
		CMLog.d("Engine", "[In]IGetScreenPos()");
		// Returns the structure from Ev without asking the engine.
		return Ev.getScreenInfo();
	}

	@Override
	public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor()
	{
		CMLog.d("Engine", "[In]IGetScrollInfo_Editor()");
		// Returns the structure from Ev without a native call and logs it.
		EV.SCROLLINFO_EDITOR scrollInfo = Ev.getScrollInfoEditor();
		CMLog.i("Engine", "[Out]IGetScrollInfo_Editor() - " + scrollInfo.toString());
		return scrollInfo;
	}

	@Override
	public byte[] IGetSecretKey(int a_nOption)
	{
		// The key bytes are returned as they are and never logged.
		byte[] key = Native.IGetSecretKey(a_nOption);
		return key;
	}

	@Override
	public int IGetSectionDocumentInfo()
	{
		// Returns the engine's int with no logging.
		int result = Native.IGetSectionDocumentInfo();
		return result;
	}

	@Override
	public String IGetSelectionRange()
	{
		CMLog.d("Engine", "[In]IGetSelectionRange()");
		// The [Out] log does not include the returned range.
		String sRange = Native.IGetSelectionRange();
		CMLog.i("Engine", "[Out]IGetSelectionRange() - Result:IGetSelectionRange()");
		return sRange;
	}

	@Override
	public EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo()
	{
		CMLog.d("Engine", "[In]IGetShape3DFormatInfo()");
		// Like the shape getters below, it passes the structure from Ev to the engine and then
		// fetches it from Ev again to return.
		Native.IGetShape3DFormatInfo(Ev.getShape3DFormat());
		EV.SHAPE_3D_FORMAT protect = Ev.getShape3DFormat();
		CMLog.i("Engine", "[Out]IGetShape3DFormatInfo() - Result:" + protect);
		return protect;
	}

	@Override
	public EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo()
	{
		CMLog.d("Engine", "[In]IGetShape3DRotationInfo()");
		// Same fill-then-fetch pattern for 3-D rotation.
		Native.IGetShape3DRotationInfo(Ev.getShape3DRotation());
		EV.SHAPE_3D_ROTATION rotation = Ev.getShape3DRotation();
		CMLog.i("Engine", "[Out]IGetShape3DRotationInfo() - Result:" + rotation);
		return rotation;
	}

	@Override
	public EV.SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeArtisticEffectInfo()");
		// Same pattern for artistic effects.
		Native.IGetShapeArtisticEffectInfo(Ev.getShapeArtisticEffect());
		EV.SHAPE_ARTISTIC_EFFECT table = Ev.getShapeArtisticEffect();
		CMLog.i("Engine", "[Out]IGetShapeArtisticEffectInfo() - Result:" + table);
		return table;
	}

	@Override
	public EV.SHAPE_FILL IGetShapeFillInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeFillInfo()");
		// Same pattern for shape fill.
		Native.IGetShapeFillInfo(Ev.getShapeFill());
		EV.SHAPE_FILL shape = Ev.getShapeFill();
		CMLog.i("Engine", "[Out]IGetShapeFillInfo() - Result:" + shape);
		return shape;
	}

	@Override
	public EV.SHAPE_GLOW IGetShapeGlowInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeGlowInfo()");
		// Same pattern for glow.
		Native.IGetShapeGlowInfo(Ev.getShapeGlow());
		EV.SHAPE_GLOW glow = Ev.getShapeGlow();
		CMLog.i("Engine", "[Out]IGetShapeGlowInfo() - Result:" + glow);
		return glow;
	}

	@Override
	public EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeLineColorInfo()");
		// Same pattern for line colour.
		Native.IGetShapeLineColorInfo(Ev.getShapeLineColor());
		EV.SHAPE_LINE_COLOR lineColor = Ev.getShapeLineColor();
		CMLog.i("Engine", "[Out]IGetShapeLineColorInfo() - Result:" + lineColor);
		return lineColor;
	}

	@Override
	public EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeLineStyleInfo()");
		// Same pattern for line style.
		Native.IGetShapeLineStyleInfo(Ev.getShapeLineStyle());
		EV.SHAPE_LINE_STYLE lineStyle = Ev.getShapeLineStyle();
		CMLog.i("Engine", "[Out]IGetShapeLineStyleInfo() - Result:" + lineStyle);
		return lineStyle;
	}

	@Override
	public EV.SHAPE_LOCATION IGetShapeLocationInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeLocationInfo()");
		// The two leading engine arguments are fixed at 0.
		Native.IGetShapeLocationInfo(0, 0, Ev.getShapeLocation());
		EV.SHAPE_LOCATION loc = Ev.getShapeLocation();
		CMLog.i("Engine", "[Out]IGetShapeLocationInfo() - Result:" + loc);
		return loc;
	}

	@Override
	public EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo()
	{
		CMLog.d("Engine", "[In]IGetShapePictureColorInfo()");
		// Same fill-then-fetch pattern for picture colour.
		Native.IGetShapePictureColorInfo(Ev.getShapePictureColor());
		EV.SHAPE_PICTURE_COLOR color = Ev.getShapePictureColor();
		CMLog.i("Engine", "[Out]IGetShapePictureColorInfo() - Result:" + color);
		return color;
	}

	@Override
	public EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo()
	{
		CMLog.d("Engine", "[In]IGetShapePictureCorrectionInfo()");
		// Same pattern for picture correction.
		Native.IGetShapePictureCorrectionInfo(Ev.getShapePictureCorrection());
		EV.SHAPE_PICTURE_CORRECTION correction = Ev.getShapePictureCorrection();
		CMLog.i("Engine", "[Out]IGetShapePictureCorrectionInfo() - Result:" + correction);
		return correction;
	}

	@Override
	public EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(int a_nIndex)
	{
		CMLog.d("Engine", "[In]IGetShapeQuickStyleInfo()");
		// The index selects which quick style the engine writes into the structure from Ev.
		Native.IGetShapeQuickStyleInfo(a_nIndex, Ev.getShapeQuickStyle());
		CMLog.i("Engine", "[Out]IGetShapeQuickStyleInfo()");
		return Ev.getShapeQuickStyle();
	}

	@Override
	public EV.SHAPE_REFLECTION IGetShapeReflectionInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeReflectionInfo()");
		// Same fill-then-fetch pattern for reflection.
		Native.IGetShapeReflectionInfo(Ev.getShapeReflection());
		EV.SHAPE_REFLECTION effect = Ev.getShapeReflection();
		CMLog.i("Engine", "[Out]IGetShapeReflectionInfo() - Result:" + effect);
		return effect;
	}

	@Override
	public EV.SHAPE_SHADOW IGetShapeShadowInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeShadowInfo()");
		// Same pattern for shadow.
		Native.IGetShapeShadowInfo(Ev.getShapeShadow());
		EV.SHAPE_SHADOW shadow = Ev.getShapeShadow();
		CMLog.i("Engine", "[Out]IGetShapeShadowInfo() - Result:" + shadow);
		return shadow;
	}

	@Override
	public EV.SHAPE_SIZE IGetShapeSizeInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeSizeInfo()");
		// Same pattern for size.
		Native.IGetShapeSizeInfo(Ev.getShapeSize());
		EV.SHAPE_SIZE size = Ev.getShapeSize();
		CMLog.i("Engine", "[Out]IGetShapeSizeInfo() - Result:" + size);
		return size;
	}

	@Override
	public EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeSoftEdgeInfo()");
		// Same pattern for soft edge.
		Native.IGetShapeSoftEdgeInfo(Ev.getShapeSoftEdge());
		EV.SHAPE_SOFTEDGE edge = Ev.getShapeSoftEdge();
		CMLog.i("Engine", "[Out]IGetShapeSoftEdgeInfo() - Result:" + edge);
		return edge;
	}

	@Override
	public EV.SHAPE_TEXTBOX IGetShapeTextBoxInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeTextBoxInfo()");
		// Same pattern for the text box.
		Native.IGetShapeTextBoxInfo(Ev.getShapeTextBox());
		EV.SHAPE_TEXTBOX box = Ev.getShapeTextBox();
		CMLog.i("Engine", "[Out]IGetShapeTextBoxInfo() - Result:" + box);
		return box;
	}

	@Override
	public int IGetSheetCount()
	{
		CMLog.d("Engine", "[In]IGetSheetCount()");
		// Returns the engine's count unchanged.
		int result = Native.IGetSheetCount();
		AppUtils.logInfoInt(result, "[Out]IGetSheetCount() - Result:","Engine");
		return result;
	}

	@Override
	public int IGetSheetDateFormatCodeCount(int locale, int calendarType)
	{
		TraceLog.logPair(locale, "[In]IGetSheetDateFormatCodeCount() - locale : ", calendarType, ", calendarType : ","Engine");
		// Forwards locale and calendar type and returns the count.
		int result = Native.IGetSheetDateFormatCodeCount(locale, calendarType);
		AppUtils.logInfoInt(result, "[Out]IGetSheetDateFormatCodeCount() - Result:","Engine");
		return result;
	}

	@Override
	public String[] IGetSheetDateFormatCodeList(int locale, int calendarType)
	{
		TraceLog.logPair(locale, "[In]IGetSheetDateFormatCodeList() - locale : ", calendarType, ", calendarType : ","Engine");
		// Returns the engine's list; Arrays.toString logs "null" for a null result.
		String[] result = Native.IGetSheetDateFormatCodeList(locale, calendarType);
		CMLog.i("Engine", "[Out]IGetSheetDateFormatCodeList() - Result:" + Arrays.toString(result));
		return result;
	}

	@Override
	public Rect IGetSheetEditingCellRect()
	{
		// Returns the engine's Rect with no logging.
		return Native.IGetSheetEditingCellRect();
	}

	@Override
	public int IGetSheetEditorMode()
	{
		CMLog.d("Engine", "[In]IGetSheetEditorMode()");
		// Uses the same native IGetEditorMode as IGetEditorMode; only the log labels differ.
		int nValue = Native.IGetEditorMode();
		AppUtils.logInfoInt(nValue, "[Out]IGetSheetEditorMode() - Result:","Engine");
		return nValue;
	}

	@Override
	public void IGetSheetHFArrayCountInfo(EV.SHEET_HFARRAY_COUNT_INFO a_sheetHFArrayCnt)
	{
		CMLog.d("Engine", "[In]IGetSheetHFArrayCountInfo() - " + a_sheetHFArrayCnt.toString());
		// Fills the caller's structure and logs it before and after.
		Native.IGetSheetHFArrayCountInfo(a_sheetHFArrayCnt);
		CMLog.i("Engine", "[Out]IGetSheetHFArrayCountInfo() - " + a_sheetHFArrayCnt.toString());
		return;
	}

	@Override
	public String IGetSheetHFDrawingText(EV.ISHEET_HEADER_FOOTER_DATA a_pSheetHeadFootDataInfo)
	{
		CMLog.d("Engine", "[In]IGetSheetHFDrawingText() - " + a_pSheetHeadFootDataInfo.toString());
		// Returns the engine's text for the caller's header and footer data.
		String sRet = Native.IGetSheetHFDrawingText(a_pSheetHeadFootDataInfo);
		TraceLog.logStrings("[Out]IGetSheetHFDrawingText() - result : ", sRet,"Engine");
		return sRet;
	}

	@Override
	public void IGetSheetHFImageSizeInfo(String a_pcsPageName, EV.HFIMAGE_SIZE a_struHFImageSize)
	{
		CMLog.d("Engine", AppUtils.buildBuilder("[In]IGetSheetHFImageSizeInfo() - imagePath : ", a_pcsPageName, ", ").append(a_struHFImageSize.toString()).toString());
		// Fills the caller's image-size structure for the given path.
		Native.IGetSheetHFImageSizeInfo(a_pcsPageName, a_struHFImageSize);
		CMLog.i("Engine", "[Out]IGetSheetHFImageSizeInfo() - imagePath : " + a_pcsPageName + ", " + a_struHFImageSize.toString());
		return;
	}

	@Override
	public void IGetSheetHFImageSizeUpdate(int a_mode, EV.HFIMAGE_SIZE a_struHFImageSize)
	{
		CMLog.d("Engine", "[In]IGetSheetHFImageSizeUpdate() - mode : " + a_mode + a_struHFImageSize.toString());
		// Forwards the mode and fills the caller's structure.
		Native.IGetSheetHFImageSizeUpdate(a_mode, a_struHFImageSize);
		CMLog.i("Engine", "[Out]IGetSheetHFImageSizeUpdate() - " + a_struHFImageSize.toString());
		return;
	}

	@Override
	public void IGetSheetHeaderFooterInfo(EV.ISHEET_HEADER_FOOTER_DATA a_pSheetHeadFootDataInfo, EV.HFFONT_ATT a_pHFFontAtrr)
	{
		CMLog.d("Engine", "[In]IGetSheetHeaderFooterInfo() - " + a_pSheetHeadFootDataInfo.toString());
		// Fills both caller structures; only the font attributes are logged afterwards.
		Native.IGetSheetHeaderFooterInfo(a_pSheetHeadFootDataInfo, a_pHFFontAtrr);
		CMLog.i("Engine", "[Out]IGetSheetHeaderFooterInfo() - " + a_pHFFontAtrr.toString());
		return;
	}

	@Override
	public int IGetSheetHeaderFooterPreview(EV.SHEET_HEADER_FOOTER_PREVIEW a_sheetHeadFootPreviewInfo)
	{
		CMLog.d("Engine", "[In]IGetSheetHeaderFooterPreview() - " + a_sheetHeadFootPreviewInfo.toString());
		// Returns the engine's int for the preview request.
		int nRet = Native.IGetSheetHeaderFooterPreview(a_sheetHeadFootPreviewInfo);
		AppUtils.logInfoInt(nRet, "[Out]IGetSheetHeaderFooterPreview() - result : ","Engine");
		return nRet;
	}

	@Override
	public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo()
	{
		CMLog.d("Engine", "[In]IGetSheetHyperLinkInfo()");
		EV.HYPER_LINK_EDITOR pHyperLinkInfo = Ev.getHyperLinkEditor();
		// Fills and returns the shared hyperlink structure.
		Native.IGetSheetHyperLinkInfo(pHyperLinkInfo);
		CMLog.i("Engine", "[Out]IGetSheetHyperLinkInfo() - ret : " + pHyperLinkInfo);
		return pHyperLinkInfo;
	}

	@Override
	public void IGetSheetInfo(EV.SHEET_INFO a_pSheetInfo, int a_nIndex)
	{
		CMLog.d("Engine", "[In]IGetSheetInfo() - a_pSheetInfo : [" + a_pSheetInfo + "], a_nIndex : [" + a_nIndex + "]");
		// Fills the caller's structure for the sheet index.
		Native.IGetSheetInfo(a_pSheetInfo, a_nIndex);
		CMLog.i("Engine", "[Out]IGetSheetInfo()");
		return;
	}

	@Override
	public int IGetSheetMultiSelectionCount()
	{
		CMLog.d("Engine", "[In]IGetSheetMultiSelectionCount()");
		// Returns the engine's count unchanged.
		int value = Native.IGetSheetMultiSelectionCount();
		AppUtils.logInfoInt(value, "[Out]IGetSheetMultiSelectionCount() - Result:","Engine");
		return value;
	}

	@Override
	public String[] IGetSheetNameList()
	{
		CMLog.d("Engine", "[In]IGetSheetNameList()");
		// Fixed options true and false are passed; callers cannot change them here.
		return Native.IGetSheetNameList(true, false);
	}

	@Override
	public EV.SHEET_PROTECT_OPTION IGetSheetProtection()
	{
		CMLog.d("Engine", "[In]IGetSheetProtection()");
		// Fills the structure from Ev and fetches it again to return.
		Native.IGetSheetProtection(Ev.getSheetProtectOption());
		EV.SHEET_PROTECT_OPTION option = Ev.getSheetProtectOption();
		CMLog.i("Engine", "[Out]IGetSheetProtection() - Result:" + option);
		return option;
	}

	@Override
	public void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR a_pScrollInfo)
	{
		// Skips the engine entirely once InterfaceManager reports finish was called, leaving
		// a_pScrollInfo untouched.
		if (InterfaceManager.getInstance().isFinishCalled())
			return;

		Native.IGetSheetScrollInfo_Editor(a_pScrollInfo);
	}

	@Override
	public String IGetSheetSheetRangeInputInitialValue(int a_nInputDataType)
	{
		// Returns the engine's string for the input type with no logging.
		String sValue = Native.IGetSheetSheetRangeInputInitialValue(a_nInputDataType);
		return sValue;
	}

	@Override
	public int IGetSheetTextboxRectInfo(int[] a_rect)
	{
		CMLog.d("Engine", "[In]IGetSheetTextboxRectInfo() - a_rect : [" + (a_rect != null ? Arrays.toString(a_rect) : null) + "]");
		// The engine reads or fills the caller's array; the log handles null.
		int value = Native.IGetSheetTextboxRectInfo(a_rect);
		AppUtils.logInfoInt(value, "[Out]IGetSheetTextboxRectInfo() - Result:","Engine");
		return value;
	}
 
	@Override
	public int IGetSheetTimeFormatCodeCount(int a_nLocale) {
		AppUtils.logDebugInt(a_nLocale, "[In]IGetSheetTimeFormatCodeCount() - locale : ", "Engine");
		// Returns the engine's count for the locale.
		int nCount = Native.IGetSheetTimeFormatCodeCount(a_nLocale);
		AppUtils.logInfoInt(nCount, "[Out]IGetSheetTimeFormatCodeCount() - Result:", "Engine");
		return nCount;
	}

	@Override
	public String[] IGetSheetTimeFormatCodeList(int a_nLocale) {
		AppUtils.logDebugInt(a_nLocale, "[In]IGetSheetTimeFormatCodeList() - locale : ", "Engine");
		// Returns the engine's list for the locale.
		String[] result = Native.IGetSheetTimeFormatCodeList(a_nLocale);
		CMLog.i("Engine", "[Out]IGetSheetTimeFormatCodeList() - Result:" + Arrays.toString(result));
		return result;
	}
	@Override
	public int IGetSlideAnimationList_Count() {
		CMLog.d("Engine", "[In]IGetSlideAnimationList_Count()");
		// Returns the engine's count unchanged.
		int result = Native.IGetSlideAnimationList_Count();
		AppUtils.logInfoInt(result, "[Out]IGetSlideAnimationList_Count() - Result:", "Engine");
		return result;
	}

	@Override
	public void IGetSlideAreaForSlideShow(Rect a_pRect) {
		CMLog.d("Engine", "[In]IGetSlideAreaForSlideShow() - a_info:" + a_pRect);
		// The engine fills the caller's Rect.
		Native.IGetSlideAreaForSlideShow(a_pRect);
		CMLog.i("Engine", "[Out]IGetSlideAreaForSlideShow()");
	}

	@Override
	public SHAPE_FILL IGetSlideBackgroundColor(int a_nPage) {
		TraceLog.logEnclosed(a_nPage, "[In]IGetSlideBackgroundColor() - nPage : [", "]", "Engine");
		SHAPE_FILL fill = Ev.getShapeFill();
		SHAPE_PICTURE_CORRECTION picrect = Ev.getShapePictureCorrection();
        // Asks for the current page colour. a_nPage appears only in the log, and the picture
        // correction is passed but not returned.
        Native.IGetPageColor(fill, picrect);
        
		CMLog.i("Engine", "[Out]IGetSlideBackgroundColor() - Result:IGetSlideBackgroundColor() - nFillSelector : " +fill.nFillSelector
				+ " color : "+fill.nSolidColor.nColor);
        return fill;
	}

	@Override
	public int IGetSlideFrameAnimation_Count() {
		// Returns the engine's count with no logging.
		return Native.IGetSlideFrameAnimation_Count();
	}

	@Override
	public int IGetSlideFrameAnimation_Index(int a_nIndex) {
		// Returns the engine's index with no logging.
		return Native.IGetSlideFrameAnimation_Index(a_nIndex);
	}

	@Override
	public int IGetSlideLayout(int a_nPage) {
		TraceLog.logEnclosed(a_nPage, "[In]IGetSlideLayout() - nPage : [", "]", "Engine");
		// Returns the engine's layout for the page.
		int result = Native.IGetSlideLayout(a_nPage);
		AppUtils.logInfoInt(result, "[Out]IGetSlideLayout() - Result:", "Engine");
		return result;
	}

	@Override
	public String IGetSlideNoteString_Editor(int a_nPageNum) {
		AppUtils.logDebugInt(a_nPageNum, "[In]IGetSlideNoteString_Editor() - a_nPageNum:", "Engine");
		// Native name IGetSlideNoteString; the note text is returned unchanged.
		String result = Native.IGetSlideNoteString(a_nPageNum);
		TraceLog.logInfo("[Out]IGetSlideNoteString_Editor() - Result:", result, "Engine");
		return result;
	}

	@Override
	public SLIDE_TRANSITION_INFO IGetSlideShowEffect(int a_nPage) {
		TraceLog.logEnclosed(a_nPage, "[In]IGetSlideShowEffect() - nPage : [", "]", "Engine");
		// Fills the shared transition structure for the page, then fetches it again to return.
		Native.IGetSlideShowEffect(a_nPage, Ev.getSlideTransitionInfo());
		SLIDE_TRANSITION_INFO info = Ev.getSlideTransitionInfo();
		CMLog.i("Engine", "[Out]IGetSlideShowEffect() - Result: bAdvClick : " + info.bAdvClick +
				", bAdvTime : " + info.bAdvTime +", nAdvTime : " + info.nAdvTime+ ", nDuration : " + info.nDuration);
		return info;
	}

	@Override
	public SLIDE_SHOW_SETTING IGetSlideShowSetting() {
		CMLog.d("Engine", "[In]IGetSlideShowSetting()");
		SLIDE_SHOW_SETTING info = Ev.getSlideShowSetting();
		// Fills and returns the shared slide show setting.
		Native.IGetSlideShowSetting(info);
		CMLog.i("Engine", "[Out]IGetSlideShowSetting()");
		return info;
	}

	@Override
	public int IGetSortKeyInfoCount() {
		CMLog.d("Engine", "[In]IGetSortKeyInfoCount()");
		// The [Out] log does not include the count.
		int result = Native.IGetSortKeyInfoCount();
		CMLog.i("Engine", "[Out]IGetSortKeyInfoCount()");
		return result;
	}

	@Override
	public int IGetSortRange(RANGE a_ppRange, int a_bExtendRange) {
		CMLog.d("Engine", "[In]IGetSortRange() - a_ppRange : ["+a_ppRange+"], a_bExtendRange : ["+a_bExtendRange+"]");
		// The engine fills the caller's RANGE and returns an int.
		int result = Native.IGetSortRange(a_ppRange, a_bExtendRange);
		AppUtils.logInfoInt(result, "[Out]IGetSortRange() - Result:", "Engine");
		return result;
	}

	@Override
	public int IGetStyleTypeIndex() {
		CMLog.d("Engine", "[In]IGetStyleTypeIndex()");
		// Returns the engine's index unchanged.
		int result = Native.IGetStyleTypeIndex();
		AppUtils.logInfoInt(result, "[Out]IGetStyleTypeIndex() - Result:", "Engine");
		return result;
	}

	@Override
	public SUMMARY_DATA IGetSummaryData() {
		CMLog.d("Engine", "[In]IGetSummaryData()");
		// Fills the structure from Ev and fetches it again.
		Native.IGetSummaryData(Ev.getSummaryData());
		SUMMARY_DATA data = Ev.getSummaryData();
		CMLog.i("Engine", "[Out]IGetSummaryData() - Result:" + data);
		return data;
	}

	@Override
	public FONT_LIST[] IGetSystemFontNames() {
		CMLog.d("Engine", "[In]IGetSystemFontNames()");
		// Returns the engine's font list unchanged.
		FONT_LIST[] result = Native.IGetSystemFontNames();
		CMLog.i("Engine", "[Out]IGetSystemFontNames() - Result:" + Arrays.toString(result));
		return result;
	}

	@Override
	public TABLE_ATT IGetTableAtt() {
		CMLog.d("Engine", "[In]IGetTableAtt()");
		TABLE_ATT data = Ev.getTableAtt();
		// The engine's boolean is only logged; the filled structure is returned whether or not the
		// call succeeded.
		AppUtils.logInfoBool("[Out]IGetTableAtt() - Result:", "Engine", Native.IGetTableAtt(data));
		return data;
	}

	@Override
	public int IGetTableCntInSelection() {
		// Returns the engine's count with no logging.
		return Native.IGetTableCntInSelection();
	}

	@Override
	public TABLE_GUIDES IGetTableGuides() {
		CMLog.d("Engine", "[In]IGetTableGuides()");
		// Fills the structure from Ev and fetches it again.
		Native.IGetTableGuides(Ev.getTableGuides());
		TABLE_GUIDES result = Ev.getTableGuides();
		CMLog.i("Engine", "[Out]IGetTableGuides() - Result:" + result);
		return result;
	}

	@Override
	public boolean IGetTableInfo(TABLE_INFO a_pTableInfo) {
		// Fills the caller's structure with no logging.
		return Native.IGetTableInfo(a_pTableInfo);
	}

	@Override
	public TABLE_OF_CONTENTS_EVENT IGetTableOfContentsEx() {
		CMLog.d("Engine", "[In]IGetTableOfContentsEx()");
		TABLE_OF_CONTENTS_EVENT table_event = Ev.getTableOfContentsEvent();
		// Fills and returns the shared TOC event.
		Native.IGetTableOfContentsEx(table_event);
		CMLog.i("Engine", "[Out]IGetTableOfContentsEx()");
		return table_event;
	}

	@Override
	public TABLE_STYLE_INFO IGetTableStyleInfo() {
		CMLog.d("Engine", "[In]IGetTableStyleInfo()");
		// Fills the structure from Ev and fetches it again.
		Native.IGetTableStyleInfo(Ev.getTableStyleInfo());
		TABLE_STYLE_INFO info = Ev.getTableStyleInfo();
		CMLog.i("Engine", "[Out]IGetTableStyleInfo() - Result:" + info);
		return info;
	}

	@Override
	public void IGetTextDelimiterColumnRowInfo(TEXT_DELIMITER_COLUMN_ROW_INFO a_Info) {
		CMLog.d("Engine", "[In]IGetTextDelimiterColumnRowInfo()");
		// Fills the caller's structure. nEtcCode is cast to int in the log so it prints as a
		// number, not a character.
		Native.IGetTextDelimiterColumnRowInfo(a_Info);
		CMLog.i("Engine", "[Out]IGetTextDelimiterColumnRowInfo() - eDelimiterType : " + a_Info.eDelimiterType
				+ ", nRow : " + a_Info.nRow + ", nCommaColumn : " + a_Info.nCommaColumn + ", nTabColumn : " + a_Info.nTabColumn
				+ ", nEtcColumn : " + a_Info.nEtcColumn + ", nEtcCode : " + (int) a_Info.nEtcCode);
	}

	@Override
	public TEXT_EFFECT_DATA IGetTextEffectInfo(int a_nSelector) {
		TraceLog.logEnclosed(a_nSelector, "[In]IGetTextEffectInfo() - nSelector : [", "]", "Engine");
		// The selector chooses which effect the engine writes into the structure from Ev.
		Native.IGetTextEffectInfo(a_nSelector, Ev.getTextEffectData());
		CMLog.i("Engine", "[Out]IGetTextEffectInfo()");
		return Ev.getTextEffectData();
	}

	@Override
	public int IGetTextMarkRectInfo(short[] a_pRect, int a_nSize) {
		CMLog.d("Engine", "[In]IGetTextMarkRectInfo()");
		// The engine writes rectangles into the caller's array of a_nSize.
		int result = Native.IGetTextMarkRectInfo(a_pRect, a_nSize);
		AppUtils.logInfoInt(result, "[Out]IGetTextMarkRectInfo() - Result:", "Engine");
		return result;
	}

	/* 책읽어주기 요청에는 항상 0x10 플래그를 더한다 */
	@Override
	public void IGetTextToSpeachString(int a_nMode) 
	{
		// OR-ing sets bit 0x10 whatever the caller passed, without clearing other bits. For
		// example, 3 becomes 0x13 (19), and 0x11 stays 0x11.
		int nMode = a_nMode | 0x10 ; 
		AppUtils.logDebugInt(nMode, "[In]IGetTextToSpeachString() - nMode:", "Engine");
		Native.IGetTextToSpeachString(nMode);
		CMLog.i("Engine", "[Out]IGetTextToSpeachString()");
	}

	@Override
	public int IGetTextWrapType() {
		CMLog.d("Engine", "[In]IGetTextWrapType()");
		// Returns the engine's wrap type unchanged.
		int result = Native.IGetTextWrapType();
		AppUtils.logInfoInt(result, "[Out]IGetTextWrapType() - Result:", "Engine");
		return result;
	}

	@Override
	public int IGetThemeFormat() {
		CMLog.d("Engine", "[In/Out]IGetThemeFormat()");
		// One log line marked [In/Out], then the engine's int is returned.
		return Native.IGetThemeFormat();
	}

	@Override
	public int IGetThreadedCommentCellCountInSheet(int a_nSheetIndex) {
		AppUtils.logDebugInt(a_nSheetIndex, "[In]IGetThreadedCommentCellCountInSheet() a_nSheetIndex : ", "Engine");
		// Returns the engine's count for the sheet.
		int result = Native.IGetThreadedCommentCellCountInSheet(a_nSheetIndex);
		AppUtils.logInfoInt(result, "[Out]IGetThreadedCommentCellCountInSheet() result : ", "Engine");
		return result;
	}

	@Override
	public boolean IGetThreadedCommentCellInfo(int a_nSheetIndex, int a_nCommentIndex,THREADED_COMMENT_CELL a_nInfo) {
		TraceLog.logPair(a_nSheetIndex, "[In]IGetThreadedCommentCellInfo() a_nSheetIndex : ", a_nCommentIndex, " a_nCommentIndex : ", "Engine");
		// Fills the caller's structure and returns success.
		boolean result = Native.IGetThreadedCommentCellInfo(a_nSheetIndex, a_nCommentIndex, a_nInfo);
		AppUtils.logInfoBool("[Out]IGetThreadedCommentCellInfo() result : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IGetThreadedCommentCellInfoByRC(int a_nSheetIndex, int a_nRow,int a_nCol) {
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_nSheetIndex, "[In]IGetThreadedCommentCellInfoByRC() a_nSheetIndex : ", a_nRow, " nRow : ", " nCol : "), a_nCol, "Engine");
		// Fills the structure from Ev.getThreadedCommentCell(), but only the boolean is returned;
		// the data is not passed back from here.
		THREADED_COMMENT_CELL info = Ev.getThreadedCommentCell();
		boolean result = Native.IGetThreadedCommentCellInfoByRC(a_nSheetIndex, a_nRow, a_nCol, info);
		AppUtils.logDebugBool("[In]IGetThreadedCommentCellInfoByRC() result : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IGetThreadedCommentInfo(int a_nSheetIndex, int a_nRow,
			int a_nCol, int a_nReplyIndex) {
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nSheetIndex, "[In]IGetThreadedCommentInfo() a_nSheetIndex : ", a_nRow, " nRow : ", " nCol : ").append(a_nCol).append(" nReplyIndex : ").append(a_nReplyIndex).toString());
		// Same as above with Ev.getThreadedComment(); only success is returned.
		THREADED_COMMENT info = Ev.getThreadedComment();
		boolean result = Native.IGetThreadedCommentInfo(a_nSheetIndex, a_nRow, a_nCol, a_nReplyIndex, info);
		AppUtils.logInfoBool("[Out]IGetThreadedCommentInfo() result : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IGetThreadedCommentInfoByID(int a_nSheetIndex, int a_nRow,int a_nCol) {
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_nSheetIndex, "[In]IGetThreadedCommentInfoByID() a_SheetIndex : ", a_nRow, " nRow : ", " nCol : "), a_nCol, "Engine");
		// Passes the GUID structure from Ev along with the comment structure; both are filled by
		// the engine, not returned.
		GUID nGuid = Ev.getGuid();
		THREADED_COMMENT info = Ev.getThreadedComment();
		boolean result = Native.IGetThreadedCommentInfoByID(a_nSheetIndex, a_nRow, a_nCol, nGuid, info);
		AppUtils.logInfoBool("[Out]IGetThreadedCommentInfoByID() result : ", "Engine", result);
		return result;
	}

	@Override
	public int IGetTopRedoDataInfo() {
		// Returns the engine's int with no logging.
		return Native.IGetTopRedoDataInfo();
	}

	@Override
	public int IGetTopUndoDataInfo() {
		// Returns the engine's int with no logging.
		return Native.IGetTopUndoDataInfo();
	}

	@Override
	public int IGetTotalReviewerNameCount() {
		// Returns the engine's count with no logging.
		return Native.IGetTotalReviewerNameCount();
	}

	@Override
	public int IGetTrackChangeInfoFromDoc() {
		CMLog.d("Engine", "[In]IGetTrackChangeInfoFromDoc()");
		// Returns the engine's int unchanged.
		int result = Native.IGetTrackChangeInfoFromDoc();
		AppUtils.logInfoInt(result, "[Out]IGetTrackChangeInfoFromDoc() result : ", "Engine");
		return result;
	}

	@Override
	public WORD_CHANGES_TRACK_MODE IGetTrackChangesModeInfo() {
		CMLog.d("Engine", "[In]IGetTrackChangesModeInfo()");
		// Fills the structure from Ev and fetches it again.
		Native.IGetTrackChangesModeInfo(Ev.getWordChangesTrackMode());
		CMLog.i("Engine", "[Out]IGetTrackChangesModeInfo()");
		return Ev.getWordChangesTrackMode();
	}

	@Override
	public int IGetTrackMarkupShowState(int a_nMarkupType) {
		TraceLog.logEnclosed(a_nMarkupType, "[In]IGetTrackMarkupShowState() - a_nMarkupType : [", "]", "Engine");
		// Returns the engine's int for the markup type.
		int result = Native.IGetTrackMarkupShowState(a_nMarkupType);
		AppUtils.logInfoInt(result, "[Out]IGetTrackMarkupShowState() - Result:", "Engine");
		return result;
	}

	@Override
	public void IGetUndoLimit(UNDO_LIMIT a_Info) {
		CMLog.d("Engine", "[In]IGetUndoLimit()");
		// Fills the caller's structure.
		Native.IGetUndoLimit(a_Info);
		CMLog.i("Engine", "[Out]IGetUndoLimit() - result : " + a_Info.toString());
	}

	@Override
	public int IGetUseFontCount() {
		CMLog.d("Engine", "[In]IGetUseFontCount()");
		// Returns the engine's count unchanged.
		int result = Native.IGetUseFontCount();
		AppUtils.logInfoInt(result, "[Out]IGetUseFontCount() - Result:", "Engine");
		return result;
	}

	@Override
	public String[] IGetUseFontNames() {
		CMLog.d("Engine", "[In]IGetUseFontNames()");
		// Returns the engine's name list unchanged.
		String[] result = Native.IGetUseFontNames();
		CMLog.i("Engine", "[Out]IGetUseFontNames() - Result:" + Arrays.toString(result));
		return result;
	}

	@Override
	public String IGetVideoPath(boolean a_bMemoryPlay) {
		AppUtils.logDebugBool("[In]IGetVideoPath() bMemoryPlay : ", "Engine", a_bMemoryPlay);
		// Returns the engine's path for the play mode.
		String result = Native.IGetVideoPath(a_bMemoryPlay);
		TraceLog.logInfo("[Out]IGetVideoPath() Result:", result, "Engine");
		return result;
	}

	@Override
	public void IGetVideoRect(Rect a_rcVideo) {
		CMLog.d("Engine", "[In]IGetVideoRect() - rcVideo" + a_rcVideo);
		// Fills the caller's Rect.
		Native.IGetVideoRect(a_rcVideo);
		CMLog.i("Engine", "[Out]IGetVideoRect()");
	}

	@Override
	public int IGetViewOption() {
		CMLog.d("Engine", "[In]IGetViewOption()");
		// Returns the engine's option. IsNoMarginView compares this value with 4.
		int result = Native.IGetViewOption();
		AppUtils.logInfoInt(result, "[Out]IGetViewOption() - Result:", "Engine");
		return result;
	}

	@Override
	public boolean IGetViewTogetherMode() {
		// Any positive engine value counts as true.
		return Native.IGetViewTogetherMode() > 0;
	}

	@Override
	public WATERMARK IGetWatermark() {
		// Fills the structure from Ev and fetches it again, with no logging.
		Native.IGetWatermark(Ev.getWatermark());
		return Ev.getWatermark();
	}

	@Override
	public WORDBORDER IGetWordBorder(int a_nSelector) {
		AppUtils.logDebugInt(a_nSelector, "[In]IGetWordBorder() - nSelector : ", "Engine");
		WORDBORDER info = Ev.getWordBorder();
		// Cleared before filling for the selector.
		info.clear();
		Native.IGetWordBorder(a_nSelector, info);
		CMLog.i("Engine", "[Out]IGetWordBorder() - Result:" +info);
		return info;
	}

	@Override
	public WORD_COUNT_STATISTICS IGetWordCountStatistics(boolean a_bCountFrame) {
		CMLog.d("Engine", "[In]IGetWordCountStatistics() - a_bCountFrame : ["+a_bCountFrame+"]");
		WORD_COUNT_STATISTICS info = Ev.getWordCountStatistics();
		// The flag decides whether frames are counted; the statistics structure is filled and
		// returned.
		Native.IGetWordCountStatistics(a_bCountFrame, info);
		CMLog.i("Engine", "[Out]IGetWordCountStatistics() - Result:" + info);
		return info;
	}

	@Override
	public WORD_SHADING_INFO IGetWordShadingInfo(int a_cApplyTo) {
		TraceLog.logEnclosed(a_cApplyTo, "[In]IGetWordShadingInfo() - cApplyTo : [", "]", "Engine");
		// Fills the structure from Ev for cApplyTo and fetches it again.
		Native.IGetWordShadingInfo(a_cApplyTo, Ev.getWordShadingInfo());
		CMLog.i("Engine", "[Out]IGetWordShadingInfo()");
		return Ev.getWordShadingInfo();
	}

	@Override
	public String IGetWrongSpell(int a_nSheetIndex, int a_nSpellIdx) {
		CMLog.d("Engine", "[In]IGetWrongSpell()");
		// Returns the engine's word for the two indexes.
		String result = Native.IGetWrongSpell(a_nSheetIndex, a_nSpellIdx);
		TraceLog.logInfo("[Out]IGetWrongSpell() - Result:", result, "Engine");
		return result;
	}

	@Override
	public void IGotoAnnotation(int nAction, int nAnnotType, int nPageNum, int nAnnotIndex, float left, float top, float right, float bottom, boolean bClicked) {
		StringBuilder sbBuf = AppUtils.buildDescriptor(nAction, "[In]IGotoAnnotation() - nAction:", nAnnotType, "|nAnnotType:", "|nPageNum:");
		AppUtils.appendFields(sbBuf, nPageNum, "|nAnnotIndex:", nAnnotIndex, "|left:");
		TraceLog.appendAndLog(sbBuf.append(left).append("|top:").append(top).append("|right:").append(right).append("|bottom:").append(bottom).append("|bClicked:"), bClicked, "Engine");
		// All nine values are forwarded in order.
		Native.IGotoAnnotation(nAction, nAnnotType, nPageNum, nAnnotIndex, left, top, right, bottom, bClicked);
		CMLog.i("Engine", "[Out]IGotoAnnotation()");
	}

	@Override
	public void IGotoPDFBookmark(long a_nItem) {
		CMLog.d("Engine", "[In]IGotoPDFBookmark() - a_item:" + a_nItem);
		// Forwards the bookmark item unchanged.
		Native.IGotoPDFBookmark(a_nItem);
		CMLog.i("Engine", "[Out]IGotoPDFBookmark()");
	}
	@Override
	public boolean IHasPDFAnnots() {
		CMLog.d("Engine", "[In]IHasPDFAnnots()");
		// Returns the engine's boolean unchanged.
		boolean result = Native.IHasPDFAnnots();
		AppUtils.logInfoBool("[Out]IHasPDFAnnots() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasPDFAnnotsForPage(int a_nPage) {
		CMLog.d("Engine", "[In]IHasPDFAnnotsForPage()");
		// Returns the engine's boolean for the page.
		boolean result = Native.IHasPDFAnnotsForPage(a_nPage);
		AppUtils.logInfoBool("[Out]IHasPDFAnnotsForPage() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasPDFWidget() {
		CMLog.d("Engine", "[In]IHasPDFWidget()");
		// Returns the engine's boolean unchanged.
		boolean result = Native.IHasPDFWidget();
		AppUtils.logInfoBool("[Out]IHasPDFWidget() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasWordFooterLabel() {
		CMLog.d("Engine", "[In]IHasWordFooterLabel()");
		// Returns the engine's boolean unchanged.
		boolean result = Native.IHasWordFooterLabel();
		AppUtils.logInfoBool("[Out]IHasWordFooterLabel() ret : ", "Engine", result);
		return result;
	}

	@Override
	public boolean IHasWordHeaderLabel() {
		CMLog.d("Engine", "[In]IHasWordHeaderLabel()");
		// Returns the engine's boolean unchanged.
		boolean result = Native.IHasWordHeaderLabel();
		AppUtils.logInfoBool("[Out]IHasWordHeaderLabel() ret : ", "Engine", result);
		return result;
	}

	@Override
	public void IImageInsert(String strImageFilePath, Bitmap bitmap, int width, int height, boolean isUsePosition, boolean isExcept, int left, int top, SHEET_INSERT_IMG_OPTION a_ExceptCell) {
		StringBuilder sbBuf = new StringBuilder("[In]IImageInsert() - imagePath:");
		sbBuf.append(strImageFilePath).append("|width:").append(width).append("|height:").append(height).append("|isReplace:").append(isUsePosition).append("|isPosUse:").append(isExcept).append("|x:").append(left).append("|y:");
		TraceLog.appendAndLog(sbBuf, top, "Engine");
		// 비활성화된 옵션은 엔진에 넘기지 않는다
		SHEET_INSERT_IMG_OPTION option = (a_ExceptCell != null && !a_ExceptCell.isEnable) ? null : a_ExceptCell;
		// The last two extra engine arguments are fixed at false and null; the cell option goes
		// last.
		Native.IImageInsert(strImageFilePath, bitmap, width, height, isUsePosition, isExcept, left, top, false, null, option);
		CMLog.i("Engine", "[Out]IImageInsert()");
	}

	@Override
	public void IIndentation(int a_eEvIndentation) {
		AppUtils.logDebugInt(a_eEvIndentation, "[In]IIndentation() - EEV_INDENTATION:", "Engine");
		// Forwards the indentation value unchanged.
		Native.IIndentation(a_eEvIndentation);
		CMLog.i("Engine", "[Out]IIndentation()");
	}

	@Override
	public void IInfraPenAllErase(boolean a_bAnnotation) {
		CMLog.d("Engine", "[In]IInfraPenAllErase()");
		// The first engine argument is fixed at 0.
		Native.IInfraPenAllErase(0 , a_bAnnotation);
		CMLog.i("Engine", "[Out]IInfraPenAllErase()");
	}

	@Override
	public void IInitialize(int surfaceWidth, int surfaceHeight, int dpi) {
		StringBuilder sbBuf = AppUtils.buildDescriptor(surfaceWidth, "[In]IInitialize() - width : ", surfaceHeight, ", height:", ", dpi:");
		TraceLog.appendAndLog(sbBuf, dpi, "Engine");
		// 256 MB is assumed when there is no context to ask, which gives a heap of 256 below.
		long availableMemory = 256L;
		if (context != null) {
			final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			// availMem is in bytes, and dividing twice by 1024 gives whole megabytes.
			availableMemory = memoryInfo.availMem/1024/1024;
		}
		CMLog.i("Engine", "[IInitialize] MemoryInfo`s available memory : " + availableMemory);
		// the default MaxHeapSize
		int nHeapSize = 256;
		// The heap grows in 256 MB steps of available memory. 600 MB gives divisor 2 and a heap of
		// 512, and 200 MB gives divisor 0, so the default stays. There is no lower bound below
		// 256.
		int divisor = (int) (availableMemory/256);
		// Skipped when divisor is 0, because multiplying would give a heap of 0.
		if (divisor > 0) nHeapSize *= divisor;
		// the maximum MaxHeapSize
		if (nHeapSize > 2048) nHeapSize = 2048;
		// The cap comes first, so 3072 MB of free memory (divisor 12, 3072) is sent as 2048.
		ISetHeapSize(nHeapSize);
		if (context != null) {
			// The dpi argument is discarded whenever a context exists, and the device density is
			// used instead.
			dpi = context.getResources().getDisplayMetrics().densityDpi;
		}
		// Phones get three quarters of the density. The compound assignment truncates back to int,
		// so 420 becomes 315 and 480 becomes 360.
		if (Utils.isPhone(context)) dpi *= 0.75;
		CMLog.i("Engine", "[IInitialize] dpi : " + dpi);
		// Always 32 here; no branch changes it.
		int bitmapDepth = 32;
		CMLog.i("Engine", "[IInitialize] bitmapDepth : " + bitmapDepth);
		// Width and height come from the caller, and the other engine arguments are constants.
		Native.IInitialize(surfaceWidth, surfaceHeight, 8, 1, 1, bitmapDepth, 0, dpi);
		CMLog.i("Engine", "[Out]IInitialize()");
	}

	@Override
	public void IInputChar(int a_nChar) {
		AppUtils.logDebugInt(a_nChar, "[In]IInputChar() - code : ", "Engine");
		// Forwards the character code unchanged.
		Native.IInputChar(a_nChar);
		CMLog.i("Engine", "[Out]IInputChar()");
	}
	
	@Override
	public int IIsLastSlideShow(boolean a_bInPage) {
		// Runs under the static lock, logs included, so it does not overlap thumbnails, properties
		// or pivoting.
		synchronized (lock) {
			CMLog.d("Engine", "[In]IIsLastSlideShow() - bInPage : [" +a_bInPage +"]");
			int ret = Native.IIsLastSlideShow(a_bInPage);
			CMLog.i("Engine", "[Out]IIsLastSlideShow() - Result:" + ret);
			return ret;
		}
	}

	@Override
	public void IInsertCaption(String a_strLabel, String a_strCaption, boolean a_bShowLabel, boolean a_bPosBottom, int EEV_WORD_CAPTION_NUM_TYPE) {
		CMLog.d("Engine", "[In]IInsertCaption() - a_strLabel : [" +a_strLabel 
				+ "], a_strCaption : [" +a_strCaption	
				+ "], a_bShowLabel : [" +a_bShowLabel 
				+ "], a_bPosBottom : [" +a_bPosBottom	
				+ "], EEV_WORD_CAPTION_NUM_TYPE : [" +EEV_WORD_CAPTION_NUM_TYPE	
				+ "]"
				);
		// Forwards all five values unchanged.
		Native.IInsertCaption(a_strLabel, a_strCaption, a_bShowLabel, a_bPosBottom, EEV_WORD_CAPTION_NUM_TYPE);
		CMLog.i("Engine", "[Out]IInsertCaption()");
	}

	@Override
	public void IInsertCustomGeometry(String filePathThumbImage) {
		CMLog.d("Engine", "[In]IInsertCustomGeometry() filePath : "+filePathThumbImage);
		// Forwards the path unchanged.
		Native.IInsertCustomGeometry(filePathThumbImage);
		CMLog.i("Engine", "[Out]IInsertCustomGeometry()");
	}

	@Override
	public void IInsertShapeStyle(int a_nStyleNumber, int a_nStyleCount) {
		CMLog.d("Engine", "[In]IInsertShapeStyle() - shape:" +a_nStyleNumber +", styleNumber:" +a_nStyleCount);
		// The last two engine arguments are fixed at "" and 0.
		Native.IInsertShapeStyle(a_nStyleNumber, a_nStyleCount, "", 0);
		CMLog.i("Engine", "[Out]IInsertShapeStyle()");
	}

	@Override
	public void IInsertSlideQuickTable(int a_nType, int a_nYear, int a_nMonth) {
		CMLog.d("Engine", "[In]IInsertSlideQuickTable() - a_nType : " +a_nType +" a_nYear : " +a_nYear +" a_nMonth : " +a_nMonth);
		// Forwards type, year and month unchanged.
		Native.IInsertSlideQuickTable(a_nType, a_nYear, a_nMonth);
		CMLog.i("Engine", "[Out]IInsertSlideQuickTable()");
	}

	@Override
	public void IInsertString(String a_pStr, int a_nCompositionMode, int a_nInputPosition) {
		CMLog.d("Engine", "[In]IInsertString() - inputString : [" +a_pStr +"]"
				+ ", compositionMode : " +a_nCompositionMode 
				+ ", inputPosition : " +a_nInputPosition
				);
		// Forwards the string, composition mode and position unchanged.
		Native.IInsertString(a_pStr, a_nCompositionMode, a_nInputPosition);
		CMLog.i("Engine", "[Out]IInsertString()");
	}

	@Override
	public void IInsertTable(String ClássÚnico, boolean bInsTbl, int nWidth) {
		// Forwards the string, flag and width unchanged, without logging.
		Native.IInsertTable(ClássÚnico, bInsTbl, nWidth);		
	}

	@Override
	public void IInsertTableRowCol(int row, int col) {
		// Forwards row and column with no logging.
		Native.IInsertTableRowCol(row, col);
	}

	@Override
	public void IInsertTextBox(boolean aVert, boolean bPreset) {
		CMLog.d("Engine", "[In]IInsertTextBox() - aVert:" +aVert +"bPreset : [" +bPreset +"]");
		// Forwards both flags unchanged.
		Native.IInsertTextBox(aVert, bPreset);
		CMLog.i("Engine", "[Out]IInsertTextBox()");
	}

	@Override
	public boolean IIsAllCommentsDisplayed() {
		CMLog.d("Engine", "[In]IIsAllCommentsDisplayed()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsAllCommentsDisplayed();
		CMLog.i("Engine", "[Out]IIsAllCommentsDisplayed() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsChartsheet() {
		CMLog.d("Engine", "[In]IIsChartsheet()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsChartsheet();
		CMLog.i("Engine", "[Out]IIsChartsheet() - Result:" + ret);
		return ret;
	}

	@Override
	public int IIsContinuePageView_Editor() {
		CMLog.d("Engine", "[In]IIsContinuePageView_Editor()");
		// Returns the engine's int unchanged.
		int ret = Native.IIsContinuePageView_Editor();
		CMLog.i("Engine", "[Out]IIsContinuePageView_Editor() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsExistAutoTOC() {
		CMLog.d("Engine", "[In]IIsExistAutoTOC()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsExistAutoTOC();
		CMLog.i("Engine", "[Out]IIsExistAutoTOC() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsExistComment() {
		CMLog.d("Engine", "[In]IIsExistComment()");
		// The [Out] log omits the result.
		boolean ret = Native.IIsExistComment();	
		CMLog.i("Engine", "[Out]IIsExistComment()");
		return ret;
	}


	@Override
	public boolean IIsExtractPDFEmbeddedFiles(String a_szRootPath) {
		CMLog.d("Engine", "[In]IIsExtractPDFEmbeddedFiles()");
		// Forwards the root path and returns the engine's boolean.
		boolean ret = Native.IIsExtractPDFEmbeddedFiles(a_szRootPath);	
		CMLog.i("Engine", "[Out]IIsExtractPDFEmbeddedFiles() - Result:" + ret);
		return ret;
	}

	@Override
	public int IIsItalicAttr() {
		CMLog.d("Engine", "[In]IIsItalicAttr()");
		// Returns the engine's int unchanged.
		int ret = Native.IIsItalicAttr();	
		CMLog.i("Engine", "[Out]IIsItalicAttr() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsLockTrackChanges() {
		CMLog.d("Engine", "[In]IIsLockTrackChanges()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsLockTrackChanges();	
		CMLog.i("Engine", "[Out]IIsLockTrackChanges() result : " + ret);
		return ret;
	}

	@Override
	public boolean IIsMasterLayoutPageModified(int a_nMasterPage, int a_nLayoutPage) {
		// Returns the engine's boolean with no logging.
		return Native.IIsMasterLayoutPageModified(a_nMasterPage, a_nLayoutPage);
	}

	@Override
	public boolean IIsNeedToEndEditAtChangeSheet() {
		CMLog.d("Engine", "[In]IIsNeedToEndEditAtChangeSheet()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsNeedToEndEditAtChangeSheet();	
		CMLog.i("Engine", "[Out]IIsNeedToEndEditAtChangeSheet() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsNextEffect() {
		CMLog.d("Engine", "[In]IIsNextEffect()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsNextEffect();	
		CMLog.i("Engine", "[Out]IIsNextEffect() - Result:" + ret);
		return ret;
	}
	
	@Override
	public boolean IIsNoneEffect(int a_eSlidePlayType, int a_nPageNum){
		// Held under Native like the other slide show calls, so the answer does not change halfway
		// through a timer tick.
		synchronized (Native) {
			CMLog.d("Engine", "[In]IIsNoneEffect() - playType : "+a_eSlidePlayType +", page : " +a_nPageNum); 
			boolean ret = Native.IIsNoneEffect(a_eSlidePlayType,a_nPageNum);	
			CMLog.i("Engine", "[Out]IIsNoneEffect() - Result:" + ret);
			return ret;
		}
	}

	@Override
	public boolean IIsPDFCopyAble() {
		// Returns the engine's boolean with no logging.
		return Native.IIsPDFCopyAble();
	}

	@Override
	public boolean IIsPDFPrintAble() {
		// Returns the engine's boolean with no logging.
		return Native.IIsPDFPrintAble();
	}

	@Override
	public boolean IIsPDFAddnoteAble() {
		// Returns the engine's boolean with no logging.
		return Native.IIsPDFAddnoteAble();
	}

	@Override
	public boolean IIsPDFChangeAble() {
		CMLog.d("Engine", "[In]IIsPDFChangeAble()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsPDFChangeAble();	
		CMLog.i("Engine", "[Out]IIsPDFChangeAble() Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsPDFSaveAble() {
		CMLog.d("Engine", "[In]IIsPDFSaveAble()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsPDFSaveAble();	
		CMLog.i("Engine", "[Out]IIsPDFSaveAble() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsPPTMasterMode() {
		// Returns the engine's boolean with no logging.
		return Native.IIsPPTMasterMode();
	}

	@Override
	public int IIsPenDataForFreeDraw() {
		CMLog.d("Engine", "[In]IIsPenDataForFreeDraw()");
		// Returns the engine's int unchanged.
		int ret = Native.IIsPenDataForFreeDraw();	
		CMLog.i("Engine", "[Out]IIsPenDataForFreeDraw() - Result:" + ret);
		return ret;
	}	

	@Override
	public boolean IIsPossibleToDeleteRow() {
		// Returns the engine's boolean with no logging.
		return Native.IIsPossibleToDeleteRow();
	}

	@Override
	public boolean IIsSheetEditingCell() {
		CMLog.d("Engine", "[In]IIsSheetEditingCell()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsSheetEditingCell();	
		CMLog.i("Engine", "[Out]IIsSheetEditingCell() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSheetEditingObject() {
		CMLog.d("Engine", "[In]IIsSheetEditingObject()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsSheetEditingObject();	
		CMLog.i("Engine", "[Out]IIsSheetEditingObject() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSheetPivotHasIntersectionWithSelection() {
		CMLog.d("Engine", "[In]IIsSheetPivotHasIntersectionWithSelection()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsSheetPivotHasIntersectionWithSelection();	
		CMLog.i("Engine", "[Out]IIsSheetPivotHasIntersectionWithSelection() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSheetShowGrid() {
		CMLog.d("Engine", "[In]IIsSheetShowGrid() ");
		// Both log lines use debug level here.
		boolean ret = Native.IIsSheetShowGrid();
		CMLog.d("Engine", "[Out]IIsSheetShowGrid() - result : " + ret);
		return ret;
	}

	@Override
	public int IIsSlideAnimation(int a_nPageNum) {
		CMLog.d("Engine", "[In]IIsSlideAnimation() - nPageNum:" + a_nPageNum);
		// Returns the engine's int for the page with no [Out] log.
		return Native.IIsSlideAnimation(a_nPageNum);
	}

	@Override
	public boolean IIsSlidePageMoveNoAnimation() {
		// Answers false without consulting the engine.
		return false;
	}

	@Override
	public boolean IIsSlideShow() {
		CMLog.d("Engine", "[In]IIsSlideShow()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsSlideShow();	
		CMLog.i("Engine", "[Out]IIsSlideShow() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsSlideShowing() {
		CMLog.d("Engine", "[In]IIsSlideShowing()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsSlideShowing();	
		CMLog.i("Engine", "[Out]IIsSlideShowing() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsTextEditableSmartArt() {
		// Returns the engine's boolean with no logging.
		return Native.IIsTextEditableSmartArt();
	}

	@Override
	public boolean IIsUsedLayoutPage(int a_nMasterPage, int a_nLayoutPage) {
		// Returns the engine's boolean with no logging.
		return Native.IIsUsedLayoutPage(a_nMasterPage, a_nLayoutPage);
	}

	@Override
	public boolean IIsWaiting() {
		CMLog.d("Engine", "[In]IIsWaitingFlag()");
		// Not synchronized, unlike IIsWaitingStatus just below.
		boolean ret = Native.IIsWaiting();	
		CMLog.i("Engine", "[Out]IIsWaitingFlag() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsWaitingStatus() {
		// Taken under Native, so the status read waits for any tick or slide show call that holds
		// the monitor.
		synchronized (Native) {
			CMLog.d("Engine", "[In]IIsWaitingStatus()");
			boolean ret = Native.IIsWaitingStatus();	
			CMLog.i("Engine", "[Out]IIsWaitingStatus() - Result:" + ret);
			return ret;
		}
	}

	@Override
	public boolean IIsWholeSheetSelected() {
		CMLog.d("Engine", "[In]IIsWholeSheetSelected()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsWholeSheetSelected();	
		CMLog.i("Engine", "[Out]IIsWholeSheetSelected() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IIsWholeTextMarked() {
		CMLog.d("Engine", "[In]IIsWholeTextMarked()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsWholeTextMarked();	
		CMLog.i("Engine", "[Out]IIsWholeTextMarked() result : " + ret);
		return ret;
	}

	@Override
	public boolean IIsWordHeaderFooterEditable() {
		CMLog.d("Engine", "[In]IIsWordHeaderFooterEditable()");
		// Returns the engine's boolean unchanged.
		boolean ret = Native.IIsWordHeaderFooterEditable();	
		CMLog.i("Engine", "[Out]IIsWordHeaderFooterEditable() ret : " + ret);
		return ret;
	}

	@Override
	public void ILoadMFileData(String a_szPath) {
		// Forwards the path with no logging.
		Native.ILoadMFileData(a_szPath);
	}

	@Override
	public int ILoadThumbnailPreview(EV.THUMBNAIL_DATA tData) {
		CMLog.d("Engine", "[In]ILoadThumbnailPreview() - " +tData);
		// The caller's structure is what the engine fills; the int result is logged and returned.
		int ret = Native.ILoadThumbnailPreview(tData);
		CMLog.i("Engine", "[Out]ILoadThumbnailPreview() - Result:" + ret);
		return ret;
	}

	@Override
	public void IMediaInsert(String a_pImgPath, Bitmap bitmap, int imgWidth,
		                     int imgHeight, boolean bReplaceImage, String a_pMediaPath, 
		                     boolean bThumbnail, boolean bInsertImage) {
		StringBuilder sb = new StringBuilder();
		sb.append("[In]IMediaInsert() - a_pImgPath:" +a_pImgPath);
		sb.append("|bReplaceImage:" +bReplaceImage);
		sb.append("|a_pMediaPath:" +a_pMediaPath);
		CMLog.d("Engine", sb.toString());
		// All eight values are forwarded, though only three are logged.
		Native.IMediaInsert(a_pImgPath, bitmap, imgWidth, imgHeight, bReplaceImage, a_pMediaPath, bThumbnail, bInsertImage);	
		CMLog.i("Engine", "[Out]IMediaInsert()");
	}

	@Override
	public boolean IMemoCommand(int command_type, EV.MEMO_CMD_DATA memo) {
		// Reads memo fields for the log, so a null memo throws before the engine call.
		CMLog.d("Engine", "[In]IMemoCommand() - command_type : " +command_type 
				+ ", nXPos: " +memo.nXPos
				+ ", nYPos : " +memo.nYPos
				+ ", nMemoId : " +memo.nMemoId	
				);
		boolean ret = Native.IMemoCommand(command_type, memo);
		CMLog.i("Engine", "[Out]IMemoCommand() - Result:"+ret+", memo : "+memo);
		return ret;
	}

	
	@Override
	public void IModifyPDFTextWidgetAnnotation(String text,int nIdx) {
		CMLog.d("Engine", "[In]IModifyPDFTextWidgetAnnotation() - text:" +text+"|idx:"+nIdx);
		// Forwards text and index unchanged.
		Native.IModifyPDFTextWidgetAnnotation(text,nIdx);
		CMLog.i("Engine", "[Out]IModifyPDFTextWidgetAnnotation()");
	}

	@Override
	public void IMovePage(int moveType, int pageNumber) {
		CMLog.d("Engine", "[In]IMovePage() - moveType : " +moveType 
				+ ", page : " +pageNumber);
		// Forwards both values unchanged.
		Native.IMovePage(moveType, pageNumber);
		CMLog.i("Engine", "[Out]IMovePage()");
	}

	@Override
	public void INewDocument(String szFilePath, int nScreenWidth, int nScreenHeight, int loadType, int eNewTemplatePPT, int nLocale, int bLandScape, String szTempPath, String szBookMarkPath, boolean bMoveToLeftTop, int iScale, int nPaperWidth, int nPaperHeight) {

		StringBuilder sb = new StringBuilder();
		sb.append("[In]INewDocument() - a_sFilePath:" + szFilePath);
		sb.append("|a_nWidth:" + nScreenWidth);
		sb.append("|a_nHeight:" + nScreenHeight);
		sb.append("|a_eLoadType:" + loadType);
		sb.append("|a_eNewTemplatePPT:" + eNewTemplatePPT);
		sb.append("|a_nLocale:" + nLocale);
		sb.append("|bLandScape:" + bLandScape);
		sb.append("|a_sTempPath:" + szTempPath);
		sb.append("|a_sBookMarkPath:" + szBookMarkPath);
		sb.append("|a_bMoveToLeftTop:" + bMoveToLeftTop);
		sb.append("|a_nScale:" + iScale);
		CMLog.d("Engine", sb.toString());

		boolean byMemory = false;
		// With memory open configured, bits 1 and 2 are OR-ed in, so loadType 4 becomes 7 and 8
		// becomes 11. Save-by-memory is then set only when library mode is also on.
		if (B2BConfig.USE_MemoryOpen()) {
			loadType |= 3;
			if (B2BConfig.isLibraryMode) {
				byMemory = true;
			}
		}

		// The structure is reused without clear(). Every field the engine gets is assigned below,
		// with PPT paper type fixed at 0 and the favourite temp path null.
		EV.NEW_DOC data = EV().getNewDoc();

		data.szFilePath = szFilePath;
		data.nScreenWidth = nScreenWidth;
		data.nScreenHeight = nScreenHeight;
		// loadType is narrowed to a short after the OR.
		data.nLoadType = (short) loadType;
		data.ePPTPaperType = 0;
		data.eNewTemplatePPT = eNewTemplatePPT;
		data.nLocale = nLocale;
		data.bLandScape = bLandScape;
		data.szTempPath = szTempPath;
		data.szBookMarkPath = szBookMarkPath;
		data.bMoveToLeftTop = bMoveToLeftTop;
		data.iScale = iScale;
		data.bEditSymbolMask = B2BConfig.GET_SymbolMark();

		data.nPaperWidth = nPaperWidth;
		data.nPaperHeight = nPaperHeight;
	
		data.bByMemoryInSaveFunctionOnly = byMemory;
		data.szFavoriteTempPath = null;

		// Opens the new document in a single call; unlike IOpen and IOpenEx, the path is not added
		// to the opened-file list.
		Native.INewDocument(data);
		
		CMLog.i("Engine", "[Out]INewDocument()");
	}

	@Override
	public void INoMarginView() {
		CMLog.d("Engine", "[In]INoMarginView");
		// Forwards without arguments.
		Native.INoMarginView();
		CMLog.i("Engine", "[Out]INoMarginView");
	}

	@Override
	public void INumberingSetValue(boolean a_bRestartNum, boolean a_bContinuous, boolean a_bChangeValue, int a_nStartNum) {
		CMLog.d("Engine", "[In]INumberingSetValue() - a_bRestartNum:" +a_bRestartNum+"|a_bContinuous:" +a_bContinuous+"|a_bChangeValue:" +a_bChangeValue+"|a_nStartNum:" +a_nStartNum);
		// Forwards all four values unchanged.
		Native.INumberingSetValue(a_bRestartNum,a_bContinuous,a_bChangeValue,a_nStartNum);
		CMLog.i("Engine", "[Out]INumberingSetValue()");
	}

	@Override
	public void IOpenEx(String szFilePath, String szReadPwd, String getWritePwd, int iProtectReadMode, String szTempPath, boolean bConverterRemoveFont, boolean isReadOnlyOpen, boolean isPreOpen, boolean bKeepCursor) {
		CMLog.d("Engine",  "[In]IOpenEx() - filePath : [" +szFilePath
				+ "], readPassword : " +(szReadPwd != null ? "****" : null)
				+ ", writePassword : " +(getWritePwd != null ? "****" : null)
				+ ", protectReadMode : " +iProtectReadMode
				+ ", tempPath : " +szTempPath
				+ ", isRemoveFont : " +bConverterRemoveFont
				+ ", isReadOnlyOpen : " +isReadOnlyOpen
				);
		// Registered before any password handling, so even a failing open leaves the path in the
		// list.
		AddOpenedFileList(szFilePath, szTempPath);
		
		byte[] readpwd = null;
		byte[] writepwd = null;
		
		EV.OPEN_EX openData = Ev.getOpenEx();
		
		if (szReadPwd != null) {
			// getBytes() uses the platform default charset; a null password stays null rather than
			// becoming an empty array.
			readpwd = szReadPwd.getBytes();
		}
		
		if (getWritePwd != null) {
			writepwd = getWritePwd.getBytes();
		}
		
		if (isPreOpen) {
			// In the byte-buffer variant, the fifth argument is fixed at null.
			boolean bAutoFit = B2BConfig.isLibraryMode;		// preOpen 일 때는 Library 일 때만 bAutoFit 을 설정한다.
			openData.SetOpenExByteBuffer(
					szFilePath,
					readpwd,
					writepwd,
					iProtectReadMode,
					null,
					B2BConfig.GET_SymbolMark(),
					bAutoFit,
					bConverterRemoveFont,
					isReadOnlyOpen,
					bKeepCursor				
			);
		}
		else {
			// The file-backed variant takes no auto-fit flag.
			openData.SetOpenEx(
					szFilePath,
					readpwd,
					writepwd,
					iProtectReadMode,
					B2BConfig.GET_SymbolMark(),
					bConverterRemoveFont,
					isReadOnlyOpen,
					bKeepCursor
					);
		}
		Native.IOpenEx(openData);
		CMLog.i("Engine" , "[Out]IOpenEx() - filePath : [" +szFilePath+ "]");
	}

	@Override
	public long IOpenMFile(String a_szPath, String a_szPassword) {	
		// Returns the engine's handle for the opened memory file.
		return Native.IOpenMFile(a_szPath, a_szPassword);	
	}

	@Override
	public void IPDFAnnotDataExport(String outAnnotFile, int TypeFormat)
	{
		CMLog.d("Engine", "[In]IPDFAnnotDataExport() - path : " +outAnnotFile+" annotType : "+TypeFormat); 
		// Forwards path and format; both log lines are debug level.
		Native.IPDFAnnotDataExport(outAnnotFile, TypeFormat);	
		CMLog.d("Engine", "[Out]IPDFAnnotDataExport()");
	}

	@Override
	public void IPDFAnnotDataImport(String localPath , int TypeFormat,ByteBuffer dstBuf)
	{
		CMLog.d("Engine", "[In]IPDFAnnotDataImport() - path : " +localPath+" annotType : "+TypeFormat+" ByteBuffer : "+dstBuf);
		// The ByteBuffer is handed through as it is, so the engine reads the caller's buffer.
		Native.IPDFAnnotDataImport(localPath,TypeFormat,dstBuf);	
		CMLog.d("Engine", "[Out]IPDFAnnotDataImport()");
	}
	@Override
	public void IPDFApplySlideAnnot() {
		// Forwards with no logging.
		Native.IPDFApplySlideAnnot();
	}

	@Override
	public long IPDFBmkCmd(int cmd, long selectedItem, EV.PDF_BOOKMARK_LIST_ITEM pdf_bookmark_list_item,long ParentId) {
		CMLog.d("Engine", "[In]IPDFBmkCmd() - cmd : " +cmd+", selItem : "+selectedItem);
		// Returns the engine's long result for the bookmark command.
		long ret = Native.IPDFBmkCmd(cmd, selectedItem, pdf_bookmark_list_item,ParentId);
		CMLog.i("Engine", "[Out]IPDFBmkCmd() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IPDFGetExtBitmap(EV.TOUCH_INFO touch_info) {
		// The shared flag reads true for the whole native call and is then replaced by the
		// engine's answer, which is returned.
		EvInterface.mInterface.setUseExtBitmap(true);
		EvInterface.mInterface.setUseExtBitmap(Native.IPDFGetExtBitmap(touch_info));
		return EvInterface.mInterface.getUseExtBitmap();
	}

	@Override
	public void IPDFMapRectToView(int pageNum, int pageRectLeft, int pageRectTop, int pageRectRight, int pageRectBottom, int style, int[] tempObj)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("[In]IPDFMapRectToView() - pageNum:" +pageNum);
		sb.append("|pageRectLeft:" +pageRectLeft);
		sb.append("|pageRectTop:" +pageRectTop);
		sb.append("|pageRectRight:" +pageRectRight);
		sb.append("|pageRectBottom:" +pageRectBottom);
		sb.append("|style:" +style);
		sb.append("|tempobj:" +Arrays.toString(tempObj));
		CMLog.d("Engine", sb.toString());	
				
		// The engine writes the mapped rectangle into tempObj.
		Native.IPDFMapRectToView(pageNum, pageRectLeft, pageRectTop, pageRectRight, pageRectBottom, style, tempObj);	
		CMLog.i("Engine", "[Out]IPDFMapRectToView()");
	}
	

	@Override
	public void IPDFMapRectToViewEX(long AnnotItem, int[] tempObj)
	{
		CMLog.d("Engine", "[In]IPDFMapRectToViewEX() - AnnotItem:" +AnnotItem+"|tempobj:" +Arrays.toString(tempObj));
		// Same as IPDFMapRectToView, addressed by annotation item.
		Native.IPDFMapRectToViewEX(AnnotItem, tempObj);	
		CMLog.i("Engine", "[Out]IPDFMapRectToViewEX()");
	}

	@Override
	public boolean IPDFUpdated()
	{
		CMLog.d("Engine", "[In]IPDFUpdated()");

		boolean ret = false;
		// Returns false before initialization without calling the engine.
		if (isInit())
			ret = Native.IPDFUpdated();	
		
		CMLog.i("Engine", "[Out]IPDFUpdated() - Result:" + ret);
		return ret;
	}

	@Override
	public boolean IPageModified_Editor(int a_nPageNum) {
		CMLog.d("Engine", "[In]IPageModified_Editor()");
		// Native name IPageModified; the result for the page is returned.
		boolean ret = Native.IPageModified(a_nPageNum);	
		CMLog.i("Engine", "[Out]IPageModified_Editor() - Result:" + ret);
		return ret;
	}

	@Override
	public void IParagraphAlign(int a_eAlign) {
		CMLog.d("Engine", "[In]IParagraphAlign() - EEV_PARAGRAPH_ALIGN:" + a_eAlign);
		// Forwards the alignment unchanged.
		Native.IParagraphAlign(a_eAlign);
		CMLog.i("Engine", "[Out]IParagraphAlign()");
	}

	/**
	 * Takes this bridge's monitor, then the static lock, the same order as every other nesting in
	 * this file, which keeps the two from deadlocking each other here.
	 */
	@Override
	public synchronized void IPivotScreen(int a_nScreenX, int a_nScreenY, int a_eMovePivot) {
		synchronized (lock) {
			Native.IPivotScreen(a_nScreenX, a_nScreenY, a_eMovePivot);	
		}
	}

	@Override
	public void IRangeInputStart(boolean a_bIsIncludeSheet) {
		CMLog.d("Engine", "[In]IRangeInputStart() - a_bIsIncludeSheet : [" +a_bIsIncludeSheet +"]");
		// The boolean becomes a short 1 or 0.
		Native.IRangeInputStart((short)(a_bIsIncludeSheet ? 1 : 0));
		CMLog.i("Engine", "[Out]IRangeInputStart() - Result:IRangeInputStart()");
	}

	@Override
	public void IRangeInputStartSetRange(boolean a_bIsIncludeSheet,
			String a_szRange) {
		CMLog.d("Engine", "[In]IRangeInputStart() - a_bIsIncludeSheet : [" +a_bIsIncludeSheet +"], a_szRange : [" +a_szRange+"]");
		// Same conversion as IRangeInputStart, with a starting range string.
		Native.IRangeInputStartSetRange((short)(a_bIsIncludeSheet ? 1 : 0), a_szRange);
		CMLog.i("Engine", "[Out]IRangeInputStart() - Result:IRangeInputStart()");
	}

    @Override
    public void IRangeInputStop() {
        CMLog.d("Engine", "[In]IRangeInputStop()");
        // Forwards without arguments.
        Native.IRangeInputStop();
        CMLog.i("Engine", "[Out]IRangeInputStop() - Result:IRangeInputStop()");
    }

    @Override
    public void IReDraw() {
        CMLog.d("Engine", "[In]IReDraw()");
        // Forwards without arguments.
        Native.IReDraw();
        CMLog.i("Engine", "[Out]IReDraw()");
    }

    @Override
    public int IReadMFile(long length, byte[] buffer) {
        // The engine reads into the caller's buffer up to length bytes.
        return Native.IReadMFile(length, buffer);
    }

    @Override
    public void IRedoUndo(int nType) {
        CMLog.d("Engine", "[In]IRedoUndo() : " + nType);
        // Forwards the type unchanged.
        Native.IRedoUndo(nType);
        CMLog.i("Engine", "[Out]IRedoUndo()");
    }

    @Override
    public void IReleaseMFileManager() {
        // Forwards with no logging.
        Native.IReleaseMFileManager();
    }

    @Override
    public void IRemoveAllPDFAnnotation() {
        CMLog.d("Engine", "[In]IRemoveAllPDFAnnotation()");
        // Forwards without arguments.
        Native.IRemoveAllPDFAnnotation();
        CMLog.i("Engine", "[Out]IRemoveAllPDFAnnotation()");
    }

    @Override
    public void IRemoveAllPDFAnnotationForSlide(int nPageNum) {
        CMLog.d("Engine", "[In]IRemoveAllPDFAnnotationForSlide() - pageNum : " + nPageNum);
        // Forwards the page number unchanged.
        Native.IRemoveAllPDFAnnotationForSlide(nPageNum);
        CMLog.i("Engine", "[Out]IRemoveAllPDFAnnotationForSlide()");
    }

    @Override
    public void IRemoveMFile(String strURL) {
        // Forwards the URL with no logging.
        Native.IRemoveMFile(strURL);
    }

    @Override
    public void IRemovePDFAnnotation(long nAnnotItem) {
        CMLog.d("Engine", "[In]IRemovePDFAnnotation() - AnnotItem:" + nAnnotItem);
        // Forwards the item unchanged.
        Native.IRemovePDFAnnotation(nAnnotItem);
        CMLog.i("Engine", "[Out]IRemovePDFAnnotation()");
    }

    @Override
    public void IRemovePDFAnnotations(long[] nAnnotItems, int nCount) {
        CMLog.d("Engine", "[In]IRemovePDFAnnotations() - AnnotItem size:" + nCount);
        // nCount is passed alongside the array, so it must not exceed the array length.
        Native.IRemovePDFAnnotations(nAnnotItems, nCount);
        CMLog.i("Engine", "[Out]IRemovePDFAnnotations()");
    }

    @Override
    public void IRemovePgnumField() {
        CMLog.d("Engine", "[In]IRemovePgnumField()");
        // Forwards without arguments.
        Native.IRemovePgnumField();
        CMLog.i("Engine", "[Out]IRemovePgnumField()");
    }

    @Override
    public boolean IReplaceDRMfile(String szOrgFilePath, String szenPkgPath, String szPrimaryPath, String strReplaceFile) {
        CMLog.d(
            "Engine",
            "[In]IReplaceDRMfile() - orgFilePath : " + szOrgFilePath + ", enPkgPath : " + szenPkgPath + ", primaryPath : "
                + szPrimaryPath + ", replaceFile : " + strReplaceFile
        );
        // Forwards all four paths and returns the engine's boolean.
        boolean result = Native.IReplaceDRMfile(szOrgFilePath, szenPkgPath, szPrimaryPath, strReplaceFile);
        CMLog.i("Engine", "[Out]IReplaceDRMfile() - Result:" + result);

        return result;
    }

    @Override
    public void IReplaceWrongSpell(String sWrongSpell, String sReplaceSpell) {
        CMLog.d("Engine", "[In]IReplaceWrongSpell() - wrongSpell:" + sWrongSpell + "|ReplaceSpell:" + sReplaceSpell);
        // Forwards both strings unchanged.
        Native.IReplaceWrongSpell(sWrongSpell, sReplaceSpell);
        CMLog.i("Engine", "[Out]IReplaceWrongSpell()");
    }

    @Override
    public void IResizeTable(int a_nTableID, String a_szTableRange) {
        CMLog.d("Engine", "[In]IResizeTable() - a_nTableID : [" + a_nTableID + "], a_szTableRange : [" + a_szTableRange + "]");
        // Forwards the ID and range unchanged.
        Native.IResizeTable(a_nTableID, a_szTableRange);
        CMLog.i("Engine", "[Out]IResizeTable() - Result:IResizeTable()");
    }

    @Override
    public void IRotateFrame(int nAngle) {
        CMLog.d("Engine", "[In]IRotateFrame() - a_nAngle:" + nAngle);
        // Forwards the angle unchanged.
        Native.IRotateFrame(nAngle);
        CMLog.i("Engine", "[Out]IRotateFrame()");        
    }

    @Override
    public void ISaveDocument(String a_pszFilePath, int nSaveOption) {
        CMLog.d("Engine", "[In]ISaveDocument() - a_pszFilePath:" + a_pszFilePath + "|nSaveOption:" + nSaveOption);
        // Uses EV().newSaveEvent(), while IExportPDF uses getSaveEvent(); both are cleared before
        // filling.
        EV.SAVE_EVENT se = EV().newSaveEvent();
        se.clear();

        // txt일 경우에만 code page를 UTF-8(65001)로 지정한다
        if(a_pszFilePath.endsWith(".txt")) {
            se.nCodePage = 65001;
        }

        // Same path redirect as IExportPDF: disallowed paths keep only their file name under the
        // temp folder.
        if (Utils.isAboveQWithNonStorageLegacy()) {
            if (isAllowedPath(a_pszFilePath)) {
                se.szFilePath = a_pszFilePath;
            } else {
                File file = new PLFile(a_pszFilePath);
                se.szFilePath = CMDefine.OfficeDefaultPath.getTempPath() + "/" + file.getName();
            }
        } else {
            se.szFilePath = a_pszFilePath;
        }
        se.bBackUp = true;
        se.bNeedDraw = false;

        // Each bit of nSaveOption sets one flag on its own. For example, 19 (16+2+1) gives temp
        // save, pen-drawing save and PDF-for-print.
        if ((nSaveOption & 1) == 1) {
            se.bTempSave = true;
        }
        if ((nSaveOption & 2) == 2) {
            se.bInfraPenDrawSave = true;
        }
        if ((nSaveOption & 4) == 4) {
            se.bBookMarkTOCSave = true;
        }
        if ((nSaveOption & 8) == 8) {
            se.bZipEncryptionSave = true;
        }

        if ((nSaveOption & 16) == 16) {
            se.bSavePdfForPrint = true;
            // 16777216 is 2 to the power 24, used only together with bit 16.
            se.nPrintOptions = 16777216;
        }

        Native.ISaveDocument(se);
        CMLog.i("Engine", "[Out]ISaveDocument()");
    }

    @Override
    public void ISaveMFile(String strURL, boolean bExternSource) {
        // Forwards with no logging.
        Native.ISaveMFile(strURL, bExternSource);
    }

    @Override
    public void ISavePDFFileMerge(String atchedFilePath, String pdfDocumentPath, ByteBuffer iconBuffer, int nAfterPageNumber) {
        CMLog.d("Engine", "[In]ISavePDFFileMerge() - documentPathToMerge : " + atchedFilePath + ", pathToSave : " + pdfDocumentPath + ", afterPage : " + nAfterPageNumber);
        // Forwards both paths, the icon buffer and the page, unchanged.
        Native.ISavePDFFileMerge(atchedFilePath, pdfDocumentPath, iconBuffer, nAfterPageNumber);
        CMLog.i("Engine", "[Out]ISavePDFFileMerge()");
    }

    @Override
    public void IScroll(int type, int nUnit, int nOffsetX, int nOffsetY, int keyType) {
        CMLog.d("Engine", "[In]IScroll() - EEV_SCROLL_COMMAND_TYPE:" + type + "|EEV_SCROLL_FACTOR_TYPE:" + nUnit + "|a_nOffsetX:" + nOffsetX + "|a_nOffsetY:" + nOffsetY + "|EEV_KEY_TYPE:" + keyType);
        // Forwards all five values unchanged.
        Native.IScroll(type, nUnit, nOffsetX, nOffsetY, keyType);
        CMLog.i("Engine", "[Out]IScroll()");

    }

    @Override
    public void ISearchStart(String a_sFind, boolean a_bCase, boolean a_bMatchWord, boolean a_bIgnoreSpace, boolean a_bIgnorePunctuation, boolean a_bHalfFullWidth, int a_nFindIn, int a_nDirection, int a_nExtraMode) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("[In]ISearchStart() - a_sFind:").append(a_sFind).
        append("|a_bCase:").append(a_bCase).
        append("|a_bMatchWord:").append(a_bMatchWord).
        append("|a_bIgnoreSpace:").append(a_bIgnoreSpace).
        append("|a_bIgnorePunctuation:").append(a_bIgnorePunctuation).
        append("|a_bHalfFullWidth:").append(a_bHalfFullWidth).
        append("|a_nFindIn:").append(a_nFindIn).
        append("|a_nDirection:").append(a_nDirection).
        append(",a_nExtraMode:").append(a_nExtraMode);
        CMLog.d("Engine", sbuilder.toString());

        // Forwards all nine values in order.
        Native.ISearchStart(a_sFind, a_bCase, a_bMatchWord, a_bIgnoreSpace, a_bIgnorePunctuation, a_bHalfFullWidth, a_nFindIn, a_nDirection, a_nExtraMode);
        CMLog.i("Engine", "[Out]ISearchStart()");
    }

    @Override
    public void ISearchStop() {
        CMLog.d("Engine", "[In]ISearchStop()");
        Native.ISearchStop();
        CMLog.i("Engine", "[Out]ISearchStop()");
    }

    @Override
    public int ISeekMFile(long offset, int origin, int whence) {
        return Native.ISeekMFile(offset, origin, whence);
    }

    @Override
    public void ISeekStart(int a_nCommand, int a_nIndex, int a_nMatchCase, String a_sFindKey, int a_nWholeWord, int a_bHalfFullWidth, int a_bIgnoreSpace, int a_bIgnorePunctuation, int a_nMarkingColor, int a_bFindIn) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("[In]ISeekStart() - a_nCommand : [").append(a_nCommand)
        .append("], a_nIndex : [").append(a_nIndex)
        .append("], a_nMatchCase : [").append(a_nMatchCase)
        .append("], a_sFindKey : [").append(a_sFindKey)
        .append("], a_nWholeWord : [").append(a_nWholeWord)
        .append("], a_bHalfFullWidth : [").append(a_bHalfFullWidth)
        .append("], a_bIgnoreSpace : [").append(a_bIgnoreSpace)
        .append("], a_bIgnorePunctuation : [").append(a_bIgnorePunctuation)
        .append("], a_nMarkingColor : [").append(a_nMarkingColor)
        .append("], a_bFindIn : [").append(a_bFindIn).append("]");
        CMLog.d("Engine", sbuilder.toString());

        // Forwards all ten values in order.
        Native.ISeekStart(a_nCommand, a_nIndex, a_nMatchCase, a_sFindKey, a_nWholeWord, a_bHalfFullWidth, a_bIgnoreSpace, a_bIgnorePunctuation, a_nMarkingColor, a_bFindIn);
        CMLog.i("Engine", "[Out]ISeekStart()");
    }

    @Override
    public void ISelectAll() {
        CMLog.d("Engine", "[In]ISelectAll()");
        // Forwards without arguments.
        Native.ISelectAll();
        CMLog.i("Engine", "[Out]ISelectAll()");
    }

    @Override
    public void ISelectAnimationMode(boolean nAnimation) {
        CMLog.d("Engine", "[In]ISelectAnimationMode() show : " + nAnimation);
        // Forwards the flag unchanged.
        Native.ISelectAnimationMode(nAnimation);
        CMLog.i("Engine", "[Out]ISelectAnimationMode()");
    }

    @Override
    public void ISetAppInfo(Context context, boolean bFirstLaunch, int nLanguage, int nPathType) {
        // Forwards the context and flags with no logging.
        Native.ISetAppInfo(context, bFirstLaunch, nLanguage, nPathType);
    }

    @Override
    public void ISetAutofilterButtonConfigurationEx(String[] strAutofilterInfo) {
        CMLog.d("Engine", "[In]ISetAutofilterButtonConfigurationEx()");
        // Forwards the array unchanged.
        Native.ISetAutofilterButtonConfigurationEx(strAutofilterInfo);
        CMLog.i("Engine", "[Out]ISetAutofilterButtonConfigurationEx()");
    }

    @Override
    public void ISetBuiltinImagesListener(BuiltinImagesListener ishowBuiltinImage) {
        // Registers the listener on the native side.
        Native.setBuiltinImagesListener(ishowBuiltinImage);
    }

    @Override
    public void ISetCellProperty(int nMask, int nBorderStyle, int nBorderThickness, long nBorderColor, int nFillColor, boolean bUndo) {
        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("[In]ISetCellProperty() - nMask:").append(nMask).
        append("|nBorderStyle:").append(nBorderStyle).
        append("|nBorderThickness:").append(nBorderThickness).
        append("|nBorderColor:").append(nBorderColor).
        append("|nFillColor:").append(nFillColor).
        append("|a_bUndo:").append(bUndo);
        CMLog.d("Engine", sbuilder.toString());

        EV.CELL_PROPERTY_EX cellProp = Ev.newCellProperty();
        // Cleared before filling. The border thickness argument is logged only, and the table pen
        // is set to 0.
        cellProp.clear();

        cellProp.nMask = nMask;
        cellProp.nBorderStyle = nBorderStyle;
        cellProp.nBorderColor.nColor = nBorderColor;
        cellProp.nFillColor.nColor = nFillColor;
        cellProp.nTablePen = 0;
        cellProp.bUndo = bUndo;
        Native.ISetCellProperty(cellProp);
        CMLog.i("Engine", "[Out]ISetCellProperty()");

    }

    @Override
    public void ISetChartBorder(int nType, boolean bShowBorder, boolean bInvalidate) {
        CMLog.d("Engine", "[In]ISetPPTChartBorder() - nType:" + nType + "|b:" + bShowBorder);
        EV.CHART_CREATE_MODIFY chartCreateModify = Ev.newChartCreateModify();
        chartCreateModify.clear();
        // Type 0 sets mask 4096 with the frame border, and type 1 sets mask 512 with the plot
        // border. Any other type sends the cleared structure, with no border field set.
        switch (nType) {
        case 0:
            chartCreateModify.nModifyMask = 4096;
            chartCreateModify.chartData.bFrameBorder = (char) (bShowBorder ? 1 : 0);
            break;
        case 1:
            chartCreateModify.nModifyMask = 512;
            chartCreateModify.chartData.bPlotBorder = (char) (bShowBorder ? 1 : 0);
            break;
        }
        // bInvalidate becomes the engine's bCreate-position argument, and the last argument is
        // false.
        Native.IChartCreateModify(chartCreateModify, bInvalidate, false);
        CMLog.i("Engine", "[Out]ISetPPTChartBorder()");

    }

    @Override
    public void ISetChartStyleThumbnailListener(ChartThumbnailListener ishowChartThumbnail) {
        // Registers the listener on the native side.
        Native.setChartStyleThumbnailListener(ishowChartThumbnail);
    }

    @Override
    public void ISetCommentDrawingMode(int mode) {
        CMLog.d("Engine", "[In]ISetCommentDrawingMode() - nMode : [" + mode + "]");
        // Forwards the mode unchanged.
        Native.ISetCommentDrawingMode(mode);
        CMLog.i("Engine", "[Out]ISetCommentDrawingMode()");
    }

    @Override
    public void ISetCompBackColor(int a_nStart1, int a_nEnd1, int a_nStart2, int a_nEnd2, long a_dwColor1, long a_dwColor2, int a_bApplyFlag, int a_bDirectDraw, int a_nFakeCaretIndex) {
        // Serialized on this bridge's monitor, the same one the synchronized methods IPivotScreen
        // and ISlideObjStartEx take.
        synchronized (this) {
            CMLog.d("Engine", "[In]ISetCompBackColor() - a_nStart1:" + a_nStart1 + "|a_nEnd1:" + a_nEnd1 + "|a_nStart2:" + a_nStart2 + "|a_nEnd2:" + a_nEnd2 + "|a_dwColor1:" + a_dwColor1 + "|a_dwColor2:" + a_dwColor2 + "|a_bApplyFlag:" + a_bApplyFlag + "|a_bDirectDraw:" + a_bDirectDraw + "|a_nFakeCaretIndex:" + a_nFakeCaretIndex);
            Native.ISetCompBackColor(a_nStart1, a_nEnd1, a_nStart2, a_nEnd2, a_dwColor1, a_dwColor2, a_bApplyFlag, a_bDirectDraw, a_nFakeCaretIndex);
            CMLog.i("Engine", "[Out]ISetCompBackColor()");
        }
    }

    @Override
    public void ISetCroppingMode(int bCrop, int bApply) {
        CMLog.d("Engine", "[In]ISetCroppingMode() - bCrop:" + bCrop + "|bApply:" + bApply);
        // The third engine argument is fixed at true.
        Native.ISetCroppingMode(bCrop, bApply, true);
        CMLog.i("Engine", "[Out]ISetCroppingMode()");
    }

    @Override
    public boolean ISetDocAuthor(String szAuthorName) {
        CMLog.d("Engine", "[In]ISetDocAuthor() - " + szAuthorName);
        // Returns the engine's boolean unchanged.
        boolean result = Native.ISetDocAuthor(szAuthorName);
        CMLog.i("Engine", "[Out]ISetDocAuthor() - Result:" + result);
        return result;
    }

    @Override
    public void ISetDocumentPassword(String pszOpenPwd, String pszModifyPwd, boolean isReadOnlyRecommended) {
        // 비밀번호 값은 로그에 남기지 않는다
        CMLog.d("Engine", "[In]ISetDocumentPassword() - openPassword : " + (pszOpenPwd != null ? "****" : null) + ", modifyPassword : " + (pszModifyPwd != null ? "****" : null) + ", isReadOnlyRecommended : " + isReadOnlyRecommended);
        // Each password goes to the engine as getBytes() output in the default charset; a null
        // stays null.
        byte[] openPwd = null;
        if(pszOpenPwd != null) {
            openPwd = pszOpenPwd.getBytes();
        }
        byte[] modifyPwd = null;
        if(pszModifyPwd != null) {
            modifyPwd = pszModifyPwd.getBytes();
        }
        Native.ISetDocumentPassword(openPwd, modifyPwd, isReadOnlyRecommended);
        CMLog.i("Engine", "[Out]ISetDocumentPassword()");
    }

    @Override
    public void ISetEngineListener(ResStringProvider ishowStringResource, BitmapRenderer ishowBitmapImage, EvEditorListener ishowEngineEvent) {
        // Registers the three listeners on the native side at once.
        Native.setViewListener(ishowStringResource, ishowBitmapImage, ishowEngineEvent);
    }

    @Override
    public void ISetEnvText(int nFontColor, int nBackGroundColor, int nXGap, int nYGap) {
        CMLog.d("Engine", "[In]ISetEnvText() - fontColor : " + nFontColor + ", backgroundColor : " + nBackGroundColor + ", xMargin : " + nXGap + ", yMargin : " + nYGap);
        // Forwards the four values unchanged.
        Native.ISetEnvText(nFontColor, nBackGroundColor, nXGap, nYGap);
        CMLog.i("Engine", "[Out]ISetEnvText()");
    }

    @Override
    public void ISetFillColor(int nColor) {
        CMLog.d("Engine", "[In]ISetFillColor() - nColor:" + nColor);
        // Forwards the colour unchanged.
        Native.ISetFillColor(nColor);
        CMLog.i("Engine", "[Out]ISetFillColor()");
    }

    @Override
    public void ISetFindModeChange(int bFlag) {
        CMLog.d("Engine", "[In]ISetFindModeChange() - bFlag:" + bFlag);
        // Forwards the flag unchanged.
        Native.ISetFindModeChange(bFlag);
        CMLog.i("Engine", "[Out]ISetFindModeChange()");
    }

    @Override
    public void ISetFontAttribute(EV.FONT_INFO font) {
        // The log dereferences font.fontAtt, so a null font or attribute block throws before the
        // call. The engine argument true is fixed.
        CMLog.d("Engine", "[In]ISetFontAttribute() - fontInfo.stFColor.nColor : [" + font.fontAtt.stFColor.nColor + "], fontInfo.stBColor.nColor : [" + font.fontAtt.stBColor.nColor + "], fontInfo.nMaskFontAtt : [" + font.fontAtt.nMaskFontAtt + "], fontInfo.nMaskFontAttEx : [" + font.fontAtt.nMaskFontAttEx + "]");
        Native.ISetFontAttribute(font, true);

        CMLog.i("Engine", "[Out]ISetFontAttribute()");
    }


    @Override
    public void ISetFontAttributeForTXT(EV.FONT_INFO font) {
        // Same as ISetFontAttribute but through the text-file native call.
        CMLog.d("Engine", "[In]ISetFontAttributeForTXT() - fontInfo.stFColor.nColor : [" + font.fontAtt.stFColor.nColor + "], fontInfo.stBColor.nColor : [" + font.fontAtt.stBColor.nColor + "], fontInfo.nMaskFontAtt : [" + font.fontAtt.nMaskFontAtt + "], fontInfo.nMaskFontAttEx : [" + font.fontAtt.nMaskFontAttEx + "]");
        Native.ISetFontAttributeForTXT(font, true);

        CMLog.i("Engine", "[Out]ISetFontAttributeForTXT()");
    }


    @Override
    public void ISetFontStyle(int nStyleID) {
        CMLog.d("Engine", "[In]ISetFontStyle() - nStyleID:" + nStyleID);
        // The two extra engine arguments are fixed at true and false.
        Native.ISetFontStyle(nStyleID, true, false);
        CMLog.i("Engine", "[Out]ISetFontStyle()");
    }

    @Override
    public void ISetForceDocumentModified(boolean bForce) {
        CMLog.d("Engine", "[In]ISetForceDocumentModified() - flagType:" + bForce);
        // Forwards the flag unchanged.
        Native.ISetForceDocumentModified(bForce);
        CMLog.i("Engine", "[Out]ISetForceDocumentModified()");
    }

    @Override
    public void ISetFormCopyPaste(int nMode, int nMaskOption) {
        CMLog.d("Engine", "[In]ISetFormCopyPaste() - nMode:" + nMode + " a_nMaskOption : " + nMaskOption);
        // Forwards mode and mask unchanged.
        Native.ISetFormCopyPaste(nMode, nMaskOption);
        CMLog.i("Engine", "[Out]ISetFormCopyPaste()");
    }

    @Override
    public void ISetFrameDetectionArea(EV.FRAME_DETECTION_AREA frameDetectionArea) {
        CMLog.d("Engine", "[In]ISetFrameDetectionArea() - frameDetectionArea : [" + frameDetectionArea + "]");
        // Passes the caller's structure unchanged.
        Native.ISetFrameDetectionArea(frameDetectionArea);
        CMLog.i("Engine", "[Out]ISetFrameDetectionArea()");
    }

    @Override
    public void ISetFrameGroup(int nGroupType) {
        CMLog.d("Engine", "[In]ISetFrameGroup() - nGroupType" + nGroupType);
        Native.ISetFrameGroup(nGroupType);
        CMLog.i("Engine", "[Out]ISetFrameGroup()");
    }

    @Override
    public void ISetGestureEvent(EV.GESTURE_EVENT gestureEvent) {
        CMLog.d("Engine", "[In]ISetGestureEvent()");
        // Passes the caller's gesture structure unchanged.
        Native.ISetGestureEvent(gestureEvent);
        CMLog.i("Engine", "[Out]ISetGestureEvent()");
    }

    @Override
    public void ISetGridGuides(boolean bShow, boolean bSnap, int nGapHimetric) {
        CMLog.d("Engine", "[In]ISetGridGuides() - a_bShow : " + bShow + " a_bSnap : " + bSnap + " a_nGapHimetric : " + nGapHimetric);
        // The fourth engine argument is fixed at 3.
        Native.ISetGridGuides(bShow, bSnap, nGapHimetric, 3);
        CMLog.d("Engine", "[Out]ISetGridGuides()");
    }


    @Override
    public void ISetGuides(boolean bValue) {
        CMLog.d("Engine", "[In]ISetGuides() - bValue:" + bValue);

        // Every guide switch takes the same value, so guides are all on or all off.
        EV.GUIDES_INFO pInfo = Ev.newGuidesInfo();
        pInfo.bShow = bValue;
        pInfo.bSides = bValue;
        pInfo.bCenter = bValue;
        pInfo.bGap = bValue;
        pInfo.bPage = bValue;
        pInfo.bMargin = bValue;
        pInfo.bPara = bValue;
        pInfo.bSnap2Other = bValue;
        // The snap unit is 5 dp converted to pixels by Utils and narrowed to a short.
        pInfo.nSnapUnitPixel = (short) Utils.dipToPx(context, 5);

        Native.ISetGuides(pInfo);

        CMLog.i("Engine", "[Out]ISetGuides()");
    }

    @Override
    public void ISetHeaderFooterEdit(int nTargetPageNum, int eHeaderFooterType, int eFrameHeaderFooterAction) {
        CMLog.d("Engine", "[In]ISetHeaderFooterEdit() - nPageNum : [" + nTargetPageNum + "], nType : [" + eHeaderFooterType + "], nAction : [" + eFrameHeaderFooterAction + "]");
        // Fills a structure from Ev.newHeaderFooterEdit() with page, type and action.
        EV.HEADER_FOOTER_EDIT headerFooterEdit = Ev.newHeaderFooterEdit();
        headerFooterEdit.nTargetPageNum = nTargetPageNum;
        headerFooterEdit.eHeaderFooterType = eHeaderFooterType;
        headerFooterEdit.eFrameHeaderFooterAction = eFrameHeaderFooterAction;
        Native.ISetHeaderFooterEdit(headerFooterEdit);
        CMLog.i("Engine", "[Out]ISetHeaderFooterEdit()");
    }

    @Override
    public void ISetHeaderFooterNavigation(int eHeaderFooterNavigation) {
        CMLog.d("Engine", "[In]ISetHeaderFooterNavigation() - a_toFrame : [" + eHeaderFooterNavigation + "]");
        // Sets only the navigation value.
        EV.HEADER_FOOTER_NAVIGATION headerFooterNavigation = Ev.newHeaderFooterNavigation();
        headerFooterNavigation.eHeaderFooterNavigation = eHeaderFooterNavigation;
        Native.ISetHeaderFooterNavigation(headerFooterNavigation);
        CMLog.i("Engine", "[Out]ISetHeaderFooterNavigation()");
    }

    @Override
    public void ISetHeaderFooterOption(EV.HEADER_FOOTER_OPTION option) {
        CMLog.d("Engine", "[In]ISetHeaderFooterOption() - bHeaderLinkedToPreviousSection : [" + option.bHeaderLinkedToPreviousSection + "], bFooterLinkedToPreviousSection : [" + option.bFooterLinkedToPreviousSection + "], bOptionDifferentFirstPage : [" + option.bOptionDifferentFirstPage + "], bOptionDifferentOddEvenPage : [" + option.bOptionDifferentOddEvenPage + "]");
        // Passes the caller's option; four flags are logged.
        Native.ISetHeaderFooterOption(option);
        CMLog.i("Engine", "[Out]ISetHeaderFooterOption()");
    }

    @Override
    public void ISetHeaderFooterTemplate(int eHeaderFooterType, int actionType, int eHeaderFooterTemplateType) {
        CMLog.d("Engine", "[In]ISetHeaderFooterTemplate() - a_HeaderFooterType : [" + eHeaderFooterType + "], a_ActionType : [" + actionType + "], a_TemplateType : [" + eHeaderFooterTemplateType + "]");
        EV.HEADER_FOOTER_TEMPLATE headerFooterTemplate = Ev.newHeaderFooterTemplate();
        // Only the header/footer type and template type are set, and actionType goes to the log
        // only. A fresh edit structure from Ev.newHeaderFooterEdit() goes with the request.
        headerFooterTemplate.eHeaderFooterType = eHeaderFooterType;
        headerFooterTemplate.eHeaderFooterTemplateType = eHeaderFooterTemplateType;

        EV.HEADER_FOOTER_EDIT headerFooterEdit = Ev.newHeaderFooterEdit();
        Native.ISetHeaderFooterTemplate(headerFooterTemplate, headerFooterEdit);
        CMLog.i("Engine", "[Out]ISetHeaderFooterTemplate()");
    }

    @Override
    public void ISetHeapSize(int nSize) {
        CMLog.d("Engine", "[In]ISetHeapSize() - heapSize : " + nSize);

        // Also called from IInitialize with the computed size, which replaces any earlier value.
        Native.ISetHeapSize(nSize);

        CMLog.i("Engine", "[Out]ISetHeapSize()");
    }

    @Override
    public void ISetHyperLinkInfo(final EV.HYPER_LINK_EDITOR a_Info) {
		CMLog.d("Engine", "[In]ISetHyperLinkInfo() - szHyperText : " + a_Info.szHyperText + ", szHyperLink : " + a_Info.szHyperLink);
		// Passes the caller's structure; text and link are logged.
		Native.ISetHyperLinkInfo(a_Info);
		CMLog.i("Engine", "[Out]ISetHyperLinkInfo()");
    }

    @Override
    public void ISetInfraPenDrawMode(final int a_nView) {
		CMLog.d("Engine", "[In]ISetInfraPenDrawMode() - bFlag = " + a_nView);
		// Forwards the value unchanged.
		Native.ISetInfraPenDrawMode(a_nView);
		CMLog.i("Engine", "[Out]ISetInfraPenDrawMode()");
    }

    @Override
    public void ISetInsertPlaceHolderType(final int left, final int top, final int width, final int height, final int a_nType) {
		// Forwards the rectangle and type with no logging.
		Native.ISetInsertPlaceHolderType(left, top, width, height, a_nType);
    }

    @Override
    public void ISetLocale(final int localeType) {
		CMLog.d("Engine", "[In]ISetLocale() - localeType : " + localeType);
		// Forwards the locale unchanged.
		Native.ISetLocale(localeType);
		CMLog.i("Engine", "[Out]ISetLocale()");
    }

    @Override
    public void ISetMarginForMarkingIndicator(final int a_nWidth, final int a_nHeight) {
		CMLog.d("Engine", "[In]ISetMarginForMarkingIndicator() - width : " + a_nWidth + ", height : " + a_nHeight);
		// Forwards width and height unchanged.
		Native.ISetMarginForMarkingIndicator(a_nWidth, a_nHeight);
		CMLog.i("Engine", "[Out]ISetMarginForMarkingIndicator()");
    }

    @Override
    public void ISetMasterLayoutFunc(final int a_nSubType, final int a_nFlag) {
		CMLog.d("Engine", "[In]ISetMasterLayoutFunc() - nSubType:"+ a_nSubType + "|nFlag:" + a_nFlag);
		// The three trailing engine arguments are fixed at null, false and false.
		Native.ISetMasterLayoutFunc(a_nSubType, a_nFlag, null, false, false);
		CMLog.i("Engine", "[Out]ISetMasterLayoutFunc()");
    }

    @Override
    public void ISetMasterLayoutMode() {
		// Forwards with no logging.
		Native.ISetMasterLayoutMode();
    }

    @Override
    public void ISetMediaInfo(final EV.MEDIA_INFO a_MediaInfo) {
		// Passes the caller's structure with no logging.
		Native.ISetMediaInfo(a_MediaInfo);
    }

    @Override
    public void ISetMemoIconSize(final int a_nMemoSize) {
		CMLog.d("Engine", "[In]ISetMemoIconSize() - nMemoSize:"+ a_nMemoSize);
		// Forwards the size unchanged.
		Native.ISetMemoIconSize(a_nMemoSize);
		CMLog.i("Engine", "[Out]ISetMemoIconSize()");
    }

    @Override
    public void ISetMemoViewMode(final int a_Mode) {
		CMLog.d("Engine", "[In]ISetMemoViewMode() - nMode : [" + a_Mode+"]");
		// Forwards the mode unchanged.
		Native.ISetMemoViewMode(a_Mode);
		CMLog.i("Engine", "[Out]ISetMemoViewMode()");
    }

    @Override
    public void ISetMultiObjectAlign(final int a_Align, final int aSubAlign) {
		CMLog.d("Engine", "[In]ISetMultiObjectAlign() - a_Align : ["+a_Align+"], aSubAlign : ["+aSubAlign+"]");
		// Forwards both values unchanged.
		Native.ISetMultiObjectAlign(a_Align, aSubAlign);
		CMLog.i("Engine", "[Out]ISetMultiObjectAlign()");
    }

    @Override
    public void ISetMultiSelect(final int a_nMulti) {
		CMLog.d("Engine", "[In]ISetMultiSelect() - bMulti:"+ a_nMulti);
		// Forwards the value unchanged.
		Native.ISetMultiSelect(a_nMulti);
		CMLog.i("Engine", "[Out]ISetMultiSelect()");
    }

    @Override
    public void ISetNightModeInPdf(final boolean nNightMode) {
		// Forwards the flag with no logging.
		Native.ISetNightModeInPdf(nNightMode);
    }

    @Override
    public void ISetObjDelete() {
		CMLog.d("Engine", "[In]ISetObjDelete()");
		// Forwards without arguments.
		Native.ISetObjDelete();
		CMLog.i("Engine", "[Out]ISetObjDelete()");
    }

    @Override
    public void ISetObjPos(final int a_nSendToType) {
		CMLog.d("Engine", "[In]ISetObjPos() - a_nSendToType:"+ a_nSendToType);
		// Forwards the value unchanged.
		Native.ISetObjPos(a_nSendToType);
		CMLog.i("Engine", "[Out]ISetObjPos()");
    }

    @Override
    public void ISetObjResize(final int a_nSizeX, final int a_nSizeY) {
		CMLog.d("Engine", "[In]ISetObjResize() - a_nSizeX:"+ a_nSizeX + "|a_nSizeY:" + a_nSizeY);
		// The third engine argument is fixed at false.
		Native.ISetObjResize(a_nSizeX, a_nSizeY, false);
		CMLog.i("Engine", "[Out]ISetObjResize()");
    }

    @Override
    public int ISetObjectLocks(final EV.OBJECT_LOCKS a_Locks) {
		CMLog.d("Engine", "[In]ISetObjectLocks() - " + a_Locks.toString());
		// Returns the engine's int for the caller's locks.
		final int  nRet = Native.ISetObjectLocks(a_Locks);
		CMLog.i("Engine", "[Out]ISetObjectLocks()");

		return nRet;
    }

    @Override
    public void ISetPDFAnnotationMoveable(final boolean bMode) {
		CMLog.d("Engine", "[In]ISetPDFAnnotationMoveable() - bMoveable : " + bMode);
		// Forwards the flag unchanged.
		Native.ISetPDFAnnotationMoveable(bMode);
		CMLog.i("Engine", "[Out]ISetPDFAnnotationMoveable()");
    }

    @Override
    public void ISetPDFAnnotationPenMode(final int a_nType) {
		CMLog.d("Engine", "[In]ISetPDFAnnotationPenMode() - a_nType : [" + a_nType+"]");
		// Forwards the type unchanged.
		Native.ISetPDFAnnotationPenMode(a_nType);
		CMLog.i("Engine", "[Out]ISetPDFAnnotationPenMode()");
    }

    @Override
    public int ISetPDFListWidgetAnnotation(final long item, final int idx) {
		CMLog.d("Engine", "[In]ISetPDFListWidgetAnnotation() - item:"+ item + "|idx:" + idx);
		// Returns the engine's int for the item and index.
		final int nRet = Native.ISetPDFListWidgetAnnotation(item, idx);
		CMLog.i("Engine", "[Out]ISetPDFListWidgetAnnotation()");

		return nRet;
    }

    @Override
    public int ISetPDFPassWord(final String a_pUserPassword, final String a_pOwnerPassword, final int a_EncryptionMode, final int a_bPrint, final int a_bEdit) {
		// Both passwords appear in the log only as ****, whether or not they are null.
		CMLog.d("Engine", "[In]ISetPDFPassWord() - userPassword : ****, ownerPassword : ****"
                + ", useAlgorithm : " + a_EncryptionMode + ", setPrint : " + a_bPrint + ", setEditor : " + a_bEdit);
		final int nRet = Native.ISetPDFPassWord(a_pUserPassword, a_pOwnerPassword, a_EncryptionMode, a_bPrint, a_bEdit);
		CMLog.i("Engine", "[Out]ISetPDFPassWord()");

		return nRet;
    }

    @Override
    public boolean ISetPDFRotatePage(final int a_nPage, final int a_nDegree) {
		CMLog.d("Engine", "[In]ISetPDFRotatePage() - pageNumber : " + a_nPage + ", degree : " + a_nDegree);
		// Returns the engine's boolean for the page and degree.
		final boolean bRet = Native.ISetPDFRotatePage(a_nPage, a_nDegree);
		CMLog.d("Engine", "[Out]ISetPDFRotatePage() Result:" + bRet);

		return bRet;
    }

    @Override
    public void ISetPDFWidgetOnOff(final boolean a_bOnOff) {
		CMLog.d("Engine", "[In]ISetPDFWidgetOnOff()");
		// The flag itself is not logged.
		Native.ISetPDFWidgetOnOff(a_bOnOff);
		CMLog.i("Engine", "[Out]ISetPDFWidgetOnOff()");
    }

    @Override
    public void ISetPPTChartEffect(final int a_nEffect) {
		CMLog.d("Engine", "[In]ISetPPTChartEffect() - nEffect:"+ a_nEffect);
		// Sets only the effect on a structure from Ev.createChartStyle() and passes false, whereas
		// IChartStyleInfo passes true.
		EV.CHART_STYLE aStyle = Ev.createChartStyle();
		aStyle.nChartEffect = (short)a_nEffect;
		Native.IChartStyleModify(false, aStyle);
		CMLog.i("Engine", "[Out]ISetPPTChartEffect()");
    }

    @Override
    public void ISetPPTSlideGLSync(final boolean a_Init) {
		CMLog.d("Engine", "[In]ISetPPTSlideGLSync() - init : ["+a_Init+"]");
		// Forwards the flag unchanged.
		Native.ISetPPTSlideGLSync(a_Init);
		CMLog.i("Engine", "[Out]ISetPPTSlideGLSync()");
    }

    @Override
    public void ISetPageBreakEvent(final int a_nEventType) {
		CMLog.d("Engine", "[In]ISetPageBreakEvent() - EEV_PAGEBREAK_TYPE : "+a_nEventType);
		// Forwards the type unchanged.
		Native.ISetPageBreakEvent(a_nEventType);
		CMLog.i("Engine", "[Out]ISetPageBreakEvent()");
    }

    @Override
    public void ISetPageMode(final int a_bOnePageMode) {
		CMLog.d("Engine", "[In]ISetPageMode() - bOnePageMode:"+ a_bOnePageMode);
		// Forwards the value unchanged.
		Native.ISetPageMode(a_bOnePageMode);
		CMLog.i("Engine", "[Out]ISetPageMode()");
    }

    @Override
    public void ISetPaperInfo(final int a_option, final EV.PAPER_INFO a_PaperInfo) {
        CMLog.d("Engine", "[In]ISetPaperInfo() - mask: "+a_option +", eColumnLineStyle : "+a_PaperInfo.eColumnLineStyle+", eColumnType : "+a_PaperInfo.eColumnType+", eMenuType : "+a_PaperInfo.eMenuType+", ePaperApply : "+a_PaperInfo.ePaperApply+", nPageDirection : "+a_PaperInfo.nPageDirection+", nColNum : "+a_PaperInfo.nColNum);
        // Passes the option mask and the caller's structure; six fields are logged.
        Native.ISetPaperInfo(a_option, a_PaperInfo);
        CMLog.i("Engine", "[Out]ISetPaperInfo()");
    }

    @Override
    public void ISetParaAttribute(final EV.PARAATT_INFO a_PAInfo) {
		CMLog.d("Engine", "[In]ISetParaAttribute() - " + a_PAInfo.toString());
		// Passes the caller's structure unchanged.
		Native.ISetParaAttribute(a_PAInfo);
		CMLog.i("Engine", "[Out]ISetParaAttribute()");
    }

    @Override
    public void ISetPathAnimationHide(final boolean a_Hide, final int aIndex) {
		// Forwards both values with no logging.
		Native.ISetPathAnimationHide(a_Hide, aIndex);
    }

    @Override
    public void ISetPdfAnnotListener(final PdfAnnotationCountListener a_pListener) {
		// IClose later sets this listener to null on the native side.
		Native.setPdfAnnotListener(a_pListener);
    }

    @Override
    public void ISetPdfListener(EvViewListener	a_pListener, BitmapRenderer a_pBitmapRenderer, EvEditorListener a_pViewMgrListener) {
		// Registers the three listeners on the native side.
		Native.setPdfListener(a_pListener, a_pBitmapRenderer, a_pViewMgrListener);
    }

    @Override
    public void ISetPdfPresentationListener(PdfHyperLinkListener a_pListener, BitmapRenderer a_pBitmapRenderer, EvEditorListener a_pViewMgrListener) {
		// Registers the three listeners on the native side.
		Native.setPdfPresentationListener(a_pListener, a_pBitmapRenderer, a_pViewMgrListener);
    }

    @Override
    public void ISetPdfWidgetListener(final EvPdfAnnotListener a_pListener) {
		// Registers the listener on the native side.
		Native.setPdfWidgetListener(a_pListener);
    }

    @Override
    public void ISetPenMode(final int a_nMode, final boolean a_bPenDraw) {
		CMLog.d("Engine", "[In]ISetPenMode() - nMode: "+a_nMode +" - bPenDraw: "+a_bPenDraw);
		// Forwards both values unchanged.
		Native.ISetPenMode(a_nMode, a_bPenDraw);
		CMLog.i("Engine", "[Out]ISetPenMode()");
    }

    @Override
    public void ISetPenPosition(final int[] a_pX, final int[] a_pY, final int[] a_pTime, final int[] a_pPressure, final int a_nCnt) {
		CMLog.d("Engine", "[In]ISetPenPosition() - a_pX:"+Arrays.toString(a_pX)+ "|a_pY:"+Arrays.toString(a_pY)+"|a_pTime:"+Arrays.toString(a_pTime)+"|a_pPressure:"+Arrays.toString(a_pPressure)+ "|nCnt:" + a_nCnt);
		// Arrays and count are forwarded as they are, so a_nCnt must not exceed any array length.
		Native.ISetPenPosition(a_pX, a_pY, a_pTime, a_pPressure, a_nCnt);
		CMLog.i("Engine", "[Out]ISetPenPosition()");
    }

    @Override
    public void ISetPenSize(final int a_nSize) {
		CMLog.d("Engine", "[In]ISetPenSize() - nSize:"+a_nSize);
		// Forwards the size unchanged.
		Native.ISetPenSize(a_nSize);
		CMLog.i("Engine", "[Out]ISetPenSize()");
    }

    @Override
    public void ISetPenTransparency(final int a_nTransparency) {
		CMLog.d("Engine", "[In]ISetPenTransparency() - nTransparency:"+a_nTransparency);
		// Forwards the value unchanged.
		Native.ISetPenTransparency(a_nTransparency);
		CMLog.i("Engine", "[Out]ISetPenTransparency()");
    }

    @Override
    public void ISetPictureRestore(final short aTag) {
		CMLog.d("Engine", "[In]ISetPictureRestore()");
		// The second engine argument is fixed at true.
		Native.ISetPictureRestore(aTag, true);
		CMLog.i("Engine", "[Out]ISetPictureRestore()");
    }

    @Override
    public void ISetPrintEx(final EV.PRINT_INFO a_PrintInfo) {
		CMLog.d("Engine", "[In]ISetPrintEx() - a_PaperSize:"+a_PrintInfo.nPaperSize+ "|a_StartPage" +a_PrintInfo.nStartPage+"|a_EndPage:"+a_PrintInfo.nEndPage+"|a_szFilePath:"+a_PrintInfo.szFilePath+"|a_nPrintOptions:"+a_PrintInfo.nPrintOptions+"|a_nMargin:"+a_PrintInfo.nMargin+"|a_szPageBoundary:"+a_PrintInfo.szPageBoundary+"|a_szOutputPath:"+a_PrintInfo.szOutputPath);
        // The trailing slash is added only to a local copy for the check; when the path is
        // allowed, the caller's value is kept without it.
        if ( Utils.isAboveQWithNonStorageLegacy() ) {
            String szOutputPath = a_PrintInfo.szOutputPath;
            // A null or empty path is left as it is and then fails isAllowedPath, unless a storage
            // switch is on. A null path would throw inside isAllowedPath in that case.
            if (!TextUtils.isEmpty(szOutputPath) && !szOutputPath.endsWith("/")) {
                szOutputPath += "/";
            }
            // Fall back to the temp folder when the output folder is not usable
            if (!isAllowedPath(szOutputPath)) {
                a_PrintInfo.szOutputPath = CMDefine.OfficeDefaultPath.getTempPath();
            }
        }
		// Passes the possibly rewritten structure, so the caller's PRINT_INFO object is changed in
		// place.
		Native.ISetPrintEx(a_PrintInfo);
		CMLog.i("Engine", "[Out]ISetPrintEx()");
    }

    @Override
    public void ISetPrintMode() {
		CMLog.d("Engine", "[In]ISetPrintMode()");
		// Forwards without arguments.
		Native.ISetPrintMode();
		CMLog.i("Engine", "[Out]ISetPrintMode()");
    }

    @Override
    public void ISetProperties(final EV.PROPERTIES properties) {
		CMLog.d("Engine", "[In]ISetProperties() - properties:"+properties);
		// Written under the static lock, matching IGetProperties.
		synchronized (lock) {
    		Native.ISetProperties(properties);
		}
		CMLog.i("Engine", "[Out]ISetProperties()");
    }

    @Override
    public void ISetReadingHighlight(final String a_sFind, final int a_bSet, final int a_nMarkingColor, final boolean a_bMatchWord, final boolean a_bCase, final boolean a_bHalfFullWidth) {
		CMLog.d("Engine", "[In]ISetReadingHighlight() - a_sFind:"+a_sFind+"|a_bSet:"+a_bSet+"|a_nMarkingColor"+a_nMarkingColor+"|a_bMatchWord"+a_bMatchWord+"|a_bCase"+a_bCase+"|a_bHalfFullWidth"+a_bHalfFullWidth);
		// Clears the seek list from EV() and fills the key, colour and three match flags. a_bSet
		// goes to the log only.
		final EV.SEEK_LIST seekList = EV().getSeekList();
        seekList.clear();

        seekList.pFindKey = a_sFind;
        seekList.nMarkingColor = a_nMarkingColor;
        seekList.bWholeWord = a_bMatchWord;
        seekList.bMatchCase = a_bCase;
        seekList.bHalfFull = a_bHalfFullWidth;

		Native.ISetReadingHighlight(seekList);
		CMLog.i("Engine", "[Out]ISetReadingHighlight()");
    }

    @Override
    public void ISetRefNote(final int a_Mode, final int a_FormType) {
		CMLog.d("Engine", "[In]ISetRefNote() - nMode : ["+a_Mode+"], nFormType : ["+a_FormType+"]");
		// The three trailing engine arguments are fixed at -1, -1 and 0.
		Native.ISetRefNote(a_Mode, a_FormType, -1, -1, (short) 0);
		CMLog.i("Engine", "[Out]ISetRefNote()");
    }

    @Override
    public void ISetReplace(final String a_sFind, final int a_bMatchWord, final int a_bCase, final int a_bDirUp, final String a_sReplace, final int bReplaceMode, final int bAllText, final int bReplaceAll, final int bResetFlag) {
        CMLog.d("Engine", "[In]ISetReplace() - a_sFind:"+a_sFind+"|a_bMatchWord:"+a_bMatchWord+"|a_bCase:"+a_bCase+"|a_bDirUp:"+a_bDirUp+"|a_sReplace:"+a_sReplace+"|bReplaceMode:"+bReplaceMode);
		// Forwards all nine values; only six are logged.
		Native.ISetReplace(a_sFind, a_bMatchWord, a_bCase, a_bDirUp, a_sReplace, bReplaceMode, bAllText, bReplaceAll, bResetFlag);
		CMLog.i("Engine", "[Out]ISetReplace()");
    }

    @Override
    public int ISetResetUndoData() {
		CMLog.d("Engine", "[In]ISetResetUndoData()");
		// Returns the engine's int, which the [Out] log prints on its own.
		final int ISetResetUndoData = Native.ISetResetUndoData();
		CMLog.i("Engine", "[Out]" + ISetResetUndoData);

		return ISetResetUndoData;
    }

    @Override
    public boolean ISetReviewerShowState(int[] pList, int nSize) {
        // Forwards the array and size with no logging.
        return Native.ISetReviewerShowState(pList, nSize);
    }

    @Override
    public void ISetRevisionState(final int a_nApplyMode, final int a_nMove) {
		CMLog.d("Engine", "[In]ISetRevisionState() - a_nApplyMode : ["+a_nApplyMode+"], a_nMove : ["+a_nMove+"]");
		// Forwards both values unchanged.
		Native.ISetRevisionState(a_nApplyMode, a_nMove);
		CMLog.i("Engine", "[Out]ISetRevisionState()");
    }

    @Override
    public void ISetScreenMode(final int nMode) {
		CMLog.d("Engine", "[In]ISetScreenMode() - EV_SCREENMODE_TYPE:"+ nMode);
		// Forwards the mode unchanged.
		Native.ISetScreenMode(nMode);
		CMLog.i("Engine", "[Out]ISetScreenMode()");
    }

    @Override
    public boolean ISetSelectedIndexAnimation(final int a_nPageNum, final int a_nAniIndex) {
		CMLog.d("Engine", "[In]ISetSelectedIndexAnimation() - a_nPageNum: "+a_nPageNum+ " a_nAniIndex: " +a_nAniIndex);
		final EV.PPTSELECTED_INDEX selectedIndex = Ev.createSelectedIndex();
		selectedIndex.nPageNum = a_nPageNum;
		selectedIndex.nTotalSelected = 1;
		// Callers pass a 1-based index, stored 0-based, so 3 becomes 2. The selection count is 1,
		// so only slot 0 of nIndexArray is used.
		selectedIndex.nIndexArray[0] = a_nAniIndex - 1;

		boolean IsetSelectedIndexAnimation = Native.ISetSelectedIndexAnimation(selectedIndex);

		return IsetSelectedIndexAnimation;
    }

    @Override
    public void ISetShadowStyle(final int aStyle) {
		CMLog.d("Engine", "[In]ISetShadowStyle() - aStyle:" + aStyle);
		// The second engine argument is fixed at false.
		Native.ISetShadowStyle(aStyle, false);
		CMLog.i("Engine", "[Out]ISetShadowStyle()");
    }

    @Override
    public void ISetShapeProperty(final int nMerge, final boolean bPreserveDGT, final EV.SHAPE_PROPERTY property) {
		CMLog.d("Engine", "[In]ISetShapeProperty()");
		// Passes the caller's property structure unchanged.
		Native.ISetShapeProperty(nMerge, bPreserveDGT, property);
		CMLog.i("Engine", "[Out]ISetShapeProperty()");
    }

    @Override
    public void ISetSheetAllCommentDisplay() {
		CMLog.d("Engine", "[In]ISetSheetAllCommentDisplay()");
		// Forwards without arguments.
		Native.ISetSheetAllCommentDisplay();
		CMLog.i("Engine", "[Out]ISetSheetAllCommentDisplay()");
    }

    @Override
    public void ISetSheetCommentDisplay() {
		CMLog.d("Engine", "[In]ISetSheetCommentDisplay()");
		// Forwards without arguments.
		Native.ISetSheetCommentDisplay();
		CMLog.i("Engine", "[Out]ISetSheetCommentDisplay()");
    }

    @Override
    public void ISetSheetEditCF(final EV.SHEET_EDIT_CFS_INFO a_sheetEditCF) {
		CMLog.d("Engine", "[In]ISetSheetEditCF() - a_sheetEditCF : [" + a_sheetEditCF +"]");
		// Passes the caller's structure, typically one built by IGetSheetEditCF.
		Native.ISetSheetEditCF(a_sheetEditCF);
		CMLog.i("Engine", "[Out]ISetSheetEditCF()");
    }

    @Override
    public int ISetSheetHeaderFooter(final EV.ISHEET_HEADER_FOOTER_DATA a_pInfo) {
		CMLog.d("Engine", "[In]ISetSheetHeaderFooter() - "+ a_pInfo.toString());
		// Returns the engine's int for the caller's data.
		final int nRet = Native.ISetSheetHeaderFooter(a_pInfo);
		CMLog.i("Engine", "[Out]ISetSheetHeaderFooter()");

		return nRet;
    }

    @Override
    public void ISetSheetHeaderFooterThumbnailListener(final SheetHeaderFooterPreviewListener listener) {
		// Registers the listener on the native side.
		Native.setSheetHeaderFooterThumbnailListener(listener);
    }

    @Override
    public void ISetSheetHeaderResizeSelectRange(int left, int right, int top, int bottom) {
    	CMLog.d("Engine", "[In]ISetSheetHeaderResizeSelectRange(), left : " + left + ", right : " + right + ", top : " + top + ", bottom : " + bottom);
        // Forwards the four bounds unchanged.
        Native.ISetSheetHeaderResizeSelectRange(left, right, top, bottom);
        CMLog.i("Engine", "[Out]ISetSheetHeaderResizeSelectRange()");
    }

    @Override
    public void ISetSheetHyperLinkInfo(final EV.HYPER_LINK_EDITOR a_Info) {
		CMLog.d("Engine", "[In]ISetSheetHyperLinkInfo() - a_Info : ["+a_Info+"]");
		// Passes the caller's structure unchanged.
		Native.ISetSheetHyperLinkInfo(a_Info);
		CMLog.i("Engine", "[Out]ISetSheetHyperLinkInfo()");
    }

    @Override
    public void ISetSheetIndicatorDraw(final boolean a_bShow) {
		CMLog.d("Engine", "[In]ISetSheetIndicatorDraw() a_bShow : " + a_bShow);
		// Forwards the flag unchanged.
		Native.ISetSheetIndicatorDraw(a_bShow);
		CMLog.i("Engine", "[Out]ISetSheetIndicatorDraw()");
    }

    @Override
    public void ISetSheetListener(final EvSheetListener a_pListener, final BitmapRenderer a_pBitmapRenderer, final EvEditorListener a_pViewMgrListener) {
		// Registers the three listeners on the native side.
		Native.setSheetListener(a_pListener, a_pBitmapRenderer, a_pViewMgrListener);
    }

    @Override
    public void ISetSheetProtection(final EV.SHEET_PROTECT_OPTION a_pOption) {
		CMLog.d("Engine", "[In]ISetSheetProtection()");
		// Passes the caller's structure unchanged.
		Native.ISetSheetProtection(a_pOption);
		CMLog.i("Engine", "[Out]ISetSheetProtection()");
    }

    @Override
    public void ISetShowEditSymbolState(final boolean a_bShowEditSymbol, final boolean bSpace, final boolean bCR, final boolean bTap, final boolean bAnchor, final boolean bBreakCode, final boolean bHiddenText) {
		CMLog.d("Engine", "[In]ISetShowEditSymbolState() - a_bShowEditSymbol : [" + a_bShowEditSymbol + "], bSpace : [" + bSpace + "], bCR : [" + bCR + "], bTap : [" + bTap + "]" + ", bAnchor : [" + bAnchor + "], bBreakCode : [" + bBreakCode + "], bHiddenText : [" + bHiddenText + "]");
		// The bTap argument fills the bTab field. The master switch goes as a separate argument.
		final EV.SHOW_EDIT_SYMBOL_INFO aInfo = Ev.createShowEditSymbolInfo();
        aInfo.bSpace = bSpace;
        aInfo.bCR = bCR;
        aInfo.bTab = bTap;
        aInfo.bAnchor = bAnchor;
        aInfo.bBreakCode = bBreakCode;
        aInfo.bHiddenText = bHiddenText;

		Native.ISetShowEditSymbolState(a_bShowEditSymbol, aInfo);
		CMLog.i("Engine", "[Out]ISetShowEditSymbolState()");
    }

    @Override
    public void ISetSlideAnimationDelete(final int a_nIndex) {
		CMLog.d("Engine", "[In]ISetSlideAnimationDelete() - nIndex:"+ a_nIndex);
		// Native name ISetAnimationDelete; the index is forwarded unchanged.
		Native.ISetAnimationDelete(a_nIndex);
		CMLog.i("Engine", "[Out]ISetSlideAnimationDelete()");
    }

    @Override
    public void ISetSlideAnimationFrameSelect(final int a_nFramSlect) {
		// The two extra engine arguments are fixed at true and false.
		Native.ISetSlideAnimationFrameSelect(a_nFramSlect, true, false);
    }

    @Override
    public void ISetSlideAnimationMove(final int a_nIndex, final int nMIndex) {
		CMLog.d("Engine", "[In]ISetSlideAnimationMove() - nIndex:"+a_nIndex+"|nMIndex:"+nMIndex);
		// Native name ISetAnimationMove; both indexes are forwarded.
		Native.ISetAnimationMove(a_nIndex, nMIndex);
		CMLog.i("Engine", "[Out]ISetSlideAnimationMove()");
    }

    @Override public int ISheetCellFocus(final boolean a_bFormulaBar) {
        final String tag = "[In]ISheetCellFocus() - a_bFormulaBar : ";
        CMLog.d( "Engine", tag + a_bFormulaBar );
        // Returns the engine's int for the formula-bar flag.
        final int result = Native.ISheetCellFocus(a_bFormulaBar);
        CMLog.i( "Engine", "[Out]ISheetCellFocus() result : " + result );
        return result;
    }
    @Override public void ISheetClear(final int a_eClear) {
        final String tag = "[In]ISheetClear() - EEV_SHEET_CLEAR : [";
        CMLog.d( "Engine", tag + a_eClear + "]" );
        // Forwards the clear type unchanged.
        Native.ISheetClear(a_eClear);
        CMLog.i( "Engine", "[Out]ISheetClear()" );
    }
    @Override public void ISheetDataValidationAnswerError(final short a_nAnswer) {
        final String tag = "[In]ISheetDataValidationAnswerError()";
        CMLog.d( "Engine", tag );
        // Forwards the answer unchanged.
        Native.ISheetDataValidationAnswerError(a_nAnswer);
        CMLog.i( "Engine", "[Out]ISheetDataValidationAnswerError()" );
    }
    @Override public void ISheetDataValidationDropDownInput(final String a_szInput) {
        final String tag = "[In]ISheetDataValidationDropDownInput()";
        CMLog.d( "Engine", tag );
        // The input string is not logged.
        Native.ISheetDataValidationDropDownInput(a_szInput);
        CMLog.i( "Engine", "[Out]ISheetDataValidationDropDownInput()" );
    }
    @Override public void ISheetCaretMove(final int a_nKeyCode, final int a_nButton, final boolean a_bGoto) {
        final String tag = "[In]ISheetCaretMove() - start : ";
        CMLog.d( "Engine", tag + a_nKeyCode + ", end : " + a_nButton + ", isKeyInput : " + a_bGoto );
        // Forwards all three values unchanged.
        Native.ISheetCaretMove(a_nKeyCode, a_nButton, a_bGoto);
        CMLog.i( "Engine", "[Out]ISheetCaretMove()" );
    }
    @Override public void ISheetEdit(final int a_nMode, final String a_szSheetName, final int a_nSheetIndex, final int a_nSheets, final int a_nMoveIndex, final int a_bCopy, final int a_nScale) {
        final StringBuilder builder = new StringBuilder();
        builder.append("[In]ISheetEdit() - ");
        builder.append("EEV_SHEET_EDIT");
        builder.append(a_nMode);
        builder.append("|a_szSheetName:");
        builder.append(a_szSheetName);
        builder.append("|a_nSheetIndex:");
        builder.append(a_nSheetIndex);
        builder.append("|a_nSheets:");
        builder.append(a_nSheets);
        builder.append("|a_nMoveIndex:");
        builder.append(a_nMoveIndex);
        builder.append("|a_bCopy:");
        builder.append(a_bCopy);
        CMLog.d( "Engine", builder.toString() );
        // Cleared first. Mode, index, count and move index are narrowed to shorts, so values above
        // 32767 wrap.
        EV.SHEET_EDIT sheetEdit = Ev.getSheetEdit();
        sheetEdit.clear();
        sheetEdit.nMode = (short) a_nMode;
        sheetEdit.szSheetName = a_szSheetName;
        sheetEdit.nSheetIndex = (short) a_nSheetIndex;
        sheetEdit.nSheets = (short) a_nSheets;
        sheetEdit.nMoveIndex = (short) a_nMoveIndex;
        sheetEdit.bCopy = a_bCopy;
        sheetEdit.nScale = a_nScale;
        Native.ISheetEdit(sheetEdit);
        CMLog.i( "Engine", "[Out]ISheetEdit()" );
    }
    @Override public void ISheetEditThreadedComment(final EV.EDIT_THREADED_COMMENT a_pComment) {
        CMLog.d( "Engine", "[In]ISheetEditThreadedComment()" );
        // Only an [In] line is logged here.
        Native.ISheetEditThreadedComment(a_pComment);
    }
    @Override public void ISheetCalculateNow() {
        final String tag = "[In]ISheetRecalculate()";
        CMLog.d( "Engine", tag );
        // The engine argument is fixed at true; the log labels call this a recalculate.
        Native.ISheetCalculateNow(true);
        CMLog.i( "Engine", "[Out]ISheetRecalculate()" );
    }
    @Override public void ISheetFocus() {
        final String tag = "[In]ISheetFocus()";
        CMLog.d( "Engine", tag );
        // Forwards without arguments.
        Native.ISheetFocus();
        CMLog.i( "Engine", "[Out]ISheetFocus()" );
    }
    @Override public void ISheetFixFrame() {
        final String tag = "[In]ISheetFixFrame()";
        CMLog.d( "Engine", tag );
        // The engine argument is fixed at 0.
        Native.ISheetFixFrame(0);
        CMLog.i( "Engine", "[Out]ISheetFixFrame()" );
    }
    @Override public void ISheetFormat(final EV.SHEET_FORMAT a_pInfo) {
        final StringBuilder builder = new StringBuilder();
        builder.append("[In]ISheetFormat() - ");
        builder.append("a_nFormat:");
        builder.append(a_pInfo.nFormat);
        builder.append("|a_nDecimalPlaces:");
        builder.append(a_pInfo.nDecimalPlaces);
        builder.append("|a_bSeparate:");
        builder.append(a_pInfo.bSeparate);
        builder.append("|a_nCurrency:");
        builder.append(a_pInfo.nCurrency);
        builder.append("|a_nNegative:");
        builder.append(a_pInfo.nNegative);
        builder.append("|a_nAccounting:");
        builder.append(a_pInfo.nAccounting);
        builder.append("|a_nDate:");
        builder.append(a_pInfo.nDate);
        builder.append("|a_nTime:");
        builder.append(a_pInfo.nTime);
        builder.append("|a_nFraction:");
        builder.append(a_pInfo.nFraction);
        builder.append("|a_bUndo:");
        builder.append(a_pInfo.bUndo);
        builder.append("|nLanguage:");
        builder.append(a_pInfo.nLanguage);
        builder.append("|nDateTerm:");
        builder.append(a_pInfo.nDateTerm);
        builder.append("|nEtc:");
        builder.append(a_pInfo.nEtc);
        builder.append("|nUserCustom:");
        builder.append(a_pInfo.nUserCustom);
        builder.append("|szFormatCode:");
        builder.append(a_pInfo.szFormatCode);
        CMLog.d( "Engine", builder.toString() );
        // Passes the caller's format structure after logging its fields; a null a_pInfo throws in
        // the log.
        Native.ISheetFormat(a_pInfo);
        CMLog.i( "Engine", "[Out]ISheetFormat()" );
    }
    @Override public void ISheetFindReplace(final String a_pszFindText, final String a_pszReplaceText, final int a_nFlag) {
        final String tag = "[In]ISheetFindReplace() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append("a_pszFindText:");
        builder.append(a_pszFindText);
        builder.append("|a_pszReplaceText:");
        builder.append(a_pszReplaceText);
        builder.append("|a_nFlag:");
        builder.append(a_nFlag);
        CMLog.d( "Engine", builder.toString() );
        EV.SHEET_REPLACE_FORMAT_INFO sheetFormat = Ev.getSheetReplaceFormatInfo();
        // (short)0xffffffff is -1, with all 16 bits set. The same structure goes in as both the
        // find format and the replace format.
        sheetFormat.wFormat = (short) 0xffffffff;
        Native.ISheetFindReplace(a_pszFindText, a_pszReplaceText, sheetFormat, sheetFormat, a_nFlag);
        CMLog.i( "Engine", "[Out]ISheetFindReplace()" );
    }
    @Override public void ISheetDeleteCommentText() {
        final String tag = "[In]ISheetDeleteCommentText()";
        CMLog.d( "Engine", tag );
        // Forwards without arguments.
        Native.ISheetDeleteCommentText();
        CMLog.i( "Engine", "[Out]ISheetDeleteCommentText()" );
    }
    @Override public void ISheetDeleteThreadedCommentReply(final EV.DELETE_THREADED_COMMENT_REPLY a_pReply) {
        CMLog.d( "Engine", "[In]ISheetDeleteThreadedCommentReply()" );
        // Only an [In] line is logged.
        Native.ISheetDeleteThreadedCommentReply(a_pReply);
    }
    @Override public void ISheetDrawFormulaRange(final boolean a_bSelectRect, final boolean a_bSelectIcon) {
        final String tag = "[In]ISheetDrawFormulaRange() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append("a_bSelectRect:");
        builder.append(a_bSelectRect);
        builder.append("|a_bSelectIcon:");
        builder.append(a_bSelectIcon);
        CMLog.d( "Engine", builder.toString() );
        // Forwards both flags unchanged.
        Native.ISheetDrawFormulaRange(a_bSelectRect, a_bSelectIcon);
        CMLog.i( "Engine", "[Out]ISheetDrawFormulaRange()" );
    }
    @Override public void ISheetBorder(final EV.SHEET_FORMAT_INFO a_pInfo) {
        final String tag = "[In]ISheetBorder() - a_pInfo:";
        CMLog.d( "Engine", tag + a_pInfo );
        // The second engine argument is fixed at false.
        Native.ISheetBorder(a_pInfo, false);
        CMLog.i( "Engine", "[Out]ISheetBorder()" );
    }
    @Override public void IGarroZo(final int a_nFunctionIndex) {
        final String tag = "[In]IGarroZo() - a_nFunctionIndex:";
        CMLog.d( "Engine", tag + a_nFunctionIndex );
        // Forwards the function index unchanged.
        Native.IGarroZo(a_nFunctionIndex);
        CMLog.i( "Engine", "[Out]IGarroZo()" );
    }
    @Override public void ISheetFilter() {
        final String tag = "[In]ISheetFilter()";
        CMLog.d( "Engine", tag );
        // Forwards without arguments.
        Native.ISheetFilter();
        CMLog.i( "Engine", "[Out]ISheetFilter()" );
    }
    @Override public void ISheetFilterCommand(final int a_nHandleId, final int a_nIndexOfIndexCell, final boolean a_nFixedItem,
            final String[] a_szCommandStrings, final int a_nCommandCount) {
        final StringBuilder builder = new StringBuilder();
        builder.append("[In]ISheetFilterCommand() - a_nHandleId : [").append(a_nHandleId);
        builder.append("], a_nIndexOfIndexCell : [").append(a_nIndexOfIndexCell);
        builder.append("], a_nFixedItem : [").append(a_nFixedItem);
        builder.append("], a_szCommandStrings : [").append(Arrays.toString(a_szCommandStrings));
        builder.append("], a_nCommandCount : [").append(a_nCommandCount).append("]");
        CMLog.d( "Engine", builder.toString() );
        // Forwards all five values; the command count should match the array.
        Native.ISheetFilterCommand(a_nHandleId, a_nIndexOfIndexCell, a_nFixedItem, a_szCommandStrings, a_nCommandCount);
        CMLog.i( "Engine", "[Out]ISheetFilterCommand()" );
    }
    @Override public boolean ISheetFilterIsRunning() {
        final String tag = "[In]ISheetFilterIsRunning()";
        CMLog.d( "Engine", tag );
        // Returns the engine's boolean unchanged.
        boolean result = Native.ISheetFilterIsRunning();
        CMLog.i( "Engine", "[Out]ISheetFilterIsRunning() - Result:" + result );
        return result;
    }
    @Override public int ISheetGetColumnDefaultWidth() {
        // Returns the engine's width with no logging.
        return Native.ISheetGetColumnDefaultWidth();
    }
    @Override public boolean ISheetFilterStateIsChangedByCommand() {
        // Returns the engine's boolean with no logging.
        boolean result = Native.ISheetFilterStateIsChangedByCommand();
        return result;
    }

    @Override public void ISetSummaryData(int nMask, String strTitle, String strAuthor, String strModifiedBy) {
        CMLog.d( "Engine", "[In]ISetSummaryData() - mask:" + nMask + "|aTitle:" + strTitle + "|aAuthor:" + strAuthor + "|aModifiedBy:" + strModifiedBy );
        // The final engine argument is fixed at false.
        Native.ISetSummaryData( nMask, strTitle, strAuthor, strModifiedBy, false);
        CMLog.i( "Engine", "[Out]ISetSummaryData()" );
    }

    @Override public void ISetTempPath( String strTempPath, long nAddress ) {
        CMLog.d( "Engine", "[In]ISetTempPath() - tempPath : "+ strTempPath +", address : "+ nAddress );
        // Native name setTempFolder; path and address are forwarded.
        Native.setTempFolder( strTempPath, nAddress );
        CMLog.i( "Engine", "[Out]ISetTempPath()" );
    }
    @Override public void ISetUriPath( String strFilePath, String strUri  ) {
        CMLog.d( "Engine", "[In]ISetUriPath() - "+ strFilePath +", strUri : "+ strUri );
        // Forwards both strings unchanged.
        Native.ISetUriPath(strFilePath , strUri );
        CMLog.i( "Engine", "[Out]ISetUriPath()" );
    }
    @Override public void ISetZipPassword( String pSrcZipPassword, String pDstZipPassword ) {
        CMLog.d( "Engine", "[In]ISetZipPassword()" );
        // Neither password is logged.
        Native.ISetZipPassword(pSrcZipPassword, pDstZipPassword);
        CMLog.i( "Engine", "[Out]ISetZipPassword()" );
    }
    @Override public void ISetViewTogether(boolean first, boolean second) {
        // true becomes 1 and false becomes 0; IGetViewTogetherMode reads any positive result as
        // on.
        Native.ISetViewTogether(first?1:0, second?1:0);
    }
    @Override public void ISetWordListener(EditorEventListener a_pEditor,
                                           BitmapRenderer a_pRenderer, EvEditorListener a_pListener) {
        // Registers the three listeners on the native side.
        Native.setWordListener(a_pEditor, a_pRenderer, a_pListener);
    }
    @Override public void ISetWordTextStyleThumbnailListener(EvStylePreviewListener listener) {
        // Registers the listener on the native side.
        Native.setWordTextStyleThumbnailListener(listener);
    }
    @Override public void ISetTableCellListener(TableCellEqualListener listener) {
        // Registers the listener on the native side.
        Native.setTableCellListener(listener);
    }
    @Override public void ISetSpellCheckListener(EngineSpellCheckListener listener) {
        // Registers the listener on the native side.
        Native.setSpellCheckListener(listener);
    }
    @Override public void ISetStyleThumbnailListener(ThumbnailCallback listener) {
        // Registers the listener on the native side.
        Native.setStyleThumbnailListener(listener);
    }
    @Override public void ISetSlideListener(PptPageCallback pageCallback, BitmapRenderer renderer,
            EvEditorListener listener) {
        // Registers the three listeners on the native side.
        Native.setSlideListener(pageCallback, renderer, listener);
    }
    @Override public void ISetSlideShowListener(IntCallback slideShowListener, BitmapRenderer renderer,
            EvEditorListener listener) {
        // Registers the three listeners on the native side.
        Native.setSlideShowListener(slideShowListener, renderer, listener);
    }
    @Override public void ISetSlideLayoutThumbnailListener(PptMasterLayoutListener listener) {
        // Registers the listener on the native side.
        Native.setSlideLayoutThumbnailListener(listener);
    }
    @Override public void ISetThumbnailListener(ThumbnailListener listener) {
        // Registers the listener on the native side.
        Native.setThumbnailListener(listener);
    }
    @Override public void ISetTrackChangesMode(boolean isEnable, int mode) {
        CMLog.d( "Engine", "[In]ISetTrackChangesMode() - a_bEnable : ["+ isEnable +"], a_nMode : ["+ mode +"]" );
        // The engine call comes first. The preference write below happens even if the engine
        // ignores the mode.
        Native.ISetTrackChangesMode( isEnable, mode );
        CMLog.i( "Engine", "[Out]ISetTrackChangesMode()" );

        // Only modes 0 and 2 are stored in the preferences
        if( mode == 0 || mode == 2 ) {
            // Stored under key_word_track_change_mode; other modes leave the saved value
            // unchanged.
            RuntimeConfig.getInstance().setIntPreference(context, "key_word_track_change_mode", mode);
        }
    }
    @Override public void ISetTrackMarkupShowState(boolean a_bEnable, int a_nMarkupType) {
        CMLog.d( "Engine", "[In]ISetTrackMarkupShowState() - a_bEnable : ["+ a_bEnable +"], a_nMarkupType : ["+ a_nMarkupType +"]" );
        // Forwards both values unchanged.
        Native.ISetTrackMarkupShowState(a_bEnable, a_nMarkupType);
        CMLog.i( "Engine", "[Out]ISetTrackMarkupShowState()" );
    }

    @Override public void ISetSlidePageMoveNoAnimation(boolean bEnble) {
        // Forwards the flag with no logging.
        Native.ISetSlidePageMoveNoAnimation(bEnble);
    }
    @Override public void ISetSlideHide(int page, boolean bHide) {
        CMLog.d( "Engine", "[In]ISetSlideHide() - nPage:"+ page +"|bHide:"+ bHide );
        // Forwards page and flag unchanged.
        Native.ISetSlideHide( page, bHide );
        CMLog.i( "Engine", "[Out]ISetSlideHide()" );
    }
    @Override public void ISetTableProperty(int aMask, int aMask1, int nBorderStyle, int aProperty1, long aBorderColor, long aFillColor, int aType, boolean a_bUndo) {
        final String tag = "[In]ISetTableProperty() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "nMask:"+ aMask );
        builder.append( "|nBorderMask:"+ aMask1 );
        builder.append( "|nBorderStyle:"+ nBorderStyle );
        builder.append( "|nBorderWidth:"+ aProperty1 );
        builder.append( "|nBorderColor:"+ aBorderColor );
        builder.append( "|nFillColor:"+ aFillColor );
        builder.append( "|nTablePen:"+ aType );
        builder.append( "|a_bUndo:"+ a_bUndo );
        CMLog.d( "Engine", builder.toString() );

        // The structure from EV() is filled without clear(); all eight fields the call needs are
        // assigned here.
        EV.CELL_PROPERTY_EX prop = EV().getCellPropertyEx();

        prop.nMask        = aMask;
        prop.nBorderMask  = aMask1;
        prop.nBorderStyle = nBorderStyle;
        prop.nBorderWidth = aProperty1;
        prop.nBorderColor.nColor = aBorderColor;
        prop.nFillColor.nColor   = aFillColor;
        prop.nTablePen = aType;
        prop.bUndo      = a_bUndo;

        Native.ISetTableProperty(prop);

        CMLog.i( "Engine", "[Out]ISetTableProperty()" );
    }
    @Override public boolean ISetTableAtt(EV.TABLE_ATT a_pTableAtt) {
        final String tag = "[In]ISetTableAtt()";
        CMLog.d( "Engine", tag );
        // Returns the engine's boolean for the caller's attributes.
        boolean isSuccess = Native.ISetTableAtt( a_pTableAtt );
        CMLog.i( "Engine", "[Out]ISetTableAtt() - Result:"+ isSuccess );
        return isSuccess;
    }
    @Override public void ISetSlideShowEffect(int nPage, int nEffectType, int nOptionType, int nDuration, int bAdvClick, int bAdvTime, int nAdvTime) {
        final String tag = "[In]ISetSlideShowEffect() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "nPage:"+ nPage );
        builder.append( "|nEffectType:"+ nEffectType );
        builder.append( "|nOptionType:"+ nOptionType );
        builder.append( "|nDuration:"+ nDuration );
        builder.append( "|bAdvClick:"+ bAdvClick );
        builder.append( "|bAdvTime:"+ bAdvTime );
        builder.append( "|nAdvTime:"+ nAdvTime );
        CMLog.d( "Engine", builder.toString() );
        // Fills the shared transition structure without clear(); the page goes as a separate
        // argument.
        EV.SLIDE_TRANSITION_INFO prop = Ev.getSlideTransitionInfo();
        prop.nEffectType = nEffectType;
        prop.nOptionType = nOptionType;
        prop.nDuration   = nDuration;
        prop.bAdvClick   = bAdvClick;
        prop.bAdvTime    = bAdvTime;
        prop.nAdvTime    = nAdvTime;
        Native.ISetSlideShowEffect(nPage, prop);
        CMLog.i( "Engine", "[Out]ISetSlideShowEffect()" );
    }
    @Override public void ISetSlideShowSetting(EV.SLIDE_SHOW_SETTING a_pSlideShowSetting) {
        final String tag = "[In]ISetSlideShowSetting() - ";
        CMLog.d( "Engine", tag + "a_pSlideShowSetting : ["+ a_pSlideShowSetting +"]" );
        // Passes the caller's setting unchanged.
        Native.ISetSlideShowSetting( a_pSlideShowSetting );
        CMLog.i( "Engine", "[Out]ISetSlideShowSetting()" );
    }
    @Override public void ISetSlideBackgroundColor(EV.SHAPE_FILL aInfo) {
        final String tag = "[In]ISetSlideBackgroundColor() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "nFillSelector : ["+ aInfo.nFillSelector );
        builder.append( " color : ["+ aInfo.nSolidColor.nColor +"]" );
        CMLog.d( "Engine", builder.toString() );

        EV.SHAPE_FILL fill = Ev.getShapeFill();
        // Copies only the colour and fill selector, and forces auto colour and theme index to 0.
        // The picture correction from Ev and false make up the rest of the call.
        fill.nSolidColor.nColor = aInfo.nSolidColor.nColor;
        fill.nSolidColor.bAutoColor = 0;
        fill.nSolidColor.nThemePaletteIndex = 0;

        fill.nFillSelector = aInfo.nFillSelector;
        EV.SHAPE_PICTURE_CORRECTION prop = Ev.getShapePictureCorrection();

        Native.ISetPageColor(fill, prop, false);

        CMLog.i( "Engine", "[Out]ISetSlideBackgroundColor()" );
    }
    @Override public void ISetWordBackgroundColor(EV.SHAPE_FILL a_shape_fill) {
        final String tag = "[In]ISetWordBackgroundColor() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append(tag);
        builder.append("shape_fill : ").append(a_shape_fill);
        CMLog.d("Engine", builder.toString());

        // Unlike ISetSlideBackgroundColor, the caller's fill is passed directly with a null
        // correction and true.
        Native.ISetPageColor( a_shape_fill, null, true );
        CMLog.i( "Engine", "[Out]ISetWordBackgroundColor()" );
    }
    @Override public boolean ISetWordBorder(EV.WORDBORDER a_info) {
        final String tag = "[In]ISetWordBorder() - ";
        CMLog.d( "Engine", tag + a_info );
        // Returns the engine's boolean for the caller's border.
        boolean isSuccess = Native.ISetWordBorder( a_info );
        CMLog.i( "Engine", "[Out]ISetWordBorder() - Result:"+ isSuccess );
        return isSuccess;
    }
    @Override public void ISetWordHeaderFooterLabel(EV.WORD_HDR_FTR_LABEL a_pOdd, EV.WORD_HDR_FTR_LABEL a_pEven ) {
        final String tag = "[In]ISetWordHeaderFooterLabel()";
        CMLog.d( "Engine", tag );
        // Passes both label structures unchanged.
        Native.ISetWordHeaderFooterLabel( a_pOdd, a_pEven );
        CMLog.i( "Engine", "[Out]ISetWordHeaderFooterLabel()" );
    }
    @Override public void ISetWordHeaderFooterEditable( boolean a_bIsEditable ) {
        final String tag = "[In]ISetWordHeaderFooterEditable() - bIsEditable : ";
        CMLog.d( "Engine", tag + a_bIsEditable );
        // Forwards the flag unchanged.
        Native.ISetWordHeaderFooterEditable( a_bIsEditable );
        CMLog.i( "Engine", "[Out]ISetWordHeaderFooterEditable()");
    }
    @Override public void ISetUndoLimit(int a_nPDFLimit) {
        final String tag = "[In]ISetUndoLimit() - ";
        CMLog.d( "Engine", tag + a_nPDFLimit );
        EV.UNDO_LIMIT undoLimit = Ev.getUndoLimit();
        // The one value is written to both the sheet and the PDF limits.
        undoLimit.nSheetLimit = a_nPDFLimit;
        undoLimit.nPDFLimit = a_nPDFLimit;
        Native.ISetUndoLimit( undoLimit );
        CMLog.i( "Engine", "[Out]ISetUndoLimit()" );
    }
    @Override public void ISetTableOfContentsEx(EV.TABLE_OF_CONTENTS_EVENT a_pEvent) {
        final String tag = "[In]ISetTableOfContentsEx()";
        CMLog.d( "Engine", tag );
        // Passes the caller's event unchanged.
        Native.ISetTableOfContentsEx( a_pEvent );
        CMLog.i( "Engine", "[Out]ISetTableOfContentsEx()" );
    }
    @Override public boolean ISetWatermark(EV.WATERMARK a_pWatermark) {
        CMLog.d( "Engine", "[In]ISetWatermark() - strText : ["+ a_pWatermark.strText +"], nSelector : ["+ a_pWatermark.nSelector +"], nTextSize : ["+ a_pWatermark.nTextSize +"], nScale : [" + a_pWatermark.nScale + "], bLayoutDiagonal : [" + a_pWatermark.bLayoutDiagonal + "], bSemitransparent : [" + a_pWatermark.bSemitransparent + "], bWashout : [" + a_pWatermark.bWashout + "], strImagePath : [" + a_pWatermark.strImagePath +"]" );
        // Returns the engine's boolean with no [Out] log.
        boolean isSuccess = Native.ISetWatermark(a_pWatermark);
        return isSuccess;
    }
    @Override public void ISetTableOfContents(int page, int mode, boolean flag) {
        CMLog.d( "Engine", "[In]ISetTableOfContents() auto : "+ page +", update : "+ mode +" TOCDelete : "+ flag );
        // Forwards all three values; the log labels name them auto, update and TOCDelete.
        Native.ISetTableOfContents( page, mode, flag );
        CMLog.i( "Engine", "[Out]ISetTableOfContents()" );
    }
    @Override public void ISetViewMode(int a_nType) {
        final String tag = "[In]ISetViewMode() - EEV_SCREEN_TYPE:";
        CMLog.d("Engine", tag + a_nType);
        // Forwards the type unchanged.
        Native.ISetViewMode(a_nType);
        CMLog.i("Engine", "[Out]ISetViewMode()");
    }
    @Override public void ISetWebMode() {
        final String tag = "[In]ISetWebMode()";
        CMLog.d("Engine", tag);
        // Forwards without arguments.
        Native.ISetWebMode();
        CMLog.i("Engine", "[Out]ISetWebMode()");
    }

    @Override public void ISetTextWrapType(int aType) {
        final String tag = "[In]ISetTextWrapType() - aType:";
        CMLog.d( "Engine", tag + aType );
        // Forwards the type unchanged.
        Native.ISetTextWrapType( aType );
        CMLog.i( "Engine", "[Out]ISetTextWrapType()" );
    }
    @Override
    public void ISetTextFlow(int a_bUndo, int a_nTextFlow, int a_nApplyTo) {
        final String tag = "[In]ISetTextFlow() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "bUndo:"+ a_bUndo );
        builder.append( "|nTextFlow:"+ a_nTextFlow );
        builder.append( "|nApplyTo:"+ a_nApplyTo );
        CMLog.d( "Engine", builder.toString() );
        // Forwards all three values unchanged.
        Native.ISetTextFlow( a_bUndo, a_nTextFlow, a_nApplyTo );
        CMLog.i( "Engine", "[Out]ISetTextFlow()" );
    }
    @Override
    public void ISetWordShadingInfo(EV.WORD_SHADING_INFO wordShadingInfo) {
        CMLog.d( "Engine", "[In]ISetWordShadingInfo() - wordShadingInfo : [" + wordShadingInfo +"]" );
        // Passes the caller's structure unchanged.
        Native.ISetWordShadingInfo(wordShadingInfo);
        CMLog.i( "Engine", "[Out]ISetWordShadingInfo()" );
    }
    @Override
    public int ISetTablePenType(int a_nTablePenType) {
        CMLog.d( "Engine", "[In]ISetTablePenType()" );
        // Returns the engine's int with no [Out] log.
        int nReturn = Native.ISetTablePenType(a_nTablePenType);
        return nReturn;
    }
    @Override
    public int ISetTablePenWidth(int a_nTablePenWidth) {
        CMLog.d( "Engine", "[In]ISetTablePenWidth()" );
        // Returns the engine's int with no [Out] log.
        int nReturn = Native.ISetTablePenWidth(a_nTablePenWidth);
        return nReturn;
    }
    @Override
    public int ISetTablePenColor(int a_nTablePenNum) {
        CMLog.d( "Engine", "[In]ISetTablePenColor()" );
        // Returns the engine's int with no [Out] log.
        int nReturn = Native.ISetTablePenColor(a_nTablePenNum);
        return nReturn;
    }
    @Override
    public void ISetTableInfo(int startRow, String startColumn, int endRow, int endColumn) {
        // Forwards all four values with no logging.
        Native.ISetTableInfo(startRow , startColumn, endRow , endColumn);
    }
    @Override
    public void ISetTableSelection(int startIndex, int id) {
        // Forwards both values with no logging.
        Native.ISetTableSelection(startIndex, id);
    }
    @Override
    public void ISetTdeskFlag(boolean a_bSupportOnlyGotoPage,
                              boolean a_bUseTdeskUI,
                              boolean a_bHorizontalFlickMovePage,
                              boolean a_bUsePDFCompleteBitmap,
                              boolean a_bPDFNotScrollMotion) {
        CMLog.d( "Engine", "[In]ISetTdeskFlag() bSupportOnlyGotoPage : " + a_bSupportOnlyGotoPage +
                ", bUseTdeskUI : " + a_bUseTdeskUI +
                ", bHorizontalFlickMovePage : " + a_bHorizontalFlickMovePage +
                ", bUsePDFCompleteBitmap : " + a_bUsePDFCompleteBitmap +
                ", bPDFNotScrollMotion : " + a_bPDFNotScrollMotion );
        // Forwards all five flags unchanged.
        Native.ISetTdeskFlag(a_bSupportOnlyGotoPage, a_bUseTdeskUI, a_bHorizontalFlickMovePage, a_bUsePDFCompleteBitmap, a_bPDFNotScrollMotion);
        CMLog.i( "Engine", "[Out]ISetTdeskFlag()" );
    }
    @Override
    public void ISetTableStyleInfo(int a_nDataState, int a_nStyleNum, int a_nOption) {
        final String tag = "[In]ISetTableStyleInfo() - ";
        final StringBuilder builder = new StringBuilder();
        builder.append( tag );
        builder.append( "mask:"+ a_nDataState );
        builder.append( "|a_nStyleNum:"+ a_nStyleNum );
        builder.append( "|Option:"+ a_nOption );
        CMLog.d( "Engine", builder.toString() );
        // Forwards all three values unchanged.
        Native.ISetTableStyleInfo( a_nDataState, a_nStyleNum, a_nOption );
        CMLog.i( "Engine", "[Out]ISetTableStyleInfo()" );
    }
	
	@Override
	public void OnTimerStop() {
		CMLog.d("Engine", "[OnTimerStop]");
		// The same stop that IClose performs; any tick in flight completes first.
		handler.setRunning(false);
	}

	@Override
	public void OnTimerStart() {
		CMLog.d("Engine", "[OnTimerStart]");
		// Posts the first tick on the constructing thread's looper; see TimerHandler.setRunning.
		handler.setRunning(true);
	}

	@Override
	public int ISheetGetPrintTotalPage(int UnitType) {
		// Returns the engine's total for the unit type.
		return Native.ISheetGetPrintTotalPage(UnitType);
	}

	@Override
	public boolean ISheetGetSortKeyInfoExtend(EV.SORTING_INFO a_SortingInfo) {
		// Fills the caller's sorting structure.
		return Native.ISheetGetSortKeyInfoExtend(a_SortingInfo);
	}
	
	@Override
	public String ISheetGetTextBoxText(){
		CMLog.d("Engine", "[In]ISheetGetTextBoxText()");
		// Returns the engine's text unchanged.
		String isResult = Native.ISheetGetTextBoxText();
		TraceLog.logInfo("[Out]ISheetGetTextBoxText() - Result:", isResult, "Engine");
		return isResult;
	}

	@Override
	public void ISheetGoToCell(String a_pszGoToCellText, boolean a_bUseList) {
		CMLog.d("Engine", "[In]ISheetGoToCell() - a_pszGoToCellText : [" + a_pszGoToCellText + "] a_bUseList:" + a_bUseList);
		// Forwards both values unchanged.
		Native.ISheetGoToCell(a_pszGoToCellText, a_bUseList);
		CMLog.i("Engine", "[Out]ISheetGoToCell()");
	}

	@Override
	public void ISheetHideShowOutlineGroup(int a_nStartIndex, int a_eRowColType, int a_nOutlineNum, boolean a_bIsShow, boolean a_bCollapseShow) {
		CMLog.d("Engine", "[In]ISheetHideShowOutlineGroup()");
		// Forwards all five values unchanged.
		Native.ISheetHideShowOutlineGroup(a_nStartIndex, a_eRowColType, a_nOutlineNum, a_bIsShow, a_bCollapseShow);
		CMLog.i("Engine", "[Out]ISheetHideShowOutlineGroup()");
	}

	@Override
	public void ISheetHyperLinkRun() {
		// Forwards with no logging.
		Native.ISheetHyperLinkRun();
	}

	@Override
	public void ISheetInputField(int a_bCancel) {
		AppUtils.logDebugInt(a_bCancel, "[In]ISheetInputField() - a_bCancel:", "Engine");
		// The second engine argument is fixed at 0.
		Native.ISheetInputField(a_bCancel, 0);
		CMLog.i("Engine", "[Out]ISheetInputField()");
	}

	@Override
	public void ISheetInputFuncStr(String a_pszFuncStr) {
		CMLog.d("Engine", "[In]ISheetInputFuncStr() - text : " + a_pszFuncStr);
		// Forwards the string unchanged.
		Native.ISheetInputFuncStr(a_pszFuncStr);
		CMLog.i("Engine", "[Out]ISheetInputFuncStr()");
	}

	@Override
	public void ISheetInsertCell(int a_bInsert, int a_eType) {
		TraceLog.logPair(a_bInsert, "[In]ISheetInsertCell() - a_bInsert:",
				       a_eType, "|EEV_SHEET_INSERT_CELL:", "Engine");
		// Forwards both values unchanged.
		Native.ISheetInsertCell(a_bInsert, a_eType);
		CMLog.i("Engine", "[Out]ISheetInsertCell()");
	}

	@Override
	public void ISheetInsertColumns(int a_bInsert, int a_nCount, int a_bAutoFit) {
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_bInsert, "[In]ISheetInsertColumns() - a_bInsert", a_nCount,
				"|a_nCount:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		// Forwards all three values unchanged.
		Native.ISheetInsertColumns(a_bInsert, a_nCount, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetInsertColumns()");
	}

	@Override
	public void ISheetInsertCommentText(String a_pszText) {
		CMLog.d("Engine", "[In]ISheetInsertCommentText() - comment:" + a_pszText);
		// Forwards the text unchanged.
		Native.ISheetInsertCommentText(a_pszText);
		CMLog.i("Engine", "[Out]ISheetInsertCommentText()");
	}

	@Override
	public void ISheetInsertRows(int a_bInsert, int a_nCount, int a_bAutoFit) {
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_bInsert, "[In]ISheetInsertRows() - a_bInsert:",
				a_nCount, "|a_nCount:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		// Forwards all three values unchanged.
		Native.ISheetInsertRows( a_bInsert, a_nCount, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetInsertRows()");
	}
	
	@Override
	public void ISheetInsertThreadedCommentReply(EV.INSERT_THREADED_COMMENT_REPLY a_sGuiThreadedCommentReply) {
		CMLog.d("Engine", "[In]ISheetInsertThreadedCommentReply()");
		// Only an [In] line is logged.
		Native.ISheetInsertThreadedCommentReply(a_sGuiThreadedCommentReply);
	}
	
	@Override
	public int ISheetIsEnableClearAdvancedFilter(int a_nShowID) {
		TraceLog.logEnclosed(a_nShowID, "[In]ISheetIsEnableClearAdvancedFilter() - nIndex : [", "]", "Engine");
		// Returns the engine's int for the ID.
		int isResult = Native.ISheetIsEnableClearAdvancedFilter (a_nShowID);
		AppUtils.logInfoInt(isResult, "[Out]ISheetIsEnableClearAdvancedFilter() - Result:", "Engine");
		return isResult;
	}

	@Override
	public boolean ISheetIsExistFilterState() {
		// Returns the engine's boolean with no logging.
		return Native.ISheetIsExistFilterState();
	}

	@Override
	public boolean ISheetIsObjClicked() {
		CMLog.d("Engine", "[In]ISheetIsObjClicked()");
		// Returns the engine's boolean unchanged.
		boolean isResult = Native.ISheetIsObjClicked();
		AppUtils.logInfoBool("[Out]ISheetIsObjClicked() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean ISheetIsTextBox() {
		CMLog.d("Engine", "[In]ISheetIsTextBox()");
		// Returns the engine's boolean unchanged.
		boolean isResult = Native.ISheetIsTextBox();
		AppUtils.logInfoBool("[Out]ISheetIsTextBox() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean ISheetIsWholeCols() {
		CMLog.d("Engine", "[In]ISheetIsWholeCols()");
		// Returns the engine's boolean unchanged.
		boolean isResult = Native.ISheetIsWholeCols();
		AppUtils.logInfoBool("[Out]ISheetIsWholeCols() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean ISheetIsWholeRows() {
		CMLog.d("Engine", "[In]ISheetIsWholeRows()");
		// Returns the engine's boolean unchanged.
		boolean isResult = Native.ISheetIsWholeRows();
		AppUtils.logInfoBool("[Out]ISheetIsWholeRows() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public void ISheetMerge() {
		CMLog.d("Engine", "[In]ISheetMerge()");
		// The engine argument is fixed at 0.
		Native.ISheetMerge(0);
		CMLog.i("Engine", "[Out]ISheetMerge()");
	}

	@Override
	public void ISheetPivotItemFilterCommand(int a_nObjectID, boolean[] a_bChecked) {
		// Forwards both values with no logging.
		Native.ISheetPivotItemFilterCommand(a_nObjectID, a_bChecked);
	}

	@Override
	public void ISheetRemoveHyperlink(short a_nRemoveType) {
		TraceLog.logEnclosed(a_nRemoveType, "[In]ISheetRemoveHyperlink() - a_nRemoveType : [", "]", "Engine");
		// Forwards the type unchanged.
		Native.ISheetRemoveHyperlink(a_nRemoveType);
		CMLog.i("Engine", "[Out]ISheetRemoveHyperlink()");
	}

	@Override
	public void ISheetSetAlignment(int a_nHAlignment, int a_nVAlignment, int a_nIndentSize, boolean a_bUndo) {
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nHAlignment, "[In]ISheetSetAlignment() - a_nHAlignment : [", a_nVAlignment, 
				"], a_nVAlignment : [", "], a_nIndentSize : [").append(a_nIndentSize).append("], a_bUndo : [").append(a_bUndo).append("]")
				.toString());
		// a_bUndo becomes 1 or 0 for the engine.
		Native.ISheetSetAlignment(a_nHAlignment, a_nVAlignment, a_nIndentSize, a_bUndo?1:0);
		CMLog.i("Engine", "[Out]ISheetSetAlignment()");
	}
	
	@Override
	public void ISheetSetAlignmentEx(EV.SHEET_ALIGNMENT sGuiSetAlignment, boolean a_bUndo) {
		CMLog.d("Engine", "[In]ISheetSetAlignmentEx()" + sGuiSetAlignment.toString());
		// The boolean stays a boolean in this variant.
		Native.ISheetSetAlignmentEx(sGuiSetAlignment, a_bUndo);
		CMLog.i("Engine", "[Out]ISheetSetAlignmentEx()");
	}
	
	@Override
	public void ISheetSetAutoFormula(int nFunction) {
		AppUtils.logDebugInt(nFunction, "[In]ISheetSetAutoFormula() - nFunction:", "Engine");
		// Forwards the function unchanged.
		Native.ISheetSetAutoFormula(nFunction);
		CMLog.i("Engine", "[Out]ISheetSetAutoFormula()");
	}

	@Override
	public void ISheetSetColor(long a_lColor, boolean a_bUndo) {
		CMLog.d("Engine", "[In]ISheetSetColor() - a_lColor:" + a_lColor + "|a_bUndo:" + a_bUndo);
		// Cleared, then only the colour and undo flag are set.
		EV.SHEET_COLOR a_Color = Ev.getSheetColor();
		a_Color.clear();
		a_Color.nColorInfo.nColor = a_lColor;
		a_Color.bUndo = a_bUndo;
		Native.ISheetSetColor(a_Color);
		CMLog.i("Engine", "[Out]ISheetSetColor()");
	}

	@Override
	public void ISheetSetColumnDefaultWidth(int a_nWidth) {
		// Forwards the width with no logging.
		Native.ISheetSetColumnDefaultWidth(a_nWidth);
	}

	@Override
	public boolean ISheetSetEditorFocus(boolean a_bFocus) {
		// Returns the engine's boolean with no logging.
		return Native.ISheetSetEditorFocus(a_bFocus);
	}

	@Override
	public void ISheetSetFormulaRangeColor(int[] aFormulaColorIndex) {
		CMLog.d("Engine", "[In]ISheetSetFormulaRangeColor() - a_nFormulaRangeColors:" + Arrays.toString(aFormulaColorIndex));
		// Forwards the array unchanged.
		Native.ISheetSetFormulaRangeColor(aFormulaColorIndex);
		CMLog.i("Engine", "[Out]ISheetSetFormulaRangeColor()");
	}

	@Override
	public void ISheetSetRowColSize(int a_EvGuiEvent, int a_nValue, int a_bAutoFit) {
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_EvGuiEvent, "[In]ISheetSetRowColSize() - EV_GUI_EVENT:", a_nValue,
				"|a_nValue:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		// Forwards all three values unchanged.
		Native.ISheetSetRowColSize(a_EvGuiEvent, a_nValue, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetSetRowColSize()");
	}

	@Override
	public void ISheetSetTextboxEditMode(int bTextEdit) {
		AppUtils.logDebugInt(bTextEdit, "[In]ISheetSetTextboxEditMode() - bTextEdit:", "Engine");
		// Forwards the value unchanged.
		Native.ISheetSetTextboxEditMode(bTextEdit);
		CMLog.i("Engine", "[Out]ISheetSetTextboxEditMode()");
	}

	@Override
	public void ISheetSetTextboxText(String strText, int nLength) {
		CMLog.d("Engine", "[In]ISheetSetTextboxText() - strText:" + strText + "|nLength:" + nLength);
		// Forwards text and length unchanged.
		Native.ISheetSetTextboxText(strText, nLength);
		CMLog.i("Engine", "[Out]ISheetSetTextboxText()");
	}

	@Override
	public void ISheetShowGrid(boolean a_bShow) {
		AppUtils.logDebugBool("[In]ISheetShowGrid() - a_bShow : ", "Engine", a_bShow);
		// Forwards the flag unchanged.
		Native.ISheetShowGrid(a_bShow);
		CMLog.d("Engine", "[Out]ISetGridGuides()");
	}

	@Override
	public void ISheetShowHideRowCol(int a_EvSheetShowRowCol, int a_nValue, int a_bAutoFit) {
		TraceLog.appendAndLog(AppUtils.buildDescriptor(a_EvSheetShowRowCol, "[In]ISheetShowHideRowCol() - EEV_SHEET_SHOW_ROWCOL:", a_nValue,
				"|a_nValue:", "|a_bAutoFit:"), a_bAutoFit, "Engine");
		// Forwards all three values unchanged.
		Native.ISheetShowHideRowCol(a_EvSheetShowRowCol, a_nValue, a_bAutoFit);
		CMLog.i("Engine", "[Out]ISheetShowHideRowCol()");
	}

	@Override
	public void ISheetSortExtend(EV.SORTING_INFO a_SortingInfo) {
		// Passes the caller's structure with no logging.
		Native.ISheetSortExtend(a_SortingInfo);
	}

	@Override
	public void ISheetTableTotalsRow(int a_bTotalRow) {
		// Forwards the value with no logging.
		Native.ISheetTableTotalsRow(a_bTotalRow);
	}
	
	@Override
	public void ISheetTextEditThreadedCommentReply(EV.TEXT_EDIT_THREADED_COMMENT_REPLY a_sTextEditThreadedCommentReply) {
		CMLog.d("Engine", "[In]ISheetTextEditThreadedCommentReply()");
		// Only an [In] line is logged.
		Native.ISheetTextEditThreadedCommentReply(a_sTextEditThreadedCommentReply);
	}

	@Override
	public void ISheetWrap(boolean a_bUndo) {
		AppUtils.logDebugBool("[In]ISheetWrap() - a_bUndo:", "Engine", a_bUndo);
		// a_bUndo becomes 1 or 0 for the engine.
		Native.ISheetWrap(a_bUndo?1:0);
		CMLog.i("Engine", "[Out]ISheetWrap()");
	}
	
	@Override
	public void ISlideManage(int a_eEV_SLIDE_MANAGE_TYPE, int a_nCurrentPageNumber,
			int a_eSLIDE_TEMPLATE_TYPE, int a_eMasterIndex, int a_eLayoutPageNum, EV.PPTSLIDE_PAGE_LIST a_pCopySlideNum) {
		StringBuilder builder = AppUtils.buildDescriptor(a_eEV_SLIDE_MANAGE_TYPE, "[In]ISlideManage() - EV_SLIDE_MANAGE_TYPE:",
				a_nCurrentPageNumber, "|a_nCurrentPageNumber:", "|EEV_SLIDE_TEMPLATE_TYPE:");
		AppUtils.appendFields(builder, a_eSLIDE_TEMPLATE_TYPE, "a_eMasterIndex : [", a_eMasterIndex, "], a_eLayoutPageNum : [");
		CMLog.d("Engine", builder.append(a_eLayoutPageNum).append("]").toString());
		
		// The manage type goes as a separate argument. The page, template, master and layout are
		// written into the shared structure without clear().
		EV.PPTSLIDE_INSDEL slide = Ev.getSlideInsDel();
		slide.nSlidePage = a_nCurrentPageNumber;
		slide.eLayoutType = a_eSLIDE_TEMPLATE_TYPE;
		slide.nMasterIndex = a_eMasterIndex;
		slide.nLayoutPage = a_eLayoutPageNum;
		Native.ISlideManage(a_eEV_SLIDE_MANAGE_TYPE, slide);
		CMLog.i("Engine", "[Out]ISlideManage()");
	}

	@Override
	public void ISlideNoteInput(int a_nSlidePage, String a_pszSlideNote, int a_nLen) {
		TraceLog.appendAndLog(new StringBuilder("[In]ISlideNoteInput() - a_nSlidePage:").append(a_nSlidePage)
				.append("|a_pszSlideNote:").append(a_pszSlideNote).append("|a_nLen:"), a_nLen, "Engine");
		// Forwards page, note and length unchanged.
		Native.ISlideNoteInput(a_nSlidePage, a_pszSlideNote, a_nLen);
		CMLog.i("Engine", "[Out]ISlideNoteInput()");
	}

	@Override
	public synchronized int ISlideObjStartEx(int a_Width, int a_Height, float a_Thumbnail, int a_PageNum) {
		CMLog.d("Engine", "[In]ISlideObjStartEx() - a_Width:" + a_Width + "|a_Height:" + a_Height 
				+ "|thumbnail:" + a_Thumbnail + "|a_PageNum:" + a_PageNum);
		int isResult = 0;
		// Takes this bridge's monitor, then Native, the same ordering as IPivotScreen, so the
		// image structure is filled and passed in one step.
		synchronized (Native) {
			EV.PPTSLIDE_PAGE_IMAGE pPPTSlidePageImage = Ev.getSlidePageImage();
			// Cleared so that nothing from an earlier slide show setup remains; the quality is set
			// from the float argument.
			pPPTSlidePageImage.clear();
			pPPTSlidePageImage.nWidth = a_Width;
			pPPTSlidePageImage.nHeight = a_Height;
			pPPTSlidePageImage.fQuality = a_Thumbnail;
			pPPTSlidePageImage.nPageNum = a_PageNum;
			isResult = Native.ISlideObjStartEx(pPPTSlidePageImage);
		}
		CMLog.i("Engine", "[Out]ISlideObjStartEx()");
		return isResult;
	}

	@Override
	public void ISlideShowContinue() {
		// Held under Native so it does not overlap a timer tick.
		synchronized (Native) {
			CMLog.d("Engine", "[In]ISlideShowContinue()");
			Native.ISlideShowContinue();
			CMLog.i("Engine", "[Out]ISlideShowContinue()");
		}
	}

	@Override
	public void ISlideShowEnd(int a_ViewWidth, int a_ViewHeight, int a_nStartPageInAll, int a_nPreview, boolean a_bUseExternalGL) {
		StringBuilder builder = AppUtils.buildDescriptor(a_ViewWidth, "[In]ISlideShowEnd() - width : ", a_ViewHeight,
				", height : ", ", startPage : ");
		AppUtils.appendFields(builder, a_nStartPageInAll, ", previewType : ", a_nPreview, ", externalGL : ");
		TraceLog.appendAndLog(builder, a_bUseExternalGL, "Engine");
		synchronized (Native) {
			EV.PPTSLIDE_PAGE_IMAGE pPPTSlidePageImage = Ev.getSlidePageImage();
			// The last argument is false here and true in ISlideShowStart; the rest of the setup
			// is identical.
			pPPTSlidePageImage.setSlideShow(a_ViewWidth, a_ViewHeight, a_nStartPageInAll, a_nPreview, a_bUseExternalGL, false);
			Native.ISlideShowEnd(pPPTSlidePageImage);
		}
		CMLog.i("Engine", "[Out]ISlideShowEnd()");
	}

	@Override
	public void ISlideShowPlayAsync(int a_nPlay, int a_nPageNum, int a_nAniStep, boolean a_bSkipEffect) {
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nPlay, "[In]ISlideShowPlayAsync() - playType : ", a_nPageNum,
				", page : ", ", animationIndex : ").append(a_nAniStep)
				.append(", isSkipEffect : ").append(a_bSkipEffect).toString());
		// Makes the same native play call as ISlideShowPlay, but without the Native monitor, so it
		// can run during a timer tick.
		Native.ISlideShowPlay(a_nPlay, a_nPageNum, a_nAniStep, false);
		CMLog.i("Engine", "[Out]ISlideShowPlayAsync()");
	}

	@Override
	public void ISlideShowStart(int a_ViewWidth, int a_ViewHeight, int a_nStartPageInAll, int a_nPreview, boolean a_bUseExternalGL) {
		StringBuilder builder = AppUtils.buildDescriptor(a_ViewWidth, "[In]ISlideShowStart() - width : ", a_ViewHeight,
				", height : ", ", startPage : ");
		AppUtils.appendFields(builder, a_nStartPageInAll, ", previewType : ", a_nPreview, ", externalGL : ");
		TraceLog.appendAndLog(builder, a_bUseExternalGL, "Engine");
		synchronized (Native) {
			EV.PPTSLIDE_PAGE_IMAGE pPPTSlidePageImage = Ev.getSlidePageImage();
			// Filled and started under Native, as ISlideShowEnd does.
			pPPTSlidePageImage.setSlideShow(a_ViewWidth, a_ViewHeight, a_nStartPageInAll, a_nPreview, a_bUseExternalGL, true);
			Native.ISlideShowStart(pPPTSlidePageImage);
		}
		CMLog.i("Engine", "[Out]ISlideShowStart()");
	}

	@Override
	public void ISpellCheckScreen(boolean bMode) {
		AppUtils.logDebugBool("[In]ISpellCheckScreen() - bMode:", "Engine", bMode);
		// Forwards the flag unchanged.
		Native.ISpellCheckScreen(bMode);
		CMLog.i("Engine", "[Out]ISpellCheckScreen()");
	}

	@Override
	public int ISpellCheckWrongList(String[] psWordStr, int[] pnLen, int[] pbClass, int[] pnPageNum, int[] pnObjectID, int[] pnNoteNum, 
			int[] pnParaIndex, int[] pnColIndex, int nCount, int nCapacity) {
		// The log loop reads every array up to nCapacity. Any array shorter than that throws
		// ArrayIndexOutOfBoundsException before the engine is called.
		for(int i = 0; i < nCapacity; i++) {
			CMLog.d("Engine", "[In]ISpellCheckWrongList() - pWordStr : [" + psWordStr[i] + "], nLen : [" + pnLen[i] + "], bClass : [" 
					+ pbClass[i] + "], nPageNum : [" + pnPageNum[i] + "], nObjectID : [" + pnObjectID[i] + "], nNoteNum : [" + pnNoteNum[i] 
							+ "], nParaIndex : [" + pnParaIndex[i] + "], nColIndex : [" + pnColIndex[i] + "]");
		}
		
		int nResult = Native.ISpellCheckWrongList(psWordStr, pnLen, pbClass, pnPageNum, pnObjectID, pnNoteNum, pnParaIndex, pnColIndex, nCount, nCapacity);
		AppUtils.logInfoInt(nResult, "[Out]ISpellCheckWrongList() - Result:", "Engine");
		return nResult;
	}

	@Override
	public void IStopFlicking() {
		// Forwards with no logging.
		Native.IStopFlicking();
	}

	@Override
	public void ITableAlign(int a_nAlign) {
		TraceLog.logEnclosed(a_nAlign, "[In]ITableAlign() - a_nAlign : [", "]", "Engine");
		// Forwards the value unchanged.
		Native.ITableAlign(a_nAlign);
		CMLog.i("Engine", "[Out]ITableAlign()");
	}

	@Override
	public void ITablePenCmd(int a_Cmd, boolean a_isPenMode, int a_PenType, int a_Width, int a_ThemePaletteIdx, int a_Color, int a_Preset, int a_Mask) {
		StringBuilder builder = new StringBuilder("[In]ITablePenCmd() - a_Cmd : [");
		builder.append(a_Cmd).append("], a_isPenMode : [").append(a_isPenMode).append("], a_PenType : [");
		AppUtils.appendFields(builder, a_PenType, "], a_Width : [", a_Width, "], a_ThemePaletteIdx : [");
		AppUtils.appendFields(builder, a_ThemePaletteIdx, "], a_Color : [", a_Color, "], a_Preset : [");
		CMLog.d("Engine", builder.append(a_Preset).append("], a_Mask: [").append(a_Mask).append("]").toString());
		// Forwards all eight values in order.
		Native.ITablePenCmd(a_Cmd, a_isPenMode, a_PenType, a_Width, a_ThemePaletteIdx, a_Color, a_Preset, a_Mask);
		CMLog.i("Engine", "[Out]ITablePenCmd()");
	}

	@Override
	public void ITableToText(EV.TABLE_TO_TEXT sTableToText) {
		AppUtils.logAppended(new StringBuilder("[In]ITableToText() - eDelimiterType : ").append(sTableToText.eDelimiterType)
				.append(", bOverlapTable : ").append(sTableToText.bOverlapTable).append(", pString : "), sTableToText.pString, "Engine");
		// Passes the caller's structure unchanged.
		Native.ITableToText(sTableToText);
		CMLog.i("Engine", "[Out]ITableToText()");
	}

	@Override
	public int ITellMFile(long pFile) {
		// Returns the engine's position for the memory file.
		return Native.ITellMFile(pFile);
	}

	@Override
	public void ITextToTable(EV.TEXT_TO_TABLE sTextToTable) {
		AppUtils.logAppended(new StringBuilder("[In]ITextToTable() - eDelimiterType : ").append(sTextToTable.eDelimiterType)
				.append(", nColumn : ").append(sTextToTable.nColumn).append(", nRow : ").append(sTextToTable.nRow)
				.append(", nNewColumn : ").append(sTextToTable.nNewColumn).append(", nFixedColWidth : ").append(sTextToTable.nFixedColWidth)
				.append(", bKeepDelimiter : ").append(sTextToTable.bKeepDelimiter).append(", eAutoCustomType : ").append(sTextToTable.eAutoCustomType)
				.append(", pString : "), sTextToTable.pString, "Engine");
		// Passes the caller's structure unchanged.
		Native.ITextToTable(sTextToTable);
		CMLog.i("Engine", "[Out]ITextToTable()");
	}

	@Override
	public void ITimer() {
		// Called from TimerHandler under the Native monitor; a direct call elsewhere does not take
		// that monitor.
		Native.ITimer();
	}

	@Override
	public void ITransferFromMFile(long dst, long pFile, int nSize, int nOffset) {
		// Forwards with no logging.
		Native.ITransferFromMFile(dst, pFile, nSize, nOffset);
	}

	@Override
	public void ITransferToMFile(long dst, int nSize, int nOffset, long pFile) {
		// Forwards with no logging.
		Native.ITransferToMFile(dst, nSize, nOffset, pFile);
	}

	@Override
	public void ITruncateMFile(long pFile, int offset) {
		// Forwards with no logging.
		Native.ITruncateMFile(pFile, offset);
	}

	@Override
	public int IVerifyTableRange(String a_pszText) {
		CMLog.d("Engine", "[In]IVerifyTableRange()");
		// Returns the engine's int for the text.
		int isResult = Native.IVerifyTableRange(a_pszText);
		AppUtils.logInfoInt(isResult, "[Out]IVerifyTableRange() - Result:", "Engine");
		return isResult;
	}

	@Override
	public int IWriteMFile(long pFile, byte[] pBuffer, int size) {
		// Returns the engine's count for the write.
		return Native.IWriteMFile(pFile, pBuffer, size);
	}

	@Override
	public boolean IsLassoViewMode_Editor() {
		CMLog.d("Engine", "[In]IsLassoViewMode_Editor()");
		// Returns the engine's boolean unchanged.
		boolean result = Native.IsLassoViewMode_Editor();
		AppUtils.logInfoBool("[Out]IsLassoViewMode_Editor() - Result:", "Engine", result);
		return result;
	}

	@Override
	public boolean IsNoMarginView() {
		CMLog.d("Engine", "[In]IIsNoMarginView()");
		boolean isResult = false;
		
		// Derived from IGetViewOption rather than a dedicated engine call. Only a view option of
		// exactly 4 counts.
		if(IGetViewOption() == 4) {
			isResult = true;
		}
		AppUtils.logInfoBool("[Out]IIsNoMarginView() - Result:", "Engine", isResult);
		return isResult;
	}

	@Override
	public boolean IsPenDrawFrameShow() {
		CMLog.d("Engine", "[In]IsPenDrawFrameShow()");
		// Only an engine value of 1 counts as shown.
		int isResult = Native.IsPenDrawFrameShow();
		AppUtils.logInfoBool("[Out]IsPenDrawFrameShow() - Result:", "Engine", isResult == 1);
		return (isResult == 1);
	}

	@Override
	public int IsStartOfSentence_Editor() {
		CMLog.d("Engine", "[In]IsStartOfSentence_Editor()");
		// Native name IIsStartOfSentence_Editor; the int is returned unchanged.
		int isResult = Native.IIsStartOfSentence_Editor();
		AppUtils.logInfoInt(isResult, "[Out]IsStartOfSentence_Editor() - Result:", "Engine");
		return isResult;
	}

	@Override
	public int IsWebMode() {
		CMLog.d("Engine", "[In]IsWebMode()");
		// Returns the engine's int unchanged.
		int isResult = Native.IsWebMode();
		AppUtils.logInfoInt(isResult, "[Out]IsWebMode() - Result:", "Engine");
		return isResult;
	}

	public final boolean isAllowedPath(String a_pszPath) {
		// Either storage switch makes every path allowed. Otherwise the path must start with one
		// of the four CMDefine prefixes or the app's files directory. A null path throws when
		// neither switch is on, and prefix matching is literal, so /a/bc passes for a prefix /a/b.
		return (B2BConfig.USE_ExternalStorage() || 
				B2BConfig.USE_MemoryOpen() || 
				a_pszPath.startsWith(CMDefine.defaultPathA) || 
				a_pszPath.startsWith(CMDefine.defaultPathB) ||
				a_pszPath.startsWith(CMDefine.defaultPathC)||
				a_pszPath.startsWith(CMDefine.defaultPathD)||
				a_pszPath.startsWith(context.getFilesDir().getAbsolutePath()));
				
	}
}
