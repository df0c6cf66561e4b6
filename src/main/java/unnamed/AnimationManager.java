/*
 * Translates between the animation engine's records (EV.ANIMATION_INFO, EV.ANIMATION_OBJECT) and
 * the option indexes kept in a shared ViewSettings, and keeps a per-frame index of the slide's
 * animations. Static helpers turn engine codes into option indexes and back, through the
 * AnimationSwitchMaps tables and fixed switch tables. A lazily created singleton owns the
 * EvInterface, the shared ViewSettings and two parallel lists of frame ids and SlideSelectionState
 * groups. rebuildObjectList fills those lists from the engine, findObjectIndex and
 * updateObjectOrder locate and refresh one group, and loadEffectState copies one effect's settings
 * into the shared state, as buildEffectState does for a fixed preset. Each load overwrites the
 * shared state and the current* fields, so callers should read them right after the call that set
 * them.
 */
package unnamed;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

/**
 * getInstance supplies one shared object; its fields are public and rewritten by the methods
 * below, so every holder of the singleton sees the same lists and current values.
 */
public final class AnimationManager {
    /**
     * Null until getInstance first runs, then the shared manager.
     */
    public static AnimationManager instance = null;

    /**
     * Set from EvInterface.getInterface() when the singleton is created; every count, list and
     * effect lookup below goes through this handle.
     */
    public EvInterface evInterface = null;

    /**
     * Frame id of each group in objectStates, at the same position. rebuildObjectList adds to both
     * lists together, and findObjectIndex depends on their equal length because it loops over this
     * list's size but reads objectStates.
     */
    public ArrayList<Integer> frameIds;
    /**
     * One group per frame: selectedIndex is the frame id, items the effects' nIndex values,
     * selectedItems their nOrder values, pageItems their running positions from the rebuild, rows
     * the entry count and columns the last position.
     */
    public ArrayList<SlideSelectionState> objectStates;
    /**
     * Cleared together with the other two lists in rebuildObjectList.
     */
    public ArrayList<Integer> orders;
    /**
     * Reset and refilled by buildEffectState and loadEffectState; buildEffectState returns this
     * same object, not a copy.
     */
    public ViewSettings state;

    /**
     * Position in objectStates of the group last handled by updateObjectOrder; -1 until then.
     */
    public int currentIndex;
    public int animationMode;
    /**
     * Item index last passed to loadEffectState; 0 or below means no effect was loaded into the
     * state.
     */
    public int currentEffectId;
    /**
     * Group code from setEffectType, between 0 and 12.
     */
    public int currentEffectType;
    /**
     * Read by updateObjectOrder, where 263, 264, 1044 and 1045 force a full rebuild; starts at 0.
     */
    public int currentEventType;
    /** Frame id of the effect last picked in the animation list. */
    public int currentFrameId;

    /**
     * Chooses by the value scrollStateMap holds at AppUtils.toZeroBased(m_nPreseetType), not by
     * the type itself. Map values 1 and 2 swap to 2 and 1, 3 stays 3, 4 gives 5, 6 gives 4, 7
     * gives 6, and 5 or any other value gives 0. An index outside the map throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int mapPresetClass(int m_nPreseetType) {
        switch (AnimationSwitchMaps.scrollStateMap[AppUtils.toZeroBased(m_nPreseetType)]) {
            case 1:
                return 2;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 5;
            case 5:
            default:
                return 0;
            case 6:
                return 4;
            case 7:
                return 6;
        }
    }

    /**
     * Maps an engine preset id (callers pass nPresetID) to a preset id within the class that
     * scrollStateMap picks for m_nPreseetType. Only map values 1, 2 and 3 have tables, and any
     * other class or any id missing from its table gives 1. Several ids share a result, so the
     * result cannot be mapped back uniquely: under class 1, both 26 and 56 give 13, and both 42
     * and 47 give 5.
     */
    public static int mapPresetId(int m_nPreseetType, int nAni) {
        switch (AnimationSwitchMaps.scrollStateMap[AppUtils.toZeroBased(m_nPreseetType)]) {
            case 1:
                switch (nAni) {
                    case 1:
                        return 2;
                    case 2:
                        return 4;
                    case 4:
                        return 44;
                    case 6:
                        return 43;
                    case 8:
                        return 45;
                    case 10:
                        return 3;
                    case 13:
                        return 46;
                    case 14:
                        return 9;
                    case 16:
                        return 6;
                    case 19:
                        return 10;
                    case 21:
                        return 8;
                    case 22:
                        return 7;
                    case 26:
                    case 56:
                        return 13;
                    case 42:
                    case 47:
                        return 5;
                    case 43:
                        return 12;
                    case 53:
                    case 54:
                        return 11;
                    default:
                        return 1;
                }
            case 2:
                switch (nAni) {
                    case 1:
                        return 25;
                    case 6:
                        return 17;
                    case 7:
                        return 24;
                    case 8:
                        return 12;
                    case 9:
                        return 21;
                    // This nested switch only continues the outer table: ids not listed above are
                    // looked up here and still fall back to 1.
                    default:
                        switch (nAni) {
                            case 19:
                                return 22;
                            case 21:
                                return 23;
                            case 24:
                                return 19;
                            case 25:
                                return 18;
                            case 26:
                                return 14;
                            case 27:
                                return 15;
                            case 30:
                                return 20;
                            case 32:
                                return 16;
                            default:
                                return 1;
                        }
                }
            // Class 3 repeats most of class 1's table, but gives 33, 34, 36 and 35 for ids 1, 2,
            // 31 and 42/47. It maps 45 rather than 43 to 12, maps only 53 (not 54) to 11, and has
            // no entry for 19.
            case 3:
                switch (nAni) {
                    case 1:
                        return 33;
                    case 2:
                        return 34;
                    case 4:
                        return 44;
                    case 6:
                        return 43;
                    case 8:
                        return 45;
                    case 10:
                        return 3;
                    case 13:
                        return 46;
                    case 14:
                        return 9;
                    case 16:
                        return 6;
                    case 21:
                        return 8;
                    case 22:
                        return 7;
                    case 26:
                    case 56:
                        return 13;
                    case 31:
                        return 36;
                    case 42:
                    case 47:
                        return 35;
                    case 45:
                        return 12;
                    case 53:
                        return 11;
                    default:
                        return 1;
                }
            default:
                return 1;
        }
    }

    /**
     * Picks a code from the class that scrollStateMap gives for m_nPreseetType and the value
     * menuActionMap gives for nAni; unlisted combinations give 0. nSubAni is read only for menu
     * value 3 under class 1 and menu value 4 under class 3, where 18 and 19 choose 42 and 47 in
     * opposite orders. This matches loadEffectState, which turns nPresetID 42 and 47 into 18 and
     * 19 under menu value 3, and into 19 and 18 under menu value 4.
     */
    public static int mapSubType(int m_nPreseetType, int nAni, int nSubAni) {
        switch (AnimationSwitchMaps.scrollStateMap[AppUtils.toZeroBased(m_nPreseetType)]) {
            case 1:
                switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(nAni)]) {
                    case 1:
                        return 2;
                    case 3:
                        switch (nSubAni) {
                            case 18:
                                return 42;
                            case 19:
                                return 47;
                            default:
                                return 0;
                        }
                    case 5:
                        return 16;
                    case 6:
                        return 22;
                    case 7:
                        return 43;
                    case 9:
                        return 6;
                    case 10:
                        return 4;
                    case 11:
                        return 8;
                    case 12:
                        return 13;
                    case 13:
                        return 21;
                    case 14:
                        return 14;
                    case 15:
                        return 53;
                    case 21:
                        return 1;
                    case 22:
                        return 10;
                    case 23:
                        return 19;
                    case 24:
                        return 26;
                    default:
                        return 0;
                }
            // Class 2 has no sub-choice and nothing for menu values below 7.
            case 2:
                switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(nAni)]) {
                    case 7:
                        return 8;
                    case 8:
                        return 6;
                    case 16:
                        return 9;
                    case 17:
                        return 27;
                    case 18:
                        return 19;
                    case 19:
                        return 7;
                    case 20:
                        return 1;
                    case 25:
                        return 26;
                    case 26:
                        return 32;
                    case 27:
                        return 25;
                    case 28:
                        return 24;
                    case 29:
                        return 30;
                    case 30:
                        return 21;
                    default:
                        return 0;
                }
            // Differs from class 1: menu value 2 (not 1) gives 2, and 4 (not 3) holds the
            // sub-choice. Value 7 gives 45 instead of 43, 31 and 32 give 1 and 31, and 21 and 23
            // have no entry.
            case 3:
                switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(nAni)]) {
                    case 2:
                        return 2;
                    case 4:
                        switch (nSubAni) {
                            case 18:
                                return 47;
                            case 19:
                                return 42;
                            default:
                                return 0;
                        }
                    case 5:
                        return 16;
                    case 6:
                        return 22;
                    case 7:
                        return 45;
                    case 9:
                        return 6;
                    case 10:
                        return 4;
                    case 11:
                        return 8;
                    case 12:
                        return 13;
                    case 13:
                        return 21;
                    case 14:
                        return 14;
                    case 15:
                        return 53;
                    case 22:
                        return 10;
                    case 24:
                        return 26;
                    case 31:
                        return 1;
                    case 32:
                        return 31;
                    default:
                        return 0;
                }
            case 4: {
                // The lookup still runs, although this class has no sub types
                int menuAction = AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(nAni)];
                return 0;
            }
            default:
                return 0;
        }
    }

    /**
     * Converts an EffectType, such as the clickEffect that loadEffectState stores, through
     * effectTypeMap at the enum's ordinal. Map values 2 and 3 give 1 and 2; value 1 or anything
     * else gives 0. A null argument throws NullPointerException at ordinal().
     */
    public static int triggerToInt(EffectType clickEffect) {
        switch (AnimationSwitchMaps.effectTypeMap[clickEffect.ordinal()]) {
            case 1:
            default:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
        }
    }

    /**
     * Builds a new ViewSettings from one engine record and uses its fields as slots. zoomLevel
     * holds nPresetClass shifted up by one: 1 to 6 become 2 to 7, and any other value becomes 1.
     * pageWidth holds the preset id from mapPresetId under that zoomLevel. rotation, columnIndex,
     * rowIndex and selection take nOrder, nFrameType, nFrameID and nIndex. Unlike loadEffectState,
     * it leaves the shared state alone and sets no timing, transparency, scale or angle slot.
     */
    public static ViewSettings createStateFromInfo(EV.ANIMATION_INFO animationInfo) {
        int zoomLevel;
        ViewSettings state = new ViewSettings();
        switch (animationInfo.nPresetClass) {
            case 1:
                zoomLevel = 2;
                break;
            case 2:
                zoomLevel = 3;
                break;
            case 3:
                zoomLevel = 4;
                break;
            case 4:
                zoomLevel = 5;
                break;
            case 5:
                zoomLevel = 6;
                break;
            case 6:
                zoomLevel = 7;
                break;
            default:
                zoomLevel = 1;
                break;
        }
        state.zoomLevel = zoomLevel;
        // The shifted zoomLevel, not the raw nPresetClass, is passed as the preset type. For
        // example, nPresetClass 2 gives zoomLevel 3, which then picks the table for
        // scrollStateMap's entry at that type.
        state.pageWidth = mapPresetId(zoomLevel, animationInfo.nPresetID);
        state.rotation = animationInfo.nOrder;
        state.columnIndex = animationInfo.nFrameType;
        state.rowIndex = animationInfo.nFrameID;
        state.selection = animationInfo.nIndex;
        return state;
    }

    /**
     * Adds one engine record to a frame group. The group takes the record's frame id, and nIndex,
     * nOrder and pageIndex go onto the ends of items, selectedItems and pageItems, so the three
     * lists stay aligned position by position. All three lists must already exist.
     */
    public static void appendFrameInfo(SlideSelectionState right, EV.ANIMATION_INFO left, int pageIndex) {
        right.selectedIndex = left.nFrameID;
        right.items.add(left.nIndex);
        ArrayList<Integer> arrayList = right.selectedItems;
        arrayList.add(left.nOrder);
        right.pageItems.add(pageIndex);
        // rows becomes selectedItems' new length and columns its last position: after the first
        // record, rows is 1 and columns is 0; after a second, 2 and 1.
        right.columns = arrayList.size() - 1;
        right.rows = arrayList.size();
    }

    /**
     * Chooses by pageModeMap's value at AppUtils.toZeroBased(position): 2, 3, 4 and 5 give 25, 50,
     * 75 and 100, and 1 or any other value gives 0. loadEffectState works on raw values in the
     * other direction, storing 2 to 5 for 25 to 100 and 1 for anything else.
     */
    public static int indexToTransparency(int position) {
        switch (AnimationSwitchMaps.pageModeMap[AppUtils.toZeroBased(position)]) {
            case 1:
            default:
                return 0;
            case 2:
                return 25;
            case 3:
                return 50;
            case 4:
                return 75;
            case 5:
                return 100;
        }
    }

    /**
     * Picks a flag from actionTypeMap's value at AppUtils.toZeroBased(effectType). Several map
     * values share a flag: 2, 11 and 21 all give 4, and 22 and 24 both give 5. pageIndex matters
     * only for map values 25 and 26, and loadEffectState recognises the same 16/32 and 528/544 sub
     * types as option 33 or 34.
     */
    public static int getDirectionFlag(int pageIndex, int effectType) {
        switch (AnimationSwitchMaps.actionTypeMap[AppUtils.toZeroBased(effectType)]) {
            case 24:
                return 5;
            case 2:
            case 11:
            case 21:
                return 4;
            case 3:
                return 8;
            case 4:
            case 19:
                return 2;
            case 5:
            case 10:
            case 18:
                return 1;
            case 6:
                return 12;
            case 7:
                return 6;
            case 8:
                return 9;
            case 9:
            case 20:
                return 3;
            case 12:
                return 26;
            case 13:
                return 42;
            case 14:
                return 21;
            case 15:
                return 37;
            case 16:
                return 16;
            case 17:
                return 32;
            case 22:
                return 5;
            case 23:
                return 10;
            case 25:
                // Only pageIndex 3 or 4 yields a flag here (16 or 32; 528 or 544 below); any other
                // page gives 0.
                if (pageIndex == 3) {
                    return 16;
                }
                if (pageIndex == 4) {
                    return 32;
                }
                return 0;
            case 26:
                if (pageIndex == 3) {
                    return 528;
                }
                if (pageIndex == 4) {
                    return 544;
                }
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Chooses by paintModeMap's value: 2 to 6 give 25, 50, 100, 150 and 400, and 1 or any other
     * value gives 0. scaleToIndex maps those same six values back to 1 to 6.
     */
    public static int indexToScale(int position) {
        switch (AnimationSwitchMaps.paintModeMap[AppUtils.toZeroBased(position)]) {
            case 1:
            default:
                return 0;
            case 2:
                return 25;
            case 3:
                return 50;
            case 4:
                return 100;
            case 5:
                return 150;
            case 6:
                return 400;
        }
    }

    /**
     * Chooses by fitModeMap's value: 2 to 5 give 90, 180, 360 and 720, 6 to 9 give the same angles
     * negated, and 1 or any other value gives 0. loadEffectState maps nAngle onto 1 to 9 with the
     * same pairing.
     */
    public static int indexToRotation(int pageIndex) {
        switch (AnimationSwitchMaps.fitModeMap[AppUtils.toZeroBased(pageIndex)]) {
            case 1:
            default:
                return 0;
            case 2:
                return 90;
            case 3:
                return 180;
            case 4:
                return 360;
            case 5:
                return 720;
            case 6:
                return -90;
            case 7:
                return -180;
            case 8:
                return -360;
            case 9:
                return -720;
        }
    }

    /**
     * Maps a raw scale value to its option: 0, 25, 50, 100, 150 and 400 give 1 to 6. Any other
     * value, such as 75, gives 1, the same as 0.
     */
    public static int scaleToIndex(int value) {
        if (value == 0) {
            return 1;
        }
        if (value == 25) {
            return 2;
        }
        if (value == 50) {
            return 3;
        }
        if (value != 100) {
            // Traced for 150: it passed the checks for 0, 25 and 50 and is not 100, so the nested
            // test sees value equal to 150 and yields 5; 400 yields 6.
            return value != 150 ? value != 400 ? 1 : 6 : 5;
        }
        return 4;
    }

    /**
     * How many animations kind 2 (the selected frame's effects) counts; any other kind counts the
     * slide's whole animation list. index is the page the caller means (0: the current one).
     */
    public final int getAnimationCount(int kind, int index) {
        return kind == 2 ? evInterface.IGetFrameAnimation_Count() : evInterface.IGetSlideAnimationList_Count();
    }

    /**
     * Creates the shared manager on the first call, taking the engine handle from
     * EvInterface.getInterface(). It starts with empty lists, currentIndex -1 and the other
     * current values at 0. Later calls return that same object without touching its fields.
     */
    public static AnimationManager getInstance() {
        if (instance == null) {
            AnimationManager m = new AnimationManager();
            m.evInterface = EvInterface.getInterface();
            instance = m;
            m.frameIds = new ArrayList<>();
            m.objectStates = new ArrayList<>();
            m.orders = new ArrayList<>();
            m.state = new ViewSettings();
            m.currentIndex = -1;
            m.animationMode = 0;
            m.currentEffectId = 0;
            m.currentEffectType = 0;
            m.currentEventType = 0;
            instance = m;
        }
        return instance;
    }

    /**
     * Linear search for the group whose selectedIndex equals nFrameId. Returns that position,
     * which is the same in frameIds and objectStates, or -1 when nothing matches, as with empty
     * lists before the first rebuild. rebuildObjectList gives each frame id one group, so the
     * first match is the only one.
     */
    public final int findObjectIndex(EV.ANIMATION_OBJECT objectInfo) {
        for (int i = 0; i < this.frameIds.size(); i++) {
            if (this.objectStates.get(i).selectedIndex == objectInfo.nFrameId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the shared state for a fixed preset chosen by effectId and returns that same object,
     * so a later build or load changes what earlier callers hold. Each case resets first, then
     * sets zoomLevel and pageWidth, and for some ids a default in another option slot. zoomLevel
     * is 3 for ids 1 to 13, 2 for 14 to 26 and 4 for 27 to 39, the createStateFromInfo encoding of
     * engine classes 2, 1 and 3. For example, effectId 7 gives zoomLevel 3, pageWidth 43 and
     * pageHeight 22.
     */
    public final ViewSettings buildEffectState(int effectId) {
        ViewSettings next = this.state;
        switch (effectId) {
            case 1:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 2;
                break;
            case 2:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 3;
                break;
            case 3:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 4;
                next.pageHeight = 2;
                break;
            case 4:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 5;
                next.pageHeight = 18;
                break;
            case 5:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 6;
                next.pageHeight = 26;
                break;
            case 6:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 7;
                next.pageHeight = 2;
                break;
            case 7:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 43;
                next.pageHeight = 22;
                break;
            case 8:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 8;
                next.pageHeight = 28;
                break;
            case 9:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 9;
                next.pageHeight = 20;
                break;
            case 10:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 10;
                break;
            case 11:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 11;
                next.pageHeight = 33;
                break;
            case 12:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 12;
                // borderWidth is the angle option slot; 2 is what loadEffectState stores for an
                // nAngle of 90.
                next.borderWidth = 2;
                break;
            case 13:
                next.reset();
                next.zoomLevel = 3;
                next.pageWidth = 13;
                break;
            case 14:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 14;
                break;
            case 15:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 15;
                next.pageHeight = 2;
                // timestamp is the slot that loadEffectState fills from nColorinfo.nColor; ids 15,
                // 23, 25 and 26 put -1 there.
                next.timestamp = -1L;
                break;
            case 16:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 16;
                break;
            case 17:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 12;
                next.borderWidth = 2;
                break;
            case 18:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 17;
                // lineWidth and shadowOffset are the X and Y scale option slots; by scaleToIndex,
                // 2 and 4 correspond to scale values 25 and 100.
                next.lineWidth = 2;
                next.shadowOffset = 4;
                break;
            case 19:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 18;
                break;
            case 20:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 19;
                break;
            case 21:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 20;
                break;
            case 22:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 21;
                // gridSize is the transparency option slot; loadEffectState stores 2 for a
                // transparency of 25.
                next.gridSize = 2;
                break;
            case 23:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 22;
                next.pageHeight = 5;
                next.timestamp = -1L;
                break;
            case 24:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 23;
                break;
            case 25:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 24;
                next.pageHeight = 5;
                next.timestamp = -1L;
                break;
            case 26:
                next.reset();
                next.zoomLevel = 2;
                next.pageWidth = 25;
                next.pageHeight = 5;
                next.timestamp = -1L;
                break;
            case 27:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 33;
                break;
            case 28:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 3;
                break;
            case 29:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 34;
                next.pageHeight = 5;
                break;
            case 30:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 35;
                next.pageHeight = 18;
                break;
            case 31:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 6;
                next.pageHeight = 24;
                break;
            case 32:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 7;
                next.pageHeight = 2;
                break;
            case 33:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 43;
                next.pageHeight = 22;
                break;
            case 34:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 8;
                next.pageHeight = 28;
                break;
            case 35:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 9;
                next.pageHeight = 20;
                break;
            case 36:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 36;
                break;
            case 37:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 11;
                next.pageHeight = 33;
                break;
            case 38:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 12;
                break;
            case 39:
                next.reset();
                next.zoomLevel = 4;
                next.pageWidth = 13;
                break;
            default:
                // Unknown ids only reset, so pageWidth keeps whatever reset() leaves, and that
                // value also drives setEffectType below.
                next.reset();
                break;
        }
        // Runs for every id, including the default, so currentEffectType always follows the
        // pageWidth the state now holds.
        setEffectType(next.pageWidth);
        return next;
    }

    /**
     * Sets currentEffectType from menuActionMap's value for nAni. Values 1 and 2 give 1, and 3 and
     * 4 give 2. 5 through 8 give 3 through 6, and 9 to 12 give 7. 13 through 16 give 8 through 11,
     * 17 to 20 give 12, and anything else gives 0. Callers pass a preset id from pageWidth;
     * loadEffectState passes 1 when no effect is loaded.
     */
    public final void setEffectType(int nAni) {
        switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(nAni)]) {
            case 1:
            case 2:
                this.currentEffectType = 1;
                return;
            case 3:
            case 4:
                this.currentEffectType = 2;
                return;
            case 5:
                this.currentEffectType = 3;
                return;
            case 6:
                this.currentEffectType = 4;
                return;
            case 7:
                this.currentEffectType = 5;
                return;
            case 8:
                this.currentEffectType = 6;
                return;
            case 9:
            case 10:
            case 11:
            case 12:
                this.currentEffectType = 7;
                return;
            case 13:
                this.currentEffectType = 8;
                return;
            case 14:
                this.currentEffectType = 9;
                return;
            case 15:
                this.currentEffectType = 10;
                return;
            case 16:
                this.currentEffectType = 11;
                return;
            case 17:
            case 18:
            case 19:
            case 20:
                this.currentEffectType = 12;
                return;
            default:
                this.currentEffectType = 0;
                return;
        }
    }

    /**
     * Brings the group for one engine object up to date, then loads its last effect into the
     * shared state. A larger nAnimationOrderCnt than the stored rows appends only the newest order
     * entry. Otherwise, selectedItems is replaced by the first nAnimationOrderCnt entries of
     * ptAnimationOrder, while rows, columns, items and pageItems stay as they were.
     */
    public final void updateObjectOrder(EV.ANIMATION_OBJECT pAniObj) {
        int currentIndex = findObjectIndex(pAniObj);
        SlideSelectionState s = (currentIndex == -1 ? null : this.objectStates.get(currentIndex));
        // Unknown objects and these event types need the whole list rebuilt
        if (s == null || (currentEventType == 263 || currentEventType == 264 || currentEventType == 1044 || currentEventType == 1045)) {
            // The rebuild discards the old positions, so the index is looked up again.
            rebuildObjectList();
            currentIndex = findObjectIndex(pAniObj);
        } else if (objectStates.get(currentIndex).rows < pAniObj.nAnimationOrderCnt) {
            objectStates.get(currentIndex).rows = pAniObj.nAnimationOrderCnt;
            objectStates.get(currentIndex).columns = pAniObj.nAnimationOrderCnt - 1;
            int seq = pAniObj.ptAnimationOrder[objectStates.get(currentIndex).columns];
            objectStates.get(currentIndex).selectedItems.add(seq);
            objectStates.get(currentIndex).items.add(evInterface.IGetAnimationSeqTotalCount());
            objectStates.get(currentIndex).pageItems.add(evInterface.IGetAnimationSeqTotalCount() - 1);
        } else {
            objectStates.get(currentIndex).selectedItems.clear();
            for (int i = 0; i < pAniObj.nAnimationOrderCnt; i++) {
                objectStates.get(currentIndex).selectedItems.add(pAniObj.ptAnimationOrder[i]);
            }
        }

        // items.get(columns) is the nIndex of the group's last effect. Any exception from that
        // lookup or from loadEffectState leads to one rebuild and a second attempt; an exception
        // in that attempt reaches the caller. currentIndex is written only after a load succeeds.
        try {
            SlideSelectionState current = objectStates.get(currentIndex);
            loadEffectState((Integer) current.items.get(current.columns));
            this.currentIndex = currentIndex;
        } catch (Exception e) {
            rebuildObjectList();
            int rebuiltIndex = findObjectIndex(pAniObj);
            SlideSelectionState rebuilt = objectStates.get(rebuiltIndex);
            loadEffectState((Integer) rebuilt.items.get(rebuilt.columns));
            this.currentIndex = rebuiltIndex;
        }
    }

    /**
     * Resets the shared state and, for a positive item index, fills it from the engine's extended
     * info for that effect. Each engine field becomes an option index: class into zoomLevel,
     * preset id into pageWidth, sub type into pageHeight, and timing into clickEffect.
     * Transparency goes into gridSize, X and Y scale into lineWidth and shadowOffset, and angle
     * into borderWidth. Duration, delay, colour, order, frame type and frame id are copied
     * unchanged.
     */
    public final void loadEffectState(int nItemIndex) {
        int presetId;
        ViewSettings dest = this.state;
        int timingType;
        EffectType effectType;

        dest.reset();
        currentEffectId = nItemIndex;
        if (this.currentEffectId > 0) {
            EV.ANIMATION_INFO info = evInterface.IGetAnimationExtInfo(this.currentEffectId);
            int presetClass;
            // Same shift as createStateFromInfo: engine classes 1 to 6 become 2 to 7 and anything
            // else becomes 1. The result is used as the preset type for mapPresetId next.
            switch (info.nPresetClass) {
                case 1:
                    presetClass = 2;
                    break;
                case 2:
                    presetClass = 3;
                    break;
                case 3:
                    presetClass = 4;
                    break;
                case 4:
                    presetClass = 5;
                    break;
                case 5:
                    presetClass = 6;
                    break;
                case 6:
                    presetClass = 7;
                    break;
                default:
                    presetClass = 1;
                    break;
            }
            dest.zoomLevel = presetClass;
            dest.pageWidth = mapPresetId(dest.zoomLevel, info.nPresetID);
            // Translate the engine's sub type into the option index
            switch (AnimationSwitchMaps.menuActionMap[AppUtils.toZeroBased(dest.pageWidth)]) {
                // Groups 1, 2 and 6 share one table, except that for preset id 34 sub types 1 and
                // 4 swap results: 1 gives 2 and 4 gives 5, instead of 5 and 2.
                case 1:
                case 2:
                case 6:
                    if (info.nSubType == 1) {
                        if (dest.pageWidth == 34) {
                            presetId = 2;
                            break;
                        } else {
                            presetId = 5;
                            break;
                        }
                    } else if (info.nSubType == 2) {
                        presetId = 4;
                        break;
                    } else if (info.nSubType == 3) {
                        presetId = 9;
                        break;
                    } else if (info.nSubType == 4) {
                        if (dest.pageWidth == 34) {
                            presetId = 5;
                            break;
                        } else {
                            presetId = 2;
                            break;
                        }
                    } else if (info.nSubType == 6) {
                        presetId = 7;
                        break;
                    } else if (info.nSubType == 12) {
                        presetId = 6;
                        break;
                    } else if (info.nSubType == 8) {
                        presetId = 3;
                        break;
                    } else if (info.nSubType == 9) {
                        presetId = 8;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
                // Groups 3 and 4 decide by nPresetID rather than nSubType, taking 42 and 47 in
                // opposite orders. mapSubType turns 18 and 19 back into the same ids for
                // scrollStateMap values 1 and 3.
                case 3:
                    if (info.nPresetID == 42) {
                        presetId = 18;
                        break;
                    } else if (info.nPresetID == 47) {
                        presetId = 19;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
                case 4:
                    if (info.nPresetID == 47) {
                        presetId = 18;
                        break;
                    } else if (info.nPresetID == 42) {
                        presetId = 19;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
                case 5:
                    if (info.nSubType == 21) {
                        presetId = 26;
                        break;
                    } else if (info.nSubType == 26) {
                        presetId = 24;
                        break;
                    } else if (info.nSubType == 37) {
                        presetId = 27;
                        break;
                    } else if (info.nSubType == 42) {
                        presetId = 25;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
                // Groups 7 and 8 and any unlisted group have no sub-type choice and always get 1.
                case 7:
                case 8:
                default:
                    presetId = 1;
                    break;
                // Sub types 16 and 32 give 22 and 23; these are the flags getDirectionFlag returns
                // for map value 25 with pageIndex 3 and 4.
                case 9:
                case 10:
                case 11:
                case 12:
                    if (info.nSubType == 16) {
                        presetId = 22;
                        break;
                    } else if (info.nSubType == 32) {
                        presetId = 23;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
                case 13:
                    if (info.nSubType == 1) {
                        presetId = 28;
                        break;
                    } else if (info.nSubType == 2) {
                        presetId = 29;
                        break;
                    } else if (info.nSubType == 3) {
                        presetId = 30;
                        break;
                    } else if (info.nSubType == 4) {
                        presetId = 31;
                        break;
                    } else if (info.nSubType == 5) {
                        presetId = 32;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
                case 14:
                    if (info.nSubType != 10) {
                        if (info.nSubType == 5) {
                            presetId = 21;
                            break;
                        } else {
                            presetId = 1;
                            break;
                        }
                    } else {
                        presetId = 20;
                        break;
                    }
                // Two sub types collapse onto each option: 16 or 32 give 33, and 528 or 544 give
                // 34. getDirectionFlag produces these four values for map values 25 and 26 with
                // pageIndex 3 or 4.
                case 15:
                    if (info.nSubType == 16 || info.nSubType == 32) {
                        presetId = 33;
                        break;
                    } else if (info.nSubType == 528 || info.nSubType == 544) {
                        presetId = 34;
                        break;
                    } else {
                        presetId = 1;
                        break;
                    }
            }
            // pageHeight ends up 1 for any combination that no case matched.
            dest.pageHeight = presetId;
            // nTimingType 1 and 2 give WITHEFFECT and AFTETEFFECT; 0 and any other value fall back
            // to CLICKEFFECT, which triggerToInt can convert to an int.
            switch (info.nTimingType) {
                case 1:
                    effectType = EffectType.WITHEFFECT;
                    break;
                case 2:
                    effectType = EffectType.AFTETEFFECT;
                    break;
                default:
                    effectType = EffectType.CLICKEFFECT;
                    break;
            }
            dest.clickEffect = effectType;
            dest.offsetX = info.nDuration;
            dest.offsetY = info.nDelay;
            // Only the exact values 25, 50, 75 and 100 map to 2 to 5; 0 and any in-between value,
            // such as 30, become 1.
            switch (info.nTransparency) {
                case 25:
                    timingType = 2;
                    break;
                case 50:
                    timingType = 3;
                    break;
                case 75:
                    timingType = 4;
                    break;
                case 100:
                    timingType = 5;
                    break;
                default:
                    timingType = 1;
                    break;
            }
            dest.gridSize = timingType;
            // Scale values outside the six known ones, such as 75, come back as 1, the same as 0.
            dest.lineWidth = scaleToIndex(info.nScaleX);
            dest.shadowOffset = scaleToIndex(info.nScaleY);
            // presetId is reused for the angle option: for example, 720 gives 5 and -90 gives 6.
            // Any angle not among the eight listed, including 0 and 45, gives 1.
            switch (info.nAngle) {
                case -720:
                    presetId = 9;
                    break;
                case -360:
                    presetId = 8;
                    break;
                case -180:
                    presetId = 7;
                    break;
                case -90:
                    presetId = 6;
                    break;
                case 90:
                    presetId = 2;
                    break;
                case 180:
                    presetId = 3;
                    break;
                case 360:
                    presetId = 4;
                    break;
                case 720:
                    presetId = 5;
                    break;
                default:
                    presetId = 1;
                    break;
            }
            dest.borderWidth = presetId;
            dest.timestamp = info.nColorinfo.nColor;
            // These slots take engine values without translation and are filled the same way
            // createStateFromInfo fills them.
            dest.rotation = info.nOrder;
            dest.columnIndex = info.nFrameType;
            dest.rowIndex = info.nFrameID;
            // Must run after pageWidth is set, since currentEffectType follows the translated
            // preset id.
            setEffectType(dest.pageWidth);
            return;
        }
        // No effect: the state stays reset, currentEffectId keeps the non-positive index given,
        // and currentEffectType comes from preset id 1.
        setEffectType(1);
    }

    /**
     * Rebuilds frameIds and objectStates from every animation sequence in the engine, grouping
     * records by frame id in first-seen order. frameIdx counts records across all sequences, not
     * per sequence, and becomes each record's pageItems entry. Example: sequence 0 holds frames A
     * then B and sequence 1 holds A. A's group gets pageItems [0, 2] with rows 2 and columns 1;
     * B's group gets [1].
     */
    public final void rebuildObjectList() {
        frameIds.clear();
        objectStates.clear();
        orders.clear();
        EvInterface ev = evInterface;
        int seqCount = ev.IGetAnimationSeqCount();
        int frameIdx = 0;
        // Group the animations of all sequences by their frame id
        for (int seq = 0; seq < seqCount; seq++) {
            EV.ANIMATION_INFO[] seqItems = ev.IGetAnimationList(seq);
            // A null list is skipped, so its sequence adds no records and does not advance
            // frameIdx.
            if (seqItems != null) {
                for (EV.ANIMATION_INFO info : seqItems) {
                    SlideSelectionState state = null;
                    // Scans the whole list without stopping early; since each frame id gets one
                    // group, at most one state matches.
                    for (SlideSelectionState s : objectStates) {
                        if (s.selectedIndex == info.nFrameID) {
                            state = s;
                        }
                    }
                    if (state != null) {
                        appendFrameInfo(state, info, frameIdx);
                    } else {
                        SlideSelectionState newState = new SlideSelectionState();
                        // These starting values are overwritten or grown by appendFrameInfo right
                        // after. The three lists must be created here because appendFrameInfo adds
                        // to them.
                        newState.selectedIndex = 0;
                        newState.rows = 0;
                        newState.columns = 0;
                        newState.selectedItems = new ArrayList<>();
                        newState.items = new ArrayList<>();
                        newState.pageItems = new ArrayList<>();
                        appendFrameInfo(newState, info, frameIdx);
                        // Must follow appendFrameInfo: only then does selectedIndex hold
                        // info.nFrameID rather than 0, which keeps frameIds aligned with each
                        // group's id.
                        frameIds.add(newState.selectedIndex);
                        objectStates.add(newState);
                    }
                    frameIdx++;
                }
            }
        }
    }
}
