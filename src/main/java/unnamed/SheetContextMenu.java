package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.privenex.office.ActionMode2;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;

/**
 * 시트용 컨텍스트 메뉴 클래스
 */
public final class SheetContextMenu extends SheetMenuProvider {

	/**
	 * Set by COPY_FORMAT and cleared only by release(); while set, onShow offers PASTE_FORMAT for
	 * caret types 1, 11 and 12.
	 */
	public boolean pasteFormatEnabled;
	/**
	 * Set only when COPY runs with caret type 1 and cleared by release(); it gates PASTE_VALUE and
	 * PASTE_FORMULA, which also need clipboard data.
	 */
	public boolean pasteSpecialEnabled;

	public SheetContextMenu(EvBaseViewerFragment frag, View anchor) {
		super(frag, anchor);
	}

	@Override
	public void execute(EditAction action) {
		// Every action except SAVE_AS_IMAGE first leaves action mode. The exit command is sent
		// before the mode is reset to NORMAL, and both happen before the base class runs the
		// action.
		if (action != EditAction.SAVE_AS_IMAGE && isActionModeActive()) {
			sheetEditorFragment.onCommand(CommandIds.EXIT_ACTION_MODE, KeyboardUtils.getBundle());
            sheetEditorFragment.setActionMode(ActionMode2.NORMAL);
		}
		super.execute(action);

		// The flags are set after super.execute, so they only record a copy that has already been
		// handed to the base class.
		switch (action) {
		case COPY:
			if (CaretState.getCaretType() == 1) {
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
		// Both paste flags are cleared before the base release, so the next menu shows no format
		// or special paste until another copy.
		this.pasteSpecialEnabled = false;
		this.pasteFormatEnabled = false;
		super.release();
	}

	/**
	 * Builds the menu from the caret type. Edit mode adds clipboard items first and then
	 * type-specific items. View mode offers at most COPY plus read-only extras.
	 */
	@Override
	public void onShow() {
		boolean protectedSheet;
		int caretType;
		if (!this.isViewMode()) {
			EditAction copy = EditAction.COPY;
			EditAction selectAll = EditAction.SELECT_ALL;
			EditAction cut = EditAction.CUT;
			EditAction paste = EditAction.PASTE;
			EditAction delete = EditAction.DELETE;
			// A null editor fragment counts as unprotected, so the protected branch below can
			// dereference it.
			if (this.sheetEditorFragment == null || !this.sheetEditorFragment.IsProtectSheet()) {
				protectedSheet = false;
			} else {
				protectedSheet = true;
			}

			// On a protected sheet, cut, paste and delete need unlocked cells, while select all
			// and copy are always offered. The early return skips every caret-type item.
			if (protectedSheet) {
				this.addMenuItem(selectAll);
				if (!this.sheetEditorFragment.isCellProtectionLocked()) {
					this.addMenuItem(cut);
				}

				this.addMenuItem(copy);
				if (!this.sheetEditorFragment.isCellProtectionLocked()) {
					if (this.sheetEditorFragment.hasClipboardData()) {
						this.addMenuItem(paste);
					}

					this.addMenuItem(delete);
				}

				EditAction runHyperlink = EditAction.RUN_HYPERLINK;
				if (this.documentFragment.getInlineMenuEnable(runHyperlink)) {
					this.addMenuItem(runHyperlink);
				}

				this.addNoteItems();
				this.addSelectionMenuItems();
				return;
			}

			// A document with a pivot table gets only copy and note items, whatever the caret
			// type.
			if (this.sheetEditorFragment != null && this.sheetEditorFragment.IsPivotTableInDoc()) {
				this.addMenuItem(copy);
				this.addNoteItems();
				return;
			}

			caretType = CaretState.getCaretType();
			switch(caretType) {
				case 1:
				case 11:
				case 12:
					this.addMenuItem(cut);
					this.addMenuItem(copy);

					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addMenuItem(paste);
					}

					this.addMenuItem(delete);
					break;
				case 3:
					this.addMenuItem(selectAll);
					this.addMenuItem(cut);
					this.addMenuItem(copy);

					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addMenuItem(paste);
					}

					this.addMenuItem(delete);
					this.addSelectionMenuItems();
					break;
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
					this.addMenuItem(selectAll);
					this.addMenuItem(cut);
					this.addMenuItem(copy);
					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addMenuItem(paste);
					}

					this.addMenuItem(delete);
					break;
				case 14:
					this.addMenuItem(delete);
					break;
				case 113:
					this.addMenuItem(selectAll);
					if (CaretState.hasSelection()) {
						this.addMenuItem(cut);
						this.addMenuItem(copy);
					}

					if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
						this.addMenuItem(paste);
					}

					this.addMenuItem(delete);
					break;
				case 20:
					if (EvInterface.getInterface().IGetCaretInfo_Editor().bCaret == 1) {
						if (!TextUtils.isEmpty(EvInterface.getInterface().IGetCommentText()) && !EvInterface.getInterface().IIsWholeTextMarked()) {
							this.addMenuItem(EditAction.SELECT_ALL_TEXT);
						}

						if (this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
							this.addMenuItem(paste);
						}
					} else {
						this.addMenuItem(delete);
					}
					break;
				// These types get no clipboard items but still reach addCaretTypeMenuItems below.
				case 194:
				case 768:
				case 769:
				case 770:
					break;
				// Caret type 0 lands here. Paste needs a single cell in edit mode with clipboard
				// data, and delete needs a non-zero marked count.
				default:
					this.addMenuItem(cut);
					this.addMenuItem(copy);
					if (this.isCellEditing() && this.sheetEditorFragment.IsSingleCell() && this.sheetEditorFragment.hasClipboardData()) {
						this.addMenuItem(paste);
					}

					if (CaretState.markInfo.markedCount != 0) {
						this.addMenuItem(delete);
					}
					break;
			}
			if (caretType == 0) {
				if (this.isCellEditing() && this.sheetEditorFragment.IsSingleCell()) {
					this.addSelectionMenuItems();
				}
			} else if (caretType == 1) {
				if (this.pasteSpecialEnabled && this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
					this.addMenuItem(EditAction.PASTE_VALUE);
					this.addMenuItem(EditAction.PASTE_FORMULA);
				}
				this.addMenuItem(EditAction.COPY_FORMAT);

				if (this.pasteFormatEnabled) {
					this.addMenuItem(EditAction.PASTE_FORMAT);
				}

				// With a filter state present, caret type 1 gets none of the cell-structure, note,
				// common or selection items.
				if (!((SheetEditorBridge) EditorController.getInstance()).evInterface.ISheetIsExistFilterState()) {
					if (!this.sheetEditorFragment.IsTableCell()) {
						this.addMenuItem(EditAction.INSERT_CELL);
						this.addMenuItem(EditAction.DELETE_CELL);
						// Merged cells can only be split. Unmerged cells offer MERGE only when
						// both IsCanMergeCell and CanInsertTable hold.
						if (this.sheetEditorFragment.IsMergeCells()) {
							if (this.sheetEditorFragment.IsCanMergeCell()) {
								this.addMenuItem(EditAction.SPLIT);
							}
						} else if (this.sheetEditorFragment.IsCanMergeCell() && this.sheetEditorFragment.CanInsertTable()) {
							this.addMenuItem(EditAction.MERGE);
						}
					} else {
						this.addMenuItem(EditAction.INSERT);
						this.addMenuItem(EditAction.TABLE_SELECT);
						this.addMenuItem(EditAction.TABLE_RESIZE);
					}
					this.addMenuItem(EditAction.SHOW_SELECTED_AREA);
					this.addNoteItems();
					addCommonMenuItems();

					if (this.sheetEditorFragment.IsSingleCell() || this.sheetEditorFragment.IsSingleMergeCell()) {
						this.addSelectionMenuItems();
					}
				}
			}
			else if (caretType == 11 || caretType == 12) {
				if (this.pasteSpecialEnabled && this.sheetEditorFragment != null && this.sheetEditorFragment.hasClipboardData()) {
					this.addMenuItem(EditAction.PASTE_VALUE);
					this.addMenuItem(EditAction.PASTE_FORMULA);
				}
				this.addMenuItem(EditAction.COPY_FORMAT);

				if (this.pasteFormatEnabled) {
					this.addMenuItem(EditAction.PASTE_FORMAT);
				}
				if (this.sheetEditorFragment.IsMergeCells()) {
					if (this.sheetEditorFragment.IsCanMergeCell()) {
						this.addMenuItem(EditAction.SPLIT);
					}
				} else if (this.sheetEditorFragment.IsCanMergeCell() && this.sheetEditorFragment.CanInsertTable()) {
					this.addMenuItem(EditAction.MERGE);
				}

				this.addMenuItem(EditAction.SHOW_SELECTED_AREA);
			} else if (caretType == 18 || caretType == 96 || caretType == 196) {
				this.addCommonMenuItems();
			} else {
				switch(caretType) {
					case 5:
						this.addCommonMenuItems();
						this.addMenuItem(EditAction.IMAGE_SHARE);
						break;
					case 6:
					case 7:
					case 8:
					case 9:
						this.addCommonMenuItems();
						break;
					default:
				}
			}

			this.addCaretTypeMenuItems(caretType);
			// AI_WRITE is appended last, only for caret type 1 and only outside cell editing.
			if (!this.isCellEditing() && caretType == 1) {
				this.addMenuItem(EditAction.AI_WRITE);
			}
		} else {
			caretType = CaretState.getCaretType();
			if (caretType != 0) {
				if (caretType != 1) {
					// In view mode, types 14 and 20 return before addCaretTypeMenuItems, so their
					// menu stays empty.
					if (caretType == 14) {
						return;
					}

					if (caretType != 18) {
						if (caretType == 20) {
							return;
						}

						if (caretType != 96) {
							if (caretType == 113) {
								if (CaretState.hasSelection()) {
									this.addMenuItem(EditAction.COPY);
								}
							} else if (caretType != 196) {
								switch(caretType) {
									case 5:
										this.addMenuItem(EditAction.COPY);
										this.addCommonMenuItems();
										this.addMenuItem(EditAction.IMAGE_SHARE);
										break;
									case 6:
									case 7:
									case 8:
									case 9:
										this.addMenuItem(EditAction.COPY);
										this.addCommonMenuItems();
										break;
									default:
										this.addMenuItem(EditAction.COPY);
								}
							} else {
								this.addMenuItem(EditAction.COPY);
								this.addCommonMenuItems();
							}
						} else {
							this.addMenuItem(EditAction.COPY);
							this.addCommonMenuItems();
						}
					} else {
						this.addMenuItem(EditAction.COPY);
						this.addCommonMenuItems();
					}
				} else {
					this.addMenuItem(EditAction.COPY);
					if (this.sheetEditorFragment.IsSingleCell() || this.sheetEditorFragment.IsSingleMergeCell()) {
						this.addSelectionMenuItems();
					}

					this.addCommonMenuItems();
					this.addNoteItems();
				}
			} else {
				this.addMenuItem(EditAction.COPY);
				this.addCommonMenuItems();
				this.addNoteItems();
			}
			this.addCaretTypeMenuItems(caretType);
		}
	}

	/**
	 * Adds nothing when notes are disabled. Memo (flag 259) and threaded comment (flag 260) count
	 * only in doc category 2. View mode just shows existing ones.
	 */
	public void addNoteItems() {
		boolean hasMemo;
		boolean hasThreadComment;
		EditAction showThreadComment = EditAction.SHOW_THREAD_COMMENT;
		if (this.isViewMode()) {
			if (this.sheetEditorFragment.getDocInfo().isNoteDisabled()) {
				return;
			}

			EditorBridge memoBridge = (MemoEditorBridge) DocumentTypeResolver.getInstance();
			if (memoBridge.getDocCategory() == 2 && memoBridge.evInterface.IBrGetFlag(259) > 0) {
				this.addMenuItem(EditAction.VIEW_MEMO_SHEET);
			}

			EditorBridge commentBridge = (MemoEditorBridge) DocumentTypeResolver.getInstance();
			if (commentBridge.getDocCategory() == 2 && commentBridge.evInterface.IBrGetFlag(260) > 0) {
				this.addMenuItem(showThreadComment);
				return;
			}
		} else {
			if (this.sheetEditorFragment.getDocInfo().isNoteDisabled()) {
				return;
			}
			EditorBridge memoBridge = (MemoEditorBridge) DocumentTypeResolver.getInstance();
			if (memoBridge.getDocCategory() != 2 || memoBridge.evInterface.IBrGetFlag(259) <= 0) {
				hasMemo = false;
			} else {
				hasMemo = true;
			}

			// A note can only be edited when the sheet is unprotected.
			if (hasMemo && !this.sheetEditorFragment.IsProtectSheet()) {
				this.addMenuItem(EditAction.EDIT_NOTE);
			}

			EditorBridge commentBridge = (MemoEditorBridge) DocumentTypeResolver.getInstance();
			hasThreadComment = commentBridge.getDocCategory() == 2 && commentBridge.evInterface.IBrGetFlag(260) > 0;
			if (hasThreadComment) {
				this.addMenuItem(showThreadComment);
			}

			// Insert options appear only when the cell has neither kind. A threaded comment can be
			// inserted even on a protected sheet, but a note cannot.
			if (!hasMemo && !hasThreadComment) {
				if (!this.sheetEditorFragment.IsProtectSheet()) {
					this.addMenuItem(EditAction.INSERT_NOTE);
				}
				this.addMenuItem(EditAction.INSERT_THREAD_COMMENT);
			}
		}
	}
}
