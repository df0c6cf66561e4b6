/*
 * Sorts the editor's current selection into an ObjectControlType mode. It uses numeric object
 * types from selectedObject and objectInfoArray, caret frame types and counts queried from the
 * EvInterface engine, and the document type from openInfo. updateObjectMode writes objectMode from
 * getObjectModeForType. For two or more selected points it also groups each point's type into a
 * category bit in objectTypeBits, then picks table multi-select, a SmartArt child mode, a
 * single-type mode or eObjCtrMultiObject. canEditObject, hasImageObject, isSelectionEditable and
 * getObjectBounds then read objectMode and the arrays. Callers must assign the selection fields
 * before calling updateObjectMode.
 */
package unnamed;

import android.graphics.Rect;

import com.privenex.document.baseframe.DocumentFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.BranoVexOpenInfoInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import androidx.fragment.app.FragmentActivity;

import java.util.BitSet;

public class EditorObjectController {

	/**
	 * Read only by getMultiObjectCount and isChildObject, which both treat null as no
	 * multi-selection (0 and false).
	 */
	public  EV.EDITOR_OBJECT_POINTARRAY objectPointArray;
	/**
	 * Selected items; pointCount entries of points are read, each with nObjectType and start and
	 * end points. It must be non-null before updateObjectMode is called, because that method reads
	 * pointCount directly.
	 */
	public PointInfoHolder objectInfoArray;
	/**
	 * Single selected item: getObjectType reads its viewMode as the object type, and
	 * getObjectBounds compares its pageIndex with 5.
	 */
	public ScreenLayoutInfo selectedObject;
	/**
	 * Starts as eObjCtrEmpty; within this class only updateObjectMode rewrites it.
	 */
	public ObjectControlType objectMode;

	public ClipboardCache pointState;
	public PolygonInfo selectionState;
	public ChartLayoutInfo frameState;
	public TextMarkRegion textMarkRegion;
	public CaretHandleGeometry caretHandle;
	public FragmentActivity hostFragment;
	public final BranoVexOpenInfoInterface.OpenInfoInterface openInfo;
	public PhSurfaceView surfaceView;
	public GraphicAttributes zoomInfo;
	/**
	 * Cleared and refilled by updateObjectMode for multi-selections; its cardinality is the number
	 * of distinct type categories selected.
	 */
	public final BitSet objectTypeBits = new BitSet(38);
	/**
	 * Queried for object count, caret info, text wrap type, whole-sheet state and table and cell
	 * ranges.
	 */
	public final EvInterface evInterface = EvInterface.getInterface();

	public EditorObjectController(FragmentActivity activity, BranoVexOpenInfoInterface.OpenInfoInterface openInfo, PhSurfaceView surfaceView) {
		this.openInfo = openInfo;
		this.hostFragment = activity;
		this.surfaceView = surfaceView;
		// Selection fields stay null until callers assign them, so the mode is empty until the
		// first updateObjectMode.
		objectMode = ObjectControlType.eObjCtrEmpty;
	}

	/**
	 * Returns false when the engine reports no objects, then decides by objectMode. Modes that
	 * break out of the switch reach the final true; for example, eObjCtrMemoTextSelect gives true,
	 * while any mode not listed gives false.
	 */
	public final boolean canEditObject() {
		if (evInterface.IGetObjectCount() < 1)
			return false;

		switch (objectMode) {
			case eObjCtrTextSelect:
			case eObjCtrTemplateTextSelect:
			case eObjCtrTextBoxTextSelect:
			case eObjCtrChartTextSelect:
			case eObjCtrEquationTextSelect:
			case eObjCtrHWPEquationTextSelect:
			case eObjCtrTextBoxInlineText:
			case eObjCtrTemplateInlineText:
			case eObjCtrLineInlineText:
			case eObjCtrTableTextSelect:
			case eObjCtrGroupInlineText:
			case eObjCtrSmtArtGroupInlineText:
			case eObjCtrEquationTextCaret:
			case eObjCtrHWPEquationTextCaret:
			case eObjCtrTextCaret:
			case eObjCtrTableTextCaret:
			case eObjCtrTextBoxTextCaret:
			case eObjCtrInfraPenInlineText:
				// Text-related modes are editable unless hasImageObject finds an object of type
				// 14.
				if(hasImageObject())
					return false;
				break;

			case eObjCtrTable:
			case eObjCtrTableCell:
			case eObjCtrSheetCell:
			case eObjCtrTableHorizontalLine: {
				// Table and cell modes are refused when the engine reports exactly one object;
				// with two or more they fall through to true.
				if (evInterface.IGetObjectCount() == 1)
					return false;
			} break;

			case eObjCtrTemplateTextCaret:
			case eObjCtrDropCapTextSelect:
			case eObjCtrDropCapTextCaret:
			case eObjCtrMemoTextSelect:
				break;

			case eObjCtrMultiObject: {
				// A multi-object selection is refused only when the document type is 3.
				if (openInfo.getDocInfo().getDocType() == 3)
					return false;
			} break;

			case eObjCtrMemoTextCaret:
			case eObjCtrTemplateTextBox:
			case eObjCtrMultiMemo:
			case eObjCtrMultiInline:
				break;

			case eObjCtrMultiTable: {
				// True only for a selection of two or more points in which some entry has a listed
				// type. For example, types 14 then 6 return true on reaching 6, while a one-entry
				// array returns false without scanning.
				if(objectInfoArray != null && objectInfoArray.pointCount > 1) {
					for(int i=0; i<objectInfoArray.pointCount; i++) {
						int objType = objectInfoArray.points[i].nObjectType;
						if(objType == 6 ||
								objType == 9 ||
								objType == 7 ||
								objType == 8 ||
								objType == 13 ||
								objType == 4 ||
								objType == 19 ||
								objType == 224 ||
								objType == 10)
							return true;
					}
				}
				return false;
			}

			case eObjCtrMultiImage:
			case eObjCtrImageInlineText: {
				// Image modes are editable exactly when an object of type 14 is present.
				return hasImageObject();
			}

			case eObjCtrMultiTextBox:
			case eObjCtrMultiIrpen:
				return true;

			default:
				return false;

		}

		return true;
	}

	/**
	 * With two or more points, every entry is scanned for type 14. Otherwise it falls back to
	 * selectedObject through getObjectType, so a one-entry array is never scanned, and a null
	 * selectedObject gives false.
	 */
	public final boolean hasImageObject() {
		if(objectInfoArray != null && objectInfoArray.pointCount > 1) {
			for(int i=0; i<objectInfoArray.pointCount; i++) {
				if(objectInfoArray.points[i].nObjectType == 14)
					return true;
			}
			return false;
		} else if(selectedObject == null)
			return false;
		else {
			if (getObjectType() == 14)
				return true;
			else
				return false;
		}
	}

	/**
	 * Sets objectMode from the single selected type first and stops there when there are fewer
	 * than two points. Otherwise it classifies every point and may override that first mode.
	 */
	public final void updateObjectMode() {

		objectMode = getObjectModeForType(getObjectType());
		int objectType = 0;
		if (objectInfoArray.pointCount > 1) {
			// Cleared so categories from an earlier selection are not counted again.
			objectTypeBits.clear();
			int count = objectInfoArray.pointCount;

			for (int i = 0; i < count; i++) {
				// each selected object type falls into a category whose bit is set below
				switch (objectInfoArray.points[i].nObjectType) {
					case 0: {
						objectType = 1;
					} break;

					case 1: {
						objectType = 2;
					} break;

					case 2: {
						objectType = 3;
					} break;

					case 3: {
						objectType = 4;
					} break;

					case 4:
					// Types 4 and 27 share one category, just as getObjectModeForType treats both
					// as a table.
					case 27: {
						objectType = 5;
					} break;

					case 5:
					case 25: {
						objectType = 6;
					} break;

					case 6:
					case 512: {
						objectType = 7;
					} break;

					case 7:
					case 195: {
						objectType = 8;
					} break;

					case 8:
					case 26:
					case 29: {
						objectType = 9;
					} break;

					case 9:
					case 196: {
						objectType = 10;
					} break;

					case 10: {
						objectType = 11;
					} break;

					case 11: {
						objectType = 12;
					} break;

					case 12: {
						objectType = 13;
					} break;

					case 13: {
						objectType = 14;
					} break;

					case 14: {
						objectType = 15;
					} break;

					case 15: {
						objectType = 16;
					} break;

					case 16: {
						objectType = 17;
					} break;

					case 17: {
						objectType = 18;
					} break;

					case 18:
					case 22:
					case 23:
					case 24:
					case 98: {
						objectType = 19;
					} break;

					case 19: {
						objectType = 20;
					} break;

					case 21: {
						objectType = 28;
					} break;

					case 28: {
						objectType = 29;
					} break;

					case 30:
					case 194:
					case 209: {
						objectType = 36;
					} break;

					case 96: {
						objectType = 25;
					} break;

					case 97: {
						objectType = 38;
					} break;

					case 112: {
						objectType = 26;
					} break;

					case 160: {
						objectType = 30;
					} break;

					case 176: {
						objectType = 31;
					} break;

					case 192: {
						objectType = 32;
					} break;

					case 224: {
						objectType = 37;
					} break;

					case 4096: {
						objectType = 27;
					} break;

					case 197: {
						objectType = 33;
					} break;

					case 198: {
						objectType = 34;
					} break;

					case 199: {
						objectType = 35;
					} break;

					// Unlisted types share category 1 with type 0, so mixing them with type 0 does
					// not add a distinct category.
					default: {
						objectType = 1;
					} break;
				}

				objectTypeBits.set(AppUtils.toZeroBased(objectType));
			}
		} else
			return;

		int nFrameType = 0;
		int selectedObjectType = getObjectType();

		// A table (4 or 27) as the single selected type makes the whole selection a table
		// multi-select, whatever the other points are.
		if (selectedObjectType == 4 || selectedObjectType == 27) {
			objectMode = ObjectControlType.eObjCtrTableMultiSelect;
		} else if (objectMode != ObjectControlType.eObjCtrSmtArtChildShape && objectMode != ObjectControlType.eObjCtrSmtArtChildTextCaret && objectMode != ObjectControlType.eObjCtrSmtArtChildLine) {
			int nBitsSet = objectTypeBits.cardinality();
			// Fewer than two distinct categories means one kind of object. For example, types 5
			// and 25 share a category, so the mode comes from the first point's own type.
			if (nBitsSet < 2) {
				objectMode = getObjectModeForType(objectInfoArray.points[0].nObjectType);
				return;
			}

			boolean bSmartartChildObject = objectTypeBits.get(33);
			boolean bSmartartChildLine = objectTypeBits.get(34);

			// A SmartArt child line takes precedence over a child object.
			if (bSmartartChildLine) {
				objectMode = ObjectControlType.eObjCtrSmtArtChildLine;
				return;
			}

			if (bSmartartChildObject) {
				nFrameType = evInterface.IGetCaretInfo_Editor().nFrameType;
				// Caret frame type 15 selects child text caret mode, but an existing child text
				// selection mode is kept.
				if (nFrameType == 15) {
					if (objectMode != ObjectControlType.eObjCtrSmtArtChildTextSelect) {
						objectMode = ObjectControlType.eObjCtrSmtArtChildTextCaret;
					}
				} else {
					objectMode = ObjectControlType.eObjCtrSmtArtChildShape;
				}
				return;
			}

			// Any other mix of two or more categories becomes a generic multi-object selection.
			objectMode = ObjectControlType.eObjCtrMultiObject;
		}
	}

	/**
	 * Maps an engine object type to a mode from the document type, the text wrap type (wrap type 1
	 * selects the InlineText variants) and, for several types, the caret's frame type and bCaret.
	 * Both the listed modeless types and unlisted types give eObjCtrEmpty.
	 */
	public final ObjectControlType getObjectModeForType(int objectType) {
		ObjectControlType returnMode = ObjectControlType.eObjCtrEmpty;
		int  wrapMode = 0;
		int mode = openInfo.getDocInfo().getDocType();
		if (evInterface.IGetTextWrapType() == 1)
			wrapMode = 1;

		switch (objectType) {
			case 0: {
				// In document type 2 with the whole sheet selected, type 0 is resolved as a table
				// cell selection; otherwise the caret frame decides.
				if (mode == 2 && evInterface.IIsWholeSheetSelected())
					returnMode = getTableCellObjectMode();
				else
					returnMode = getCaretObjectMode();
			} break;

			case 1:
			case 2:
			case 11:
			case 12: {
				returnMode = getTableCellObjectMode();
			} break;

			case 3:
			case 211: {
				// text selection inside the frame the caret is in
				EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();
				switch (caretinfo.nFrameType) {
					case 11:
						returnMode = ObjectControlType.eObjCtrDropCapTextSelect;
						break;
					case 2:
						returnMode = ObjectControlType.eObjCtrTemplateTextSelect;
						break;
					case 4:
					case 23:
						returnMode = ObjectControlType.eObjCtrTextBoxTextSelect;
						break;
					case 5:
						// Frame 5 is plain text selection in document type 2. Elsewhere, bCaret 0
						// gives eObjCtrTableCell and any other value gives eObjCtrTableTextSelect.
						if (mode == 2)
							returnMode = ObjectControlType.eObjCtrTextSelect;
						else if (caretinfo.bCaret == 0)
							returnMode = ObjectControlType.eObjCtrTableCell;
						else
							returnMode = ObjectControlType.eObjCtrTableTextSelect;
						break;
					case 13:
						if (mode == 6)
							returnMode = ObjectControlType.eObjCtrHWPEquationTextSelect;
						else
							returnMode = ObjectControlType.eObjCtrEquationTextSelect;
						break;
					case 15:
						returnMode = ObjectControlType.eObjCtrSmtArtChildTextSelect;
						break;
					case 25:
						returnMode = ObjectControlType.eObjCtrMemoTextSelect;
						break;
					case 26:
						returnMode = ObjectControlType.eObjCtrChartTextSelect;
						break;
					case 1:
					case 3:
					case 6:
					case 7:
					case 14:
						returnMode = ObjectControlType.eObjCtrTextSelect;
						break;
					default:
						returnMode = ObjectControlType.eObjCtrEmpty;
						break;
				}
			} break;

			case 4:
			case 27: {
				EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();
				// In frame 5, bCaret 0 gives eObjCtrTableCell, 4 gives eObjCtrTable and any other
				// value gives eObjCtrTableTextCaret; outside frame 5 the result is eObjCtrTable.
				if (caretinfo.nFrameType == 5) {
					if (caretinfo.bCaret == 0)
						returnMode = ObjectControlType.eObjCtrTableCell;
					else if (caretinfo.bCaret == 4)
						returnMode = ObjectControlType.eObjCtrTable;
					else
						returnMode = ObjectControlType.eObjCtrTableTextCaret;
				} else {
					returnMode = ObjectControlType.eObjCtrTable;
				}
			} break;

			case 5:
			case 25: {
				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrImageInlineText;
				else
					returnMode = ObjectControlType.eObjCtrImage;
			} break;

			// Type 14 ignores the wrap type, unlike types 5 and 25.
			case 14: {
				returnMode = ObjectControlType.eObjCtrImage;
			} break;

			case 7:
			case 17: {
				EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();
				// A caret in frame 4 wins over the wrap choice.
				if(caretinfo.nFrameType == 4) {
					returnMode = ObjectControlType.eObjCtrTextBoxTextCaret;
				} else {
					if (wrapMode == 1)
						returnMode = ObjectControlType.eObjCtrTextBoxInlineText;
					else
						returnMode = ObjectControlType.eObjCtrTextBox;
				}
			} break;

			case 18: {
				EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();
				// Caret mode needs both a nonzero bCaret and frame 4; for example, bCaret 0 in
				// frame 4 gives eObjCtrTextBox.
				if (caretinfo.bCaret != 0 && caretinfo.nFrameType == 4)
					returnMode = ObjectControlType.eObjCtrTextBoxTextCaret;
				else
					returnMode = ObjectControlType.eObjCtrTextBox;
			} break;

			case 8: {

				ObjectControlType caretMode = getCaretObjectMode();

				// A chart text caret overrides both the wrap type and the document type.
				if(caretMode == ObjectControlType.eObjCtrChartTextCaret)
					return caretMode;

				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrChartInlineText;
				else
					returnMode = ObjectControlType.eObjCtrChart;

				// Document type 6 replaces the chart modes with the HWP variants and keeps the
				// wrap choice.
				if (mode == 6) {
					if (wrapMode == 1)
						returnMode = ObjectControlType.eObjCtrHWPChartInlineText;
					else
						returnMode = ObjectControlType.eObjCtrHWPChart;
				}
			} break;

			case 6:
			case 15:
			case 512: {
				EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();
				// Frame 2 means a caret in the template, which overrides the wrap choice.
				if (caretinfo.nFrameType == 2) {
					returnMode = ObjectControlType.eObjCtrTemplateTextCaret;
				} else {
					if (wrapMode == 1)
						returnMode = ObjectControlType.eObjCtrTemplateInlineText;
					else
						returnMode = ObjectControlType.eObjCtrTemplate;
				}
			} break;

			case 9: {
				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrLineInlineText;
				else
					returnMode = ObjectControlType.eObjCtrLine;
			} break;

			case 10: {
				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrGroupInlineText;
				else
					returnMode = ObjectControlType.eObjCtrGroup;
			} break;

			case 16: {
				returnMode = ObjectControlType.eObjCtrVideo;
			} break;

			case 19: {
				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrInfraPenInlineText;
				else
					returnMode = ObjectControlType.eObjCtrInfraPen;
			} break;

			case 20: {
				// Only in document type 2 can a memo text caret be returned; every other case
				// gives eObjCtrMemo.
				if (mode == 2) {
					ObjectControlType controlMode = getCaretObjectMode();
					if(controlMode == ObjectControlType.eObjCtrMemoTextCaret)
						returnMode = controlMode;
					else
						returnMode = ObjectControlType.eObjCtrMemo;
				}
				else {
					returnMode = ObjectControlType.eObjCtrMemo;
				}
			} break;

			case 21: {
				returnMode = ObjectControlType.eObjCtrAudio;
			} break;

			case 28: {
				returnMode = ObjectControlType.eObjCtrTableHorizontalLine;
			} break;

			case 96: {
				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrLineInlineText;
				else
					returnMode = ObjectControlType.eObjCtrFLine;
			} break;

			case 160: {
				EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();
				// A nonzero bCaret defers to the caret frame mapping; otherwise the result is
				// eObjCtrDropCap.
				if ( caretinfo.bCaret != 0 ) {
					returnMode = getCaretObjectMode();
				} else {
					returnMode = ObjectControlType.eObjCtrDropCap;
				}
			} break;

			case 176:
			case 192: {
				returnMode = ObjectControlType.eObjCtrTable;
			} break;

			case 209: {
				if (mode == 6) {
					returnMode = ObjectControlType.eObjCtrHWPEquationTextSelect;
				}else{
					returnMode = ObjectControlType.eObjCtrEquationTextSelect;
				}
			} break;

			case 194: {
				// Document types 1 and 10 give eObjCtrEquationInline, 6 depends on the wrap type,
				// 3 gives eObjCtrEquation and any other gives eObjCtrEmpty.
				if (mode == 1) {
					returnMode = ObjectControlType.eObjCtrEquationInline;
				}else if(mode == 6){
					if(wrapMode == 1)
						returnMode = ObjectControlType.eObjCtrHWPEquationInline;
					else
						returnMode = ObjectControlType.eObjCtrHWPEquation;
				}else if(mode == 10){
					returnMode = ObjectControlType.eObjCtrEquationInline;
				}else if(mode == 3){
					returnMode = ObjectControlType.eObjCtrEquation;
				}else{
					returnMode = ObjectControlType.eObjCtrEmpty;
				}

			} break;

			case 196: {
				if (wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrFLineInlineText;
				else
					returnMode = ObjectControlType.eObjCtrFLine;
			} break;

			case 197: {
				if(wrapMode == 1)
					returnMode = ObjectControlType.eObjCtrSmtArtGroupInlineText;
				else
					returnMode = ObjectControlType.eObjCtrSmtArtGroup;
			} break;

			case 198: {
				// Frame 15 means a caret inside the SmartArt child; otherwise the child shape
				// itself.
				if ( evInterface.IGetCaretInfo_Editor().nFrameType == 15 ) {
					returnMode = ObjectControlType.eObjCtrSmtArtChildTextCaret;
				} else {
					returnMode = ObjectControlType.eObjCtrSmtArtChildShape;
				}
			} break;

			case 199: {
				returnMode = ObjectControlType.eObjCtrSmtArtChildLine;
			} break;

			case 13:
			case 22:
			case 23:
			case 24:
			case 26:
			case 29:
			case 32:
			case 48:
			case 64:
			case 80:
			case 98:
			case 112:
			case 128:
			case 144:
			case 256:
			case 4096: {
				returnMode = ObjectControlType.eObjCtrEmpty;
			} break;

			default: {
				returnMode = ObjectControlType.eObjCtrEmpty;
			} break;
		}

		return returnMode;
	}

	/**
	 * Outside document type 2 the result is always eObjCtrTableCell. In type 2 with a table in the
	 * selection, a selected range equal to the table range gives eObjCtrTable, and an active range
	 * inside it gives eObjCtrTableCell. For example, with table rows 2..10 and cols 1..4, an
	 * active range of rows 3..3 and cols 2..2 gives eObjCtrTableCell; any other case gives
	 * eObjCtrSheetCell.
	 */
	public final ObjectControlType getTableCellObjectMode() {
		int mode = openInfo.getDocInfo().getDocType();
		if (mode == 2) {
			ObjectControlType returnMode = ObjectControlType.eObjCtrSheetCell;
			if (evInterface.IGetTableCntInSelection() > 0) {
				EV.SHEET_CELL_INFO cellInfo = evInterface.IGetCellInfo();
				// A fresh TABLE_INFO is filled by IGetTableInfo before its range is compared.
				EV.TABLE_INFO tableInfo = evInterface.EV().newTableInfo();
				evInterface.IGetTableInfo(tableInfo);
				if (cellInfo.tSelectedRange.nRow1 == tableInfo.tableRange.nRow1 && cellInfo.tSelectedRange.nRow2 == tableInfo.tableRange.nRow2 &&
						cellInfo.tSelectedRange.nCol1 == tableInfo.tableRange.nCol1 && cellInfo.tSelectedRange.nCol2 == tableInfo.tableRange.nCol2) {
					return ObjectControlType.eObjCtrTable;
				}
				if (cellInfo.tActiveRange.nRow1 >= tableInfo.tableRange.nRow1 && cellInfo.tActiveRange.nRow2 <= tableInfo.tableRange.nRow2 &&
						cellInfo.tActiveRange.nCol1 >= tableInfo.tableRange.nCol1 && cellInfo.tActiveRange.nCol2 <= tableInfo.tableRange.nCol2)
				{
					return ObjectControlType.eObjCtrTableCell;
				}

			}
			return returnMode;
		}
		return ObjectControlType.eObjCtrTableCell;
	}

	/**
	 * Maps the editor caret's frame type to a caret mode. Frame types not listed, such as 15, give
	 * eObjCtrEmpty.
	 */
	public final ObjectControlType getCaretObjectMode() {

		int mode = openInfo.getDocInfo().getDocType();
		EV.CARET_INFO caretinfo = evInterface.IGetCaretInfo_Editor();

		switch (caretinfo.nFrameType) {
			case 1:
			case 3:
			case 6:
			case 7: {
				return ObjectControlType.eObjCtrTextCaret;
			}
			case 5: {
				// In document type 2, frame 5 depends on whether the selection holds a table; in
				// other document types it depends on bCaret.
				if ( mode == 2 ) {
					if (evInterface.IGetTableCntInSelection() > 0)
						return ObjectControlType.eObjCtrTableTextCaret;
					else
						return ObjectControlType.eObjCtrTextCaret;
				}
				if ( caretinfo.bCaret == 0 )
					return ObjectControlType.eObjCtrTableCell;
				return ObjectControlType.eObjCtrTableTextCaret;
			}
			case 14:
			case 16: {
				return ObjectControlType.eObjCtrTextCaret;
			}
			case 4: {
				return ObjectControlType.eObjCtrTextBoxTextCaret;
			}
			case 2: {
				return ObjectControlType.eObjCtrTemplateTextCaret;
			}
			case 26: {
				return ObjectControlType.eObjCtrChartTextCaret;
			}
			case 25: {
				return ObjectControlType.eObjCtrMemoTextCaret;
			}
			case 13: {
				if(mode == 6) {
					return ObjectControlType.eObjCtrHWPEquationTextCaret;
				}
				return ObjectControlType.eObjCtrEquationTextCaret;
			}
			case 11: {
				return ObjectControlType.eObjCtrDropCapTextCaret;
			}
		}

		return ObjectControlType.eObjCtrEmpty;
	}

	public void onPointArrayChanged(EV.EDITOR_OBJECT_POINTARRAY poinstArray) {
	}

	/**
	 * True for any openInfo that is not a DocumentFragment; only a DocumentFragment can report
	 * edit mode through isViewMode.
	 */
	public final boolean isInViewMode() {
		return !(openInfo instanceof DocumentFragment) || ((DocumentFragment) openInfo).isViewMode();
	}

	// false as soon as one selected object is of type 14 or 768 to 770
	public final boolean isSelectionEditable() {
		// A null array is not editable, while an empty one (pointCount 0) skips the loop and is
		// editable.
		if (objectInfoArray == null)
			return false;

		for( int i = 0; i < objectInfoArray.pointCount; i++ ) {
			int nObjectType = objectInfoArray.points[i].nObjectType;
			switch (nObjectType) {
				case 14 :
				case 768 :
				case 769 :
				case 770 :
					return false;
				default:
					break;
			}
		}

		return true;
	}

	public final ActionMode2 getActionMode() {
		// Without a surface view the mode is ActionMode2.NORMAL.
		if(surfaceView == null)
			return ActionMode2.NORMAL;

		else
			return surfaceView.getActionMode();
	}

	/**
	 * isGroupPossible widens the check to include the two SmartArt group modes.
	 */
	public final boolean isGroupObject(boolean isGroupPossible) {
		if(isGroupPossible)
			return (objectMode == ObjectControlType.eObjCtrGroup || objectMode == ObjectControlType.eObjCtrGroupInlineText || objectMode == ObjectControlType.eObjCtrSmtArtGroup || objectMode == ObjectControlType.eObjCtrSmtArtGroupInlineText);
		else
			return (objectMode == ObjectControlType.eObjCtrGroup || objectMode == ObjectControlType.eObjCtrGroupInlineText);
	}

	/**
	 * Returns the box around all selected objects only when the select type (pageIndex) is 5 and the array is set,
	 * and null otherwise. selectedObject must not be null. With no points, the box stays empty.
	 */
	public final Rect getObjectBounds() {

		if (selectedObject.pageIndex == 5 && objectInfoArray != null) {
			Rect bounds = new Rect();
			for (int i = 0; i < objectInfoArray.pointCount; i++) {
				// The first point seeds the box, and later points only grow it, with start points
				// checked against left and top and end points against right and bottom. For
				// example, (10,10)-(20,20) and (5,15)-(30,18) give (5,10)-(30,20).
				if (i == 0) {
					bounds.set(objectInfoArray.points[i].startPoint.x, objectInfoArray.points[i].startPoint.y, objectInfoArray.points[i].endPoint.x, objectInfoArray.points[i].endPoint.y);
				} else {
					if (objectInfoArray.points[i].startPoint.x < bounds.left)
						bounds.left = objectInfoArray.points[i].startPoint.x;
					if (objectInfoArray.points[i].startPoint.y < bounds.top)
						bounds.top = objectInfoArray.points[i].startPoint.y;
					if (objectInfoArray.points[i].endPoint.x > bounds.right)
						bounds.right = objectInfoArray.points[i].endPoint.x;
					if (objectInfoArray.points[i].endPoint.y > bounds.bottom)
						bounds.bottom = objectInfoArray.points[i].endPoint.y;
				}
			}
			return bounds;
		}
		return null;
	}

	/**
	 * The engine-reported nMultiObj, which this method does not compare with pointCount; zero when
	 * no point array is set.
	 */
	public final int getMultiObjectCount() {

		if (objectPointArray == null)
			return 0;

		return objectPointArray.nMultiObj;
	}

	public final int getObjectType() {
		// No selection is reported as type 0, which getObjectModeForType resolves through the
		// caret or table cell mapping.
		if ( selectedObject == null )
			return 0;

		// type 512 is reported as type 6
		if(selectedObject.viewMode == 512)
			return 6;
		else
			return selectedObject.viewMode;
	}

	/**
	 * Only a bChild of exactly 1 counts as a child; a null array gives false.
	 */
	public final boolean isChildObject() {
		if (objectPointArray == null)
			return false;
		return objectPointArray.ptObjRange.bChild == 1;
	}
}
