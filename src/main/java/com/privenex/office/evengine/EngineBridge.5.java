package com.privenex.office.evengine;

import android.graphics.Rect;
import common.ArgLogger;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import java.util.Arrays;
import tracing.TraceLog;
import unnamed.AppUtils;

/** 
 * @brief Engine communication class
 */
public class EngineBridge extends EvInterface
{
	/**
	 * Static, so the thumbnail calls and IGetProperties are serialized across every EngineBridge
	 * instance, not just within one. Any new native call that must not overlap those should take
	 * this same lock.
	 */
	public static final Object lock = new Object();

	@Override
	public int IGetPPTLayoutPageInfo(int nMasterIndex, int nLayoutPageNum, int nWidth, int nHeight)
	{
		CMLog.d("Engine", AppUtils.buildDescriptor(nMasterIndex, "[In]IGetPPTLayoutPageInfo() - nMasterIndex : [", nLayoutPageNum, "], nLayoutPageNum : [", "], nWidth : [").append(nWidth).append("], nHeight : [").append(nHeight).append("]").toString());
		int result = Native.IGetPPTLayoutPageInfo(nMasterIndex, nLayoutPageNum, nWidth, nHeight);
		AppUtils.logInfoInt(result, "[Out]IGetPPTLayoutPageInfo() - Result:","Engine");
		return result;
	}

	@Override
	public int IGetPPTMasterCount()
	{
		CMLog.d("Engine", "[In]IGetPPTMasterCount()");
		int result = Native.IGetPPTMasterCount();
		AppUtils.logInfoInt(result, "[Out]IGetPPTMasterCount() Result:","Engine");
		return result;
	}

	@Override
	public int IGetPPTMasterPageElement()
	{
		return Native.IGetPPTMasterPageElement();
	}

	@Override
	public int IGetPPTMasterPageInfo(int nMasterIndex, int nWidth, int nHeight)
	{
		CMLog.d("Engine", AppUtils.buildDescriptor(nMasterIndex, "[In]IGetPPTMasterPageInfo() - nMasterIndex : [", nWidth, "], nWidth : [", "], nHeight : [").append(nHeight).append("]").toString());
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
		Native.IGetPPTScrollInfo_Editor(va_ppt_scrl_editor);
		// The fields are read after the native call, so the log shows the values the engine wrote.
		// A null argument fails only after the engine has been called.
		CMLog.i("Engine", "[Out]IGetPPTScrollInfo_Editor() - nLeft : " + va_ppt_scrl_editor.nLeft + ", nRight : " + va_ppt_scrl_editor.nRight + ", nTop : " + va_ppt_scrl_editor.nTop + ", nBottom : " + va_ppt_scrl_editor.nBottom + ", nWidth : " + va_ppt_scrl_editor.nWidth + ", nHeight : " + va_ppt_scrl_editor.nHeight + ", nCurPosX : " + va_ppt_scrl_editor.nCurPosX + ", nCurPosY : " + va_ppt_scrl_editor.nCurPosY);
		return;
	}

	@Override
	public EV.SHAPE_FILL IGetPageColor()
	{
		EV.SHAPE_FILL shapeFill = Ev.getShapeFill();
		// The picture-correction object from Ev is passed to the engine as well but is not
		// returned.
		Native.IGetPageColor(shapeFill, Ev.getShapePictureCorrection());
		return shapeFill;
	}

	@Override
	public EV.PAGE_DISPLAY_INFO[] IGetPageDisplayInfo()
	{
		CMLog.d("Engine", "[In]IGetPageDisplayInfo()");
		// Returns null before initialization, without touching the engine, so callers must check
		// for null.
		if (!isInit())
			return null;

		// The array comes from Ev, not a new allocation. A caller keeping the result across calls
		// may see it cleared and refilled by the next call.
		EV.PAGE_DISPLAY_INFO[] resultList = Ev.getPageDisplayInfos();
		// Every entry is cleared before the engine fills them, so entries the engine does not
		// write come back empty rather than holding the previous call's values. An empty array
		// makes this loop and the fill a no-op.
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
		Native.IGetPageInfo(a_nPageNum, a_pPageInfo);
		CMLog.i("Engine", "[Out]IGetPageInfo()");
		// Always true, whatever the native call did with a_pPageInfo.
		return true;
	}

	@Override
	public void IGetPageText(int a_nStartPageNum, int a_nEndPageNum, boolean a_bOnlyText)
	{
		ArgLogger.logFlag(AppUtils.buildDescriptor(a_nStartPageNum, "[In]IGetPageText() - startPageNumber : ", a_nEndPageNum, ", endPageNumber : ", ", isJsonFormat : "), a_bOnlyText, "Engine");
		Native.IGetPageText(a_nStartPageNum, a_nEndPageNum, a_bOnlyText);
		CMLog.i("Engine", "[Out]IGetPageText()");
		return;
	}

	@Override
	public void IGetPageThumbnail(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sOutputPath)
	{
		StringBuilder builder = AppUtils.buildDescriptor(a_nSaveMode, "[In]IGetPageThumbnail() - a_nSaveMode:", a_nPageNum, "|a_nPageNum:", "|a_nWidth:");
		AppUtils.appendIntFields(builder, a_nWidth, "|a_nHeight:", a_nHeight, "|a_sOutputPath:");
		AppUtils.appendAndLog(builder, a_sOutputPath, "Engine");

		// Holding the lock keeps this render from overlapping the PDF thumbnail and
		// IGetProperties. Logging stays outside the lock so it does not lengthen the hold.
		synchronized (lock)
		{
			// The trailing flag is fixed at true here and false in the PDF variant. Apart from
			// that flag, the two differ only by a_option.
			Native.IGetPageThumbnail(a_nSaveMode, a_nPageNum, a_nWidth, a_nHeight, a_sOutputPath, true);
		}
		CMLog.i("Engine", "[Out]IGetPageThumbnail()");
		return;
	}

	@Override
	public void IGetPageThumbnailPDF(int a_nSaveMode, int a_nPageNum, int a_nWidth, int a_nHeight, String a_sOutputPath, int a_option)
	{
		StringBuilder builder = AppUtils.buildDescriptor(a_nSaveMode, "[In]IGetPageThumbnailPDF() - a_nSaveMode:", a_nPageNum, "|a_nPageNum:", "|a_nWidth:");
		AppUtils.appendIntFields(builder, a_nWidth, "|a_nHeight:", a_nHeight, "|a_sOutputPath:");
		CMLog.d("Engine", builder.append(a_sOutputPath).append("|a_option:").append(a_option).toString());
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
		Native.IGetPaperInfo(a_pPaperInfo);
		CMLog.i("Engine", "[Out]IGetPaperInfo()");
		return;
	}

	@Override
	public EV.PARAATT_INFO IGetParaAttInfo_Editor()
	{
		CMLog.d("Engine", "[In]IGetParaAttInfo_Editor()");

		EV.PARAATT_INFO paraInfo = Ev.getParaAttInfo();
		Native.IGetParaAttInfo(paraInfo);

		CMLog.i("Engine", "[Out]IGetParaAttInfo_Editor() - " + paraInfo.toString());
		return paraInfo;
	}

	@Override
	public int IGetPenType()
	{
		// With no native handle this returns 0 without calling into the engine. A zero result
		// therefore does not tell the caller which case occurred.
		if (mNativeInterfaceHandle != 0)
		{
			return Native.IGetPenType();
		}
		return 0;
	}

	@Override
	public int IGetPolygonAnnotInfo(short[] a_vertexList, int a_vertexCount)
	{
		// The Java side does not compare a_vertexList.length with a_vertexCount. Sizing the array
		// is left to the caller.
		int ret = Native.IGetPolygonAnnotInfo(a_vertexList, a_vertexCount);
		return ret;
	}

	@Override
	public void IGetPrevCommentText(int a_nFindMode)
	{
		AppUtils.logDebugInt(a_nFindMode, "[In]IGetPrevCommentText() - nFindMode : ","Engine");
		EV.COMMENT_MOVE_EVENT tmp = Ev.getCommentMoveEvent();
		// The int is narrowed to short, so values outside -32768..32767 wrap, e.g. 65536 becomes 0
		// and 32768 becomes -32768. This also overwrites nFindMode on the event object from Ev for
		// later users.
		tmp.nFindMode = (short) a_nFindMode;
		Native.IGetPrevCommentText(tmp);
		CMLog.i("Engine", "[Out]IGetPrevCommentText()");
		return;
	}

	@Override
	public int IGetPreviewStyle(int a_nWidth, int a_nHeight, int a_nTotalStyleNum, boolean a_bDoubleFontSize)
	{
		CMLog.d("Engine", AppUtils.buildDescriptor(a_nWidth, "[In]IGetPreviewStyle() nWidth : ", a_nHeight, ", nHeight : ", ", nTotalStyleNum : ").append(a_nTotalStyleNum).append(", bDoubleFontSize : ").append(a_bDoubleFontSize).toString());

		int result = Native.IGetPreviewStyle(a_nWidth, a_nHeight, a_nTotalStyleNum, a_bDoubleFontSize);
		AppUtils.logInfoInt(result, "[Out]IGetPreviewStyle() result :","Engine");
		return result;
	}

	@Override
	public EV.PROPERTIES IGetProperties()
	{
		// Logging is inside the lock here, unlike the thumbnail calls. The returned object is
		// still the one from Ev, so a later call can refill it after the lock is released.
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
		int result = Native.IGetRefNoteStatus();
		AppUtils.logInfoInt(result, "[Out]IGetRefNoteStatus() - Result:","Engine");
		return result;
	}

	@Override
	public boolean IGetReviewerInfo(int a_nIndex, EV.WORD_REVIEWER_INFO a_strReviewerInfo)
	{
		return Native.IGetReviewerInfo(a_nIndex, a_strReviewerInfo);
	}

	@Override
	public void IGetRulerbarPgInfo(EV.RULERBAR_PAGE_INFO a_pRulerbarInfo)
	{
		CMLog.d("Engine", "[In]IGetRulerbarPgInfo()");
		Native.IGetRulerbarPgInfo(a_pRulerbarInfo);
		CMLog.i("Engine", "[Out]IGetRulerbarPgInfo()");
		return;
	}

	@Override
	public EV.SCREEN_INFO IGetScreenPos()
	{
		CMLog.d("Engine", "[In]IGetScreenPos()");
		// No native call, so this returns the screen info Ev currently holds, not a fresh query.
		return Ev.getScreenInfo();
	}

	@Override
	public EV.SCROLLINFO_EDITOR IGetScrollInfo_Editor()
	{
		CMLog.d("Engine", "[In]IGetScrollInfo_Editor()");
		// No native call, so the values are whatever Ev currently holds.
		EV.SCROLLINFO_EDITOR scrollInfo = Ev.getScrollInfoEditor();
		CMLog.i("Engine", "[Out]IGetScrollInfo_Editor() - " + scrollInfo.toString());
		return scrollInfo;
	}

	@Override
	public byte[] IGetSecretKey(int a_nOption)
	{
		byte[] key = Native.IGetSecretKey(a_nOption);
		return key;
	}

	@Override
	public int IGetSectionDocumentInfo()
	{
		int result = Native.IGetSectionDocumentInfo();
		return result;
	}

	@Override
	public String IGetSelectionRange()
	{
		CMLog.d("Engine", "[In]IGetSelectionRange()");
		String sRange = Native.IGetSelectionRange();
		// The log line does not include the returned range.
		CMLog.i("Engine", "[Out]IGetSelectionRange() - Result:IGetSelectionRange()");
		return sRange;
	}

	@Override
	public EV.SHAPE_3D_FORMAT IGetShape3DFormatInfo()
	{
		CMLog.d("Engine", "[In]IGetShape3DFormatInfo()");
		Native.IGetShape3DFormatInfo(Ev.getShape3DFormat());
		// The getter is called a second time for the return value. The result holds the engine's
		// data only while Ev hands back the same object on each call, and the same holds for the
		// other shape getters below.
		EV.SHAPE_3D_FORMAT protect = Ev.getShape3DFormat();
		CMLog.i("Engine", "[Out]IGetShape3DFormatInfo() - Result:" + protect);
		return protect;
	}

	@Override
	public EV.SHAPE_3D_ROTATION IGetShape3DRotationInfo()
	{
		CMLog.d("Engine", "[In]IGetShape3DRotationInfo()");
		Native.IGetShape3DRotationInfo(Ev.getShape3DRotation());
		EV.SHAPE_3D_ROTATION rotation = Ev.getShape3DRotation();
		CMLog.i("Engine", "[Out]IGetShape3DRotationInfo() - Result:" + rotation);
		return rotation;
	}

	@Override
	public EV.SHAPE_ARTISTIC_EFFECT IGetShapeArtisticEffectInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeArtisticEffectInfo()");
		Native.IGetShapeArtisticEffectInfo(Ev.getShapeArtisticEffect());
		EV.SHAPE_ARTISTIC_EFFECT table = Ev.getShapeArtisticEffect();
		CMLog.i("Engine", "[Out]IGetShapeArtisticEffectInfo() - Result:" + table);
		return table;
	}

	@Override
	public EV.SHAPE_FILL IGetShapeFillInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeFillInfo()");
		Native.IGetShapeFillInfo(Ev.getShapeFill());
		EV.SHAPE_FILL shape = Ev.getShapeFill();
		CMLog.i("Engine", "[Out]IGetShapeFillInfo() - Result:" + shape);
		return shape;
	}

	@Override
	public EV.SHAPE_GLOW IGetShapeGlowInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeGlowInfo()");
		Native.IGetShapeGlowInfo(Ev.getShapeGlow());
		EV.SHAPE_GLOW glow = Ev.getShapeGlow();
		CMLog.i("Engine", "[Out]IGetShapeGlowInfo() - Result:" + glow);
		return glow;
	}

	@Override
	public EV.SHAPE_LINE_COLOR IGetShapeLineColorInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeLineColorInfo()");
		Native.IGetShapeLineColorInfo(Ev.getShapeLineColor());
		EV.SHAPE_LINE_COLOR lineColor = Ev.getShapeLineColor();
		CMLog.i("Engine", "[Out]IGetShapeLineColorInfo() - Result:" + lineColor);
		return lineColor;
	}

	@Override
	public EV.SHAPE_LINE_STYLE IGetShapeLineStyleInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeLineStyleInfo()");
		Native.IGetShapeLineStyleInfo(Ev.getShapeLineStyle());
		EV.SHAPE_LINE_STYLE lineStyle = Ev.getShapeLineStyle();
		CMLog.i("Engine", "[Out]IGetShapeLineStyleInfo() - Result:" + lineStyle);
		return lineStyle;
	}

	@Override
	public EV.SHAPE_LOCATION IGetShapeLocationInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeLocationInfo()");
		// The first two arguments are always passed as 0.
		Native.IGetShapeLocationInfo(0, 0, Ev.getShapeLocation());
		EV.SHAPE_LOCATION loc = Ev.getShapeLocation();
		CMLog.i("Engine", "[Out]IGetShapeLocationInfo() - Result:" + loc);
		return loc;
	}

	@Override
	public EV.SHAPE_PICTURE_COLOR IGetShapePictureColorInfo()
	{
		CMLog.d("Engine", "[In]IGetShapePictureColorInfo()");
		Native.IGetShapePictureColorInfo(Ev.getShapePictureColor());
		EV.SHAPE_PICTURE_COLOR color = Ev.getShapePictureColor();
		CMLog.i("Engine", "[Out]IGetShapePictureColorInfo() - Result:" + color);
		return color;
	}

	@Override
	public EV.SHAPE_PICTURE_CORRECTION IGetShapePictureCorrectionInfo()
	{
		CMLog.d("Engine", "[In]IGetShapePictureCorrectionInfo()");
		Native.IGetShapePictureCorrectionInfo(Ev.getShapePictureCorrection());
		EV.SHAPE_PICTURE_CORRECTION correction = Ev.getShapePictureCorrection();
		CMLog.i("Engine", "[Out]IGetShapePictureCorrectionInfo() - Result:" + correction);
		return correction;
	}

	@Override
	public EV.SHAPE_QUICK_STYLE IGetShapeQuickStyleInfo(int a_nIndex)
	{
		CMLog.d("Engine", "[In]IGetShapeQuickStyleInfo()");
		Native.IGetShapeQuickStyleInfo(a_nIndex, Ev.getShapeQuickStyle());
		CMLog.i("Engine", "[Out]IGetShapeQuickStyleInfo()");
		return Ev.getShapeQuickStyle();
	}

	@Override
	public EV.SHAPE_REFLECTION IGetShapeReflectionInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeReflectionInfo()");
		Native.IGetShapeReflectionInfo(Ev.getShapeReflection());
		EV.SHAPE_REFLECTION effect = Ev.getShapeReflection();
		CMLog.i("Engine", "[Out]IGetShapeReflectionInfo() - Result:" + effect);
		return effect;
	}

	@Override
	public EV.SHAPE_SHADOW IGetShapeShadowInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeShadowInfo()");
		Native.IGetShapeShadowInfo(Ev.getShapeShadow());
		EV.SHAPE_SHADOW shadow = Ev.getShapeShadow();
		CMLog.i("Engine", "[Out]IGetShapeShadowInfo() - Result:" + shadow);
		return shadow;
	}

	@Override
	public EV.SHAPE_SIZE IGetShapeSizeInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeSizeInfo()");
		Native.IGetShapeSizeInfo(Ev.getShapeSize());
		EV.SHAPE_SIZE size = Ev.getShapeSize();
		CMLog.i("Engine", "[Out]IGetShapeSizeInfo() - Result:" + size);
		return size;
	}

	@Override
	public EV.SHAPE_SOFTEDGE IGetShapeSoftEdgeInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeSoftEdgeInfo()");
		Native.IGetShapeSoftEdgeInfo(Ev.getShapeSoftEdge());
		EV.SHAPE_SOFTEDGE edge = Ev.getShapeSoftEdge();
		CMLog.i("Engine", "[Out]IGetShapeSoftEdgeInfo() - Result:" + edge);
		return edge;
	}

	@Override
	public EV.SHAPE_TEXTBOX IGetShapeTextBoxInfo()
	{
		CMLog.d("Engine", "[In]IGetShapeTextBoxInfo()");
		Native.IGetShapeTextBoxInfo(Ev.getShapeTextBox());
		EV.SHAPE_TEXTBOX box = Ev.getShapeTextBox();
		CMLog.i("Engine", "[Out]IGetShapeTextBoxInfo() - Result:" + box);
		return box;
	}

	@Override
	public int IGetSheetCount()
	{
		CMLog.d("Engine", "[In]IGetSheetCount()");
		int result = Native.IGetSheetCount();
		AppUtils.logInfoInt(result, "[Out]IGetSheetCount() - Result:","Engine");
		return result;
	}

	@Override
	public int IGetSheetDateFormatCodeCount(int locale, int calendarType)
	{
		TraceLog.logIntField(locale, "[In]IGetSheetDateFormatCodeCount() - locale : ", calendarType, ", calendarType : ","Engine");
		int result = Native.IGetSheetDateFormatCodeCount(locale, calendarType);
		AppUtils.logInfoInt(result, "[Out]IGetSheetDateFormatCodeCount() - Result:","Engine");
		return result;
	}

	@Override
	public String[] IGetSheetDateFormatCodeList(int locale, int calendarType)
	{
		TraceLog.logIntField(locale, "[In]IGetSheetDateFormatCodeList() - locale : ", calendarType, ", calendarType : ","Engine");
		String[] result = Native.IGetSheetDateFormatCodeList(locale, calendarType);
		// Arrays.toString prints "null" for a null result, so a null list from the engine is
		// logged without failing and returned as is.
		CMLog.i("Engine", "[Out]IGetSheetDateFormatCodeList() - Result:" + Arrays.toString(result));
		return result;
	}

	@Override
	public Rect IGetSheetEditingCellRect()
	{
		return Native.IGetSheetEditingCellRect();
	}

	@Override
	public int IGetSheetEditorMode()
	{
		CMLog.d("Engine", "[In]IGetSheetEditorMode()");
		// Calls the general IGetEditorMode entry point, not a sheet-specific one.
		int nValue = Native.IGetEditorMode();
		AppUtils.logInfoInt(nValue, "[Out]IGetSheetEditorMode() - Result:","Engine");
		return nValue;
	}

	@Override
	public void IGetSheetHFArrayCountInfo(EV.SHEET_HFARRAY_COUNT_INFO a_sheetHFArrayCnt)
	{
		// toString is called on entry, so a_sheetHFArrayCnt must not be null. Logging before and
		// after shows what the engine changed.
		CMLog.d("Engine", "[In]IGetSheetHFArrayCountInfo() - " + a_sheetHFArrayCnt.toString());
		Native.IGetSheetHFArrayCountInfo(a_sheetHFArrayCnt);
		CMLog.i("Engine", "[Out]IGetSheetHFArrayCountInfo() - " + a_sheetHFArrayCnt.toString());
		return;
	}

	@Override
	public String IGetSheetHFDrawingText(EV.ISHEET_HEADER_FOOTER_DATA a_pSheetHeadFootDataInfo)
	{
		// toString on entry requires a non-null header/footer data object.
		CMLog.d("Engine", "[In]IGetSheetHFDrawingText() - " + a_pSheetHeadFootDataInfo.toString());
		String sRet = Native.IGetSheetHFDrawingText(a_pSheetHeadFootDataInfo);
		TraceLog.logStrings("[Out]IGetSheetHFDrawingText() - result : ", sRet,"Engine");
		return sRet;
	}

	@Override
	public void IGetSheetHFImageSizeInfo(String a_pcsPageName, EV.HFIMAGE_SIZE a_struHFImageSize)
	{
		// a_struHFImageSize must not be null, since its toString is taken before the native call.
		CMLog.d("Engine", AppUtils.buildBuilder("[In]IGetSheetHFImageSizeInfo() - imagePath : ", a_pcsPageName, ", ").append(a_struHFImageSize.toString()).toString());
		Native.IGetSheetHFImageSizeInfo(a_pcsPageName, a_struHFImageSize);
		CMLog.i("Engine", "[Out]IGetSheetHFImageSizeInfo() - imagePath : " + a_pcsPageName + ", " + a_struHFImageSize.toString());
		return;
	}

	@Override
	public void IGetSheetHFImageSizeUpdate(int a_mode, EV.HFIMAGE_SIZE a_struHFImageSize)
	{
		CMLog.d("Engine", "[In]IGetSheetHFImageSizeUpdate() - mode : " + a_mode + a_struHFImageSize.toString());
		Native.IGetSheetHFImageSizeUpdate(a_mode, a_struHFImageSize);
		CMLog.i("Engine", "[Out]IGetSheetHFImageSizeUpdate() - " + a_struHFImageSize.toString());
		return;
	}

	@Override
	public void IGetSheetHeaderFooterInfo(EV.ISHEET_HEADER_FOOTER_DATA a_pSheetHeadFootDataInfo, EV.HFFONT_ATT a_pHFFontAtrr)
	{
		// a_pSheetHeadFootDataInfo must not be null here, and a_pHFFontAtrr must not be null for
		// the [Out] log after the call.
		CMLog.d("Engine", "[In]IGetSheetHeaderFooterInfo() - " + a_pSheetHeadFootDataInfo.toString());
		Native.IGetSheetHeaderFooterInfo(a_pSheetHeadFootDataInfo, a_pHFFontAtrr);
		CMLog.i("Engine", "[Out]IGetSheetHeaderFooterInfo() - " + a_pHFFontAtrr.toString());
		return;
	}

	@Override
	public int IGetSheetHeaderFooterPreview(EV.SHEET_HEADER_FOOTER_PREVIEW a_sheetHeadFootPreviewInfo)
	{
		// toString on entry requires a non-null preview object.
		CMLog.d("Engine", "[In]IGetSheetHeaderFooterPreview() - " + a_sheetHeadFootPreviewInfo.toString());
		int nRet = Native.IGetSheetHeaderFooterPreview(a_sheetHeadFootPreviewInfo);
		AppUtils.logInfoInt(nRet, "[Out]IGetSheetHeaderFooterPreview() - result : ","Engine");
		return nRet;
	}

	@Override
	public EV.HYPER_LINK_EDITOR IGetSheetHyperLinkInfo()
	{
		CMLog.d("Engine", "[In]IGetSheetHyperLinkInfo()");
		EV.HYPER_LINK_EDITOR pHyperLinkInfo = Ev.getHyperLinkEditor();
		Native.IGetSheetHyperLinkInfo(pHyperLinkInfo);
		CMLog.i("Engine", "[Out]IGetSheetHyperLinkInfo() - ret : " + pHyperLinkInfo);
		return pHyperLinkInfo;
	}

	@Override
	public void IGetSheetInfo(EV.SHEET_INFO a_pSheetInfo, int a_nIndex)
	{
		// Plain concatenation, so a null a_pSheetInfo is logged as "null" before it reaches the
		// engine.
		CMLog.d("Engine", "[In]IGetSheetInfo() - a_pSheetInfo : [" + a_pSheetInfo + "], a_nIndex : [" + a_nIndex + "]");
		Native.IGetSheetInfo(a_pSheetInfo, a_nIndex);
		CMLog.i("Engine", "[Out]IGetSheetInfo()");
		return;
	}

	@Override
	public int IGetSheetMultiSelectionCount()
	{
		CMLog.d("Engine", "[In]IGetSheetMultiSelectionCount()");
		int value = Native.IGetSheetMultiSelectionCount();
		AppUtils.logInfoInt(value, "[Out]IGetSheetMultiSelectionCount() - Result:","Engine");
		return value;
	}

	@Override
	public String[] IGetSheetNameList()
	{
		CMLog.d("Engine", "[In]IGetSheetNameList()");
		// Both flags are fixed. No [Out] log is written for the result.
		return Native.IGetSheetNameList(true, false);
	}

	@Override
	public EV.SHEET_PROTECT_OPTION IGetSheetProtection()
	{
		CMLog.d("Engine", "[In]IGetSheetProtection()");
		Native.IGetSheetProtection(Ev.getSheetProtectOption());
		EV.SHEET_PROTECT_OPTION option = Ev.getSheetProtectOption();
		CMLog.i("Engine", "[Out]IGetSheetProtection() - Result:" + option);
		return option;
	}

	@Override
	public void IGetSheetScrollInfo_Editor(EV.SHEET_SCROLLINFO_EDITOR a_pScrollInfo)
	{
		// Once finish has been called, the native call is skipped and a_pScrollInfo is returned to
		// the caller untouched, still holding whatever values it had on entry.
		if (InterfaceManager.getInstance().isFinishCalled())
			return;

		Native.IGetSheetScrollInfo_Editor(a_pScrollInfo);
	}

	@Override
	public String IGetSheetSheetRangeInputInitialValue(int a_nInputDataType)
	{
		String sValue = Native.IGetSheetSheetRangeInputInitialValue(a_nInputDataType);
		return sValue;
	}

	@Override
	public int IGetSheetTextboxRectInfo(int[] a_rect)
	{
		// A null a_rect is logged as "null" and still passed on to the engine unchanged.
		CMLog.d("Engine", "[In]IGetSheetTextboxRectInfo() - a_rect : [" + (a_rect != null ? Arrays.toString(a_rect) : null) + "]");
		// The engine writes into a_rect, so its length must suit what the engine fills.
		int value = Native.IGetSheetTextboxRectInfo(a_rect);
		AppUtils.logInfoInt(value, "[Out]IGetSheetTextboxRectInfo() - Result:","Engine");
		return value;
	}

}
