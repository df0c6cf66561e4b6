/*
 * Declares the records that carry data to and from the native document engine, plus one EV object
 * that holds them. Every record extends Struct, whose clear() resets public fields by reflection
 * and whose clone() copies only the top level. EV creates most shared records lazily in get*
 * methods and keeps them until reset() nulls the fields, while the create* and new* methods and
 * createPdfAnnotItem return unshared instances. OBJECT_POINT_INFO pairs a reusable native-order
 * int buffer with a parser that decodes it into an EDITOR_OBJECT_POINTARRAY. OPEN and OPEN_EX have
 * setters for file-based or in-memory opens, and isDocumentMode reports whether either has been
 * created.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Point;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.IntBuffer;

/**
 * The document engine's structs. The native engine reads and writes their fields by name, so the
 * names stay as the engine spells them. EV keeps one shared instance of each struct (the get*
 * methods) for the engine calls that fill one; create* and new* give a fresh one each time.
 */
public class EV implements Cloneable {

    /** Base of the structs. clear() puts every field back to its default; nested structs and
     * points are cleared in place, so references callers hold to them stay valid. */
    public static class Struct implements Cloneable {
        /**
         * Walks getClass().getFields(), which lists only public fields but includes those
         * inherited from superclasses, so SHEET_REPLACE_FORMAT_INFO also resets the
         * SHEET_FORMAT_INFO fields. Strings, arrays and Bitmaps become null rather than empty:
         * after clear(), OPEN.nOption and PPTSELECTED_INDEX.nIndexArray are null, so code that
         * indexes them must allocate a new array first. A record with no public fields passes
         * through unchanged.
         */
        public void clear() {
            for (Field f : getClass().getFields()) {
                // Static fields belong to the class, and final ones cannot be assigned through
                // Field.set. Both are therefore skipped; setting a final field would raise
                // IllegalAccessException and stop the loop at that field.
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) continue;
                // The last setByte(0) branch zeroes every numeric primitive (byte, short, int,
                // long, float, double), because Field widens a byte to each of them. Char and
                // boolean cannot be reached by widening from byte and would throw
                // IllegalArgumentException, hence their own branches.
                try {
                    // The declared type chooses how a primitive is written, while the current
                    // value decides whether there is a nested record or Point to reset in place.
                    // Reading a primitive boxes it, so v is never null for those fields.
                    Class<?> t = f.getType();
                    Object v = f.get(this);
                    // The Struct and Point checks come before the generic null assignment, so
                    // nested values keep their identity: a caller holding FONT_INFO.fontAtt or
                    // EDIT_OBJECT_RANGE.startPoint still sees the same object, now zeroed. A
                    // nested field that is already null is no Struct instance, falls to the null
                    // assignment and stays null. Recursion follows the nesting, e.g. three levels
                    // below SHEET_HEADER_FOOTER_PREVIEW down to HEADER_FOOTER_TEXT.
                    if (v instanceof Struct) ((Struct) v).clear();
                    else if (v instanceof Point) ((Point) v).set(0, 0);
                    else if (!t.isPrimitive()) f.set(this, null);
                    else if (t == boolean.class) f.setBoolean(this, false);
                    else if (t == char.class) f.setChar(this, (char) 0);
                    else f.setByte(this, (byte) 0);
                } catch (IllegalAccessException e) {
                    // IllegalAccessException is checked, and wrapping it keeps clear() free of a
                    // throws clause. The exception stops at the first field that cannot be
                    // accessed, and fields visited before it stay reset.
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * Object.clone copies one level deep: primitives are duplicated, but nested records,
         * Points, arrays and Strings are shared with the original. Because clear() resets nested
         * records and Points in place, clearing a clone also zeroes those parts of the original.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            // Succeeds because Struct implements Cloneable, so the declared
            // CloneNotSupportedException does not arise here.
            return super.clone();
        }
    }

    /**
     * A flat animation record except for nColorinfo, a nested COLOR_INFO created with each
     * instance. getAnimationInfo hands out one shared copy.
     */
    public static class ANIMATION_INFO extends Struct {
        public int nAngle;
        /**
         * Allocated at construction so clear() can zero it in place. If it were set to null, later
         * clear() calls would leave it null.
         */
        public COLOR_INFO nColorinfo = new COLOR_INFO();
        public int nDelay;
        public int nDuration;
        public int nFrameID;
        public int nFrameType;
        public int nIndex;
        public int nMoveIndex;
        public int nOrder;
        public int nPageNum;
        public int nPresetClass;
        public int nPresetID;
        public int nScaleX;
        public int nScaleY;
        public int nSubType;
        public int nTimingType;
        public int nTransparency;
    }
    /**
     * ptAnimationOrder starts null, and clear() returns it to null. Its length and
     * nAnimationOrderCnt are independent fields that nothing here ties together.
     */
    public static class ANIMATION_OBJECT extends Struct {
        public int nAnimationOrderCnt;
        public int nFrameId;
        public int[] ptAnimationOrder;
    }
    /**
     * Declares no fields, so clear() iterates over nothing and clone() yields an empty copy.
     * Several records below are empty in the same way.
     */
    public static class AUTO_CORRECTION_OPTION extends Struct {
    }
    public static class AUTO_TEXT_INFO extends Struct {
    }
    public static class BOOKMARK_INFO extends Struct {
        public int nPage;
    }
    public static class BOOKMARK_LABEL extends Struct {
    }
    public static class BOOK_CLIP extends Struct {
    }
    /**
     * BulletItemInfo is an array of the nested BULLETITEM_INFO records and starts null. clear()
     * nulls the array itself rather than clearing its elements.
     */
    public static class BULLET_TYPE extends Struct {
        public BULLET_TYPE.BULLETITEM_INFO[] BulletItemInfo;
        public boolean bAllSameNumID;
        public int nCurBulletDepth;
        public int nCurOutlineNumer;
        /**
         * A static nested record, so it can be created without a BULLET_TYPE instance. It is a
         * Struct of its own and clears independently.
         */
        public static class BULLETITEM_INFO extends Struct {
            public int nBulletMode;
            public int nBulletType;
        }
    }
    public static class BWPGRID extends Struct {
        public boolean bShow;
    }
    public static class BWP_CHART extends Struct {
    }
    public static class BWP_GRAP_ATTR_INFO extends Struct {
        public int bRotationAllowed;
        public int eObjectType;
        public int nShapeType;
    }
    public static class BWP_OP_INFO extends Struct {
        public int nCaretMode;
        public int nObjectType;
        public int nStatusOP;
        public int nStatusOPEx;
    }
    public static class BWP_SPLITCELL_MAXNUM extends Struct {
    }
    /**
     * bCaret is an int and bInImageToc a boolean. clear() picks the setter by declared type, so
     * they become 0 and false respectively.
     */
    public static class CARET_INFO extends Struct {
        public int bCaret;
        public boolean bInImageToc;
        public int nDirection;
        public int nFrameType;
        public int nHeight;
        public int nWidth;
        public int nX;
        public int nY;
    }
    public static class CARET_MARKING_INFO extends Struct {
        public int eHyperLinkExist;
    }
    public static class CARET_POS extends Struct {
        public int nColPos;
        public int nParaPos;
    }
    public static class CELL_PROPERTY extends Struct {
    }
    /**
     * Holds two nested COLOR_INFO records next to plain ints. getCellPropertyEx shares one
     * instance, while newCellProperty returns a fresh one each call.
     */
    public static class CELL_PROPERTY_EX extends Struct {
        public boolean bUndo;
        public COLOR_INFO nBorderColor = new COLOR_INFO();
        public int nBorderMask;
        public int nBorderStyle;
        public int nBorderWidth;
        public COLOR_INFO nFillColor = new COLOR_INFO();
        public int nMask;
        public int nTablePen;
    }
    public static class CFVO_COLORSCALE_CUSTOM extends Struct {
        public int nCfvoMidType;
        public int nMaxColor;
        public int nMidColor;
        public int nMinColor;
    }
    public static class CFVO_DATABAR_CUSTOM extends Struct {
        public boolean bGradiant;
        public int nBorderColor;
        public int nFillColor;
        public int nNegativeBorderColor;
        public int nNegativeFillColor;
    }
    public static class CFVO_ICONSET_CUSTOM extends Struct {
        public int nIconType;
    }
    /**
     * Uses char for single flags and char[] for flag arrays. clear() sets bHasMinusValue to char 0
     * through setChar and nulls every array, including the double[] dLogBase.
     */
    public static class CHART_AXES extends Struct {
        public int[] bAxesInfo;
        public char[] bExistAxes;
        public char bHasMinusValue;
        public char[] bScaleInfo;
        public double[] dLogBase;
        public int[] nAlignment;
        public short nChart;
        public int[] nUnitIndex;
    }
    public static class CHART_AXES_LAYOUT_INFO extends Struct {
    }
    public static class CHART_AXISLAYOUT extends Struct {
    }
    public static class CHART_BWP_SET_VALUE extends Struct {
    }
    public static class CHART_CATEGORY_FILTER_INFO extends Struct {
    }
    /**
     * chartData is created with each CHART_CREATE_MODIFY and is a separate object from the shared
     * one getChartData returns. Filling one does not affect the other.
     */
    public static class CHART_CREATE_MODIFY extends Struct {
        public CHART_DATA chartData = new CHART_DATA();
        public int nModifyMask;
    }
    /**
     * Mixes short and char fields with ints. setChartData writes only part of them, and the rest
     * keep whatever an earlier fill or clear() left.
     */
    public static class CHART_DATA extends Struct {
        public int bExternData;
        public char bFrameBorder;
        public char bPlotBorder;
        public char bPlotVisOnly;
        public char bSeriesInRows;
        public short nLegend;
        public short nMainType;
        public short nStyleID;
        public short nSubType;
        public String szTitle;
        public String szXAxisTitle;
        public String szYAxisTitle;
        /**
         * Starts as its own RANGE, but setChartData replaces this reference with the caller's
         * object.
         */
        public RANGE tRange = new RANGE();
        public int bPlaceHolder;
        public String szRange;
        public int nMajorGridLine;
        public int nSeriesReference;

        /**
         * Assigns ten fields. bFrameBorder, bPlotBorder, bPlotVisOnly, bSeriesInRows, nStyleID,
         * bPlaceHolder and szRange are left untouched, so on the shared instance from getChartData
         * they carry over from earlier use unless clear() runs first.
         */
        public void setChartData(int mainType, String title, String xAxisTitle, String yAxisTitle, int legend,
                int subType, int majorGridLine, boolean externData, int seriesReference, RANGE range) {
            // The short casts keep only the low 16 bits. A mainType of 70000 is stored as 4464
            // (70000 − 65536), 40000 becomes −25536, and values from −32768 to 32767 pass
            // unchanged. The same holds for legend and subType below.
            nMainType = (short) mainType;
            szTitle = title;
            szXAxisTitle = xAxisTitle;
            szYAxisTitle = yAxisTitle;
            nLegend = (short) legend;
            nSubType = (short) subType;
            nMajorGridLine = majorGridLine;
            // Stored as an int flag: true becomes 1 and false becomes 0.
            bExternData = externData ? 1 : 0;
            nSeriesReference = seriesReference;
            // Keeps the caller's RANGE by reference, not a copy, so later edits to that RANGE show
            // through here, and clear() on this CHART_DATA zeroes the caller's RANGE in place.
            // Passing null leaves tRange null, and a later clear() keeps it null.
            tRange = range;
        }
    }
    public static class CHART_DATALABEL extends Struct {
        public char bEnableNumFmt;
        public short nDecPlaces;
        public short nFlag;
        public short nLabelPos;
        public short nNegativeType;
        public short nSeperatePos;
        public short nShowOption;
    }
    public static class CHART_ELEMENT_SELECTION extends Struct {
    }
    public static class CHART_ERRORBAR_DETAIL_INFO extends Struct {
    }
    public static class CHART_FONT extends Struct {
        public String fName;
        public float fRatio;
    }
    public static class CHART_RAW_DATA extends Struct {
    }
    public static class CHART_RAW_DATA_SIZE extends Struct {
        public int nRowCount;
    }
    public static class CHART_SELECT extends Struct {
    }
    public static class CHART_SERIES_COUNT extends Struct {
    }
    public static class CHART_SERIES_FILTER_INFO extends Struct {
    }
    public static class CHART_STYLE extends Struct {
        public short nChartEffect;
        public short nChartStyle;
    }
    public static class CHART_STYLE_LIST_INFO extends Struct {
        public int[] nChartStyleList;
    }
    public static class CHART_TABLE extends Struct {
    }
    public static class CHART_TITLE extends Struct {
        public int nModifyMask;
        public String szTitle;
        public String szXTitle;
        public String szYTitle;
    }
    public static class CLBSHEET_SELECTION extends Struct {
    }
    public static class CLB_DEBUG_INFO extends Struct {
    }
    public static class COLLABORATION_AUTHORITYINFO extends Struct {
    }
    public static class COLLABORATION_CARETINFO extends Struct {
    }
    public static class COLLABORATION_CHANGE_PAGEINFO extends Struct {
    }
    public static class COLLABORATION_CONTENT extends Struct {
    }
    public static class COLLABORATION_COWORKER extends Struct {
    }
    /**
     * Embedded in many other records (FONT_ATT, SHAPE_FILL, WATERMARK and more). Each embedding
     * owns its own instance, created with the outer record. nColor is a long, unlike the int
     * colour fields elsewhere.
     */
    public static class COLOR_INFO extends Struct {
        public long nColor;
        public int nThemePaletteIndex;
        public int bAutoColor;
        public boolean bNoColor;
    }
    public static class COLUMN_WIDTH extends Struct {
    }
    public static class COMMENT_MOVE_EVENT extends Struct {
        public short nFindMode;
    }
    /**
     * getConfigInfo hands out one shared CONFIG_INFO. UiPdfPresentationCommand reads nCurPage and
     * nTotalPages from the record that IGetConfig returns.
     */
    public static class CONFIG_INFO extends Struct {
        public int nCurCenterPage;
        public int nCurPage;
        /** The zoom ratio at which the page fits the view's width. */
        public int nFitToWidthZoomValue;
        public int nMaxZoom;
        public int nMinZoom;
        public int nReflowState;
        public int nTotalPages;
        public int nZoomRatio;
    }
    public static class CURRENT_CHAR_POS_INFO extends Struct {
    }
    public static class CUSTOM_THEME_COLOR_THUMBNAIL extends Struct {
    }
    public static class ConCurInfo extends Struct {
    }
    /**
     * stGUID is a GUID, which declares no fields here. It is still allocated per record, so the
     * reference is never null after construction or clear().
     */
    public static class DELETE_THREADED_COMMENT_REPLY extends Struct {
        public int nCol;
        public int nRow;
        public short nSheet;
        public GUID stGUID = new GUID();
    }
    public static class DRAW_CELLLINE extends Struct {
    }
    public static class DRAW_GRADIENTCOLOR_INFO extends Struct {
        public boolean bBright;
        public boolean bSupport;
        public int lColor1;
        public int lColor3;
        public long lSelectedColor;
    }
    public static class DROPCAPINFO extends Struct {
    }
    public static class DUALVIEW_POS extends Struct {
    }
    /**
     * Holds three string payloads that start null and return to null on clear(). nDataType is a
     * short, so int values need a cast.
     */
    public static class EDIT extends Struct {
        public int nClipBoard;
        public short nDataType;
        public int nPrimaryKey;
        public int nResultType;
        public int nRetMode;
        public String pHTML;
        public String pImagePath;
        public String pText;
    }
    /**
     * OBJECT_POINT_INFO.parseObjectPoint fills only ptObjRange's type, end points, rotation and
     * editing state, plus nMultiObj, nObjPointCnt and ptObjPoint. Every other field here stays at
     * the zero or null that clear() left.
     */
    public static class EDITOR_OBJECT_POINTARRAY extends Struct {
        public boolean bCurrentMemoRect;
        public int nAnimationCount;
        public int nConnectionPointCnt;
        public int nMultiObj;
        public int nObjPointCnt;
        public int nSmartGuidesCnt;
        /**
         * The three point arrays and ptSmartGuidesType start null, and clear() nulls them again.
         * Only ptObjPoint is rebuilt by parseObjectPoint, with exactly nObjPointCnt entries.
         */
        public EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[] ptAdjustHandle;
        public int ptAdjustHandleCnt;
        public int ptAnimationOrder;
        public EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[] ptConnectionPoint;
        public EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[] ptObjPoint;
        /**
         * A single instance for the record's lifetime. clear() zeroes it in place and
         * parseObjectPoint writes into it, so a reference taken earlier follows the latest parse.
         */
        public EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE ptObjRange = new EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE();
        public EDITOR_OBJECT_POINTARRAY.EDIT_SMART_GUIDE[] ptSmartGuidesType;
        public static class EDIT_GRAP_ATT extends Struct {
            public int isDML;
            public int isSupport3D;
            public int isSupport3DBevel;
        }
        /**
         * point is a Point allocated with the record. clear() sets it to (0, 0) instead of
         * dropping it.
         */
        public static class EDIT_OBJECT_POINT extends Struct {
            public Point point = new Point();
            public int nObjectType;
        }
        /**
         * Carries nine Point fields, all reset to (0, 0) in place by clear(), plus the nested
         * GrapAtt record. parseObjectPoint writes nObjectType, startPoint, endPoint, nRotateAngle
         * and eEditing, and leaves the rest zero.
         */
        public static class EDIT_OBJECT_RANGE extends Struct {
            public int bAllowedEditText;
            public int bHasShape;
            public EDITOR_OBJECT_POINTARRAY.EDIT_GRAP_ATT GrapAtt = new EDITOR_OBJECT_POINTARRAY.EDIT_GRAP_ATT();
            public int bChild;
            public int bClipEnabled;
            public int bHasFillImage;
            public int bHasImage;
            public int bHyperlinkEnabled;
            public int bResizeEnabled;
            public int bRotationEnabled;
            public int eController;
            public int eEditing;
            public Point endPoint = new Point();
            public int nEditingAngle;
            public int nFrameID;
            public int nIsLineEndPointLock;
            public int nIsLineStartPointLock;
            public int nMarkingRectCount;
            public int nObjectMarkingRectCount;
            public int nObjectType;
            public int nParentFrameID;
            public int nRotateAngle;
            public Point ptClipEnd = new Point();
            public Point ptClipStart = new Point();
            public Point ptEditingEnd = new Point();
            public Point ptEditingStart = new Point();
            public Point sObjectSize = new Point();
            public Point startPoint = new Point();
            public int bGroupEnabled;
            public int endMarkDirection;
            public Point endParentPoint = new Point();
            public int nParentRotateAngle;
            public int startMarkDirection;
            public Point startParentPoint = new Point();
        }
        /**
         * Both guide ends are Points that clear() resets in place.
         */
        public static class EDIT_SMART_GUIDE extends Struct {
            public Point endPoint = new Point();
            public int nSmartGuideType;
            public Point startPoint = new Point();
        }
    }
    public static class EDIT_THREADED_COMMENT extends Struct {
        public int nCol;
        public int nMode;
        public int nRow;
        public short nSheet;
    }
    public static class ENCLOSE_CHAR_INFO extends Struct {
    }
    public static class FIELD_FORMULA_CMD extends Struct {
    }
    public static class FIT_TEXT_DATA extends Struct {
    }
    /**
     * Keeps two forms of each colour side by side: int fields (nBColor, nFColor, nUColor) and
     * nested COLOR_INFO records (stBColor, stFColor, stUColor). Each of a pair is written
     * independently, and nothing here copies one into the other.
     */
    public static class FONT_ATT extends Struct {
        public int nFontAtt;
        public int nUNum;
        public int fFSize;
        public int nBColor;
        public int nFColor;
        public int nMaskFontAtt;
        public int nMaskFontAttEx;
        public int nThemeColorPaletteIdx;
        public int nUColor;
        public COLOR_INFO stBColor = new COLOR_INFO();
        public COLOR_INFO stFColor = new COLOR_INFO();
        public COLOR_INFO stUColor = new COLOR_INFO();
        public String szEngFontName;
        public String szFontName;
    }
    /**
     * fontAtt is created with the record and is not the shared instance getFontAtt returns.
     * createFontInfo therefore gives a fresh FONT_INFO, and with it a fresh FONT_ATT, on each
     * call.
     */
    public static class FONT_INFO extends Struct {
        public boolean bUndo;
        public FONT_ATT fontAtt = new FONT_ATT();
    }
    public static class FONT_LIST extends Struct {
        public String pFontPath;
        public String strFontName;
    }
    /**
     * m_dDeviceDIP is a double. clear() zeroes it through the same widening setByte path as the
     * int margins.
     */
    public static class FRAME_DETECTION_AREA extends Struct {
        public double m_dDeviceDIP;
        public int m_nCtrlBoxMargin;
        public int m_nRotCtrlBoxHeight;
        public int m_nFrameDetectionMargin;
        public int m_nSheetDetectionMargin;
        public int m_nVMLShapeHandlePosMargin;
        public int m_nAdjustHandleDetectionMargin;
    }
    /**
     * The float margins and distance are zeroed through the widening setByte path, and nColumn and
     * nRow are ints.
     */
    public static class FRAME_DISTRIBUTE extends Struct {
        public int ePanelType;
        public float fBottomMargin;
        public float fDistance;
        public float fLeftMargin;
        public float fRightMargin;
        public float fTopMargin;
        public int nColumn;
        public int nRow;
    }
    public static class GESTURE_EVENT extends Struct {
    }
    public static class GUID extends Struct {
    }
    public static class GUIDES_INFO extends Struct {
        public boolean bCenter;
        public boolean bGap;
        public boolean bMargin;
        public boolean bPage;
        public boolean bPara;
        public boolean bShow;
        public boolean bSides;
        public boolean bSnap2Other;
        public short nSnapUnitPixel;
    }
    public static class GUI_BORDER_EVENT extends Struct {
        public int nBorderMask;
        public int nBorderStyle;
        public int nBorderWidth;
        public COLOR_INFO nCellColor = new COLOR_INFO();
        public long nColorMask;
    }
    public static class GUI_SHEET_CHART_DATATABLEINFO_EVENT extends Struct {
    }
    public static class GUI_SHEET_CHART_EVENT extends Struct {
    }
    public static class HEADER_FOOTER extends Struct {
    }
    public static class HEADER_FOOTER_EDIT extends Struct {
        public int eFrameHeaderFooterAction;
        public int eHeaderFooterType;
        public int nTargetPageNum;
    }
    public static class HEADER_FOOTER_NAVIGATION extends Struct {
        public int eHeaderFooterNavigation;
    }
    public static class HEADER_FOOTER_OPTION extends Struct {
        public boolean bFooterLinkedToPreviousSection;
        public boolean bHeaderLinkedToPreviousSection;
        public boolean bOptionDifferentFirstPage;
        public boolean bOptionDifferentOddEvenPage;
        public boolean bOptionShowDocumentText;
        public int nTargetPageNum;
    }
    public static class HEADER_FOOTER_POSITION extends Struct {
    }
    public static class HEADER_FOOTER_TEMPLATE extends Struct {
        public int eHeaderFooterTemplateType;
        public int eHeaderFooterType;
        public int nTargetPageNum;
    }
    public static class HFFONT_ATT extends Struct {
    }
    public static class HFIMAGE_SIZE extends Struct {
    }
    public static class HYPER_LINK_EDITOR extends Struct {
        public boolean bAutoHyper;
        public boolean bUse;
        public int nLinkType;
        public int nLinkTypeMouseOver;
        public int nPageNum;
        public int nRunType;
        public int nSheet;
        public String szHyperCell;
        public String szHyperLink;
        public String szHyperText;
    }
    public static class INSERT_THREADED_COMMENT_REPLY extends Struct {
        public int nCol;
        public int nRow;
        public short nSheet;
        public String strCommentText;
    }
    public static class INVALID_DRAW_INFO extends Struct {
    }
    /**
     * Six sections (first, odd and even, each with a header and a footer), each holding left,
     * centre and right HEADER_FOOTER_TEXT. clear() therefore descends into 18 text records and
     * nulls each strData, keeping every record object.
     */
    public static class ISHEET_HEADER_FOOTER_DATA extends Struct {
        public boolean bDifferentFirst;
        public boolean bDifferentOddEven;
        public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION stEvenFooter = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION();
        public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION stEvenHeader = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION();
        public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION stFirstFooter = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION();
        public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION stFirstHeader = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION();
        public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION stOddFooter = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION();
        public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION stOddHeader = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_SECTION();
        public static class HEADER_FOOTER_SECTION extends Struct {
            public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_TEXT stCenter = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_TEXT();
            public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_TEXT stLeft = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_TEXT();
            public ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_TEXT stRight = new ISHEET_HEADER_FOOTER_DATA.HEADER_FOOTER_TEXT();
        }
        public static class HEADER_FOOTER_TEXT extends Struct {
            public String strData;
        }
    }
    public static class LOCALE extends Struct {
    }
    public static class LOCALE_FONTMAP_LIST extends Struct {
    }
    public static class LOWVISIONBOOKMARK_INFO extends Struct {
    }
    public static class MANAGER_PPT_SIZE extends Struct {
    }
    public static class MEDIA_INFO extends Struct {
        public boolean bLoop;
    }
    /**
     * Mixes a boolean, five ints and three strings. clear() gives false, zeros and nulls, and
     * getMemoCmdData shares a single instance.
     */
    public static class MEMO_CMD_DATA extends Struct {
        public boolean bShow;
        public int nMemoId;
        public int nParentId;
        public int nXPos;
        public int nYPos;
        public int page_num;
        public String strMemo;
        public String szAuthor;
        public String szDate;
    }
    public static class MOUSE_HOVERING_RESULT extends Struct {
    }
    public static class MULTILEVEL_INFO extends Struct {
    }
    /**
     * bLandScape is an int while the other switches are booleans, and nLoadType is a short.
     * getNewDoc shares one NEW_DOC across callers.
     */
    public static class NEW_DOC extends Struct {
        public boolean bByMemoryInSaveFunctionOnly;
        public boolean bEditSymbolMask;
        public int bLandScape;
        public boolean bMoveToLeftTop;
        public int eNewTemplatePPT;
        public int ePPTPaperType;
        public int iScale;
        public short nLoadType;
        public int nLocale;
        public int nPaperHeight;
        public int nPaperWidth;
        public int nScreenHeight;
        public int nScreenWidth;
        public String szBookMarkPath;
        public String szFavoriteTempPath;
        public String szFilePath;
        public String szTempPath;
    }
    public static class OBJECT_LISTS extends Struct {
    }
    public static class OBJECT_LOCKS extends Struct {
        public boolean bNoMove;
        public boolean bNoResize;
        public boolean bNoRot;
        public int nType;
    }
    public static class OBJECT_SHOWHIDE extends Struct {
    }
    /**
     * EV keeps the shared OPEN in mOpenData, which getOpen creates and the setters below fill as a
     * whole.
     */
    public static class OPEN extends Struct {
        public String szFilePath;
        /** The document's bytes for a memory open; null when the engine reads szFilePath. */
        public java.nio.ByteBuffer pBuffer;
        public boolean bMemoryOpen;
        public int nWidth;
        public int nHeight;
        public int nLoadType;
        /** The seven engine options the callers pass as literals (0, or 8192 in the fourth). */
        public int[] nOption = new int[7];
        public int nLocale;
        public int bLandScape;
        public String szTempPath;
        public String szTargetPath;
        public boolean bSymbolMark;
        public boolean bLibraryMode;
        public int nCodePage;
        public int nTrackMode;

        /**
         * Assigns every field, so nothing from an earlier memory open survives: pBuffer is
         * dropped, and bMemoryOpen and bLibraryMode go back to false.
         */
        public void SetOpen(String filePath, int width, int height, int loadType, int option0, int option1,
                int option2, int option3, int option4, int option5, int option6, int locale, int landScape,
                String tempPath, String targetPath, boolean symbolMark, int codePage, int trackMode) {
            szFilePath = filePath;
            pBuffer = null;
            bMemoryOpen = false;
            nWidth = width;
            nHeight = height;
            nLoadType = loadType;
            // Builds a new seven-element array on each call. A reference a caller kept to the
            // previous nOption array no longer reflects this struct.
            nOption = new int[] { option0, option1, option2, option3, option4, option5, option6 };
            nLocale = locale;
            bLandScape = landScape;
            szTempPath = tempPath;
            szTargetPath = targetPath;
            bSymbolMark = symbolMark;
            bLibraryMode = false;
            nCodePage = codePage;
            nTrackMode = trackMode;
        }

        /**
         * Builds on SetOpen, which first resets the memory fields, and only then sets the buffer,
         * the memory flag and library mode. Swapping that order would let SetOpen wipe them.
         * Width, height and all seven options are 0 for a memory open.
         */
        public void SetOpenByteBuffer(String filePath, java.nio.ByteBuffer buffer, int loadType, int locale,
                int landScape, String tempPath, String targetPath, boolean symbolMark, boolean libraryMode,
                int codePage, int trackMode) {
            SetOpen(filePath, 0, 0, loadType, 0, 0, 0, 0, 0, 0, 0, locale, landScape, tempPath, targetPath,
                    symbolMark, codePage, trackMode);
            // The buffer is kept by reference. Its position and contents are whatever the caller
            // left, since nothing here rewinds or copies it.
            pBuffer = buffer;
            bMemoryOpen = true;
            bLibraryMode = libraryMode;
        }
    }
    /**
     * Extended open parameters shared through getOpenEx. Once this record exists,
     * EV.isDocumentMode returns true.
     */
    public static class OPEN_EX extends Struct {
        public String szFilePath;
        /**
         * The passwords are held as the caller's byte arrays, not copies. clear() only drops the
         * references and does not overwrite the bytes.
         */
        public byte[] pReadPassword;
        public byte[] pWritePassword;
        public int nProtectReadMode;
        /** The document's bytes for a pre-open from memory; null when the engine reads szFilePath. */
        public java.nio.ByteBuffer pBuffer;
        public boolean bMemoryOpen;
        public boolean bSymbolMark;
        public boolean bAutoFit;
        public boolean bConverterRemoveFont;
        public boolean bReadOnlyOpen;
        public boolean bKeepCursor;

        /**
         * Resets the memory-open fields and bAutoFit, so a file open after a memory open does not
         * inherit the old buffer or auto-fit.
         */
        public void SetOpenEx(String filePath, byte[] readPassword, byte[] writePassword, int protectReadMode,
                boolean symbolMark, boolean converterRemoveFont, boolean readOnlyOpen, boolean keepCursor) {
            szFilePath = filePath;
            pReadPassword = readPassword;
            pWritePassword = writePassword;
            nProtectReadMode = protectReadMode;
            pBuffer = null;
            bMemoryOpen = false;
            bSymbolMark = symbolMark;
            bAutoFit = false;
            bConverterRemoveFont = converterRemoveFont;
            bReadOnlyOpen = readOnlyOpen;
            bKeepCursor = keepCursor;
        }

        public void SetOpenExByteBuffer(String filePath, byte[] readPassword, byte[] writePassword,
                int protectReadMode, java.nio.ByteBuffer buffer, boolean symbolMark, boolean autoFit,
                boolean converterRemoveFont, boolean readOnlyOpen, boolean keepCursor) {
            // Follows the same order as OPEN.SetOpenByteBuffer. SetOpenEx runs first and nulls
            // pBuffer and clears bMemoryOpen and bAutoFit, then the memory values are set. autoFit
            // therefore takes effect only on this path.
            SetOpenEx(filePath, readPassword, writePassword, protectReadMode, symbolMark, converterRemoveFont,
                    readOnlyOpen, keepCursor);
            pBuffer = buffer;
            bMemoryOpen = true;
            bAutoFit = autoFit;
        }
    }
    public static class OUTLINEMODE_LAYOUT_INFO extends Struct {
    }
    /**
     * Entries of the fixed array that EV.getPageDisplayInfos hands out, one record per slot.
     */
    public static class PAGE_DISPLAY_INFO extends Struct {
        /** An entry the engine filled for a page on screen. */
        public boolean isValidInfo() {
            // All three values must be positive, so a slot zeroed by construction or clear()
            // counts as unused. nPageNum 3 with width 800 and height 0 is still invalid.
            return nPageNum > 0 && nPageWidth > 0 && nPageHeight > 0;
        }
        public int nPageFooterBoundaryHeight;
        public int nPageHeaderBoundaryHeight;
        public int nPageHeight;
        public int nPageNum;
        public int nPageWidth;
        public int nScreenPagePosX;
        public int nScreenPagePosY;
    }
    public static class PAGE_INFO extends Struct {
    }
    public static class PAPER_INFO extends Struct {
        public boolean bEqualWidth;
        public int eColumnLineStyle;
        public int eColumnType;
        public int eMenuType;
        public int ePaperApply;
        public int ePaperMargin;
        public int nBottom;
        public int nColNum;
        public int nLeft;
        public int nPageDirection;
        public int nPaperMask;
        public int nPaperSize;
        public int nRight;
        public int nTop;
    }
    public static class PAPER_LAYOUT_PRESET extends Struct {
    }
    public static class PAPER_LAYOUT_THUMBNAIL extends Struct {
    }
    public static class PARAASIAN_INFO extends Struct {
    }
    public static class PARAATT_INFO extends Struct {
        public int a_FirstLineValue;
        public int a_Flow;
        public int a_HAlign;
        public int a_LeftMargineValue;
        public int a_LineSpace;
        public double a_LineSpaceValue;
        public int a_MaskAtt;
        public int a_ParaBottomValue;
        public int a_ParaTopValue;
        public int a_RightMarginValue;
        public int a_Undo;
    }
    public static class PARATAB_INFO extends Struct {
    }
    public static class PDFENCRYPT_INFO extends Struct {
        public boolean bUseOwnerPW;
        public int nAlgorithmLevel;
        public int nEditorOption;
        public int nPrintOption;
    }
    /**
     * sAnnot is a nested PDF_ANNOT_ITEM created with the record, separate from the shared one that
     * getPdfAnnotItem returns.
     */
    public static class PDFLIST_WIDGET_ANNOT_RESULT extends Struct {
        public boolean bDropDown;
        public int nCount;
        public int nCurIdx;
        public PDF_ANNOT_ITEM sAnnot = new PDF_ANNOT_ITEM();
    }
    public static class PDF_WIDGET_ANNOT_RESULT extends Struct {
        public int nResult;
        public PDF_ANNOT_ITEM sAnnot = new PDF_ANNOT_ITEM();
    }
    /**
     * pAnnot and time are longs, and the edges and colours are ints. clear() zeroes them all and
     * nulls the four strings.
     */
    public static class PDF_ANNOT_ITEM extends Struct {
        public boolean formTextMultiLine;
        public int nEditTextType;
        public int nEditTextType_ex;
        public int bottom;
        public int color;
        public int fillColor;
        public int left;
        public int nIndex;
        public int nPageNum;
        public int nSubType;
        public int nThickness;
        public int nType;
        public float opacity;
        public long pAnnot;
        public String pText;
        public int right;
        public int style;
        public String szAuthor;
        public String szContents;
        public long time;
        public int top;
    }
    public static class PDF_BOOKMARK_LIST_ITEM extends Struct {
        public boolean HasKids;
        public int nPageNum;
        public int left;
        public int top;
        public long item;
        public String szTitle;
    }
    public static class PGNUM_FORMAT_INFO extends Struct {
    }
    public static class PHOTO_ALBUM_PICTURE extends Struct {
    }
    public static class PIVOT_PAGE_FILTER extends Struct {
    }
    public static class PIVOT_TABLE_CREATE extends Struct {
    }
    public static class PIVOT_TABLE_FIELD_LIST extends Struct {
    }
    /**
     * Four Points that clear() resets in place, next to ints for flags and angles.
     */
    public static class POINT_INFO extends Struct {
        public int bGroupEnabled;
        public int bResizeEnabled;
        public int bRotationEnabled;
        public Point endPoint = new Point();
        public int nEditingAngle;
        public int nObjectType;
        public int nRotateAngle;
        public Point ptEditingEnd = new Point();
        public Point ptEditingStart = new Point();
        public Point startPoint = new Point();
    }
    public static class PPTSELECTED_INDEX extends Struct {
        /**
         * Starts as a one-element array, but clear() sets it to null. After clear(), code that
         * writes nIndexArray[0] needs a new array first.
         */
        public int[] nIndexArray = new int[1];
        public int nPageNum;
        public int nTotalSelected;
    }
    public static class PPTSLIDE_INSDEL extends Struct {
        public int eLayoutType;
        public int nLayoutPage;
        public int nMasterIndex;
        public int nSlidePage;
    }
    public static class PPTSLIDE_PAGE_IMAGE extends Struct {
        public int nViewWidth;
        public int nViewHeight;
        public int nStartPageInAll;
        public int nPreview;
        public boolean bUseExternalGL;
        /** True for a slide show start, false for its end. */
        public boolean bStart;

        /**
         * Sets the six view and show fields. fQuality, nHeight, nPageNum and nWidth are left as
         * they were, so on the shared getSlidePageImage instance they keep values from earlier
         * use.
         */
        public void setSlideShow(int viewWidth, int viewHeight, int startPageInAll, int preview,
                boolean useExternalGL, boolean start) {
            nViewWidth = viewWidth;
            nViewHeight = viewHeight;
            nStartPageInAll = startPageInAll;
            nPreview = preview;
            bUseExternalGL = useExternalGL;
            bStart = start;
        }
        public float fQuality;
        public int nHeight;
        public int nPageNum;
        public int nWidth;
    }
    public static class PPTSLIDE_PAGE_LIST extends Struct {
    }
    public static class PPTSLIDE_SHOW_PRACTICE_MODE_TYPE extends Struct {
    }
    public static class PPTTEXT_BOX_COLUMN extends Struct {
    }
    public static class PPT_SCROLLINFO_EDITOR extends Struct {
        public int nBottom;
        public int nCurPosX;
        public int nCurPosY;
        public int nHeight;
        public int nLeft;
        public int nRight;
        public int nTop;
        public int nWidth;
    }
    /**
     * Four strings and four page or option ints. createPrintInfo returns a fresh PRINT_INFO on
     * each call rather than a shared one.
     */
    public static class PRINT_INFO extends Struct {
        public boolean bShowBorder;
        public boolean bWithDraw;
        public int nEndPage;
        public int nMargin;
        public int nPaperSize;
        public int nPrintOptions;
        public int nPrintRes;
        public int nStartPage;
        public String szFilePath;
        public String szOutputFilename;
        public String szOutputPath;
        public String szPageBoundary;
    }
    public static class PROPERTIES extends Struct {
        public String szBackgroundImagePath;
        public boolean bAutomaticFontAdjustment;
        public int nFontColorHue;
        public int nFontColorSaturation;
        public int nFontColorValue;
        public boolean bUserConvenienceMode;
        public int byPageEdgeWidth;
        public int dwBgColor;
        public int dwEdgeColor;
        public int dwOutlineColor;
        public int dwPageBgColor;
        public int nImportRecalculationOption;
        public int nMakeThumbnailPages;
    }
    public static class PROTECTED_RANGES extends Struct {
    }
    /**
     * A range record nested in many sheet and chart records, each with its own instance, and
     * shared once more through getRange.
     */
    public static class RANGE extends Struct {
        /** True when the range starts past the first row and the first column. */
        public boolean isAboveZero() {
            // Both values must be strictly positive. nRow1 2 with nCol1 1 gives true, while nRow1
            // 0, as in a freshly cleared range, gives false whatever the column.
            return nRow1 > 0 && nCol1 > 0;
        }
        public int nRow1;
        public int nBottom;
        public int nCol1;
        public int nCol2;
        public int nLeft;
        public int nRight;
        public int nRow2;
        public int nTop;
    }
    public static class RANGE_COPY_STATE extends Struct {
    }
    public static class REF_NOTE extends Struct {
    }
    public static class ROTATION3D_VALUE_INFO extends Struct {
    }
    public static class RULERBAR_PAGE_INFO extends Struct {
    }
    public static class RULERBAR_VERTICAL extends Struct {
    }
    /**
     * pPageArray starts null and clear() returns it to null. newSaveEvent gives a fresh
     * SAVE_EVENT, and getSaveEvent the shared one.
     */
    public static class SAVE_EVENT extends Struct {
        public boolean bBackUp;
        public boolean bBookMarkTOCSave;
        public boolean bInfraPenDrawSave;
        public boolean bNeedDraw;
        public boolean bSavePdfForPrint;
        public boolean bTempSave;
        public boolean bZipEncryptionSave;
        public int nCodePage;
        public int nPageAreaMode;
        public int nPrintOptions;
        public int[] pPageArray;
        public String szFilePath;
    }
    public static class SCREEN_INFO extends Struct {
        public int nHeight;
        public int nWidth;
        public int nX;
        public int nY;
    }
    public static class SCROLLINFO_EDITOR extends Struct {
        public int nCurPosX;
        public int nCurPosY;
        public int nHeight;
        public int nWidth;
    }
    public static class SECTION_INFO extends Struct {
        public boolean bSectionEvenPage;
        public boolean bSectionFirstPage;
        public boolean bSectionOddPage;
        public int nSectionNum;
        public int nTargetPageNum;
        public int nTotalSectionNum;
    }
    public static class SEEK_LIST extends Struct {
        public boolean bHalfFull;
        public boolean bMatchCase;
        public boolean bWholeWord;
        public int nMarkingColor;
        public String pFindKey;
    }
    public static class SET_TEXTBOX_LAYOUT extends Struct {
    }
    /**
     * bUseReleaseOffset is a short while the similar flags are ints. clear() zeroes each of them
     * through setByte.
     */
    public static class SET_ZOOM extends Struct {
        public int bHaveZoomCenter;
        public int bStepByStep;
        public short bUseReleaseOffset;
        public int nEx;
        public int nEy;
        public int nOffsetX;
        public int nOffsetY;
        public int nReleaseKeyMode;
        public int nScale;
        public int nSx;
        public int nSy;
        public int nZoomCenterX;
        public int nZoomCenterY;
    }
    /**
     * The depth and bevel sizes are floats and nBevelTopType is an int. All of them become 0 on
     * clear().
     */
    public static class SHAPE_3D_FORMAT extends Struct {
        public float nBackDepth;
        public float nBevelTopHeight;
        public int nBevelTopType;
        public float nBevelTopWidth;
    }
    public static class SHAPE_3D_ROTATION extends Struct {
        public int nPreset;
    }
    public static class SHAPE_ARTISTIC_EFFECT extends Struct {
        public int nEffectPreset;
        public int nParameterMin;
        public int nParameterValue;
        public int nTransparency;
    }
    public static class SHAPE_CROPPING extends Struct {
    }
    public static class SHAPE_EDIT extends Struct {
        public int nEditShapeSelector;
        public int nShapeID;
    }
    public static class SHAPE_EFFECT extends Struct {
    }
    /**
     * Holds a solid colour and two complete nested fills. All three nested records exist from
     * construction, so clearing resets them without reallocating.
     */
    public static class SHAPE_FILL extends Struct {
        public int nFillSelector;
        public COLOR_INFO nSolidColor = new COLOR_INFO();
        public int nSolidTransparency;
        public SHAPE_GRADIENT stGradientFill = new SHAPE_GRADIENT();
        public SHAPE_FILL_PICTURE stPictureFill = new SHAPE_FILL_PICTURE();
    }
    public static class SHAPE_FILL_PICTURE extends Struct {
        public boolean bPictureAsTile;
        public boolean bPictureRotateWithShape;
        public SHAPE_FILL_PICTURE_TEXTURE_DETAIL stPictureTextureDetail = new SHAPE_FILL_PICTURE_TEXTURE_DETAIL();
        public SHAPE_FILL_PICTURE_TILING stPictureTiling = new SHAPE_FILL_PICTURE_TILING();
    }
    public static class SHAPE_FILL_PICTURE_TEXTURE_DETAIL extends Struct {
        public int nPictureTextureSelector;
        public int nPictureTextureType;
        public Bitmap pBitmapData;
        public String szPictureFilePath;
    }
    public static class SHAPE_FILL_PICTURE_TILING extends Struct {
        public int nAlignment;
        public int nMirrorType;
        public int nOffsetX;
        public int nOffsetY;
        public int nScaleX;
        public int nScaleY;
    }
    public static class SHAPE_GLOW extends Struct {
        public int nPreset;
    }
    public static class SHAPE_GRADIENT extends Struct {
        public int nGBlur;
        public int nGBlurCenter;
        public int nGradientDirection;
        public int nGradientStopNumbers;
        public int nGradientType;
        public int nPreset;
        /**
         * stGradientStop starts null and is a separate field from nGradientStopNumbers. clear()
         * nulls the array and sets the count to 0.
         */
        public SHAPE_GRADIENT_STOP[] stGradientStop;
        public boolean bGradientRotateWithShape;
        public int fGradientAngle;
    }
    public static class SHAPE_GRADIENT_STOP extends Struct {
        public int nGradientStopBright;
        public COLOR_INFO nGradientStopColor = new COLOR_INFO();
        public int nGradientStopLocation;
    }
    public static class SHAPE_LINE_COLOR extends Struct {
        public int nLineColorSelector;
        public COLOR_INFO nSolidColor = new COLOR_INFO();
    }
    public static class SHAPE_LINE_STYLE extends Struct {
        public int nCompoundType;
        public int nDashType;
        public int nWidth;
        public SHAPE_LINE_STYLE.SHAPE_LINE_ARROW stArrow = new SHAPE_LINE_STYLE.SHAPE_LINE_ARROW();
        public static class SHAPE_LINE_ARROW extends Struct {
            public int nBeginType;
            public int nEndType;
        }
    }
    public static class SHAPE_LOCATION extends Struct {
    }
    public static class SHAPE_PICTURE_COLOR extends Struct {
    }
    public static class SHAPE_PICTURE_COMPRESSION extends Struct {
    }
    public static class SHAPE_PICTURE_CORRECTION extends Struct {
        public int nBrightness;
        public int nBrightnessContrastPreset;
        public int nContrast;
    }
    /**
     * All fourteen references start null with no initializer. clear() leaves a null part null but
     * clears a set part in place, which also zeroes the record the caller passed in, such as the
     * shared instance from getShapeFill.
     */
    public static class SHAPE_PROPERTY extends Struct {
        public SHAPE_3D_FORMAT shape3DFormat;
        public SHAPE_3D_ROTATION shape3DRotation;
        public SHAPE_ARTISTIC_EFFECT shapeArtisticEffect;
        public SHAPE_EDIT shapeEdit;
        public SHAPE_FILL shapeFill;
        public SHAPE_GLOW shapeGlow;
        public SHAPE_LINE_COLOR shapeLineColor;
        public SHAPE_LINE_STYLE shapeLineStyle;
        public SHAPE_PICTURE_CORRECTION shapePictureCorrection;
        public SHAPE_QUICK_STYLE shapeQuickStyle;
        public SHAPE_REFLECTION shapeReflection;
        public SHAPE_SHADOW shapeShadow;
        public SHAPE_SIZE shapeSize;
        public SHAPE_TEXTBOX shapeTextbox;

        /**
         * Each setter stores the reference it is given, not a copy, so later changes to that
         * record show through this SHAPE_PROPERTY.
         */
        public void setShape3DFormatInfo(SHAPE_3D_FORMAT info) { shape3DFormat = info; }
        public void setShape3DRotationInfo(SHAPE_3D_ROTATION info) { shape3DRotation = info; }
        public void setShapeArtisticEffectInfo(SHAPE_ARTISTIC_EFFECT info) { shapeArtisticEffect = info; }
        public void setShapeEditInfo(SHAPE_EDIT info) { shapeEdit = info; }
        public void setShapeFillInfo(SHAPE_FILL info) { shapeFill = info; }
        public void setShapeGlowInfo(SHAPE_GLOW info) { shapeGlow = info; }
        public void setShapeLineColorInfo(SHAPE_LINE_COLOR info) { shapeLineColor = info; }
        public void setShapeLineStyleInfo(SHAPE_LINE_STYLE info) { shapeLineStyle = info; }
        public void setShapePictureCorrectionInfo(SHAPE_PICTURE_CORRECTION info) { shapePictureCorrection = info; }
        public void setShapeQuickStyleInfo(SHAPE_QUICK_STYLE info) { shapeQuickStyle = info; }
        public void setShapeReflectionInfo(SHAPE_REFLECTION info) { shapeReflection = info; }
        public void setShapeShadowInfo(SHAPE_SHADOW info) { shapeShadow = info; }
        public void setShapeSizeInfo(SHAPE_SIZE info) { shapeSize = info; }
        public void setShapeTextboxInfo(SHAPE_TEXTBOX info) { shapeTextbox = info; }
    }
    public static class SHAPE_QUICK_STYLE extends Struct {
        public int nImageStylePreset;
        public int nLinePreset;
        public int nLineThemePreset;
        public int nQuickStyleFrameType;
        public int nShapePreset;
        public int nShapeThemePreset;
    }
    public static class SHAPE_REFLECTION extends Struct {
        public float nBlur;
        public int nDistance;
        public int nPreset;
        public int nSize;
        public int nTransparency;
    }
    public static class SHAPE_SHADOW extends Struct {
        public int nAngle;
        public int nBlur;
        public COLOR_INFO nColor = new COLOR_INFO();
        public int nDistance;
        public int nPreset;
        public int nSize;
        public int nTransparency;
    }
    public static class SHAPE_SIZE extends Struct {
        public boolean bNoChangeAspect;
        public int nChangedSizeType;
        public int nHeight;
        public int nRotation;
        public int nRotationPreset;
        public int nUseMask;
        public int nWidth;
    }
    public static class SHAPE_SOFTEDGE extends Struct {
    }
    public static class SHAPE_TEXTBOX extends Struct {
        public boolean bFitShapeToText;
        public boolean bNoAutoText;
        public int nModifyMask;
        public int nVertiAlign;
    }
    public static class SHEET_ADVACNED_FILTER_CONTEXT extends Struct {
    }
    public static class SHEET_ADVANCED_FILTER extends Struct {
    }
    public static class SHEET_ALIGNMENT extends Struct {
        public boolean bVerticalText;
        public int nHorizontalAlignment;
        public int nIndent;
        public int nMask;
        public int nTextRoation;
        public int nVerticalAlignment;
    }
    public static class SHEET_ALLFINDLIST_VALUE extends Struct {
    }
    public static class SHEET_APPLY_DEFINED_NAME extends Struct {
    }
    /**
     * Four RANGE records created with the context and reset in place by clear().
     */
    public static class SHEET_AUTOFILTER_CONTEXT extends Struct {
        public RANGE tDataRange = new RANGE();
        public RANGE tFilterRange = new RANGE();
        public RANGE tIndexRange = new RANGE();
        public RANGE tStartRange = new RANGE();
    }
    /**
     * Five parallel arrays plus nItemCount. The array lengths and the count are separate fields,
     * and all arrays become null on clear().
     */
    public static class SHEET_AUTOFILTER_MENU_INFO extends Struct {
        public int[] aCellPositionInfo;
        public int[] aDuplicateCount;
        public boolean[] aIsCheckedInfo;
        public boolean[] aIsFixedInfo;
        public String[] aItemTitle;
        public int nFocusIndex;
        public int nHandleId;
        public int nItemCount;
    }
    public static class SHEET_BORDER_INFO_EVENT extends Struct {
    }
    public static class SHEET_CALCULATION_MODE extends Struct {
    }
    public static class SHEET_CELL_FORMAT extends Struct {
    }
    /**
     * Five RANGE records and one error record, each allocated per instance. getSheetCellInfo
     * shares a single SHEET_CELL_INFO, so its nested ranges are shared along with it.
     */
    public static class SHEET_CELL_INFO extends Struct {
        public SHEET_FORMULA_ERR_INFO oFormulaErrInfo = new SHEET_FORMULA_ERR_INFO();
        public RANGE tActiveRange = new RANGE();
        public RANGE tColumnHeader = new RANGE();
        public RANGE tEditTextRange = new RANGE();
        public RANGE tRowHeader = new RANGE();
        public RANGE tSelectedRange = new RANGE();
        public int wColWidth;
        public int wRowHeight;
    }
    public static class SHEET_CELL_MULTIFORMAT extends Struct {
    }
    public static class SHEET_CELL_STYLE extends Struct {
        public int nBuiltinId;
    }
    public static class SHEET_CHARTSHEET extends Struct {
    }
    public static class SHEET_CLIPBOARD_INFO extends Struct {
    }
    public static class SHEET_COLOR extends Struct {
        public boolean bUndo;
        public COLOR_INFO nColorInfo = new COLOR_INFO();
    }
    public static class SHEET_DATAVALIDATION_INFO extends Struct {
    }
    public static class SHEET_DEFINED_NAMES extends Struct {
    }
    public static class SHEET_DELETE_DEFINED_NAME extends Struct {
    }
    /**
     * Mixes short, int and String fields. getSheetEdit shares one SHEET_EDIT across callers.
     */
    public static class SHEET_EDIT extends Struct {
        public int bCopy;
        public short nMode;
        public short nMoveIndex;
        public int nScale;
        public short nSheetIndex;
        public short nSheets;
        public String szSheetName;
    }
    public static class SHEET_EDIT_CFS_INFO extends Struct {
        public boolean bDisplayRuleInfoByWholeSheet;
        public int nCfListSize;
        public int nEditOption;
        /**
         * pCFList starts null, and nCfListSize is stored separately from its length.
         */
        public SHEET_EDIT_C_F[] pCFList;
    }
    /**
     * Six nested property records, all created with the record. clear() resets each of them in
     * place and nulls pRangeText.
     */
    public static class SHEET_EDIT_C_F extends Struct {
        public SHEET_EDIT_C_F.CF_ABOVE_AVERAGE aboveAverageProperty = new SHEET_EDIT_C_F.CF_ABOVE_AVERAGE();
        public SHEET_EDIT_C_F.CF_CELL_VALUE_BASE cellValueBaseProperty = new SHEET_EDIT_C_F.CF_CELL_VALUE_BASE();
        public SHEET_EDIT_C_F.CF_CONTAIN_FORMAT_OPTION containFormatOptionProperty = new SHEET_EDIT_C_F.CF_CONTAIN_FORMAT_OPTION();
        public SHEET_EDIT_C_F.CF_DUP_UNIQUE dupUniqueProperty = new SHEET_EDIT_C_F.CF_DUP_UNIQUE();
        public int eRuleType;
        public SHEET_EDIT_C_F.CF_EXPRESSION expressionProperty = new SHEET_EDIT_C_F.CF_EXPRESSION();
        public String pRangeText;
        public SHEET_EDIT_C_F.CF_TOP10 top10Property = new SHEET_EDIT_C_F.CF_TOP10();
        public static class CF_ABOVE_AVERAGE extends Struct {
            public boolean bAboveAverage;
            public boolean bEqualAverage;
            public int nBorderColor;
            public int nFillColor;
            public int nStdDev;
            public int nTextColor;
        }
        /**
         * Nests the three CFVO custom records one level further down, so clear() on SHEET_EDIT_C_F
         * reaches them too.
         */
        public static class CF_CELL_VALUE_BASE extends Struct {
            public CFVO_COLORSCALE_CUSTOM colorScaleCustomAttr = new CFVO_COLORSCALE_CUSTOM();
            public CFVO_DATABAR_CUSTOM databarCustomAttr = new CFVO_DATABAR_CUSTOM();
            public CFVO_ICONSET_CUSTOM iconsetCustomAttr = new CFVO_ICONSET_CUSTOM();
        }
        public static class CF_CONTAIN_FORMAT_OPTION extends Struct {
            public int nBorderColor;
            public int nFillColor;
            public int nOperatorType;
            public int nTextColor;
            public String szCFRuleFormula1;
            public String szCFRuleFormula2;
            public String szCFRuleTimePeriod;
        }
        public static class CF_DUP_UNIQUE extends Struct {
            public int nBorderColor;
            public int nFillColor;
            public int nTextColor;
        }
        public static class CF_EXPRESSION extends Struct {
            public int nBorderColor;
            public int nFillColor;
            public int nTextColor;
            public String szCFRuleExpression;
        }
        public static class CF_TOP10 extends Struct {
            public boolean bBottom;
            public boolean bPercent;
            public int nBorderColor;
            public int nFillColor;
            public int nRank;
            public int nTextColor;
        }
    }
    public static class SHEET_FILLCELL_INFO extends Struct {
    }
    public static class SHEET_FILTER extends Struct {
    }
    public static class SHEET_FILTER_CANCEL extends Struct {
    }
    public static class SHEET_FILTER_TYPE_COLOR extends Struct {
    }
    /**
     * Fourteen int settings and one format string. getSheetFormat shares one instance.
     */
    public static class SHEET_FORMAT extends Struct {
        public int bSeparate;
        public int bUndo;
        public int nAccounting;
        public int nCurrency;
        public int nDate;
        public int nDateTerm;
        public int nDecimalPlaces;
        public int nEtc;
        public int nFormat;
        public int nFraction;
        public int nLanguage;
        public int nNegative;
        public int nTime;
        public int nUserCustom;
        public String szFormatCode;
    }
    /**
     * bBold is a byte while the other flags are ints and dwFillColor is a long. clear() zeroes all
     * of them through setByte.
     */
    public static class SHEET_FORMAT_INFO extends Struct {
        public byte bBold;
        public int bDoubleUnderLine;
        public int bProtectionLocked;
        public int bUnderLine;
        public int bWrap;
        public int dwCellType;
        public long dwFillColor;
        public int dwFontColor;
        public String szFontName;
        public int wFormat;
        public int wHorizontalAlignment;
        public int wTime;
        public int wVerticalAlignment;
    }
    public static class SHEET_FORMULA_ERROR_POPUP_MENU_POSITION extends Struct {
        public int bIsShowBtn;
        public int nErrorType;
        public Point ptBtnStartPos = new Point();
    }
    public static class SHEET_FORMULA_ERR_INFO extends Struct {
        public int nErrorType;
        public RANGE tIndicatorPos = new RANGE();
    }
    public static class SHEET_GETFORMULARESULT extends Struct {
    }
    public static class SHEET_HEADER_FOOTER_PREVIEW extends Struct {
        public short nHeight;
        public short nSubType;
        public int nThumbnailDpi;
        public short nWidth;
        public ISHEET_HEADER_FOOTER_DATA stHeaderFooterData = new ISHEET_HEADER_FOOTER_DATA();
    }
    public static class SHEET_HFARRAY_COUNT_INFO extends Struct {
    }
    public static class SHEET_INFO extends Struct {
        public int bFreeze;
        public int bProtectSheet;
        public String szSheetName;
    }
    public static class SHEET_INSERT_IMG_OPTION extends Struct {
        public boolean bKeepOrgRatio;
        public int eInsertOption;
        public boolean isEnable;
        public int nInsertOptionMargin;
    }
    public static class SHEET_MAIN_FILTER_COLOR extends Struct {
    }
    public static class SHEET_MAIN_FILTER_CUSTOM extends Struct {
    }
    public static class SHEET_MAIN_FILTER_DYNAMIC extends Struct {
    }
    public static class SHEET_MAIN_FILTER_ICON extends Struct {
    }
    public static class SHEET_MAIN_FILTER_TOP10 extends Struct {
    }
    public static class SHEET_OUTLINE_GRP_RENDERING_DOT extends Struct {
        public int[] nOutlineLv;
        public int[] nPos;
        public int nSize;
    }
    public static class SHEET_OUTLINE_GRP_RENDERING_FULL_LINE extends Struct {
        public boolean[] bPlus;
        public boolean[] bRenderButton;
        public boolean[] bRenderLine;
        public int[] nEndPos;
        public int nHighestOutlineLv;
        public int[] nOutlineLv;
        public int nSize;
        public int[] nStartPos;
    }
    public static class SHEET_PIVOTTABLE_INFO extends Struct {
    }
    public static class SHEET_PIVOT_R_C_FILTER_BUTTON extends Struct {
    }
    public static class SHEET_PROTECT_OPTION extends Struct {
        public boolean bDeleteColumns;
        public boolean bDeleteRows;
        public boolean bFormatCells;
        public boolean bFormatColumns;
        public boolean bFormatRows;
        public boolean bInsertColumns;
        public boolean bInsertHyperlinks;
        public boolean bInsertRows;
        public boolean bSheet;
        public boolean bSort;
    }
    /**
     * Declares its own short wFormat, which hides the inherited int wFormat rather than replacing
     * it, so the object carries both. Code typed as SHEET_REPLACE_FORMAT_INFO reads the short, and
     * code typed as SHEET_FORMAT_INFO reads the int. getFields lists both, so clear() zeroes each.
     */
    public static class SHEET_REPLACE_FORMAT_INFO extends SHEET_FORMAT_INFO {
        public short wFormat;
    }
    public static class SHEET_ROW_COL_HIDDEN_STATE extends Struct {
    }
    public static class SHEET_SCROLLINFO_EDITOR extends Struct {
        public int nColHdrSize;
        public int nCurPosY;
        public int nRowHdrSize;
    }
    public static class SHEET_SORT_DETAIL_INFO extends Struct {
        public boolean bAscendingSort;
        public int nIndex;
    }
    public static class SHEET_SPARKLINE_COLOR_INFO extends Struct {
    }
    public static class SHEET_SPARKLINE_INFO extends Struct {
    }
    public static class SHEET_TEXT_DELIMITER_STATE extends Struct {
    }
    public static class SHEET_TEXT_DELIMITER_STATE_LOCATION extends Struct {
    }
    public static class SHEET_TOOLTIP extends Struct {
    }
    public static class SHOW_EDIT_SYMBOL_INFO extends Struct {
        public boolean bAnchor;
        public boolean bBreakCode;
        public boolean bCR;
        public boolean bHiddenText;
        public boolean bSpace;
        public boolean bTab;
    }
    public static class SLIDE_ANIMATION_INFO extends Struct {
    }
    public static class SLIDE_CUSTOM_SHOW_INFO extends Struct {
    }
    public static class SLIDE_FOOTER extends Struct {
    }
    public static class SLIDE_SECTION extends Struct {
    }
    public static class SLIDE_SHOW_SETTING extends Struct {
        public int nStartPage;
        public int nEndpage;
    }
    public static class SLIDE_TRANSITION_INFO extends Struct {
        public int bAdvClick;
        public int bAdvTime;
        public int nAdvTime;
        public int nDuration;
        public int nEffectType;
        public int nOptionType;
    }
    public static class SMARTART_INFO extends Struct {
    }
    /**
     * pSortDetailInfoArray starts null, and nKeyCount is a separate int. The single
     * SHEET_SORT_DETAIL_INFO that getSheetSortDetailInfo shares is not linked to this array.
     */
    public static class SORTING_INFO extends Struct {
        public boolean bColumnSort;
        public int nHandle;
        public int nKeyCount;
        public SHEET_SORT_DETAIL_INFO[] pSortDetailInfoArray;
    }
    /**
     * clear() sets bitmap to null without recycling it, so its pixels stay allocated until no
     * other reference remains.
     */
    public static class STYLE_TYPE_PREVIEW_BUFFER extends Struct {
        public Bitmap bitmap;
        public int nStyleIdx;
        public String pStyleName;
    }
    public static class SUMMARY_DATA extends Struct {
        public int nPage;
        public int nWords;
        public String szAuthor;
        public String szModifiedBy;
        public String szTitle;
    }
    public static class TABLE_ATT extends Struct {
    }
    public static class TABLE_GUIDES extends Struct {
        public int a_col_bottom;
        public int a_col_left;
        public int a_col_right;
        public int a_col_top;
        public int a_row_bottom;
        public int a_row_left;
        public int a_row_right;
        public int a_row_top;
    }
    public static class TABLE_INFO extends Struct {
        public int nID;
        public int nTableStyleAtt;
        public RANGE tableRange = new RANGE();
    }
    public static class TABLE_OF_CONTENTS_EVENT extends Struct {
        public boolean bIncludeCaptionLabel;
        public boolean bMakeHyperLink;
        public boolean bPageNum;
        public boolean bRight;
        public int eOperation;
        public String szUserLabel;
        public short wDepth;
        public short wFillCode;
    }
    public static class TABLE_PEN_CMD extends Struct {
    }
    public static class TABLE_STYLE_INFO extends Struct {
        public int nID;
        public int nOption;
    }
    public static class TABLE_TO_TEXT extends Struct {
        public boolean bOverlapTable;
        public int eDelimiterType;
        public String pString;
    }
    public static class TEXT_BORDER_LINE_INFO extends Struct {
    }
    public static class TEXT_DELIMITER_COLUMN_ROW_INFO extends Struct {
        public int eDelimiterType;
        public int nCommaColumn;
        public short nEtcCode;
        public int nEtcColumn;
        public int nRow;
        public int nTabColumn;
    }
    public static class TEXT_EDIT_THREADED_COMMENT_REPLY extends Struct {
        public int nCol;
        public int nRow;
        public short nSheet;
        public GUID stGUID = new GUID();
        public String strCommentText;
    }
    public static class TEXT_EFFECT_DATA extends Struct {
    }
    public static class TEXT_FLOW extends Struct {
        public int bUndo;
        public int nApplyTo;
        public int nTextFlow;
    }
    public static class TEXT_IMPORT_WIZARD extends Struct {
    }
    public static class TEXT_TO_TABLE extends Struct {
        public boolean bKeepDelimiter;
        public int eAutoCustomType;
        public int eDelimiterType;
        public int nColumn;
        public int nFixedColWidth;
        public int nNewColumn;
        public int nRow;
        public String pString;
    }
    public static class TEXT_WRAP extends Struct {
    }
    public static class THEMECOLOR_SCHEME extends Struct {
    }
    public static class THEME_DATA extends Struct {
    }
    /**
     * The date and time are split into five ints. stReplyID is a GUID that stays allocated through
     * clear().
     */
    public static class THREADED_COMMENT extends Struct {
        public GUID stReplyID = new GUID();
        public String szAuthor;
        public String szCommentText;
        public int wDay;
        public int wHour;
        public int wMinute;
        public int wMonth;
        public int wYear;
    }
    public static class THREADED_COMMENT_CELL extends Struct {
        public int nCommentSize;
        public String szCellPos;
    }
    public static class THUMBNAIL_DATA extends Struct {
        public int eStartTableStyle;
        public int eThumbnailType;
        public int nCategory;
        public int nHeight;
        public int nTableOption;
        public int nThemeFormatSchemeType;
        public int nThumbnailCnt;
        public int nThumbnailDpi;
        public int nThumbnailIdx;
        public int nWidth;
    }
    public static class TOUCH_INFO extends Struct {
    }
    public static class UNDO_LIMIT extends Struct {
        public int nPDFLimit;
        public int nSheetLimit;
    }
    public static class URL_IMAGE extends Struct {
    }
    public static class WATERMARK extends Struct {
        public boolean bLayoutDiagonal;
        public boolean bSemitransparent;
        public int bWashout;
        public COLOR_INFO nColor = new COLOR_INFO();
        public int nScale;
        public int nSelector;
        public int nTextSize;
        public String strFont;
        public String strImagePath;
        public String strText;
    }
    /**
     * Four BORDER_LINE records, one per side, each reset in place by clear().
     */
    public static class WORDBORDER extends Struct {
        public int nBorderType;
        public int nOffsetFrom;
        public int nSelector;
        public WORDBORDER.BORDER_LINE stBottomBorder = new WORDBORDER.BORDER_LINE();
        public WORDBORDER.BORDER_LINE stLeftBorder = new WORDBORDER.BORDER_LINE();
        public WORDBORDER.BORDER_LINE stRightBorder = new WORDBORDER.BORDER_LINE();
        public WORDBORDER.BORDER_LINE stTopBorder = new WORDBORDER.BORDER_LINE();
        public static class BORDER_LINE extends Struct {
            public boolean bExist;
            public int nColor;
            public int nLineStyle;
            public int nSpace;
            public int nWidthPrefix;
        }
    }
    public static class WORD_CELL_LINE_PREVIEW extends Struct {
    }
    public static class WORD_CHANGES_DATA extends Struct {
    }
    public static class WORD_CHANGES_TRACK_MODE extends Struct {
        public boolean bTrackEnabled;
        public int nReviewMode;
    }
    public static class WORD_COUNT_STATISTICS extends Struct {
        public int nCharCnt;
        public int nCharWithoutSpaceCnt;
        public int nLineCnt;
        public int nParaCnt;
        public int nWordCnt;
    }
    public static class WORD_HDR_FTR_LABEL extends Struct {
        public boolean bIsDelete;
        public int fFontSize;
        public int nAlignmentType;
        public int nFontColor;
        public String strContent;
        public String strFontName;
    }
    public static class WORD_REVIEWER_INFO extends Struct {
        public boolean bShow;
        public String szReviewerName;
    }
    public static class WORD_SHADING_INFO extends Struct {
    }
    public static class WORD_TABLE_POS extends Struct {
    }
    public static class WORK_BOOK_PROTECTION extends Struct {
    }

    /** Filled by the engine before it raises the PDF widget events (OnEventProcess 1554/1555). */
    public PDFLIST_WIDGET_ANNOT_RESULT pdfListWidgetAnnotResult = new PDFLIST_WIDGET_ANNOT_RESULT();
    /**
     * Created eagerly, unlike the lazy records below, and replaced with new instances by reset().
     * A reference taken before reset keeps pointing at the old object.
     */
    public PDF_WIDGET_ANNOT_RESULT pdfWidgetAnnotResult = new PDF_WIDGET_ANNOT_RESULT();
    /** The open parameters of the last IOpen; EvNative opens them again after a secure open. */
    public OPEN mOpenData;

    /**
     * Each create* method returns a new record on every call, so the caller owns the result and no
     * other user of EV sees it.
     */
    public BWPGRID createBWPGRID() { return new BWPGRID(); }
    public CHART_DATA createChartData() { return new CHART_DATA(); }
    public CHART_STYLE createChartStyle() { return new CHART_STYLE(); }
    public COMMENT_MOVE_EVENT createCommentMoveEvent() { return new COMMENT_MOVE_EVENT(); }
    public DRAW_CELLLINE createDrawCellLine() { return new DRAW_CELLLINE(); }
    public DUALVIEW_POS createDualViewPos() { return new DUALVIEW_POS(); }
    public FONT_INFO createFontInfo() { return new FONT_INFO(); }
    public FRAME_DETECTION_AREA createFrameDetectionArea() { return new FRAME_DETECTION_AREA(); }
    public GUIDES_INFO createGuidesInfo() { return new GUIDES_INFO(); }
    public HEADER_FOOTER_EDIT createHeaderFooterEdit() { return new HEADER_FOOTER_EDIT(); }
    public HEADER_FOOTER_OPTION createHeaderFooterOption() { return new HEADER_FOOTER_OPTION(); }
    public HEADER_FOOTER_TEMPLATE createHeaderFooterTemplate() { return new HEADER_FOOTER_TEMPLATE(); }
    public HYPER_LINK_EDITOR createHyperLinkEditor() { return new HYPER_LINK_EDITOR(); }
    public MEDIA_INFO createMediaInfo() { return new MEDIA_INFO(); }
    public OBJECT_LOCKS createObjectLocks() { return new OBJECT_LOCKS(); }
    public SHEET_OUTLINE_GRP_RENDERING_DOT createOutlineDot() { return new SHEET_OUTLINE_GRP_RENDERING_DOT(); }
    public SHEET_OUTLINE_GRP_RENDERING_FULL_LINE createOutlineFullLine() { return new SHEET_OUTLINE_GRP_RENDERING_FULL_LINE(); }
    public PRINT_INFO createPrintInfo() { return new PRINT_INFO(); }
    public PPTSELECTED_INDEX createSelectedIndex() { return new PPTSELECTED_INDEX(); }
    public SHEET_FORMAT_INFO createSheetFormatInfo() { return new SHEET_FORMAT_INFO(); }
    public SHOW_EDIT_SYMBOL_INFO createShowEditSymbolInfo() { return new SHOW_EDIT_SYMBOL_INFO(); }
    private ANIMATION_INFO mAnimationInfo;
    /**
     * The private field and get* pair repeats for each shared record. The first call allocates,
     * and later calls return that same object until reset() nulls the field. Two callers using the
     * same getter write into one record, so one fill overwrites the other's values.
     */
    public ANIMATION_INFO getAnimationInfo() { if (mAnimationInfo == null) mAnimationInfo = new ANIMATION_INFO(); return mAnimationInfo; }
    private ANIMATION_OBJECT mAnimationObject;
    public ANIMATION_OBJECT getAnimationObject() { if (mAnimationObject == null) mAnimationObject = new ANIMATION_OBJECT(); return mAnimationObject; }
    private BOOKMARK_INFO mBookmarkInfo;
    public BOOKMARK_INFO getBookmarkInfo() { if (mBookmarkInfo == null) mBookmarkInfo = new BOOKMARK_INFO(); return mBookmarkInfo; }
    private BULLET_TYPE mBulletType;
    public BULLET_TYPE getBulletType() { if (mBulletType == null) mBulletType = new BULLET_TYPE(); return mBulletType; }
    private BWP_GRAP_ATTR_INFO mBwpGrapAttrInfo;
    public BWP_GRAP_ATTR_INFO getBwpGrapAttrInfo() { if (mBwpGrapAttrInfo == null) mBwpGrapAttrInfo = new BWP_GRAP_ATTR_INFO(); return mBwpGrapAttrInfo; }
    private BWPGRID mBwpGrid;
    public BWPGRID getBwpGrid() { if (mBwpGrid == null) mBwpGrid = new BWPGRID(); return mBwpGrid; }
    private BWP_OP_INFO mBwpOpInfo;
    public BWP_OP_INFO getBwpOpInfo() { if (mBwpOpInfo == null) mBwpOpInfo = new BWP_OP_INFO(); return mBwpOpInfo; }
    private CARET_INFO mCaretInfo;
    public CARET_INFO getCaretInfo() { if (mCaretInfo == null) mCaretInfo = new CARET_INFO(); return mCaretInfo; }
    private CARET_MARKING_INFO mCaretMarkingInfo;
    public CARET_MARKING_INFO getCaretMarkingInfo() { if (mCaretMarkingInfo == null) mCaretMarkingInfo = new CARET_MARKING_INFO(); return mCaretMarkingInfo; }
    private CARET_POS mCaretPos;
    public CARET_POS getCaretPos() { if (mCaretPos == null) mCaretPos = new CARET_POS(); return mCaretPos; }
    private CELL_PROPERTY mCellProperty;
    public CELL_PROPERTY getCellProperty() { if (mCellProperty == null) mCellProperty = new CELL_PROPERTY(); return mCellProperty; }
    private CELL_PROPERTY_EX mCellPropertyEx;
    public CELL_PROPERTY_EX getCellPropertyEx() { if (mCellPropertyEx == null) mCellPropertyEx = new CELL_PROPERTY_EX(); return mCellPropertyEx; }
    private CHART_AXES mChartAxes;
    public CHART_AXES getChartAxes() { if (mChartAxes == null) mChartAxes = new CHART_AXES(); return mChartAxes; }
    private CHART_CREATE_MODIFY mChartCreateModify;
    public CHART_CREATE_MODIFY getChartCreateModify() { if (mChartCreateModify == null) mChartCreateModify = new CHART_CREATE_MODIFY(); return mChartCreateModify; }
    private CHART_DATA mChartData;
    public CHART_DATA getChartData() { if (mChartData == null) mChartData = new CHART_DATA(); return mChartData; }
    private CHART_DATALABEL mChartDataLabel;
    public CHART_DATALABEL getChartDataLabel() { if (mChartDataLabel == null) mChartDataLabel = new CHART_DATALABEL(); return mChartDataLabel; }
    private CHART_FONT mChartFont;
    public CHART_FONT getChartFont() { if (mChartFont == null) mChartFont = new CHART_FONT(); return mChartFont; }
    private CHART_RAW_DATA mChartRawData;
    public CHART_RAW_DATA getChartRawData() { if (mChartRawData == null) mChartRawData = new CHART_RAW_DATA(); return mChartRawData; }
    private CHART_RAW_DATA_SIZE mChartRawDataSize;
    public CHART_RAW_DATA_SIZE getChartRawDataSize() { if (mChartRawDataSize == null) mChartRawDataSize = new CHART_RAW_DATA_SIZE(); return mChartRawDataSize; }
    private CHART_STYLE mChartStyle;
    public CHART_STYLE getChartStyle() { if (mChartStyle == null) mChartStyle = new CHART_STYLE(); return mChartStyle; }
    private CHART_STYLE_LIST_INFO mChartStyleListInfo;
    public CHART_STYLE_LIST_INFO getChartStyleListInfo() { if (mChartStyleListInfo == null) mChartStyleListInfo = new CHART_STYLE_LIST_INFO(); return mChartStyleListInfo; }
    private CHART_TITLE mChartTitle;
    public CHART_TITLE getChartTitle() { if (mChartTitle == null) mChartTitle = new CHART_TITLE(); return mChartTitle; }
    private COMMENT_MOVE_EVENT mCommentMoveEvent;
    public COMMENT_MOVE_EVENT getCommentMoveEvent() { if (mCommentMoveEvent == null) mCommentMoveEvent = new COMMENT_MOVE_EVENT(); return mCommentMoveEvent; }
    private CONFIG_INFO mConfigInfo;
    public CONFIG_INFO getConfigInfo() { if (mConfigInfo == null) mConfigInfo = new CONFIG_INFO(); return mConfigInfo; }
    private DELETE_THREADED_COMMENT_REPLY mDeleteThreadedCommentReply;
    public DELETE_THREADED_COMMENT_REPLY getDeleteThreadedCommentReply() { if (mDeleteThreadedCommentReply == null) mDeleteThreadedCommentReply = new DELETE_THREADED_COMMENT_REPLY(); return mDeleteThreadedCommentReply; }
    private DRAW_GRADIENTCOLOR_INFO mDrawGradientColorInfo;
    public DRAW_GRADIENTCOLOR_INFO getDrawGradientColorInfo() { if (mDrawGradientColorInfo == null) mDrawGradientColorInfo = new DRAW_GRADIENTCOLOR_INFO(); return mDrawGradientColorInfo; }
    private EDIT_THREADED_COMMENT mEditThreadedComment;
    public EDIT_THREADED_COMMENT getEditThreadedComment() { if (mEditThreadedComment == null) mEditThreadedComment = new EDIT_THREADED_COMMENT(); return mEditThreadedComment; }
    private FONT_ATT mFontAtt;
    public FONT_ATT getFontAtt() { if (mFontAtt == null) mFontAtt = new FONT_ATT(); return mFontAtt; }
    private FRAME_DISTRIBUTE mFrameDistribute;
    public FRAME_DISTRIBUTE getFrameDistribute() { if (mFrameDistribute == null) mFrameDistribute = new FRAME_DISTRIBUTE(); return mFrameDistribute; }
    private BWPGRID mGridInfo;
    /**
     * getBwpGrid and getGridInfo each keep their own BWPGRID. Both are the same type, but writes
     * through one are not visible through the other.
     */
    public BWPGRID getGridInfo() { if (mGridInfo == null) mGridInfo = new BWPGRID(); return mGridInfo; }
    private GUI_BORDER_EVENT mGuiBorderEvent;
    public GUI_BORDER_EVENT getGuiBorderEvent() { if (mGuiBorderEvent == null) mGuiBorderEvent = new GUI_BORDER_EVENT(); return mGuiBorderEvent; }
    private HFFONT_ATT mHFFontAtt;
    public HFFONT_ATT getHFFontAtt() { if (mHFFontAtt == null) mHFFontAtt = new HFFONT_ATT(); return mHFFontAtt; }
    private HYPER_LINK_EDITOR mHyperLinkEditor;
    public HYPER_LINK_EDITOR getHyperLinkEditor() { if (mHyperLinkEditor == null) mHyperLinkEditor = new HYPER_LINK_EDITOR(); return mHyperLinkEditor; }
    private INSERT_THREADED_COMMENT_REPLY mInsertThreadedCommentReply;
    public INSERT_THREADED_COMMENT_REPLY getInsertThreadedCommentReply() { if (mInsertThreadedCommentReply == null) mInsertThreadedCommentReply = new INSERT_THREADED_COMMENT_REPLY(); return mInsertThreadedCommentReply; }
    private MEDIA_INFO mMediaInfo;
    public MEDIA_INFO getMediaInfo() { if (mMediaInfo == null) mMediaInfo = new MEDIA_INFO(); return mMediaInfo; }
    private NEW_DOC mNewDoc;
    public NEW_DOC getNewDoc() { if (mNewDoc == null) mNewDoc = new NEW_DOC(); return mNewDoc; }
    private OPEN_EX mOpenEx;
    /**
     * Calling this getter allocates mOpenEx, which on its own makes isDocumentMode() return true
     * until reset().
     */
    public OPEN_EX getOpenEx() { if (mOpenEx == null) mOpenEx = new OPEN_EX(); return mOpenEx; }
    private PAPER_INFO mPaperInfo;
    public PAPER_INFO getPaperInfo() { if (mPaperInfo == null) mPaperInfo = new PAPER_INFO(); return mPaperInfo; }
    private PARAATT_INFO mParaAttInfo;
    public PARAATT_INFO getParaAttInfo() { if (mParaAttInfo == null) mParaAttInfo = new PARAATT_INFO(); return mParaAttInfo; }
    private PDF_ANNOT_ITEM mPdfAnnotItem;
    public PDF_ANNOT_ITEM getPdfAnnotItem() { if (mPdfAnnotItem == null) mPdfAnnotItem = new PDF_ANNOT_ITEM(); return mPdfAnnotItem; }
    private PPTSLIDE_PAGE_LIST mPptslidePageList;
    public PPTSLIDE_PAGE_LIST getPptslidePageList() { if (mPptslidePageList == null) mPptslidePageList = new PPTSLIDE_PAGE_LIST(); return mPptslidePageList; }
    private PROPERTIES mProperties;
    public PROPERTIES getProperties() { if (mProperties == null) mProperties = new PROPERTIES(); return mProperties; }
    private RANGE mRange;
    public RANGE getRange() { if (mRange == null) mRange = new RANGE(); return mRange; }
    private SAVE_EVENT mSaveEvent;
    public SAVE_EVENT getSaveEvent() { if (mSaveEvent == null) mSaveEvent = new SAVE_EVENT(); return mSaveEvent; }
    private SCREEN_INFO mScreenInfo;
    public SCREEN_INFO getScreenInfo() { if (mScreenInfo == null) mScreenInfo = new SCREEN_INFO(); return mScreenInfo; }
    private SCROLLINFO_EDITOR mScrollInfoEditor;
    public SCROLLINFO_EDITOR getScrollInfoEditor() { if (mScrollInfoEditor == null) mScrollInfoEditor = new SCROLLINFO_EDITOR(); return mScrollInfoEditor; }
    private SECTION_INFO mSectionInfo;
    public SECTION_INFO getSectionInfo() { if (mSectionInfo == null) mSectionInfo = new SECTION_INFO(); return mSectionInfo; }
    private SEEK_LIST mSeekList;
    public SEEK_LIST getSeekList() { if (mSeekList == null) mSeekList = new SEEK_LIST(); return mSeekList; }
    private SET_ZOOM mSetZoom;
    public SET_ZOOM getSetZoom() { if (mSetZoom == null) mSetZoom = new SET_ZOOM(); return mSetZoom; }
    private SHAPE_3D_FORMAT mShape3DFormat;
    public SHAPE_3D_FORMAT getShape3DFormat() { if (mShape3DFormat == null) mShape3DFormat = new SHAPE_3D_FORMAT(); return mShape3DFormat; }
    private SHAPE_3D_ROTATION mShape3DRotation;
    public SHAPE_3D_ROTATION getShape3DRotation() { if (mShape3DRotation == null) mShape3DRotation = new SHAPE_3D_ROTATION(); return mShape3DRotation; }
    private SHAPE_ARTISTIC_EFFECT mShapeArtisticEffect;
    public SHAPE_ARTISTIC_EFFECT getShapeArtisticEffect() { if (mShapeArtisticEffect == null) mShapeArtisticEffect = new SHAPE_ARTISTIC_EFFECT(); return mShapeArtisticEffect; }
    private SHAPE_EDIT mShapeEdit;
    public SHAPE_EDIT getShapeEdit() { if (mShapeEdit == null) mShapeEdit = new SHAPE_EDIT(); return mShapeEdit; }
    private SHAPE_FILL mShapeFill;
    public SHAPE_FILL getShapeFill() { if (mShapeFill == null) mShapeFill = new SHAPE_FILL(); return mShapeFill; }
    private SHAPE_GLOW mShapeGlow;
    public SHAPE_GLOW getShapeGlow() { if (mShapeGlow == null) mShapeGlow = new SHAPE_GLOW(); return mShapeGlow; }
    private SHAPE_LINE_COLOR mShapeLineColor;
    public SHAPE_LINE_COLOR getShapeLineColor() { if (mShapeLineColor == null) mShapeLineColor = new SHAPE_LINE_COLOR(); return mShapeLineColor; }
    private SHAPE_LINE_STYLE mShapeLineStyle;
    public SHAPE_LINE_STYLE getShapeLineStyle() { if (mShapeLineStyle == null) mShapeLineStyle = new SHAPE_LINE_STYLE(); return mShapeLineStyle; }
    private SHAPE_LOCATION mShapeLocation;
    public SHAPE_LOCATION getShapeLocation() { if (mShapeLocation == null) mShapeLocation = new SHAPE_LOCATION(); return mShapeLocation; }
    private SHAPE_PICTURE_COLOR mShapePictureColor;
    public SHAPE_PICTURE_COLOR getShapePictureColor() { if (mShapePictureColor == null) mShapePictureColor = new SHAPE_PICTURE_COLOR(); return mShapePictureColor; }
    private SHAPE_PICTURE_CORRECTION mShapePictureCorrection;
    public SHAPE_PICTURE_CORRECTION getShapePictureCorrection() { if (mShapePictureCorrection == null) mShapePictureCorrection = new SHAPE_PICTURE_CORRECTION(); return mShapePictureCorrection; }
    private SHAPE_PROPERTY mShapeProperty;
    /**
     * The shared SHAPE_PROPERTY starts with all fourteen parts null. The parts are linked in
     * through its setters, for example with the shared getShape* records.
     */
    public SHAPE_PROPERTY getShapeProperty() { if (mShapeProperty == null) mShapeProperty = new SHAPE_PROPERTY(); return mShapeProperty; }
    private SHAPE_QUICK_STYLE mShapeQuickStyle;
    public SHAPE_QUICK_STYLE getShapeQuickStyle() { if (mShapeQuickStyle == null) mShapeQuickStyle = new SHAPE_QUICK_STYLE(); return mShapeQuickStyle; }
    private SHAPE_REFLECTION mShapeReflection;
    public SHAPE_REFLECTION getShapeReflection() { if (mShapeReflection == null) mShapeReflection = new SHAPE_REFLECTION(); return mShapeReflection; }
    private SHAPE_SHADOW mShapeShadow;
    public SHAPE_SHADOW getShapeShadow() { if (mShapeShadow == null) mShapeShadow = new SHAPE_SHADOW(); return mShapeShadow; }
    private SHAPE_SIZE mShapeSize;
    public SHAPE_SIZE getShapeSize() { if (mShapeSize == null) mShapeSize = new SHAPE_SIZE(); return mShapeSize; }
    private SHAPE_SOFTEDGE mShapeSoftEdge;
    public SHAPE_SOFTEDGE getShapeSoftEdge() { if (mShapeSoftEdge == null) mShapeSoftEdge = new SHAPE_SOFTEDGE(); return mShapeSoftEdge; }
    private SHAPE_TEXTBOX mShapeTextBox;
    public SHAPE_TEXTBOX getShapeTextBox() { if (mShapeTextBox == null) mShapeTextBox = new SHAPE_TEXTBOX(); return mShapeTextBox; }
    private SHEET_ALIGNMENT mSheetAlignment;
    public SHEET_ALIGNMENT getSheetAlignment() { if (mSheetAlignment == null) mSheetAlignment = new SHEET_ALIGNMENT(); return mSheetAlignment; }
    private SHEET_AUTOFILTER_CONTEXT mSheetAutoFilterContext;
    public SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext() { if (mSheetAutoFilterContext == null) mSheetAutoFilterContext = new SHEET_AUTOFILTER_CONTEXT(); return mSheetAutoFilterContext; }
    private SHEET_CELL_INFO mSheetCellInfo;
    public SHEET_CELL_INFO getSheetCellInfo() { if (mSheetCellInfo == null) mSheetCellInfo = new SHEET_CELL_INFO(); return mSheetCellInfo; }
    private SHEET_CELL_STYLE mSheetCellStyle;
    public SHEET_CELL_STYLE getSheetCellStyle() { if (mSheetCellStyle == null) mSheetCellStyle = new SHEET_CELL_STYLE(); return mSheetCellStyle; }
    private SHEET_COLOR mSheetColor;
    public SHEET_COLOR getSheetColor() { if (mSheetColor == null) mSheetColor = new SHEET_COLOR(); return mSheetColor; }
    private SHEET_EDIT_C_F mSheetEditCF;
    public SHEET_EDIT_C_F getSheetEditCF() { if (mSheetEditCF == null) mSheetEditCF = new SHEET_EDIT_C_F(); return mSheetEditCF; }
    private SHEET_EDIT_CFS_INFO mSheetEditCfsInfo;
    public SHEET_EDIT_CFS_INFO getSheetEditCfsInfo() { if (mSheetEditCfsInfo == null) mSheetEditCfsInfo = new SHEET_EDIT_CFS_INFO(); return mSheetEditCfsInfo; }
    private SHEET_FORMAT mSheetFormat;
    public SHEET_FORMAT getSheetFormat() { if (mSheetFormat == null) mSheetFormat = new SHEET_FORMAT(); return mSheetFormat; }
    private SHEET_FORMAT_INFO mSheetFormatInfo;
    public SHEET_FORMAT_INFO getSheetFormatInfo() { if (mSheetFormatInfo == null) mSheetFormatInfo = new SHEET_FORMAT_INFO(); return mSheetFormatInfo; }
    private ISHEET_HEADER_FOOTER_DATA mSheetHeaderFooterData;
    public ISHEET_HEADER_FOOTER_DATA getSheetHeaderFooterData() { if (mSheetHeaderFooterData == null) mSheetHeaderFooterData = new ISHEET_HEADER_FOOTER_DATA(); return mSheetHeaderFooterData; }
    private SHEET_HEADER_FOOTER_PREVIEW mSheetHeaderFooterPreview;
    public SHEET_HEADER_FOOTER_PREVIEW getSheetHeaderFooterPreview() { if (mSheetHeaderFooterPreview == null) mSheetHeaderFooterPreview = new SHEET_HEADER_FOOTER_PREVIEW(); return mSheetHeaderFooterPreview; }
    private SHEET_INFO mSheetInfo;
    public SHEET_INFO getSheetInfo() { if (mSheetInfo == null) mSheetInfo = new SHEET_INFO(); return mSheetInfo; }
    private SHEET_INFO mSheetInfoHolder;
    /**
     * A second SHEET_INFO, independent of the one getSheetInfo returns. One can be filled while
     * the other still holds earlier values.
     */
    public SHEET_INFO getSheetInfoHolder() { if (mSheetInfoHolder == null) mSheetInfoHolder = new SHEET_INFO(); return mSheetInfoHolder; }
    private SHEET_INSERT_IMG_OPTION mSheetInsertImgOption;
    public SHEET_INSERT_IMG_OPTION getSheetInsertImgOption() { if (mSheetInsertImgOption == null) mSheetInsertImgOption = new SHEET_INSERT_IMG_OPTION(); return mSheetInsertImgOption; }
    private SHEET_PROTECT_OPTION mSheetProtectOption;
    public SHEET_PROTECT_OPTION getSheetProtectOption() { if (mSheetProtectOption == null) mSheetProtectOption = new SHEET_PROTECT_OPTION(); return mSheetProtectOption; }
    private SHEET_SCROLLINFO_EDITOR mSheetScrollInfoEditor;
    public SHEET_SCROLLINFO_EDITOR getSheetScrollInfoEditor() { if (mSheetScrollInfoEditor == null) mSheetScrollInfoEditor = new SHEET_SCROLLINFO_EDITOR(); return mSheetScrollInfoEditor; }
    private SHEET_SORT_DETAIL_INFO mSheetSortDetailInfo;
    public SHEET_SORT_DETAIL_INFO getSheetSortDetailInfo() { if (mSheetSortDetailInfo == null) mSheetSortDetailInfo = new SHEET_SORT_DETAIL_INFO(); return mSheetSortDetailInfo; }
    private SHOW_EDIT_SYMBOL_INFO mShowEditSymbolInfo;
    public SHOW_EDIT_SYMBOL_INFO getShowEditSymbolInfo() { if (mShowEditSymbolInfo == null) mShowEditSymbolInfo = new SHOW_EDIT_SYMBOL_INFO(); return mShowEditSymbolInfo; }
    private SLIDE_ANIMATION_INFO mSlideAnimationInfo;
    public SLIDE_ANIMATION_INFO getSlideAnimationInfo() { if (mSlideAnimationInfo == null) mSlideAnimationInfo = new SLIDE_ANIMATION_INFO(); return mSlideAnimationInfo; }
    private PPTSLIDE_INSDEL mSlideInsDel;
    public PPTSLIDE_INSDEL getSlideInsDel() { if (mSlideInsDel == null) mSlideInsDel = new PPTSLIDE_INSDEL(); return mSlideInsDel; }
    private PPTSLIDE_PAGE_IMAGE mSlidePageImage;
    public PPTSLIDE_PAGE_IMAGE getSlidePageImage() { if (mSlidePageImage == null) mSlidePageImage = new PPTSLIDE_PAGE_IMAGE(); return mSlidePageImage; }
    private SORTING_INFO mSortingInfo;
    public SORTING_INFO getSortingInfo() { if (mSortingInfo == null) mSortingInfo = new SORTING_INFO(); return mSortingInfo; }
    private TABLE_INFO mTableInfo;
    public TABLE_INFO getTableInfo() { if (mTableInfo == null) mTableInfo = new TABLE_INFO(); return mTableInfo; }
    private TABLE_OF_CONTENTS_EVENT mTableOfContentsEvent;
    public TABLE_OF_CONTENTS_EVENT getTableOfContentsEvent() { if (mTableOfContentsEvent == null) mTableOfContentsEvent = new TABLE_OF_CONTENTS_EVENT(); return mTableOfContentsEvent; }
    private TABLE_TO_TEXT mTableToText;
    public TABLE_TO_TEXT getTableToText() { if (mTableToText == null) mTableToText = new TABLE_TO_TEXT(); return mTableToText; }
    private TEXT_DELIMITER_COLUMN_ROW_INFO mTextDelimiterColumnRowInfo;
    public TEXT_DELIMITER_COLUMN_ROW_INFO getTextDelimiterColumnRowInfo() { if (mTextDelimiterColumnRowInfo == null) mTextDelimiterColumnRowInfo = new TEXT_DELIMITER_COLUMN_ROW_INFO(); return mTextDelimiterColumnRowInfo; }
    private TEXT_EDIT_THREADED_COMMENT_REPLY mTextEditThreadedCommentReply;
    public TEXT_EDIT_THREADED_COMMENT_REPLY getTextEditThreadedCommentReply() { if (mTextEditThreadedCommentReply == null) mTextEditThreadedCommentReply = new TEXT_EDIT_THREADED_COMMENT_REPLY(); return mTextEditThreadedCommentReply; }
    private TEXT_FLOW mTextFlow;
    public TEXT_FLOW getTextFlow() { if (mTextFlow == null) mTextFlow = new TEXT_FLOW(); return mTextFlow; }
    private TEXT_TO_TABLE mTextToTable;
    public TEXT_TO_TABLE getTextToTable() { if (mTextToTable == null) mTextToTable = new TEXT_TO_TABLE(); return mTextToTable; }
    private THREADED_COMMENT mThreadedComment;
    public THREADED_COMMENT getThreadedComment() { if (mThreadedComment == null) mThreadedComment = new THREADED_COMMENT(); return mThreadedComment; }
    private THUMBNAIL_DATA mThumbnailData;
    public THUMBNAIL_DATA getThumbnailData() { if (mThumbnailData == null) mThumbnailData = new THUMBNAIL_DATA(); return mThumbnailData; }
    private WORD_CHANGES_DATA mWordChangesData;
    public WORD_CHANGES_DATA getWordChangesData() { if (mWordChangesData == null) mWordChangesData = new WORD_CHANGES_DATA(); return mWordChangesData; }
    private WORD_HDR_FTR_LABEL mWordHeaderFooterLabel;
    public WORD_HDR_FTR_LABEL getWordHeaderFooterLabel() { if (mWordHeaderFooterLabel == null) mWordHeaderFooterLabel = new WORD_HDR_FTR_LABEL(); return mWordHeaderFooterLabel; }
    private WORD_REVIEWER_INFO mWordReviewerInfo;
    public WORD_REVIEWER_INFO getWordReviewerInfo() { if (mWordReviewerInfo == null) mWordReviewerInfo = new WORD_REVIEWER_INFO(); return mWordReviewerInfo; }
    /**
     * Returns a CELL_PROPERTY_EX, not the empty CELL_PROPERTY that getCellProperty shares. Like
     * create*, the new* methods give a fresh record on each call.
     */
    public CELL_PROPERTY_EX newCellProperty() { return new CELL_PROPERTY_EX(); }
    public CHART_CREATE_MODIFY newChartCreateModify() { return new CHART_CREATE_MODIFY(); }
    public GUIDES_INFO newGuidesInfo() { return new GUIDES_INFO(); }
    public HEADER_FOOTER_EDIT newHeaderFooterEdit() { return new HEADER_FOOTER_EDIT(); }
    public HEADER_FOOTER_NAVIGATION newHeaderFooterNavigation() { return new HEADER_FOOTER_NAVIGATION(); }
    public HEADER_FOOTER_TEMPLATE newHeaderFooterTemplate() { return new HEADER_FOOTER_TEMPLATE(); }
    public SAVE_EVENT newSaveEvent() { return new SAVE_EVENT(); }
    public TABLE_INFO newTableInfo() { return new TABLE_INFO(); }

    private GUID mGuid;
    /**
     * Shares one field-less GUID record. The GUIDs nested in other records are separate instances.
     */
    public GUID getGuid() { if (mGuid == null) mGuid = new GUID(); return mGuid; }
    private SHEET_EDIT mSheetEdit;
    public SHEET_EDIT getSheetEdit() { if (mSheetEdit == null) mSheetEdit = new SHEET_EDIT(); return mSheetEdit; }
    private SHEET_REPLACE_FORMAT_INFO mSheetReplaceFormatInfo;
    public SHEET_REPLACE_FORMAT_INFO getSheetReplaceFormatInfo() { if (mSheetReplaceFormatInfo == null) mSheetReplaceFormatInfo = new SHEET_REPLACE_FORMAT_INFO(); return mSheetReplaceFormatInfo; }
    private SLIDE_SHOW_SETTING mSlideShowSetting;
    public SLIDE_SHOW_SETTING getSlideShowSetting() { if (mSlideShowSetting == null) mSlideShowSetting = new SLIDE_SHOW_SETTING(); return mSlideShowSetting; }
    private SLIDE_TRANSITION_INFO mSlideTransitionInfo;
    public SLIDE_TRANSITION_INFO getSlideTransitionInfo() { if (mSlideTransitionInfo == null) mSlideTransitionInfo = new SLIDE_TRANSITION_INFO(); return mSlideTransitionInfo; }
    private SUMMARY_DATA mSummaryData;
    public SUMMARY_DATA getSummaryData() { if (mSummaryData == null) mSummaryData = new SUMMARY_DATA(); return mSummaryData; }
    private TABLE_ATT mTableAtt;
    public TABLE_ATT getTableAtt() { if (mTableAtt == null) mTableAtt = new TABLE_ATT(); return mTableAtt; }
    private TABLE_GUIDES mTableGuides;
    public TABLE_GUIDES getTableGuides() { if (mTableGuides == null) mTableGuides = new TABLE_GUIDES(); return mTableGuides; }
    private TABLE_STYLE_INFO mTableStyleInfo;
    public TABLE_STYLE_INFO getTableStyleInfo() { if (mTableStyleInfo == null) mTableStyleInfo = new TABLE_STYLE_INFO(); return mTableStyleInfo; }
    private TEXT_EFFECT_DATA mTextEffectData;
    public TEXT_EFFECT_DATA getTextEffectData() { if (mTextEffectData == null) mTextEffectData = new TEXT_EFFECT_DATA(); return mTextEffectData; }
    private THREADED_COMMENT_CELL mThreadedCommentCell;
    public THREADED_COMMENT_CELL getThreadedCommentCell() { if (mThreadedCommentCell == null) mThreadedCommentCell = new THREADED_COMMENT_CELL(); return mThreadedCommentCell; }
    private UNDO_LIMIT mUndoLimit;
    public UNDO_LIMIT getUndoLimit() { if (mUndoLimit == null) mUndoLimit = new UNDO_LIMIT(); return mUndoLimit; }
    private WATERMARK mWatermark;
    public WATERMARK getWatermark() { if (mWatermark == null) mWatermark = new WATERMARK(); return mWatermark; }
    private WORDBORDER mWordBorder;
    public WORDBORDER getWordBorder() { if (mWordBorder == null) mWordBorder = new WORDBORDER(); return mWordBorder; }
    private WORD_CHANGES_TRACK_MODE mWordChangesTrackMode;
    public WORD_CHANGES_TRACK_MODE getWordChangesTrackMode() { if (mWordChangesTrackMode == null) mWordChangesTrackMode = new WORD_CHANGES_TRACK_MODE(); return mWordChangesTrackMode; }
    private WORD_COUNT_STATISTICS mWordCountStatistics;
    public WORD_COUNT_STATISTICS getWordCountStatistics() { if (mWordCountStatistics == null) mWordCountStatistics = new WORD_COUNT_STATISTICS(); return mWordCountStatistics; }
    private WORD_SHADING_INFO mWordShadingInfo;
    public WORD_SHADING_INFO getWordShadingInfo() { if (mWordShadingInfo == null) mWordShadingInfo = new WORD_SHADING_INFO(); return mWordShadingInfo; }
    private PPT_SCROLLINFO_EDITOR mPPTScrollInfoEditor;
    public PPT_SCROLLINFO_EDITOR getPPTScrollInfoEditor() { if (mPPTScrollInfoEditor == null) mPPTScrollInfoEditor = new PPT_SCROLLINFO_EDITOR(); return mPPTScrollInfoEditor; }
    private MEMO_CMD_DATA mMemoCmdData;
    public MEMO_CMD_DATA getMemoCmdData() { if (mMemoCmdData == null) mMemoCmdData = new MEMO_CMD_DATA(); return mMemoCmdData; }
    /** Pages the engine reports at once through IGetPageDisplayInfo. */
    public static final int MAX_PAGE_DISPLAY_INFO = 16;
    /**
     * Not a Struct field, so reset() leaves this array and its 16 records in place, and their
     * contents persist across documents unless cleared.
     */
    private PAGE_DISPLAY_INFO[] mPageDisplayInfos;
    public PAGE_DISPLAY_INFO[] getPageDisplayInfos() {
        if (mPageDisplayInfos == null) {
            mPageDisplayInfos = new PAGE_DISPLAY_INFO[MAX_PAGE_DISPLAY_INFO];
            // Fills every slot before the array is returned, so callers can write into any index
            // from 0 to 15 without a null check. isValidInfo tells a filled slot from an unused
            // one.
            for (int i = 0; i < mPageDisplayInfos.length; i++)
                mPageDisplayInfos[i] = new PAGE_DISPLAY_INFO();
        }
        // Returns the same array object on every call.
        return mPageDisplayInfos;
    }

    /**
     * Returns a fresh record on each call, unlike getPdfAnnotItem, which shares one.
     */
    public PDF_ANNOT_ITEM createPdfAnnotItem() { return new PDF_ANNOT_ITEM(); }

    /** True once a document has been opened through the open structs. */
    public boolean isDocumentMode() { return mOpenData != null || mOpenEx != null; }

    /** The engine's bitmap format code: 2 bytes a pixel is RGB_565, anything else ARGB_8888. */
    public static Bitmap.Config getBitmapConfig(int config) {
        return config == 2 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }

    /**
     * The selected object's points as the engine writes them into a shared int buffer
     * (GetObjectPointBuffer), read back by parseObjectPoint. Layout, one int each:
     * nObjectType, startPoint.x, startPoint.y, endPoint.x, endPoint.y, nRotateAngle, eEditing,
     * nMultiObj, then nObjPointCnt followed by nObjectType, x, y for each point.
     */
    public static class OBJECT_POINT_INFO {
        /**
         * A direct buffer reused across calls. It only grows and never shrinks.
         */
        private IntBuffer mBuffer;
        /**
         * The single result record returned by every parseObjectPoint call.
         */
        private final EDITOR_OBJECT_POINTARRAY mPoints = new EDITOR_OBJECT_POINTARRAY();

        /**
         * Returns a buffer with room for at least size ints, with position 0 and limit at its full
         * capacity.
         */
        public IntBuffer GetObjectPointBuffer(int size) {
            // Reallocates only when the buffer is missing or too small. After a request for 30
            // ints, a request for 20 reuses the 30-int buffer and one for 40 replaces it. Capacity
            // counts ints, so size*4 bytes are allocated in the platform's byte order. A negative
            // size with no buffer yet makes allocateDirect throw IllegalArgumentException.
            if (mBuffer == null || mBuffer.capacity() < size)
                mBuffer = java.nio.ByteBuffer.allocateDirect(size * 4).order(java.nio.ByteOrder.nativeOrder()).asIntBuffer();
            // clear() resets position and limit but not the contents. Ints beyond what a new write
            // covers still hold values from the earlier use.
            mBuffer.clear();
            return mBuffer;
        }

        /**
         * Reads the buffer from its start and decodes it into the shared mPoints record. Values
         * must be taken out before the next call, because the same record is overwritten each
         * time. Without a prior GetObjectPointBuffer call, it returns a cleared record.
         */
        public EDITOR_OBJECT_POINTARRAY parseObjectPoint() {
            EDITOR_OBJECT_POINTARRAY points = mPoints;
            // Wipes the previous result first, so a short or missing buffer returns a zeroed
            // record rather than stale points. ptObjPoint becomes null here.
            points.clear();
            IntBuffer b = mBuffer;
            // Nine ints form the fixed header: object type, two points, rotation, editing state,
            // nMultiObj and the point count. With fewer there is no complete header to read, and
            // the cleared record is returned.
            if (b == null || b.capacity() < 9)
                return points;
            // rewind() sets position 0 without touching the limit, so reading starts at the header
            // even if a writer left the position elsewhere.
            b.rewind();
            EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_RANGE range = points.ptObjRange;
            // Each relative get() advances one int, so the statement order must match the layout
            // exactly. The two get() calls inside each set() run left to right, x then y.
            range.nObjectType = b.get();
            range.startPoint.set(b.get(), b.get());
            range.endPoint.set(b.get(), b.get());
            range.nRotateAngle = b.get();
            range.eEditing = b.get();
            points.nMultiObj = b.get();
            // The declared count is clamped to the triples actually left in the buffer and to
            // zero. With limit 20, 11 ints remain after the header, allowing at most 3 points, so
            // a declared 5 becomes 3 and a declared −2 becomes 0.
            int count = Math.max(0, Math.min(b.get(), b.remaining() / 3));
            points.nObjPointCnt = count;
            // A new array on each call, sized to the clamped count, so its length always equals
            // nObjPointCnt.
            points.ptObjPoint = new EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT[count];
            for (int i = 0; i < count; i++) {
                // Each point is a new record, so arrays returned by earlier parses are not
                // changed. Only the containing mPoints object is reused.
                EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT point = new EDITOR_OBJECT_POINTARRAY.EDIT_OBJECT_POINT();
                point.nObjectType = b.get();
                point.point.set(b.get(), b.get());
                points.ptObjPoint[i] = point;
            }
            return points;
        }
    }

    /**
     * Final and not a Struct, so reset() keeps it along with its buffer.
     */
    private final OBJECT_POINT_INFO mObjectPointInfo = new OBJECT_POINT_INFO();
    public OBJECT_POINT_INFO getObjectPointInfo() { return mObjectPointInfo; }
    /**
     * Returns the same object as getObjectPointInfo, so the two getters can be used
     * interchangeably.
     */
    public OBJECT_POINT_INFO getObjectPointProvider() { return mObjectPointInfo; }

    /**
     * Creates mOpenData on first use, after which isDocumentMode() returns true.
     */
    public OPEN getOpen() { if (mOpenData == null) mOpenData = new OPEN(); return mOpenData; }
    /**
     * Does no lazy creation, so it returns null before the first getOpen call and after reset().
     */
    public OPEN getOpenParam() { return mOpenData; }

    /** Drops every shared struct, so the next document starts from fresh ones. */
    public void reset() {
        // getDeclaredFields lists EV's own fields of every visibility, including the private ones
        // behind the get* methods. Access from inside EV needs no setAccessible.
        for (Field f : EV.class.getDeclaredFields()) {
            // Keeps only instance fields whose declared type is a Struct. mOpenData, the lazy
            // records and the two PDF results are nulled, while the page display array and
            // mObjectPointInfo are skipped.
            if (Modifier.isStatic(f.getModifiers()) || !Struct.class.isAssignableFrom(f.getType())) continue;
            try {
                // After this, every get* call allocates a new record. References that callers
                // already hold still point at the old records, which EV no longer sees.
                f.set(this, null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // The two PDF result fields were just nulled by the loop and are re-created here, so they
        // are never null once reset() returns.
        pdfListWidgetAnnotResult = new PDFLIST_WIDGET_ANNOT_RESULT();
        pdfWidgetAnnotResult = new PDF_WIDGET_ANNOT_RESULT();
    }

    @Override
    public EV clone() {
        try {
            return (EV) super.clone();
        } catch (CloneNotSupportedException e) {
            // EV implements Cloneable, so Object.clone cannot throw here, and the AssertionError
            // marks that unreachable path.
            throw new AssertionError(e);
        }
    }
}
