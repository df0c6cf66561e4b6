/*
 * Translates command id strings into ribbon command entries and decides command availability, with
 * every behaviour selected by the final mode field. onDocumentChanged rebuilds the rules map:
 * empty for mode 0, SLIDE_ and SHAPE_PPT entries for mode 1, and WORD_, SHAPE_DOC and IMAGE_DOC1
 * entries for any other mode. onSelectionChanged rebuilds the disabledCommands set from the
 * document type reported by EvInterface and, for type 15, from the compatibility mode version too.
 * The three state queries answer directly in mode 0 from docViewInfo's converted and hidden flags,
 * and hand every other mode to CommandStateChecker.
 */
package unnamed;

import com.privenex.office.PhDocViewInfo;
import com.privenex.office.evengine.EvInterface;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Final subclass of CommandStateChecker in which every override switches on mode; the rules map
 * and disabledCommands set it fills are inherited fields, and the keys it uses are the CommandIds
 * string constants.
 */
public final class DocCommandFilter extends CommandStateChecker
{
	/**
	 * Set at construction and final, so each override takes the same switch branch for the whole
	 * life of the instance: 0 selects the empty tables and the flag-based answers, 1 selects the
	 * mode 1 tables, and any other value, negative ones included, falls to the default branches.
	 */
	public final int mode;

    /**
     * Stores nothing but mode itself; context and docViewInfo are only passed on to the superclass
     * constructor.
     */
    public DocCommandFilter(GestureController context, PhDocViewInfo docViewInfo, int mode)
    {
        super(context, docViewInfo);
        // assigned once the superclass constructor has run
        this.mode = mode;
    }

	/**
	 * Builds a new HashMap on every call rather than clearing the old one, so no entry from an
	 * earlier call survives. Many ids share one value, e.g. in mode 1 FONT_2 through FONT_10 all
	 * map to SLIDE_HOME_FONT2.
	 */
	@Override
    public final void onDocumentChanged()
    {
		// The branches differ only in what they put; mode 0 leaves the map empty, so a get on
		// rules returns null for every id.
		switch (mode) {
        case 0:
            rules = new HashMap<>();
            break;

        case 1:
            rules = new HashMap<>();

            rules.put(CommandIds.INSERT_SLIDE_1, OfficeRibbonCommand.SLIDE_INSERT_SLIDE1);
            rules.put(CommandIds.INSERT_SLIDE_2, OfficeRibbonCommand.SLIDE_INSERT_SLIDE1);

            rules.put(CommandIds.FONT_1, OfficeRibbonCommand.SLIDE_HOME_FONT1);
            rules.put(CommandIds.FONT_2, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_3, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_4, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_5, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_6, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_7, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_8, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_9, OfficeRibbonCommand.SLIDE_HOME_FONT2);
            rules.put(CommandIds.FONT_10, OfficeRibbonCommand.SLIDE_HOME_FONT2);

            rules.put(CommandIds.SLIDE_PARAGRAPH_1, OfficeRibbonCommand.SLIDE_HOME_PARAGRAPH1);
            rules.put(CommandIds.SLIDE_PARAGRAPH_2, OfficeRibbonCommand.SLIDE_HOME_PARAGRAPH1);

            rules.put(CommandIds.PARAGRAPH_1, OfficeRibbonCommand.SLIDE_HOME_PARAGRAPH4);
            rules.put(CommandIds.PARAGRAPH_2, OfficeRibbonCommand.SLIDE_HOME_PARAGRAPH4);
            rules.put(CommandIds.PARAGRAPH_3, OfficeRibbonCommand.SLIDE_HOME_PARAGRAPH4);

            rules.put(CommandIds.EDIT_1, OfficeRibbonCommand.SLIDE_HOME_EDIT1);
            rules.put(CommandIds.EDIT_2, OfficeRibbonCommand.SLIDE_HOME_EDIT1);
            rules.put(CommandIds.EDIT_3, OfficeRibbonCommand.SLIDE_HOME_EDIT1);

            // INSERT_SLIDE_1 was already put above with this same value; HashMap.put replaces the
            // existing entry, so the map still holds one entry for it with the value unchanged.
            rules.put(CommandIds.INSERT_SLIDE_1, OfficeRibbonCommand.SLIDE_INSERT_SLIDE1);

            rules.put(CommandIds.LIBRARY_1, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_2, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_3, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.SLIDE_LIBRARY_1, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.SLIDE_LIBRARY_2, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.SLIDE_LIBRARY_3, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_4, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_5, OfficeRibbonCommand.SLIDE_INSERT_LIBRARY1);

            rules.put(CommandIds.LINK_1, OfficeRibbonCommand.SLIDE_INSERT_LINK1);

            rules.put(CommandIds.INSERT_TEXT_1, OfficeRibbonCommand.SLIDE_INSERT_TEXT2);
            rules.put(CommandIds.INSERT_TEXT_2, OfficeRibbonCommand.SLIDE_INSERT_TEXT2);
            rules.put(CommandIds.INSERT_SYMBOL, OfficeRibbonCommand.SLIDE_INSERT_SYMBOL1);

            rules.put(CommandIds.DESIGN_CUSTOM, OfficeRibbonCommand.SLIDE_DESIGN_CUSTOM1);

            rules.put(CommandIds.TRANSITION_EFFECT_1, OfficeRibbonCommand.SLIDE_TRANSITION_EFFECT1);
            rules.put(CommandIds.TRANSITION_EFFECT_2, OfficeRibbonCommand.SLIDE_TRANSITION_EFFECT2);

            rules.put(CommandIds.TRANSITION_TIMING_1, OfficeRibbonCommand.SLIDE_TRANSITION_TIMING1);
            rules.put(CommandIds.TRANSITION_TIMING_2, OfficeRibbonCommand.SLIDE_TRANSITION_TIMING1);

            rules.put(CommandIds.ANIMATION_EFFECT_1, OfficeRibbonCommand.SLIDE_ANIMATION_EFFECT1);
            rules.put(CommandIds.ANIMATION_EFFECT_2, OfficeRibbonCommand.SLIDE_ANIMATION_EFFECT2);
            rules.put(CommandIds.ANIMATION_EFFECT_3, OfficeRibbonCommand.SLIDE_ANIMATION_EFFECT1);
            rules.put(CommandIds.ANIMATION_EFFECT_4, OfficeRibbonCommand.SLIDE_ANIMATION_EFFECT3);

            rules.put(CommandIds.SLIDE_MEMO, OfficeRibbonCommand.SLIDE_REVIEW_MEMO1);
            rules.put(CommandIds.MEMO_2, OfficeRibbonCommand.SLIDE_REVIEW_MEMO4);
            rules.put(CommandIds.MEMO_5, OfficeRibbonCommand.SLIDE_REVIEW_MEMO4);
            rules.put(CommandIds.MEMO_4, OfficeRibbonCommand.SLIDE_REVIEW_MEMO4);

            rules.put(CommandIds.SLIDE_SHOW, OfficeRibbonCommand.SLIDE_VIEW_SHOW1);

            rules.put(CommandIds.SHAPE_1, OfficeRibbonCommand.SHAPE_PPT14);
            rules.put(CommandIds.SHAPE_2, OfficeRibbonCommand.SHAPE_PPT14);
            rules.put(CommandIds.SHAPE_3, OfficeRibbonCommand.SHAPE_PPT9);
            rules.put(CommandIds.SHAPE_4, OfficeRibbonCommand.SHAPE_PPT14);
            rules.put(CommandIds.SHAPE_5, OfficeRibbonCommand.SHAPE_PPT11);
            rules.put(CommandIds.SHAPE_6, OfficeRibbonCommand.SHAPE_PPT13);

            // These keys come from makeKey with the "SHAPE" prefix rather than the bare id, so the
            // alignment ids get entries of their own for the shape case; the bare ALIGNMENT_5 and
            // ALIGNMENT_6 ids are never put in this branch.
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_5), OfficeRibbonCommand.SHAPE_PPT5);
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_6), OfficeRibbonCommand.SHAPE_PPT7);
            break;

        default:
            // Any mode other than 0 and 1 gets these mappings onto the WORD_, SHAPE_DOC and
            // IMAGE_DOC1 ribbon entries.
            rules = new HashMap<>();

            rules.put(CommandIds.FONT_1, OfficeRibbonCommand.WORD_HOME_FONT1);
            rules.put(CommandIds.FONT_2, OfficeRibbonCommand.WORD_HOME_FONT2);
            rules.put(CommandIds.FONT_3, OfficeRibbonCommand.WORD_HOME_FONT3);
            rules.put(CommandIds.FONT_4, OfficeRibbonCommand.WORD_HOME_FONT3);
            rules.put(CommandIds.FONT_5, OfficeRibbonCommand.WORD_HOME_FONT6);
            rules.put(CommandIds.FONT_6, OfficeRibbonCommand.WORD_HOME_FONT5);
            rules.put(CommandIds.FONT_7, OfficeRibbonCommand.WORD_HOME_FONT5);
            rules.put(CommandIds.FONT_8, OfficeRibbonCommand.WORD_HOME_FONT5);
            rules.put(CommandIds.FONT_9, OfficeRibbonCommand.WORD_HOME_FONT3);
            rules.put(CommandIds.FONT_10, OfficeRibbonCommand.WORD_HOME_FONT2);
            rules.put(CommandIds.FONT_11, OfficeRibbonCommand.WORD_HOME_FONT3);

            rules.put(CommandIds.PARAGRAPH_4, OfficeRibbonCommand.WORD_HOME_PARAGRAPH1);
            rules.put(CommandIds.PARAGRAPH_5, OfficeRibbonCommand.WORD_HOME_PARAGRAPH1);
            rules.put(CommandIds.PARAGRAPH_6, OfficeRibbonCommand.WORD_HOME_PARAGRAPH1);
            rules.put(CommandIds.PARAGRAPH_7, OfficeRibbonCommand.WORD_HOME_PARAGRAPH1);
            rules.put(CommandIds.PARAGRAPH_1, OfficeRibbonCommand.WORD_HOME_PARAGRAPH2);
            rules.put(CommandIds.PARAGRAPH_2, OfficeRibbonCommand.WORD_HOME_PARAGRAPH6);
            rules.put(CommandIds.PARAGRAPH_3, OfficeRibbonCommand.WORD_HOME_PARAGRAPH1);
            rules.put(CommandIds.PARAGRAPH_8, OfficeRibbonCommand.WORD_HOME_PARAGRAPH4);

            rules.put(CommandIds.STYLE, OfficeRibbonCommand.WORD_HOME_STYLE1);

            rules.put(CommandIds.EDIT_1, OfficeRibbonCommand.WORD_HOME_EDIT1);
            rules.put(CommandIds.EDIT_2, OfficeRibbonCommand.WORD_HOME_EDIT1);
            rules.put(CommandIds.EDIT_3, OfficeRibbonCommand.WORD_HOME_EDIT1);

            rules.put(CommandIds.INSERT_PAGE_1, OfficeRibbonCommand.WORD_INSERT_PAGE1);
            rules.put(CommandIds.INSERT_PAGE_2, OfficeRibbonCommand.WORD_INSERT_PAGE1);

            rules.put(CommandIds.LIBRARY_1, OfficeRibbonCommand.WORD_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_2, OfficeRibbonCommand.WORD_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_3, OfficeRibbonCommand.WORD_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_4, OfficeRibbonCommand.WORD_INSERT_LIBRARY1);
            rules.put(CommandIds.LIBRARY_5, OfficeRibbonCommand.WORD_INSERT_LIBRARY1);

            rules.put(CommandIds.LINK_1, OfficeRibbonCommand.WORD_INSERT_LINK1);
            rules.put(CommandIds.LINK_2, OfficeRibbonCommand.WORD_INSERT_LINK2);

            rules.put(CommandIds.MEMO_1, OfficeRibbonCommand.WORD_REVIEW_MEMO1);

            rules.put(CommandIds.FOOTNOTE, OfficeRibbonCommand.WORD_REFERENCE_FOOTNOTE1);
            rules.put(CommandIds.ENDNOTE, OfficeRibbonCommand.WORD_REFERENCE_ENDNOTE1);

            rules.put(CommandIds.HEADER_1, OfficeRibbonCommand.WORD_INSERT_HEADER1);
            rules.put(CommandIds.HEADER_2, OfficeRibbonCommand.WORD_INSERT_HEADER1);
            rules.put(CommandIds.HEADER_3, OfficeRibbonCommand.WORD_INSERT_HEADER2);

            rules.put(CommandIds.INSERT_TEXT_1, OfficeRibbonCommand.WORD_INSERT_TEXT1);
            rules.put(CommandIds.INSERT_TEXT_2, OfficeRibbonCommand.WORD_INSERT_TEXT1);
            rules.put(CommandIds.INSERT_SYMBOL, OfficeRibbonCommand.WORD_INSERT_SYMBOL1);

            rules.put(CommandIds.BACKGROUND_1, OfficeRibbonCommand.WORD_DESIGN_BACKGROUND1);
            rules.put(CommandIds.BACKGROUND_2, OfficeRibbonCommand.WORD_DESIGN_BACKGROUND1);
            rules.put(CommandIds.BACKGROUND_3, OfficeRibbonCommand.WORD_DESIGN_BACKGROUND2);
            rules.put(CommandIds.BACKGROUND_4, OfficeRibbonCommand.WORD_DESIGN_BACKGROUND2);

            rules.put(CommandIds.PAGE_SETUP_1, OfficeRibbonCommand.WORD_LAYOUT_SETUP1);
            rules.put(CommandIds.PAGE_SETUP_2, OfficeRibbonCommand.WORD_LAYOUT_SETUP1);
            rules.put(CommandIds.PAGE_SETUP_3, OfficeRibbonCommand.WORD_LAYOUT_SETUP1);
            rules.put(CommandIds.PAGE_SETUP_4, OfficeRibbonCommand.WORD_LAYOUT_SETUP2);
            rules.put(CommandIds.PAGE_SETUP_5, OfficeRibbonCommand.WORD_LAYOUT_SETUP3);
            rules.put(CommandIds.PAGE_SETUP_6, OfficeRibbonCommand.WORD_LAYOUT_SETUP4);
            rules.put(CommandIds.PAGE_SETUP_7, OfficeRibbonCommand.WORD_LAYOUT_SETUP1);

            // Bare alignment ids map to WORD_LAYOUT entries, while the SHAPE keys below map the
            // same ids to SHAPE_DOC entries: ALIGNMENT_1 gives WORD_LAYOUT_ALIGNMENT1 as a bare
            // key but SHAPE_DOC16 through makeKey("SHAPE", ALIGNMENT_1). ALIGNMENT_2 appears only
            // bare, and ALIGNMENT_3 and ALIGNMENT_6 only in the SHAPE form.
            rules.put(CommandIds.ALIGNMENT_1, OfficeRibbonCommand.WORD_LAYOUT_ALIGNMENT1);
            rules.put(CommandIds.ALIGNMENT_2, OfficeRibbonCommand.WORD_LAYOUT_ALIGNMENT2);
            rules.put(CommandIds.ALIGNMENT_4, OfficeRibbonCommand.WORD_LAYOUT_ALIGNMENT3);
            rules.put(CommandIds.ALIGNMENT_5, OfficeRibbonCommand.WORD_LAYOUT_ALIGNMENT5);
            rules.put(CommandIds.ALIGNMENT_7, OfficeRibbonCommand.WORD_LAYOUT_ALIGNMENT8);

            // MEMO_1 repeats the put from above with the same value, so its entry is unchanged.
            rules.put(CommandIds.MEMO_1, OfficeRibbonCommand.WORD_REVIEW_MEMO1);
            rules.put(CommandIds.MEMO_2, OfficeRibbonCommand.WORD_REVIEW_MEMO2);
            rules.put(CommandIds.MEMO_3, OfficeRibbonCommand.WORD_REVIEW_MEMO2);
            rules.put(CommandIds.MEMO_4, OfficeRibbonCommand.WORD_REVIEW_MEMO2);

            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_1), OfficeRibbonCommand.SHAPE_DOC16);
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_3), OfficeRibbonCommand.SHAPE_DOC1);
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_4), OfficeRibbonCommand.SHAPE_DOC2);
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_5), OfficeRibbonCommand.SHAPE_DOC6);
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_6), OfficeRibbonCommand.SHAPE_DOC7);
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.ALIGNMENT_7), OfficeRibbonCommand.SHAPE_DOC8);
            rules.put(CommandIds.SHAPE_1, OfficeRibbonCommand.SHAPE_DOC18);
            rules.put(CommandIds.SHAPE_2, OfficeRibbonCommand.SHAPE_DOC18);
            rules.put(CommandIds.SHAPE_3, OfficeRibbonCommand.SHAPE_DOC9);
            rules.put(CommandIds.SHAPE_4, OfficeRibbonCommand.SHAPE_DOC18);
            rules.put(CommandIds.SHAPE_6, OfficeRibbonCommand.SHAPE_DOC13);
            rules.put(CommandIds.SHAPE_5, OfficeRibbonCommand.SHAPE_DOC11);
            // PAGE_SETUP_6 also gets a SHAPE key, mapping to SHAPE_DOC14 like SHAPE_7, while its
            // bare form maps to WORD_LAYOUT_SETUP4 above.
            rules.put(CommandStateChecker.makeKey("SHAPE", CommandIds.PAGE_SETUP_6), OfficeRibbonCommand.SHAPE_DOC14);
            rules.put(CommandIds.SHAPE_7, OfficeRibbonCommand.SHAPE_DOC14);
            rules.put(CommandIds.SHAPE_8, OfficeRibbonCommand.SHAPE_DOC18);
            rules.put(CommandIds.IMAGE, OfficeRibbonCommand.IMAGE_DOC1);
            break;
        }
        return;
    }

	/**
	 * Replaces disabledCommands with a fresh HashSet on each call and refills it from the document
	 * type reported by EvInterface.getInterface().IGetDocType() at that moment. Mode 0, and any
	 * document type without a branch of its own, leave the set empty.
	 */
	@Override
    public final void onSelectionChanged()
    {
		switch (mode) {
        case 0:
            disabledCommands = new HashSet<>();
            break;

        case 1:
            disabledCommands = new HashSet<>();
            // In mode 1 only document type 11 adds anything; for every other type the set stays
            // empty.
            if (EvInterface.getInterface().IGetDocType() == 11)
            {
                disabledCommands.add(CommandIds.FONT_6);
                disabledCommands.add(CommandIds.FONT_7);
                disabledCommands.add(CommandIds.RESTRICTED_1);
                disabledCommands.add(CommandIds.SLIDE_LIBRARY_1);
                disabledCommands.add(CommandIds.SLIDE_LIBRARY_2);
                disabledCommands.add(CommandIds.SLIDE_LIBRARY_3);
                disabledCommands.add(CommandIds.ANIMATION_EFFECT_2);
                disabledCommands.add(CommandIds.RESTRICTED_2);
                disabledCommands.add(CommandIds.SLIDE_SHOW);
                disabledCommands.add(CommandIds.RESTRICTED_3);
                disabledCommands.add(CommandIds.RESTRICTED_4);
                disabledCommands.add(CommandIds.RESTRICTED_5);
                disabledCommands.add(CommandIds.RESTRICTED_6);
                disabledCommands.add(CommandIds.SHAPE_4);
                disabledCommands.add(CommandIds.SHAPE_1);
                disabledCommands.add(CommandIds.SHAPE_2);
                disabledCommands.add(CommandIds.RESTRICTED_7);
                disabledCommands.add(CommandIds.RESTRICTED_8);
                disabledCommands.add(CommandIds.RESTRICTED_9);
                disabledCommands.add(CommandIds.RESTRICTED_10);
            }
            break;

        default:
            disabledCommands = new HashSet<>();
            // Read once into a local so that both comparisons below test the same value.
            int docType = EvInterface.getInterface().IGetDocType();
            // Type 3 gets the longest list in this branch, including SHAPE_2 and SHAPE_7, which
            // the type 15 list below does not add.
            if (docType == 3)
            {
                disabledCommands.add(CommandIds.RESTRICTED_11);
                disabledCommands.add(CommandIds.RESTRICTED_2);
                disabledCommands.add(CommandIds.RESTRICTED_12);
                disabledCommands.add(CommandIds.RESTRICTED_13);
                disabledCommands.add(CommandIds.RESTRICTED_3);
                disabledCommands.add(CommandIds.RESTRICTED_4);
                disabledCommands.add(CommandIds.RESTRICTED_5);
                disabledCommands.add(CommandIds.RESTRICTED_6);
                disabledCommands.add(CommandIds.RESTRICTED_14);
                disabledCommands.add(CommandIds.SHAPE_1);
                disabledCommands.add(CommandIds.SHAPE_2);
                disabledCommands.add(CommandIds.RESTRICTED_7);
                disabledCommands.add(CommandIds.SHAPE_7);
                disabledCommands.add(CommandIds.RESTRICTED_8);
                disabledCommands.add(CommandIds.RESTRICTED_9);
                disabledCommands.add(CommandIds.RESTRICTED_10);
            } else if (docType == 15)
            {
                // Type 15 adds ids only when the compatibility mode version is below 14: a version
                // of 12 adds the ids below, while 14 or higher leaves the set empty.
                if (EvInterface.getInterface().IGetCompatibilityModeVersion() < 14)
                {
                    disabledCommands.add(CommandIds.SHAPE_1);
                    disabledCommands.add(CommandIds.RESTRICTED_4);
                    disabledCommands.add(CommandIds.RESTRICTED_5);
                    disabledCommands.add(CommandIds.RESTRICTED_6);
                    disabledCommands.add(CommandIds.RESTRICTED_7);
                    disabledCommands.add(CommandIds.RESTRICTED_12);
                    disabledCommands.add(CommandIds.RESTRICTED_13);
                    disabledCommands.add(CommandIds.RESTRICTED_3);
                    disabledCommands.add(CommandIds.RESTRICTED_14);
                }
            }
            break;
        }
        return;
    }

	/**
	 * In mode 0 the answer is the constant 1 for every commandId, without consulting
	 * disabledCommands or isCommandEnabled; other modes use the superclass logic.
	 */
	@Override
    public int getDisabledState(String commandId)
    {
		switch (mode) {
        case 0:
            return 1;

        default:
            return super.getDisabledState(commandId);
        }
    }

	/**
	 * Mode 0 derives the state from isCommandEnabled alone: an enabled id gives 1 and a disabled
	 * one gives 2, e.g. CONVERTED_ONLY_1 on a docViewInfo whose isConverted() is false gives 2.
	 */
	@Override
    public int getCommandState(String commandId)
    {
		switch (mode) {
        case 0:
            return !isCommandEnabled(commandId)? 2: 1;

        default:
            return super.getCommandState(commandId);
        }
    }

	/**
	 * In mode 0 the answer depends only on docViewInfo's converted and hidden flags. commandId
	 * must not be null, because equals is called on it. Any id not tested below is enabled.
	 */
	@Override
    public boolean isCommandEnabled(String commandId)
    {
		switch (mode) {
        case 0:
            // Each of these twelve ids is enabled exactly when isConverted() returns true.
            if (commandId.equals(CommandIds.CONVERTED_ONLY_1) || commandId.equals(CommandIds.CONVERTED_ONLY_2) || commandId.equals(CommandIds.CONVERTED_ONLY_3) || commandId.equals(CommandIds.CONVERTED_ONLY_4) || commandId.equals(CommandIds.CONVERTED_ONLY_5) || commandId.equals(CommandIds.CONVERTED_ONLY_6) || commandId.equals(CommandIds.CONVERTED_ONLY_7) || commandId.equals(CommandIds.CONVERTED_ONLY_8) || commandId.equals(CommandIds.CONVERTED_ONLY_9) || commandId.equals(CommandIds.CONVERTED_ONLY_10) || commandId.equals(CommandIds.CONVERTED_ONLY_11) || commandId.equals(CommandIds.CONVERTED_ONLY_12))
                return docViewInfo.isConverted();
            // CONVERTED_VISIBLE_ONLY needs the document to be converted and not hidden; when both
            // hold it does not return here but falls through to return true.
            if (commandId.equals(CommandIds.CONVERTED_VISIBLE_ONLY))
            {
                if (!docViewInfo.isConverted() || docViewInfo.isHidden())
                    return false;
            } else if (commandId.equals(CommandIds.CONVERTED_ONLY_13))
                return docViewInfo.isConverted();
            // Reached by every untested id and by CONVERTED_VISIBLE_ONLY once it passes both
            // checks.
            return true;

        default:
            return super.isCommandEnabled(commandId);
        }
    }
}
