package com.privenex.office.evengine;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

/** Engine과 연결 class. */
public class EngineBridge extends EvInterface
{
    /**
     * Repeats message 0 on the Looper of the thread that built the bridge, calling ITimer once per
     * pass while running is set.
     */
    public class TimerHandler extends Handler
    {
        public boolean running = false;

        public TimerHandler(Looper aLooper)
        {
            super(aLooper);
        }

        /**
         * Starting queues one tick at once. Stopping drops any queued tick. Calling with true
         * twice does not double the rate, because handleMessage clears pending ticks before it
         * queues the next.
         */
        public void setRunning(boolean run)
        {
            this.running = run;

            if(this.running)
                sendEmptyMessage(0);        // 등록
            else
                removeMessages(0);            // 제거
        }

        @Override
        public void handleMessage(Message msg)
        {
            // Leaves at most one tick queued, whatever setRunning or an earlier pass has sent.
            removeMessages(0);                // 기존 메시지 삭제

            if(msg.what==0)
            {
                if(this.running)
                {
                    // Holding Native keeps a tick from running at the same time as the slide show
                    // play and stop calls in this class, which lock the same object.
                    synchronized (Native)
                    {
                        ITimer();
                    }
                }

                // Checked again after ITimer, so a stop that lands during the tick does not queue
                // another.
                if(this.running)
                    sendEmptyMessage(0);    // 다시 등록
            }
        }
    }

    public static final Object lock = new Object();

    /**
     * Bound to Looper.myLooper() at construction, so the constructing thread needs a Looper. Ticks
     * then run on that thread.
     */
    public final TimerHandler handler = new TimerHandler(Looper.myLooper());
    public final Context context;

    @Override
    public void IChangeScreen(int bLandScape, int aWidth, int aHeight)
    {
    	CMLog.d("Engine", "[In]IChangeScreen() - bLandScape:"+bLandScape+"|a_nWidth:"+aWidth+"|a_nHeight"+aHeight);
        // The four trailing zeros and the zero before them are fixed. The four-argument overload
        // sends other values in those places.
        Native.IChangeScreen(bLandScape, aWidth, aHeight, 0, 0, 0, 0, 0);
        CMLog.i("Engine","[Out]IChangeScreen()");
    }

    @Override
    public void IChartCreateModify(int aModifyMask, EV.CHART_DATA aChartInfo, boolean bCreate, boolean bReDraw)
    {
        CMLog.d("Engine","[In]IChartCreateModify()");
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
        Native.IGetSectionInfo(Ev.getSectionInfo());
        EV.SECTION_INFO info = Ev.getSectionInfo();

        CMLog.i("Engine","[Out]IGetSectionInfo() - Result:"+info);
        return info;
    }

    @Override
    public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF()
    {
        // Reads the rules for the selected range, not the whole sheet.
        return IGetSheetEditCF(false);
    }

    @Override
    public EV.MEDIA_INFO IGetSlideShowVideoInfo()
    {
        // Returns the media info object without calling into the engine.
        return Ev.getMediaInfo();
    }

    @Override
    public EV.TEXT_FLOW IGetTextFlowInfo()
    {
        CMLog.d("Engine","[In]IGetTextFlowInfo()");
        Native.IGetTextFlowInfo(Ev.getTextFlow());
        CMLog.i("Engine","[Out]IGetTextFlowInfo()");
        return Ev.getTextFlow();
    }

    @Override
    public void IHIDAction(int aHIDAction, int x, int y, int modifiers, int time, int pressure)
    {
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
        // The last native argument is always true on this overload.
        Native.IHIDAction(aHIDAction, x, y, modifiers, time, pressure, true);
        
        CMLog.i("Engine","[Out]IHIDAction() - EEV_HID_ACTION : "+aHIDAction);
    }

    @Override
    public int IIsPenDataForSlideShow()
    {
        CMLog.d("Engine","[In]IIsPenDataForSlideShow()");
        // Page 0 is passed on the caller's behalf.
        int result = IIsPenDataForSlideShow(0);
        CMLog.i("Engine","[Out]IIsPenDataForSlideShow() - Result:"+result);
        return result;
    }

    @Override
    public void IModifyPDFAnnotation(long AnnotItem, String m_pText, String author, long color, long fillcolor)
    {
        CMLog.d("Engine","[In]IModifyPDFAnnotation() - AnnotItem:"+AnnotItem + "|text:" + m_pText+"|color:"+color+"|fillcolor:"+fillcolor);
        EV.PDF_ANNOT_ITEM stAnnotItem = Ev.getPdfAnnotItem();
        // Cleared first so no field left over from an earlier annotation reaches the engine.
        // Opacity is always sent as 1.0.
        stAnnotItem.clear();
        stAnnotItem.pAnnot = AnnotItem;
        stAnnotItem.pText = m_pText;
        stAnnotItem.opacity = 1.0f;

        // The top byte always ends up 0xFF, whatever color holds, because 255 << 24 is ORed in.
        // For example, 0x00FF0000 becomes 0xFFFF0000. Only the low 32 bits of the long survive the
        // cast. fillColor gets no alpha forced.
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
        AddOpenedFileList(filePath, aTempPath);

        int codepage = 0;
        EV.OPEN aOpen = Ev.getOpen();
        // The match is case-sensitive, so ".TXT" keeps codepage 0. A null filePath throws here,
        // after logging and AddOpenedFileList have already run.
        if(filePath.endsWith(".txt"))
        {
            codepage = 0xFFFFFFFF;
            CMLog.i("Engine","[IOpen] codePage : "+codepage);
        }

        // When this config is on, it overrides whatever track mode the caller passed.
        if(B2BConfig.USE_AllMarkUpInTrackChange())
        {
            nTrackMode = 2;                // marked_up
            CMLog.i("Engine","[IOpen] trackMode : "+nTrackMode);
        }

        if(bMemoryMode)
        {
            boolean isLibraryMode = B2BConfig.isLibraryMode;

            // 7 is 3 with bit 4 set, so the only caller bit carried into a memory open is 4. The
            // other loadType bits, width and height are not used on this path.
            int memoryOpenLoadType = 3;
            if((loadType&4)!=0)
            {
                memoryOpenLoadType = 7;
                CMLog.i("Engine","[IOpen] memoryOpenLoadType : "+memoryOpenLoadType);
            }
            aOpen.SetOpenByteBuffer(filePath, null, memoryOpenLoadType, nLocale, bLandScape, aTempPath, aTargetPath, B2BConfig.GET_SymbolMark(), isLibraryMode, codepage, nTrackMode);
            // Runs on a new thread, so IOpen returns before the memory file is allocated.
            // Native.IOpen is not called on this path. The free must come before the alloc.
            // filePath is captured here and must stay effectively final.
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
            // Matches one B2BConfig.COMPANY value. The only difference from the other branch is
            // 8192 in the eighth argument.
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

            Native.IOpen(aOpen);
        }

        CMLog.i("Engine","[Out]IOpen() - filePath : ["+filePath + "]");
    }

    @Override
    public void ISetInfraPenShow(int aShow, int bUndo)
    {
    	CMLog.d("Engine", "[In]ISetInfraPenShow() - bShow:"+aShow+"bUndo: "+bUndo);
        Native.ISetInfraPenShow(aShow, bUndo);
        CMLog.i("Engine","[Out]ISetInfraPenShow()");
    }

    @Override
    public void ISetPenColor(int nColor)
    {
    	CMLog.d("Engine","[In]ISetPenColor() - nColor:"+nColor);
        // Theme color and transparency are both sent as 0.
        Native.ISetPenColor(nColor, 0, 0);
        CMLog.i("Engine","[Out]ISetPenColor()");
    }

    @Override
    public void ISetSlideAnimation(int aIndex, int nAnimationType, int nDirectionType, int nShapesType, int nSpokesType, int nVanishingPointType, int nPresetType, int nTriggerType, int nDuration, int nDelay, int nColor, int nTransparency, int nScaleX, int nScaleY, int nAngle)
    {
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
        // There is no clear() here, so any field not assigned below keeps what the object already
        // holds. The animation, direction, shape, spoke, vanishing point, preset and trigger
        // arguments appear only in the log.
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

        EV.ANIMATION_INFO aAnimationInfo = Ev.getAnimationInfo();

        // Cleared so that fields not set below, such as the preset and timing ones, start from
        // their cleared values. nIndex is 0 for an add.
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
        // Unlike the int overload, this one neither clears nor sets the page, index or preset
        // fields. Those keep whatever the object holds.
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
        // Cleared so that no value from an earlier zoom survives. The zoom type is passed on its
        // own, not through aSetZoom.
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
        // Plays from page 1 with object index -1 and no skipped build, holding Native the same way
        // the timer tick does.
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
            // -3 is the stop type that the log names END_WAITING.
            Native.IStopSlideEffect(-3);
            CMLog.i("Engine","[Out]IStopSlideEffect()");
        }
    }

    @Override
    public EV.SHEET_EDIT_CFS_INFO IGetSheetEditCF(boolean bDisplayRuleInfoByWholeSheet)
    {
    	CMLog.d("Engine","[In]IGetSheetEditCF()");
        EV.SHEET_EDIT_CFS_INFO aInfo = Ev.getSheetEditCfsInfo();
        aInfo.clear();

        int nCfListSize;

        // IBrGetFlag gives the number of rules, and that number sizes the list the engine fills. A
        // negative count throws NegativeArraySizeException. Zero gives an empty list.
        if (bDisplayRuleInfoByWholeSheet)
        {
            nCfListSize = IBrGetFlag(263);    // 현재 시트의 전체 범위 CF
        }
        else
        {
            nCfListSize = IBrGetFlag(262);            // 선택 범위 CF
        }

        aInfo.bDisplayRuleInfoByWholeSheet = bDisplayRuleInfoByWholeSheet;
        aInfo.nCfListSize = nCfListSize;

        // The list length must match nCfListSize before the native call, so every slot is filled
        // first.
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

        String retValue = Native.IGetSlideShowVideoInfo(a_nX, a_nY, rcVideo, info, isInverted);
    	CMLog.i("Engine", "[Out]IGetSlideShowVideoInfo() - Result:"+retValue);
        return retValue;
    }

    @Override
    public EV.SECTION_INFO IGetSectionInfo(int nTargetPageNum)
    {
    	CMLog.d("Engine", "[In]IGetSectionInfo() - nPageNum : ["+nTargetPageNum+"]");
        EV.SECTION_INFO info = Ev.getSectionInfo();
        // The target page must be set before the native call, which fills the same object that is
        // returned.
        info.nTargetPageNum = nTargetPageNum;
        Native.IGetSectionInfo(info);
        CMLog.i("Engine","[Out]IGetSectionInfo() - Result:"+info);

        return info;
    }

    @Override
    public boolean IGetTextFlowInfo(EV.TEXT_FLOW tTextFlow)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("[In]IGetTextFlowInfo(), bUndo : ").append(tTextFlow.bUndo).append(", nTextFlow : ").append(tTextFlow.nTextFlow).append(", nApplyTo : ").append(tTextFlow.nApplyTo);
        CMLog.d("Engine", sb.toString());

        // The caller's object goes straight to the engine. Its fields are read only for the log.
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

        EV.CHART_CREATE_MODIFY aChartInfo = Ev.getChartCreateModify();

        aChartInfo.nModifyMask= modifymask;
        aChartInfo.chartData.nMainType = (short)iMainType;
        aChartInfo.chartData.nSubType = (short)iSubType;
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
        int nResult = Native.IIsPenDataForSlideShow(nPage);
        CMLog.i("Engine","[Out]IIsPenDataForSlideShow() - Result:"+nResult);
        return nResult;
    }

    @Override
    public void ISetPenColor(int nColor, int aThemeColor, int aTransparency)
    {
    	CMLog.d("Engine", "[In]ISetPenColor() - nColor:"+nColor+" nThemeColor:"+aThemeColor+" a_nTransparency:"+aTransparency);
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
        // true maps to 1 and false to 0. The undo argument is always 0.
        Native.ISetInfraPenShow(bShow?1:0, 0);
        CMLog.i("Engine", "[Out]ISetInfraPenShow()");
    }

    @Override
    public void IModifyPDFAnnotation(EV.PDF_ANNOT_ITEM tItem)
    {
        // Passed through as is, with no clear and no forced alpha.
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
        // The last two native arguments swap between 1,0 and 0,1 depending on the edit-mode size
        // config.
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
		
        Native.IHIDAction(aHIDAction, a_nPntFlag, x, y, a_nKeyFlag, a_nTick, detectTouch0);
        CMLog.i("Engine", "[Out]IHIDAction() - EEV_HID_ACTION : "+aHIDAction);
    }

    @Override
    public void IOpen(EV.OPEN tOpen)
    {
    	CMLog.d("Engine","[In]IOpen() - " + tOpen.toString());
        // Passed through unchanged. The .txt codepage, track mode override and memory mode
        // handling in the other IOpen overload do not apply here.
        Native.IOpen(tOpen);
        CMLog.i("Engine","[Out]IOpen()");
    }
}
