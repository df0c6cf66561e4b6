/*
 * Works out whether editor commands are enabled for the current selection and document.
 * getCommandState returns 3 when no rules map is set and 2 when isCommandEnabled rejects the name.
 * Otherwise it hands off to resolveState, which finds a rule by a category-prefixed key or by the
 * plain name and reads one of four static tables using the rule's group index and the selection
 * type's ordinal. isCommandEnabled is a long chain of per-command checks. They use the selection
 * mode from the GestureController's helper, the document type from PhDocViewInfo, and caret, sheet
 * and object data from the EvInterface engine singleton. getDisabledState is a separate lookup
 * against disabledCommands.
 */
package unnamed;

import com.privenex.office.PhDocViewInfo;
import com.privenex.office.BranoVexOpenInfoInterface.OpenInfoInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Abstract: subclasses must implement the two change hooks. rules and disabledCommands are never
 * assigned in this class, so they stay null until something outside it sets them.
 */
public abstract class CommandStateChecker {
    /**
     * Rule lookup for resolveState, keyed by plain command name or by a makeKey(category, name)
     * key. While it is null, getCommandState returns 3 for every name.
     */
    public HashMap<String, OfficeRibbonCommand> rules;
    /**
     * Read only by getDisabledState; a null set or a missing name counts as not disabled.
     */
    public HashSet<String> disabledCommands;

    public final GestureController context;
    public final PhDocViewInfo docViewInfo;

    public CommandStateChecker(GestureController context, PhDocViewInfo docViewInfo) {
        this.context = context;
        this.docViewInfo = docViewInfo;
    }

    /**
     * Builds the category-qualified key form used in rules by joining the category, an underscore
     * and the command name through AppUtils.concatThree.
     */
    public static String makeKey(String category, String commandName) {
        return AppUtils.concatThree(category, "_", commandName);
    }

    /**
     * True for six switch-map positions of the object type (19, 20 and 50 to 53) and false for
     * every other one. The ordering, align, wrap, size and position checks use it to set floating
     * selections apart.
     */
    public static boolean isFloatingObjectType(ObjectControlType type) {
        switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
            case 19:
            case 20:
            case 50:
            case 51:
            case 52:
            case 53:
                return true;
            default:
                return false;
        }
    }

    // Returns 1 when enabled, 2 when disabled and 3 when no rule applies.
    public int getCommandState(String name) {
        // The null-rules check comes first, so isCommandEnabled is not consulted at all when no
        // rules are set.
        if (rules == null) {
            return 3;
        }

        // A command rejected by isCommandEnabled reports 2 even when no rule exists for it.
        if (!isCommandEnabled(name)) {
            return 2;
        }

        // Selection mode and multi-selection count come from the controller's current state and
        // are passed to resolveState unchanged.
        EditorObjectController controller = context.helper;
        ObjectControlType type = controller.objectMode;
        int multiSelectedCount = controller.getMultiObjectCount();

        return resolveState(name, multiSelectedCount, type);
    }

    /**
     * Finds the rule for name, preferring one specific to the selection's category, and turns the
     * table entry it points to into the same 1/2/3 states as getCommandState, with
     * multiSelectedCount used as a minimum-count threshold.
     */
    public int resolveState(String name, int multiSelectedCount, ObjectControlType type) {
        // 1 = TABLE, 2 = SHAPE, 3 = IMAGE, 4 = CHART, 5 = VIDEO, 6 = NONE
        int category;
        // Only the positions listed below get a category: the long list maps to SHAPE, and 56 and
        // 57 map to VIDEO. Every other type leaves category at 6 and skips the prefixed lookup.
        switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
            case 5:
            case 17:
            case 18:
            case 19:
            case 20:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
                category = 2;
                break;

            case 56:
            case 57:
                category = 5;
                break;

            default:
                category = 6;
        }

        // Lookup order matters. For a SHAPE selection and command N, a rule under makeKey("SHAPE",
        // N) wins over one stored under N alone, which is tried only when the prefixed key is
        // missing.
        OfficeRibbonCommand command = null;
        if (category != 6) {
            String categoryName;
            switch (category) {
                case 1:
                    categoryName = "TABLE";
                    break;
                case 2:
                    categoryName = "SHAPE";
                    break;
                case 3:
                    categoryName = "IMAGE";
                    break;
                case 4:
                    categoryName = "CHART";
                    break;
                case 5:
                    categoryName = "VIDEO";
                    break;
                case 6:
                    categoryName = "NONE";
                    break;
                default:
                    throw null;
            }
            command = rules.get(makeKey(categoryName, name));
        }
        if (command == null) {
            command = rules.get(name);
        }
        // No rule under either key means the command has no table-driven state.
        if (command == null) {
            return 3;
        }

        int action;
        // The rule's group, passed through AppUtils.toZeroBased and mapped by commandGroupCases,
        // picks one of four tables. The row is the rule's group index and the column is the object
        // type's raw ordinal, not its switch-map position. An unmapped group yields -1.
        switch (SwitchMaps.commandGroupCases[AppUtils.toZeroBased(command.getGroup())]) {
            case 1:
                action = KeyboardUtils.styleRules[command.getGroupIndex()][type.ordinal()];
                break;
            case 2:
                action = KeyboardUtils.formatRules[command.getGroupIndex()][type.ordinal()];
                break;
            case 3:
                action = ExtraStateTable.extraRules[command.getGroupIndex()][type.ordinal()];
                break;
            case 4:
                action = KeyboardUtils.functionRules[command.getGroupIndex()][type.ordinal()];
                break;
            default:
                action = -1;
        }

        if (action == -1) {
            return 3;
        }
        // Action 0 disables and 1 enables whatever the count. Larger values act as the smallest
        // selection count needed: action 3 with two objects selected gives 2, and with three
        // selected gives 1.
        if (action != 0 && (action == 1 || action <= multiSelectedCount)) {
            return 1;
        }
        return 2;
    }

    /**
     * Change hooks for subclasses; nothing in this class calls them.
     */
    public abstract void onDocumentChanged();

    public abstract void onSelectionChanged();

    /**
     * Independent of getCommandState: returns 2 only when disabledCommands exists and contains the
     * name, otherwise 1.
     */
    public int getDisabledState(String commandName) {
        return disabledCommands == null || !disabledCommands.contains(commandName) ? 1 : 2;
    }

    /**
     * Per-command checks tried in order. Any name not matched by a branch reaches the last else
     * chain and is enabled, and a few branches below only disable, falling through to the closing
     * return true otherwise.
     */
    public boolean isCommandEnabled(String commandName) {
        EditorObjectController controller = context.helper;

        // Bold, italic, underline, strikethrough and font size are refused while the selection
        // mode is a group, an image or eObjCtrFLine.
        if (commandName.equals(CommandIds.BOLD) ||
            commandName.equals(CommandIds.ITALIC) ||
            commandName.equals(CommandIds.UNDERLINE) ||
            commandName.equals(CommandIds.STRIKETHROUGH) ||
            commandName.equals(CommandIds.FONT_SIZE))
        {
            ObjectControlType type = controller.objectMode;
            return type != ObjectControlType.eObjCtrGroup && type != ObjectControlType.eObjCtrImage &&
                    type != ObjectControlType.eObjCtrFLine;
        }

        // Delete, cut, rotate and flip share one rule: each is refused whenever the controller
        // reports a child object.
        if (commandName.equals(CommandIds.DELETE)) {
            return !controller.isChildObject();
        }

        if (commandName.equals(CommandIds.CUT)) {
            return !controller.isChildObject();
        }

        if (commandName.equals(CommandIds.ROTATE)) {
            return !controller.isChildObject();
        }

        if (commandName.equals(CommandIds.FLIP)) {
            return !controller.isChildObject();
        }

        // Hyperlink checks run in stages: caret state first, then selection count, then sheet
        // limits for document type 2. Passing every stage enables it.
        if (commandName.equals(CommandIds.HYPERLINK)) {
            int documentType = docViewInfo.getDocType();
            int caret = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
            // With caret state 0, only document type 3 needs more: the object point array must
            // exist and have bHyperlinkEnabled equal to 1.
            if (caret == 0) {
                if (documentType == 3) {
                    EV.EDITOR_OBJECT_POINTARRAY pointArray = controller.objectPointArray;
                    if (pointArray == null || pointArray.ptObjRange.bHyperlinkEnabled != 1) {
                        return false;
                    }
                }
            } else if (caret == 2) {
                // The marking-info struct is passed to IGetCaretMarkingInfo before eHyperLinkExist
                // is read, and a value of 2 disables the command.
                EV.CARET_MARKING_INFO info = EvInterface.getInterface().EV().getCaretMarkingInfo();
                EvInterface.getInterface().IGetCaretMarkingInfo(info);

                if (info.eHyperLinkExist == 2) {
                    return false;
                }
            }

            // More than one selected object disables, whatever the document type.
            if (controller.getMultiObjectCount() > 1) {
                return false;
            } else if (documentType == 2) {
                // Sheet info is requested for the current sheet index. A protected sheet or more
                // than one sheet selection disables.
                EV.SHEET_INFO si = EvInterface.getInterface().EV().getSheetInfo();

                EvInterface.getInterface().IGetSheetInfo(si, EvInterface.getInterface().IGetCurrentSheetIndex());
                if (si.bProtectSheet == 1) {
                    return false;
                } else if (EvInterface.getInterface().IGetSheetMultiSelectionCount() > 1) {
                    return false;
                }
            }

            return true;
        }

        if (commandName.equals(CommandIds.INSERT_MEMO)) {
            // Only document type 10 restricts memos, refusing switch-map positions 1 and 2; other
            // document types allow it.
            if (docViewInfo.getDocType() == 10) {
                ObjectControlType type = controller.objectMode;
                switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                    case 1:
                    case 2:
                        return false;

                    default:
                        return true;
                }
            }
            return true;
        }

        if (commandName.equals(CommandIds.INSERT_OBJECT)) {
            // Caret types 0, 1 and 7 skip the selection check. Any other caret type needs at least
            // one selected object, so caret 3 with nothing selected returns false.
            int caretType = EvInterface.getInterface().IGetCaretInfo_Editor().bCaret;
            if (caretType == 1 || caretType == 7 || caretType == 0) {
                ;
            } else if (controller.getMultiObjectCount() < 1) {
                return false;
            }

            // Outside document types 1, 6 and 10 the command is allowed at this point. Inside
            // them, object types at positions 3 to 22 block it.
            int docType = docViewInfo.getDocType();
            if (docType != 1 &&
                    docType != 6 &&
                    docType != 10) {
                return true;
            }

            ObjectControlType type = controller.objectMode;
            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    return false;

                default:
                    return true;
            }
        }

        // Document type 2 allows only positions 16 and 23 to 30. Types other than 1, 2, 6 and 10
        // are allowed outright, while types 1, 6 and 10 go through the selection checks below.
        if (commandName.equals(CommandIds.TEXT_STYLE)) {
            ObjectControlType type = controller.objectMode;
            int docType = docViewInfo.getDocType();

            if (docType != 1) {
                if (docType == 2) {
                    switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                        case 16:
                        case 23:
                        case 24:
                        case 25:
                        case 26:
                        case 27:
                        case 28:
                        case 29:
                        case 30:
                            return true;

                        default:
                            return false;
                    }
                }
                if (docType != 6 && docType != 10) {
                    return true;
                }
            }

            // By operator precedence, a read-only document blocks only selections that are not
            // memo text, while an empty selection blocks in every case.
            if (type == ObjectControlType.eObjCtrEmpty ||
                    docViewInfo.isReadOnly() && (type != ObjectControlType.eObjCtrMemoTextCaret && type != ObjectControlType.eObjCtrMemoTextSelect)) {
                return false;
            }

            // Positions 31 to 34 and then 14 to 15 are refused, followed by table horizontal
            // lines, lines and eObjCtrInfraPen.
            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 31:
                case 32:
                case 33:
                case 34:
                    return false;
                default:
                    break;
            }

            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 14:
                case 15:
                    return false;
                default:
                    break;
            }

            return type != ObjectControlType.eObjCtrTableHorizontalLine && type != ObjectControlType.eObjCtrLine &&
                    type != ObjectControlType.eObjCtrInfraPen;
        }

        // Paragraph formatting is refused only for a table horizontal line.
        if (commandName.equals(CommandIds.PARAGRAPH_FORMAT)) {
            ObjectControlType type = controller.objectMode;

            switch (type) {
                case eObjCtrTableHorizontalLine:
                    return false;

                default:
                    return true;
            }
        }

        if (commandName.equals(CommandIds.EDIT_TEXT)) {
            boolean floatingObject;

            ObjectControlType type = controller.objectMode;

            // Positions 17 to 20 count as floating here, which is a different set from the one
            // isFloatingObjectType uses.
            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 17:
                case 18:
                case 19:
                case 20:
                    floatingObject = true;
                    break;
                default:
                    floatingObject = false;
            }

            boolean notFloating = !floatingObject;
            // Outside sheet, slide and word documents, the result is just whether the object is
            // not floating.
            if (docViewInfo.isSheetDocument() || docViewInfo.isSlideDocument() || docViewInfo.isWordDocument()) {
                switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                    case 5:
                    case 17:
                    case 18:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                    case 48:
                    case 49:
                        // With more than one point, each point's nObjectType must be 6, 7, 15 or
                        // 18. So points of types 6 and 15 enable, but any point of type 9
                        // disables.
                        if (controller.objectInfoArray != null) {
                            if (controller.objectInfoArray.pointCount > 1) {
                                for (int i = 0; i < controller.objectInfoArray.pointCount; ++i) {
                                    int nObjectType = controller.objectInfoArray.points[i].nObjectType;
                                    if (nObjectType != 6 &&
                                            nObjectType != 7 &&
                                            nObjectType != 18 &&
                                            nObjectType != 15) {
                                        return false;
                                    }
                                }
                                return true;
                            }
                        }

                        // A missing info array or a single point falls back to the point array's
                        // bAllowedEditText flag, and a null point array disables.
                        return controller.objectPointArray != null &&
                                controller.objectPointArray.ptObjRange.bAllowedEditText == 1;
                    // Other positions, including 19 and 20, fall back to the floating test, so
                    // those two are refused.
                    default:
                        return notFloating;
                }
            } else {
                return notFloating;
            }
        }

        if (commandName.equals(CommandIds.SHAPE_FILL) || commandName.equals(CommandIds.SHAPE_LINE)) {
            ObjectControlType type = controller.objectMode;

            // Only positions 17 to 20 are checked. Fill and line are refused when the point array
            // reports an image but neither a fill image nor a shape; a null point array leaves
            // them enabled.
            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 17:
                case 18:
                case 19:
                case 20:
                    if (controller.objectPointArray != null &&
                            controller.objectPointArray.ptObjRange.bHasImage == 1) {
                        if (controller.objectPointArray == null || controller.objectPointArray.ptObjRange.bHasFillImage != 1) {
                            if (controller.objectPointArray == null || controller.objectPointArray.ptObjRange.bHasShape != 1) {
                                return false;
                            }
                        }
                    }
                    break;

                default:
                    break;
            }

            return true;
        }

        // Insert table is refused for a table horizontal line, for positions 4, 16 and 26 to 28,
        // for memo text selection or caret, for drop caps, or for a caret frame type of 2.
        // Otherwise it falls through to the closing return true.
        if (commandName.equals(CommandIds.INSERT_TABLE)) {
            ObjectControlType type = controller.objectMode;
            int frameType = EvInterface.getInterface().IGetCaretInfo_Editor().nFrameType;
            if (type == ObjectControlType.eObjCtrTableHorizontalLine) {
                return false;
            }

            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 4:
                case 16:
                    return false;
                default:
                    break;
            }

            switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                case 26:
                case 27:
                case 28:
                    return false;
                default:
                    break;
            }

            if (type == ObjectControlType.eObjCtrMemoTextSelect ||
                    type == ObjectControlType.eObjCtrMemoTextCaret ||
                    (frameType == 2 ||
                            type == ObjectControlType.eObjCtrDropCap ||
                            type == ObjectControlType.eObjCtrDropCapTextCaret)) {
                return false;
            }
        } else if (commandName.equals(CommandIds.OBJECT_EFFECT)) {
            // Object effects are refused while a grouped object is selected.
            return !context.isGroupedObjectSelected() ? true : false;
        } else if (commandName.equals(CommandIds.OBJECT_STYLE)) {
            // Object style needs a special object selected that is not a child. A special child
            // gives false, and so does a non-child with no special selection.
            return !context.hasSpecialObjectSelected() || controller.isChildObject() ? false : true;
        } else if (commandName.equals(CommandIds.BRING_TO_FRONT)) {
            ObjectControlType type = controller.objectMode;

            // When the object can't be edited, isn't floating and no special object is selected,
            // only positions 10 to 15 get past this gate.
            if (!controller.canEditObject() && !isFloatingObjectType(type) &&
                    !context.hasSpecialObjectSelected()) {
                switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        break;

                    default: return false;
                }
            }

            // Child objects are refused. Without a special selection, positions outside 10 to 15
            // are enabled at once, while positions 10 to 15 and special selections go on to the
            // IGetRefNoteStatus check.
            if (controller.isChildObject()) {
                return false;
            } else if (!context.hasSpecialObjectSelected()) {
                switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        break;

                    default: return true;
                }
            }

            // A status of 1 or 2 disables; any other value falls through to the closing return
            // true.
            int statusFlag = EvInterface.getInterface().IGetRefNoteStatus();
            if (statusFlag == 2 || statusFlag == 1) {
                return false;
            }
        } else if (commandName.equals(CommandIds.SEND_TO_BACK) || commandName.equals(CommandIds.BRING_FORWARD) || commandName.equals(CommandIds.SEND_BACKWARD)) {
            ObjectControlType type = controller.objectMode;

            // Same gate as bring-to-front: unless the selection is special, editable or floating,
            // only positions 10 to 15 continue.
            if (!context.hasSpecialObjectSelected() && !controller.canEditObject() &&
                    !isFloatingObjectType(type)) {
                switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                        break;

                    default: return false;
                }
            }

            // Precedence ties the document test to the count. Child objects are refused
            // everywhere, and documents reported by isHwpDocument or isWordDocument also need at
            // least two objects from IGetObjectCount.
            if (controller.isChildObject() || (docViewInfo.isHwpDocument() || docViewInfo.isWordDocument()) &&
                    EvInterface.getInterface().IGetObjectCount() < 2) {
                return false;
            }
        } else if (commandName.equals(CommandIds.ALIGN_OBJECTS)) {
            ObjectControlType type = controller.objectMode;

            // Document type 1: text wrap type 1 disables. Object types other than 0 and 3 are
            // enabled unless a child or grouped object is selected, while types 0 and 3 need caret
            // frame type 4.
            switch (docViewInfo.getDocType()) {
                case 1:
                    if (EvInterface.getInterface().IGetTextWrapType() == 1) {
                        return false;
                    }

                    int objectType = controller.getObjectType();
                    if (objectType != 0 &&
                            objectType != 3) {
                        if (controller.isChildObject() || context.isGroupedObjectSelected()) {
                            return false;
                        }

                        return true;
                    } else if (EvInterface.getInterface().IGetCaretInfo_Editor().nFrameType != 4) {
                        return false;
                    } else {
                        return true;
                    }
                // Document type 3: floating types outside positions 17 to 20, which leaves 50 to
                // 53, are refused, and then child or grouped selections.
                case 3:
                    if (isFloatingObjectType(type)) {
                        switch (SwitchMaps.$SwitchMap$unnamed$ObjectControlType[type.ordinal()]) {
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                                break;

                            default: return false;
                        }
                    }

                    if (controller.isChildObject() || context.isGroupedObjectSelected()) {
                        return false;
                    }

                    return true;

                // Document types 2 and 6 need at least two points, no child object and no grouped
                // selection. Any other document type disables align.
                case 2:
                case 6:
                    int pointCount = controller.objectInfoArray.pointCount;
                    return !controller.isChildObject() && !context.isGroupedObjectSelected() && pointCount >= 2;

                default:
                    return false;
            }
        } else if (commandName.equals(CommandIds.DISTRIBUTE_OBJECTS)) {
            // Type 1 refuses text wrap type 1, a point count of 2 (1 or at least 3 passes), and
            // object types 0 or 3 unless the caret frame type is 4. Type 3 allows any count except
            // 2. Types 2, 6 and all others disable.
            int docType = docViewInfo.getDocType();
            switch (docType) {
                case 1:
                    if (EvInterface.getInterface().IGetTextWrapType() == 1) {
                        return false;
                    }

                    int pointCount = controller.objectInfoArray.pointCount;
                    if (pointCount != 1 && pointCount < 3) {
                        return false;
                    }

                    int objectType = controller.getObjectType();
                    if ((objectType == 0 || objectType == 3) &&
                            EvInterface.getInterface()
                                    .IGetCaretInfo_Editor().nFrameType != 4) {
                        return false;
                    }

                    return true;

                case 3:
                    pointCount = controller.objectInfoArray.pointCount;
                    return pointCount != 2;

                case 2:
                case 6:
                    pointCount = controller.objectInfoArray.pointCount;
                    return false;

                default:
                    return false;
            }
        } else {
            // Size and position are handled in the else below. The other names here are tested in
            // turn, and any name still unmatched is enabled.
            if (!commandName.equals(CommandIds.OBJECT_SIZE) && !commandName.equals(CommandIds.OBJECT_POSITION)) {
                if (commandName.equals(CommandIds.OBJECT_WRAP)) {
                    ObjectControlType type = controller.objectMode;

                    // Wrap needs at most one selected object, possibly none, and a type that is
                    // neither floating nor a memo.
                    return controller.getMultiObjectCount() <= 1 &&
                            !isFloatingObjectType(type) && type != ObjectControlType.eObjCtrMemo;
                } else if (commandName.equals(CommandIds.GROUP)) {
                    // Grouping needs more than one selected object, with bGroupEnabled non-zero on
                    // each of the first count entries of the engine's point info array. That array
                    // must therefore hold at least count entries.
                    int count = controller.getMultiObjectCount();
                    EV.POINT_INFO[] pointInfos = EvInterface.getInterface().IGetMultiSelectPointInfoEx();
                    if (count > 1) {
                        for (int i = 0; i < count; ++i) {
                            if (pointInfos[i].bGroupEnabled == 0) {
                                return false;
                            }
                        }

                        return true;
                    }
                    return false;

                } else if (commandName.equals(CommandIds.UNGROUP)) {
                    // No selection disables. A single selection accepted by isGroupObject(false)
                    // enables, and so does a multi-selection with bit 10 of objectTypeBits set.
                    // Failing both, a single selection accepted by isGroupObject(true) is enabled
                    // only outside sheet and slide documents.
                    int count = controller.getMultiObjectCount();
                    if (count == 0) {
                        return false;
                    }

                    if ((count != 1 || !controller.isGroupObject(false)) &&
                            (count <= 1 || !controller.objectTypeBits.get(10))) {
                        if (count != 1 || !controller.isGroupObject(true)) {
                            return false;
                        }

                        OpenInfoInterface openInfo = controller.openInfo;
                        boolean sheet = openInfo.getDocInfo().isSheetDocument();
                        boolean slide = openInfo.getDocInfo().isSlideDocument();
                        if (sheet || slide) {
                            return false;
                        }
                    }
                    return true;
                } else if (commandName.equals(CommandIds.ZOOM_IN)) {
                    return controller.zoomInfo.isSupport3d;
                } else if (commandName.equals(CommandIds.ZOOM_OUT)) {
                    return controller.zoomInfo.isSupport3dBevel;
                } else if (!commandName.equals(CommandIds.PAGE_LAYOUT) && !commandName.equals(CommandIds.PAGE_SETUP) &&
                        !commandName.equals(CommandIds.HEADER_FOOTER) && !commandName.equals(CommandIds.PAGE_NUMBER)) {
                    return true;
                } else {
                    // Page layout, page setup, header/footer and page number are refused only for
                    // document type 6.
                    int docType = docViewInfo.getDocType();
                    return docType != 6;
                }
            } else {
                ObjectControlType type = controller.objectMode;
                int count = controller.getMultiObjectCount();
                // Size and position need a count of at most 1 but not 0, which means exactly one
                // object for a non-negative count, plus a type that is neither floating nor a
                // memo.
                if (count <= 1 && count != 0 && !isFloatingObjectType(type) &&
                        type != ObjectControlType.eObjCtrMemo) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        // Reached only by insert table, bring to front and the other ordering commands when none
        // of their checks disabled them.
        return true;
    }
}
