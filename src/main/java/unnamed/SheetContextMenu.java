/*
 * Builds the inline context menu for a spreadsheet selection. onShow chooses buttons from view
 * versus edit mode, sheet protection, pivot tables and the selection's object type, and calls
 * addNoteItems for memo and threaded-comment entries driven by engine flags. execute leaves
 * multi-select before most actions, then records a COPY of object type 1 and any COPY_FORMAT in
 * two flags. Later onShow calls read those flags to offer paste value, paste formula and paste
 * format, until release clears them. onKeyShortcut receives the object type at the end of both
 * branches, except where onShow returns early.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.privenex.document.sheet.SheetEditorFragment;
import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;

/**
 * 시트용 컨텍스트 메뉴 클래스
 */
public final class SheetContextMenu extends SheetMenuProvider {

	/**
	 * Set by COPY_FORMAT and cleared only by release; while set, PASTE_FORMAT is offered for
	 * object types 1, 11 and 12.
	 */
	public boolean pasteFormatEnabled;
	/**
	 * Set when COPY runs on object type 1 and cleared by release; it gates PASTE_VALUE and
	 * PASTE_FORMULA, which also need clipboard data.
	 */
	public boolean pasteSpecialEnabled;

	public SheetContextMenu(EvBaseViewerFragment frag, View anchor) {
		super(frag, anchor);
	}

	@Override
	public void execute(EditAction action) {
		// Any action other than SAVE_AS_IMAGE, while multiple objects are selected, first leaves
		// action mode and returns to NORMAL, so the base class runs it on a non-multi-select
		// state.
		if (action != EditAction.SAVE_AS_IMAGE && isMultiSelect()) {
			sheetEditorFragment.onCommand(CommandIds.EXIT_ACTION_MODE, KeyboardUtils.createBundle());
            sheetEditorFragment.setActionMode(ActionMode2.NORMAL);
		}
		super.execute(action);

		switch (action) {
		case COPY:
			// The object type is read after super.execute, so it reflects the selection as it is
			// after the copy.
			if (selectionInfo.getObjectType() == 1) {
				this.pasteSpecialEnabled = true;
			}
			break;
		case COPY_FORMAT:
			pasteFormatEnabled = true;
			return;
		default:
		}
	}

	@Override
	public void release() {
		this.pasteSpecialEnabled = false;
		this.pasteFormatEnabled = false;
		super.release();
	}

	@Override
	public void onShow() {
		boolean protectedSheet;
		int caretType;
		// Edit-mode branch; the else branch below handles view mode, where COPY and hyperlink
		// buttons dominate.
		if (!this.isViewMode()) {
			EditAction copy = EditAction.COPY;
			EditAction selectAll = EditAction.SELECT_ALL;
			EditAction cut = EditAction.CUT;
			EditAction paste = EditAction.PASTE;
			EditAction delete = EditAction.DELETE;
			// A missing fragment counts as unprotected, so the protected branch below always has a
			// non-null fragment.
			if (this.sheetEditorFragment == null || !this.sheetEditorFragment.IsProtectSheet()) {
				protectedSheet = false;
			} else {
				protectedSheet = true;
			}

			// On a protected sheet, select all and copy are always offered. Cut, paste and delete
			// appear only when cell protection is not locked. The early return skips the
			// object-type rules and onKeyShortcut.
			if (protectedSheet) {
				this.addInlineButton(selectAll);
				if (!this.sheetEditorFragment.isCellProtectionLocked()) {
					this.addInlineButton(cut);
				}

				this.addInlineButton(copy);
				if (!this.sheetEditorFragment.isCellProtectionLocked()) {
					if (this.sheetEditorFragment.hasClipboardData()) {
						this.addInlineButton(paste);
					}

					this.addInlineButton(delete);
				}

				EditAction runHyperlink = EditAction.RUN_HYPERLINK;
				if (this.viewerFragment.getInlineMenuEnable(runHyperlink)) {
					this.addInlineButton(runHyperlink);
				}

				this.addNoteItems();
				this.addSelectionMenuItems();
				return;
			}

			// A document containing a pivot table gets only copy and note entries, again skipping
			// onKeyShortcut.
			if (this.sheetEditorFragment != null && this.sheetEditorFragment.IsPivotTableInDoc()) {
				this.addInlineButton(copy);
				this.addNoteItems();
				return;
			}

			// The first switch adds the common edit buttons per object type; the if-chain after it
			// adds type-specific extras.
			caretType = selectionInfo.getObjectType();
			switch(caretType) {
				// Types 1, 11 and 12 get cut, copy, paste when the clipboard has data, and delete.
				case 1:
				case 11:
				case 12:
					this.addInlineButton(cut);
					this.addInlineButton(copy);

					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addInlineButton(paste);
					}

					this.addInlineButton(delete);
					break;
				// Type 3 is the only type here that also adds select-all and the selection menu
				// items in this first pass.
				case 3:
					this.addInlineButton(selectAll);
					this.addInlineButton(cut);
					this.addInlineButton(copy);

					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addInlineButton(paste);
					}

					this.addInlineButton(delete);
					this.addSelectionMenuItems();
					break;
				// Each of these types gets select all, cut, copy, paste when the clipboard has
				// data, and delete; types 5 to 9, 18, 96 and 196 get hyperlink buttons afterwards.
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 15:
				case 18:
				case 19:
				case 96:
				case 196:
				case 512:
					this.addInlineButton(selectAll);
					this.addInlineButton(cut);
					this.addInlineButton(copy);
					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addInlineButton(paste);
					}

					this.addInlineButton(delete);
					break;
				// Type 14 offers delete alone.
				case 14:
					this.addInlineButton(delete);
					break;
				// For type 113, cut and copy depend on isSelectionEditable, while select all,
				// paste and delete do not.
				case 113:
					this.addInlineButton(selectAll);
					if (selectionInfo.isSelectionEditable()) {
						this.addInlineButton(cut);
						this.addInlineButton(copy);
					}

					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addInlineButton(paste);
					}

					this.addInlineButton(delete);
					break;
				// When the editor reports a caret (bCaret 1), select-all-text appears only if the
				// comment text is non-empty and not already wholly marked, and paste needs
				// clipboard data; without a caret only delete is offered.
				case 20:
					if (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1) {
						if (!TextUtils.isEmpty(EvInterface.getInterface().IGetCommentText()) && !EvInterface.getInterface().IIsWholeTextMarked()) {
							this.addInlineButton(EditAction.SELECT_ALL_TEXT);
						}

						if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
							this.addInlineButton(paste);
						}
					} else {
						this.addInlineButton(delete);
					}
					break;
				// These types get no buttons from this switch.
				case 194:
				case 768:
				case 769:
				case 770:
					break;
				// Covers type 0 and any unlisted type: paste needs cell editing in a single cell
				// with clipboard data, and delete needs at least one text mark rectangle.
				default:
					this.addInlineButton(cut);
					this.addInlineButton(copy);
					if (SheetEditorFragment.isCellEditing(this.sheetEditorFragment) && this.sheetEditorFragment.IsSingleCell() && this.sheetEditorFragment.hasClipboardData()) {
						this.addInlineButton(paste);
					}

					if (selectionInfo.textMarkRegion.rectCount != 0) {
						this.addInlineButton(delete);
					}
					break;
			}
			// Type 0 adds selection items only while a single cell is being edited.
			if (caretType == 0) {
				if (SheetEditorFragment.isCellEditing(this.sheetEditorFragment) && this.sheetEditorFragment.IsSingleCell()) {
					this.addSelectionMenuItems();
				}
			} else if (caretType == 1) {
				// Paste value and paste formula require a previous COPY of type 1, recorded by
				// execute, and current clipboard data.
				if (this.pasteSpecialEnabled && this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
					this.addInlineButton(EditAction.PASTE_VALUE);
					this.addInlineButton(EditAction.PASTE_FORMULA);
				}
				this.addInlineButton(EditAction.COPY_FORMAT);

				if (this.pasteFormatEnabled) {
					this.addInlineButton(EditAction.PASTE_FORMAT);
				}

				// When the sheet has a filter state, type 1 stops here: no insert, merge, note,
				// hyperlink or selection items are added.
				if (!((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetIsExistFilterState()) {
					if (!this.sheetEditorFragment.IsTableCell()) {
						this.addInlineButton(EditAction.INSERT_CELL);
						this.addInlineButton(EditAction.DELETE_CELL);
						// Merged cells offer SPLIT when IsCanMergeCell holds; unmerged cells offer
						// MERGE only when both IsCanMergeCell and CanInsertTable hold.
						if (this.sheetEditorFragment.IsMergeCells()) {
							if (this.sheetEditorFragment.IsCanMergeCell()) {
								this.addInlineButton(EditAction.SPLIT);
							}
						} else if (this.sheetEditorFragment.IsCanMergeCell() && this.sheetEditorFragment.CanInsertTable()) {
							this.addInlineButton(EditAction.MERGE);
						}
					} else {
						// Table cells get insert, table select and table resize instead of cell
						// insert, delete and merge.
						this.addInlineButton(EditAction.INSERT);
						this.addInlineButton(EditAction.TABLE_SELECT);
						this.addInlineButton(EditAction.TABLE_RESIZE);
					}
					this.addInlineButton(EditAction.SHOW_SELECTED_AREA);
					this.addNoteItems();
					addHyperlinkButtons();

					if (this.sheetEditorFragment.IsSingleCell() || this.sheetEditorFragment.IsSingleMergeCell()) {
						this.addSelectionMenuItems();
					}
				}
			}
			else if (caretType == 11 || caretType == 12) {
				// Types 11 and 12 repeat the paste and merge rules of type 1 but skip the filter
				// check, cell insert and delete, notes and hyperlinks.
				if (this.pasteSpecialEnabled && this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
					this.addInlineButton(EditAction.PASTE_VALUE);
					this.addInlineButton(EditAction.PASTE_FORMULA);
				}
				this.addInlineButton(EditAction.COPY_FORMAT);

				if (this.pasteFormatEnabled) {
					this.addInlineButton(EditAction.PASTE_FORMAT);
				}
				if (this.sheetEditorFragment.IsMergeCells()) {
					if (this.sheetEditorFragment.IsCanMergeCell()) {
						this.addInlineButton(EditAction.SPLIT);
					}
				} else if (this.sheetEditorFragment.IsCanMergeCell() && this.sheetEditorFragment.CanInsertTable()) {
					this.addInlineButton(EditAction.MERGE);
				}

				this.addInlineButton(EditAction.SHOW_SELECTED_AREA);
			} else if (caretType == 18 || caretType == 96 || caretType == 196) {
				this.addHyperlinkButtons();
			} else {
				// Type 5 also gets an image-share button; types 6 to 9 get hyperlinks only.
				switch(caretType) {
					case 5:
						this.addHyperlinkButtons();
						this.addInlineButton(EditAction.IMAGE_SHARE);
						break;
					case 6:
					case 7:
					case 8:
					case 9:
						this.addHyperlinkButtons();
						break;
					default:
				}
			}

			// Every edit-mode path that reaches here passes the object type to onKeyShortcut.
			this.onKeyShortcut(caretType);
			// AI_WRITE is offered only for type 1 and only when no cell is being edited.
			if (!SheetEditorFragment.isCellEditing(this.sheetEditorFragment) && caretType == 1) {
				this.addInlineButton(EditAction.AI_WRITE);
			}
		} else {
			// In view mode, nearly every type gets COPY. Types 14 and 20 return with no buttons
			// and without calling onKeyShortcut, and type 113 gets COPY only when the selection is
			// editable.
			caretType = selectionInfo.getObjectType();
			if (caretType != 0) {
				if (caretType != 1) {
					if (caretType == 14) {
						return;
					}

					if (caretType != 18) {
						if (caretType == 20) {
							return;
						}

						if (caretType != 96) {
							// The nested checks resolve as follows: 18, 96 and 196 add copy plus
							// hyperlinks, 5 also adds image share, 6 to 9 add copy plus
							// hyperlinks, and any other type adds copy alone.
							if (caretType == 113) {
								if (selectionInfo.isSelectionEditable()) {
									this.addInlineButton(EditAction.COPY);
								}
							} else if (caretType != 196) {
								switch(caretType) {
									case 5:
										this.addInlineButton(EditAction.COPY);
										this.addHyperlinkButtons();
										this.addInlineButton(EditAction.IMAGE_SHARE);
										break;
									case 6:
									case 7:
									case 8:
									case 9:
										this.addInlineButton(EditAction.COPY);
										this.addHyperlinkButtons();
										break;
									default:
										this.addInlineButton(EditAction.COPY);
								}
							} else {
								this.addInlineButton(EditAction.COPY);
								this.addHyperlinkButtons();
							}
						} else {
							this.addInlineButton(EditAction.COPY);
							this.addHyperlinkButtons();
						}
					} else {
						this.addInlineButton(EditAction.COPY);
						this.addHyperlinkButtons();
					}
				} else {
					this.addInlineButton(EditAction.COPY);
					if (this.sheetEditorFragment.IsSingleCell() || this.sheetEditorFragment.IsSingleMergeCell()) {
						this.addSelectionMenuItems();
					}

					this.addHyperlinkButtons();
					this.addNoteItems();
				}
			} else {
				// Type 0 gets copy, hyperlink and note entries.
				this.addInlineButton(EditAction.COPY);
				this.addHyperlinkButtons();
				this.addNoteItems();
			}
			this.onKeyShortcut(caretType);
		}
	}

	/**
	 * Note entries appear only for document category 2 and only when notes are not disabled.
	 * Engine flag 259 decides the memo entries and flag 260 decides the thread-comment entry, each
	 * counting as present when greater than 0.
	 */
	public void addNoteItems() {
		boolean hasMemo;
		boolean hasThreadComment;
		EditAction showThreadComment = EditAction.SHOW_THREAD_COMMENT;
		// View mode can only show existing notes, adding the view-memo and show-thread-comment
		// buttons when their flags are set.
		if (this.isViewMode()) {
			if (this.sheetEditorFragment.getDocInfo().isNoteDisabled()) {
				return;
			}

			DocumentTypeResolver memoBridge = SingletonHolder.getInstance();
			if (memoBridge.getDocCategory() == 2 && memoBridge.evInterface.IBrGetFlag(259) > 0) {
				this.addInlineButton(EditAction.VIEW_MEMO_SHEET);
			}

			DocumentTypeResolver commentBridge = SingletonHolder.getInstance();
			if (commentBridge.getDocCategory() == 2 && commentBridge.evInterface.IBrGetFlag(260) > 0) {
				this.addInlineButton(showThreadComment);
				return;
			}
		} else {
			if (this.sheetEditorFragment.getDocInfo().isNoteDisabled()) {
				return;
			}
			DocumentTypeResolver memoBridge = SingletonHolder.getInstance();
			if (memoBridge.getDocCategory() != 2 || memoBridge.evInterface.IBrGetFlag(259) <= 0) {
				hasMemo = false;
			} else {
				hasMemo = true;
			}

			// EDIT_NOTE needs a memo and an unprotected sheet; SHOW_THREAD_COMMENT needs only its
			// flag.
			if (hasMemo && !this.sheetEditorFragment.IsProtectSheet()) {
				this.addInlineButton(EditAction.EDIT_NOTE);
			}

			DocumentTypeResolver commentBridge = SingletonHolder.getInstance();
			hasThreadComment = commentBridge.getDocCategory() == 2 && commentBridge.evInterface.IBrGetFlag(260) > 0;
			if (hasThreadComment) {
				this.addInlineButton(showThreadComment);
			}

			// With neither flag set, INSERT_THREAD_COMMENT is always offered, and INSERT_NOTE only
			// on an unprotected sheet.
			if (!hasMemo && !hasThreadComment) {
				if (!this.sheetEditorFragment.IsProtectSheet()) {
					this.addInlineButton(EditAction.INSERT_NOTE);
				}
				this.addInlineButton(EditAction.INSERT_THREAD_COMMENT);
			}
		}
	}
}
