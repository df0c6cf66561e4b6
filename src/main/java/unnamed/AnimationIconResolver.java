/*
 * Builds the label and icon resource ids for one animated object from a ViewSettings instance, all
 * inside the constructor. The constructor copies the selection, rotation and row index into final
 * fields. It takes the animation category and effect from the settings only when
 * B2BConfig.USE_ANIMATION_COMPONENT() is true, and maps the column index to a string resource. It
 * then maps the category and effect to a drawable through one of two EnumOrdinalMap tables, chosen
 * by the same flag, and returns as soon as an icon is decided. Callers read the results from
 * public fields; the class has no other method, so changing those fields later does not recompute
 * anything.
 */
package unnamed;

import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;

/**
 * Resolves the icon and label resources for an animated object from its {@link ViewSettings},
 * depending on whether the animation component is enabled.
 */
public final class AnimationIconResolver {

    /**
     * Category code read by the flag-on icon lookup. It starts at 1 and is replaced by s.zoomLevel
     * only when USE_ANIMATION_COMPONENT() is true. In the icon section, 2 selects emphasis, 3
     * entrance, 4 exit and 6 a short table of no-icon codes. Any other value, including the
     * starting 1, yields iconResId -1.
     */
    public int animCategory;
    /**
     * Effect code for the flag-on path, taken from s.pageWidth when the flag is true.
     * AppUtils.toZeroBased turns it into the index for columnOrdinalMap, so the result must fall
     * inside that array's bounds.
     */
    public int animEffect;
    /**
     * Category read by the flag-off icon lookup. The constructor assigns it 1 on both branches of
     * the flag check and reads nothing from the settings for it. A caller may overwrite it after
     * construction, but that does not rerun the lookup.
     */
    public int fallbackCategory;
    /**
     * Effect read by the flag-off icon lookup, where AppUtils.toZeroBased turns it into an index
     * into typeOrdinalMap. Like fallbackCategory, the constructor only ever sets it to 1.
     */
    public int fallbackEffect;

    /** Icon drawable resource; {@code -1} means "no icon", {@code 0} means unresolved. */
    public int iconResId;

    /** Label string resource. */
    public int labelResId;

    /**
     * index, level and variant are plain copies of s.selection, s.rotation and s.rowIndex. They
     * are stored for callers, and none of them takes part in choosing the label or the icon.
     */
    public final int index;
    public final int level;
    public final int variant;

    /**
     * The settings argument must be non-null, because its fields are read directly with no check.
     * Both the label and the icon are computed here. The icon section can return from inside its
     * switches, so any assignment that must hold for every instance has to come before that
     * section.
     */
    public AnimationIconResolver(ViewSettings s) {
        // Defaults set before the flag check. Both category/effect pairs start at 1, so whichever
        // pair the flag does not select still holds a defined value. iconResId starts at 0
        // ("unresolved"), and that value survives whenever a switch below ends in its default
        // branch.
        this.animCategory     = 1;
        this.animEffect       = 1;
        this.fallbackCategory = 1;
        this.fallbackEffect   = 1;
        this.iconResId        = 0;
        this.labelResId       = 0;
        this.index        = s.selection;
        // The B2B animation-component flag decides whether category and effect come from the settings.
        if (B2BConfig.USE_ANIMATION_COMPONENT()) {
            // On this branch the category comes from zoomLevel and the effect from pageWidth. When
            // the flag is false, neither setting is read, and animCategory and animEffect keep
            // their starting value of 1.
            this.animCategory = s.zoomLevel;
            this.animEffect   = s.pageWidth;
        } else {
            // On the flag-off branch the fallback pair is set to 1 again, the same value as the
            // defaults above, and nothing from the settings feeds it.
            this.fallbackEffect   = 1;
            this.fallbackCategory = 1;
        }
        // level and variant are final, so Java requires them to be definitely assigned before the
        // constructor returns, including at the early returns inside the icon switches. Moving
        // these two assignments below the icon section would stop the class from compiling.
        this.level        = s.rotation;
        // The object type comes from s.columnIndex. It is kept in a local because it only chooses
        // the label and plays no part in the icon lookup.
        final int animType = s.columnIndex;
        this.variant      = s.rowIndex;

        // Label for the object type.
        switch (animType) {
            // Every branch of this switch, default included, assigns labelResId, so the label is
            // set for any animType. Labelling must run before the icon section, because the icon
            // switches return early and would skip any code placed after them.
            case 1: labelResId = ResourceIds.string.dm_line; break;
            case 2: labelResId = ResourceIds.string.cm_arrow; break;
            case 3: labelResId = ResourceIds.string.slide_ani_frame_elbow_connector; break;
            case 4: labelResId = ResourceIds.string.slide_ani_frame_curved_connector; break;
            case 5: labelResId = ResourceIds.string.slide_ani_frame_freeform; break;
            case 6: labelResId = ResourceIds.string.cm_rectangle; break;
            case 7: labelResId = ResourceIds.string.slide_ani_frame_rounded_rectangle; break;
            case 8: labelResId = ResourceIds.string.slide_ani_frame_snip_single_coner_rectangle; break;
            case 9: labelResId = ResourceIds.string.slide_ani_frame_snip_same_side_coner_rectangle; break;
            case 10: labelResId = ResourceIds.string.slide_ani_frame_snip_diagonal_coner_rectangle; break;
            case 11: labelResId = ResourceIds.string.slide_ani_frame_snip_and_round_single_coner_rectangle; break;
            case 12: labelResId = ResourceIds.string.slide_ani_frame_round_single_coner_rectangle; break;
            case 13: labelResId = ResourceIds.string.slide_ani_frame_round_same_side_coner_rectangle; break;
            case 14: labelResId = ResourceIds.string.slide_ani_frame_round_diagonal_coner_rectangle; break;
            // Values 15 and 16 share the text-box label, so the mapping is not one label per
            // value.
            case 15:
            case 16:
                labelResId = ResourceIds.string.slide_ani_frame_text_box;
                break;
            case 17: labelResId = ResourceIds.string.cm_oval; break;
            case 18: labelResId = ResourceIds.string.slide_ani_frame_isosceles_triangle; break;
            case 19: labelResId = ResourceIds.string.slide_ani_frame_right_triangle; break;
            case 20: labelResId = ResourceIds.string.slide_ani_frame_parallelogram; break;
            case 21: labelResId = ResourceIds.string.slide_ani_frame_trapezoid; break;
            case 22: labelResId = ResourceIds.string.slide_ani_frame_diamond; break;
            case 23: labelResId = ResourceIds.string.slide_ani_frame_regular_pentagon; break;
            // Value 24 gives the hexagon label. It is written as a multi-line case but has no
            // fall-through partner.
            case 24:
                labelResId = ResourceIds.string.slide_ani_frame_hexagon;
                break;
            case 25: labelResId = ResourceIds.string.slide_ani_frame_heptagon; break;
            case 26: labelResId = ResourceIds.string.slide_ani_frame_octagon; break;
            case 27: labelResId = ResourceIds.string.slide_ani_frame_decagon; break;
            case 28: labelResId = ResourceIds.string.slide_ani_frame_dodecagon; break;
            case 29: labelResId = ResourceIds.string.slide_ani_frame_pie; break;
            case 30: labelResId = ResourceIds.string.slide_ani_frame_chord; break;
            case 31: labelResId = ResourceIds.string.slide_ani_frame_teardrop; break;
            case 32: labelResId = ResourceIds.string.slide_ani_frame_frame; break;
            case 33: labelResId = ResourceIds.string.slide_ani_frame_half_frame; break;
            case 34: labelResId = ResourceIds.string.slide_ani_frame_l_shape; break;
            case 35: labelResId = ResourceIds.string.slide_ani_frame_diagonal_stripe; break;
            // 36 and 85 both map to the plus label. 85 is listed here out of numeric order, so no
            // separate case 85 appears between 84 and 86 below.
            case 36:
            case 85:
                labelResId = ResourceIds.string.slide_ani_frame_plus;
                break;
            case 37: labelResId = ResourceIds.string.slide_ani_frame_plaque; break;
            case 38: labelResId = ResourceIds.string.slide_ani_frame_can; break;
            case 39: labelResId = ResourceIds.string.slide_ani_frame_cube; break;
            case 40: labelResId = ResourceIds.string.slide_ani_frame_bevel; break;
            case 41: labelResId = ResourceIds.string.slide_ani_frame_donut; break;
            case 42: labelResId = ResourceIds.string.slide_ani_frame_no_symbol; break;
            case 43: labelResId = ResourceIds.string.slide_ani_frame_block_arc; break;
            case 44: labelResId = ResourceIds.string.slide_ani_frame_folded_corner; break;
            case 45: labelResId = ResourceIds.string.slide_ani_frame_smiley_face; break;
            case 46: labelResId = ResourceIds.string.slide_ani_frame_heart; break;
            case 47: labelResId = ResourceIds.string.slide_ani_frame_lightning_bolt; break;
            case 48: labelResId = ResourceIds.string.slide_ani_frame_sun; break;
            case 49: labelResId = ResourceIds.string.slide_ani_frame_moon; break;
            // Not every label comes from the slide_ani_frame string group. For example, 50 uses
            // po_title_clouds, and other cases use dm_, cm_, fm_, po_ and ribbon_ strings.
            // Changing one of those shared ids also changes the label shown here.
            case 50: labelResId = ResourceIds.string.po_title_clouds; break;
            case 51: labelResId = ResourceIds.string.slide_ani_frame_arc; break;
            case 52: labelResId = ResourceIds.string.slide_ani_frame_double_bracket; break;
            case 53: labelResId = ResourceIds.string.slide_ani_frame_double_brace; break;
            case 54: labelResId = ResourceIds.string.slide_ani_frame_left_bracket; break;
            case 55: labelResId = ResourceIds.string.slide_ani_frame_right_bracket; break;
            case 56: labelResId = ResourceIds.string.slide_ani_frame_left_brace; break;
            case 57: labelResId = ResourceIds.string.slide_ani_frame_right_brace; break;
            case 58: labelResId = ResourceIds.string.slide_ani_frame_right_arrow; break;
            case 59: labelResId = ResourceIds.string.slide_ani_frame_left_arrow; break;
            case 60: labelResId = ResourceIds.string.slide_ani_frame_up_arrow; break;
            case 61: labelResId = ResourceIds.string.slide_ani_frame_down_arrow; break;
            case 62: labelResId = ResourceIds.string.slide_ani_frame_left_right_arrow; break;
            case 63: labelResId = ResourceIds.string.slide_ani_frame_up_down_arrow; break;
            case 64: labelResId = ResourceIds.string.slide_ani_frame_quad_arrow; break;
            case 65: labelResId = ResourceIds.string.slide_ani_frame_left_right_up_arrow; break;
            case 66: labelResId = ResourceIds.string.slide_ani_frame_bent_arrow; break;
            case 67: labelResId = ResourceIds.string.slide_ani_frame_u_turn_arrow; break;
            case 68: labelResId = ResourceIds.string.slide_ani_frame_left_up_arrow; break;
            case 69: labelResId = ResourceIds.string.slide_ani_frame_bent_up_arrow; break;
            case 70: labelResId = ResourceIds.string.slide_ani_frame_curved_right_arrow; break;
            case 71: labelResId = ResourceIds.string.slide_ani_frame_curved_left_arrow; break;
            case 72: labelResId = ResourceIds.string.slide_ani_frame_curved_up_arrow; break;
            case 73: labelResId = ResourceIds.string.slide_ani_frame_curved_down_arrow; break;
            case 74: labelResId = ResourceIds.string.slide_ani_frame_striped_right_arrow; break;
            case 75: labelResId = ResourceIds.string.slide_ani_frame_notched_right_arrow; break;
            case 76: labelResId = ResourceIds.string.slide_ani_frame_pentagon; break;
            case 77: labelResId = ResourceIds.string.slide_ani_frame_chevron_up; break;
            case 78: labelResId = ResourceIds.string.slide_ani_frame_right_arrow_callout; break;
            case 79: labelResId = ResourceIds.string.slide_ani_frame_down_arrow_callout; break;
            case 80: labelResId = ResourceIds.string.slide_ani_frame_left_arrow_callout; break;
            case 81: labelResId = ResourceIds.string.slide_ani_frame_up_arrow_callout; break;
            case 82: labelResId = ResourceIds.string.slide_ani_frame_left_right_arrow_callout; break;
            case 83: labelResId = ResourceIds.string.slide_ani_frame_quad_arrow_callout; break;
            case 84: labelResId = ResourceIds.string.slide_ani_frame_circular_arrow_callout; break;
            case 86: labelResId = ResourceIds.string.slide_ani_frame_equation_minus; break;
            case 87: labelResId = ResourceIds.string.slide_ani_frame_equation_multiply; break;
            case 88: labelResId = ResourceIds.string.slide_ani_frame_equation_division; break;
            // Value 89 takes a ribbon conditional-formatting string, and 94 below takes the data
            // tab string, instead of a slide_ani_frame_equation or flowchart string.
            case 89: labelResId = ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_equal_to; break;
            case 90: labelResId = ResourceIds.string.slide_ani_frame_equation_not_equal; break;
            case 91: labelResId = ResourceIds.string.slide_ani_frame_process; break;
            case 92: labelResId = ResourceIds.string.slide_ani_frame_alternate_process; break;
            case 93: labelResId = ResourceIds.string.slide_ani_frame_decision; break;
            case 94: labelResId = ResourceIds.string.ribbon_category_tab_data; break;
            case 95: labelResId = ResourceIds.string.slide_ani_frame_predefined_process; break;
            case 96: labelResId = ResourceIds.string.slide_ani_frame_internal_storage; break;
            case 97:
            // 97 and 163 share the document label. Like 85, case 163 sits here with its partner,
            // so the run below jumps from 162 straight to 164.
            case 163:
                labelResId = ResourceIds.string.slide_ani_frame_document;
                break;
            case 98: labelResId = ResourceIds.string.slide_ani_frame_multi_document; break;
            case 99: labelResId = ResourceIds.string.slide_ani_frame_terminator; break;
            case 100: labelResId = ResourceIds.string.slide_ani_frame_preparation; break;
            case 101: labelResId = ResourceIds.string.slide_ani_frame_manual_input; break;
            case 102: labelResId = ResourceIds.string.slide_ani_frame_manual_operation; break;
            case 103: labelResId = ResourceIds.string.slide_ani_frame_connector; break;
            case 104: labelResId = ResourceIds.string.slide_ani_frame_off_page_connector; break;
            case 105: labelResId = ResourceIds.string.slide_ani_frame_card; break;
            case 106: labelResId = ResourceIds.string.slide_ani_frame_punched_tape; break;
            case 107: labelResId = ResourceIds.string.slide_ani_frame_summing_junction; break;
            case 108: labelResId = ResourceIds.string.slide_ani_frame_or; break;
            case 109: labelResId = ResourceIds.string.slide_ani_frame_collate; break;
            case 110: labelResId = ResourceIds.string.dm_sort; break;
            case 111: labelResId = ResourceIds.string.cm_btn_extract; break;
            case 112: labelResId = ResourceIds.string.dm_merge; break;
            case 113: labelResId = ResourceIds.string.slide_ani_frame_stored_data; break;
            case 114: labelResId = ResourceIds.string.slide_ani_frame_delay; break;
            case 115: labelResId = ResourceIds.string.slide_ani_frame_sequential_access_storagey; break;
            case 116: labelResId = ResourceIds.string.slide_ani_frame_magnetic_disk; break;
            case 117: labelResId = ResourceIds.string.slide_ani_frame_direct_access_storage; break;
            case 118: labelResId = ResourceIds.string.slide_ani_frame_display; break;
            case 119: labelResId = ResourceIds.string.slide_ani_frame_explosion_1; break;
            case 120: labelResId = ResourceIds.string.slide_ani_frame_explosion_2; break;
            case 121: labelResId = ResourceIds.string.slide_ani_frame_4_point_star; break;
            case 122: labelResId = ResourceIds.string.slide_ani_frame_5_point_star; break;
            case 123: labelResId = ResourceIds.string.slide_ani_frame_6_point_star; break;
            case 124: labelResId = ResourceIds.string.slide_ani_frame_7_point_star; break;
            case 125: labelResId = ResourceIds.string.slide_ani_frame_8_point_star; break;
            case 126: labelResId = ResourceIds.string.slide_ani_frame_10_point_star; break;
            case 127: labelResId = ResourceIds.string.slide_ani_frame_12_point_star; break;
            case 128: labelResId = ResourceIds.string.slide_ani_frame_16_point_star; break;
            case 129: labelResId = ResourceIds.string.slide_ani_frame_24_point_star; break;
            case 130: labelResId = ResourceIds.string.slide_ani_frame_32_point_star; break;
            case 131: labelResId = ResourceIds.string.slide_ani_frame_up_ribbon; break;
            case 132: labelResId = ResourceIds.string.slide_ani_frame_down_ribbon; break;
            case 133: labelResId = ResourceIds.string.slide_ani_frame_curved_up_ribbon; break;
            case 134: labelResId = ResourceIds.string.slide_ani_frame_curved_down_ribbon; break;
            case 135: labelResId = ResourceIds.string.slide_ani_frame_vertical_scroll; break;
            case 136: labelResId = ResourceIds.string.slide_ani_frame_horizontal_scroll; break;
            case 137: labelResId = ResourceIds.string.slide_ani_frame_waves; break;
            case 138: labelResId = ResourceIds.string.slide_ani_frame_double_waves; break;
            case 139: labelResId = ResourceIds.string.slide_ani_frame_rectangular_callout; break;
            case 140: labelResId = ResourceIds.string.slide_ani_frame_rounded_rectangular_callout; break;
            case 141: labelResId = ResourceIds.string.slide_ani_frame_oval_callout; break;
            case 142: labelResId = ResourceIds.string.slide_ani_frame_cloud_callout; break;
            case 143: labelResId = ResourceIds.string.slide_ani_frame_line_callout_1; break;
            case 144: labelResId = ResourceIds.string.slide_ani_frame_line_callout_2; break;
            case 145: labelResId = ResourceIds.string.slide_ani_frame_line_callout_3; break;
            case 146: labelResId = ResourceIds.string.slide_ani_frame_line_callout_1_accent_bar; break;
            case 147: labelResId = ResourceIds.string.slide_ani_frame_line_callout_2_accent_bar; break;
            case 148: labelResId = ResourceIds.string.slide_ani_frame_line_callout_3_accent_bar; break;
            case 149: labelResId = ResourceIds.string.slide_ani_frame_line_callout_1_no_border; break;
            case 150: labelResId = ResourceIds.string.slide_ani_frame_line_callout_2_no_border; break;
            case 151: labelResId = ResourceIds.string.slide_ani_frame_line_callout_3_no_border; break;
            case 152: labelResId = ResourceIds.string.slide_ani_frame_line_callout_1_border_and_accent_bar; break;
            case 153: labelResId = ResourceIds.string.slide_ani_frame_line_callout_2_border_and_accent_bar; break;
            case 154: labelResId = ResourceIds.string.slide_ani_frame_line_callout_3_border_and_accent_bar; break;
            case 155: labelResId = ResourceIds.string.slide_ani_frame_back_or_previous; break;
            case 156: labelResId = ResourceIds.string.slide_ani_frame_forward_or_next; break;
            case 157: labelResId = ResourceIds.string.slide_ani_frame_beginning; break;
            case 158: labelResId = ResourceIds.string.slide_ani_frame_end; break;
            case 159: labelResId = ResourceIds.string.fm_root_folder_name; break;
            case 160: labelResId = ResourceIds.string.ribbon_information; break;
            case 161: labelResId = ResourceIds.string.slide_ani_frame_return; break;
            case 162: labelResId = ResourceIds.string.slide_ani_frame_movie; break;
            case 164: labelResId = ResourceIds.string.slide_ani_frame_sound; break;
            case 165: labelResId = ResourceIds.string.po_menu_item_help; break;
            case 166: labelResId = ResourceIds.string.ribbon_custom; break;
            case 167: labelResId = ResourceIds.string.ribbon_category_tab_contextual_table; break;
            case 168: labelResId = ResourceIds.string.ribbon_category_tab_contextual_image; break;
            case 169: labelResId = ResourceIds.string.slide_ani_frame_diagram; break;
            case 170: labelResId = ResourceIds.string.ribbon_category_tab_contextual_chart; break;
            case 171: labelResId = ResourceIds.string.ribbon_category_tab_contextual_video; break;
            case 172: labelResId = ResourceIds.string.slide_ani_frame_audio; break;
            case 173: labelResId = ResourceIds.string.ribbon_category_tab_contextual_group; break;
            case 174: labelResId = ResourceIds.string.slide_ani_frame_object; break;
            case 175: labelResId = ResourceIds.string.ribbon_text_style_heading; break;
            case 176: labelResId = ResourceIds.string.ribbon_text_style_subtitle; break;
            case 177: labelResId = ResourceIds.string.slide_ani_frame_placeholder_object; break;
            case 178: labelResId = ResourceIds.string.slide_ani_frame_placeholder_text; break;
            case 179: labelResId = ResourceIds.string.slide_ani_frame_placeholder_picture; break;
            case 180: labelResId = ResourceIds.string.slide_ani_frame_placeholder_vertical_title; break;
            case 181: labelResId = ResourceIds.string.slide_ani_frame_placeholder_vertical_text; break;
            // Every value from 1 to 181 has an explicit case. Anything else, such as 0, a negative
            // number or 182 and above, gets the contextual-shape label, so labelResId never stays
            // at its starting 0.
            default: labelResId = ResourceIds.string.ribbon_category_tab_contextual_shape; break;
        }

        // Icon for the animation effect. Two code paths keyed by the animation-component flag,
        // each with its own effect mapping table.
        if (B2BConfig.USE_ANIMATION_COMPONENT()) {
            // This path reads columnOrdinalMap, and its case numbers differ from the
            // typeOrdinalMap path below. From wheel onward, entry codes are 3 higher: wheel is
            // 31 here and 28 there, and bounce is 35 here and 32 there.
            int effect = this.animEffect;
            // The flag is read again here instead of reusing the earlier result. When it is true,
            // this branch uses the anim pair and columnOrdinalMap; the else branch uses the
            // fallback pair and typeOrdinalMap.
            int category = this.animCategory;
            // Category dispatch. 2, 3 and 4 each have their own table, and 6 has a short no-icon
            // table. For example, with the flag on, zoomLevel 3 gives category 3; if
            // columnOrdinalMap at toZeroBased(pageWidth) holds 31, iconResId becomes the entrance
            // wheel drawable and the constructor returns.
            if (category == 2) { // emphasis
                // The effect is first turned into an ordinal, which is then remapped through the
                // array. That ordinal must be a valid index into columnOrdinalMap, or Java throws
                // ArrayIndexOutOfBoundsException. Every matching case returns, ending the
                // constructor.
                switch (EnumOrdinalMap.columnOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    // Case numbers do not follow the drawable names' numbering: ordinal 4 gives
                    // the 05grow icon and 12 gives 04spin. Edits must be keyed on the mapped
                    // ordinal, not on the number in the icon's name.
                    case 1:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha01pulse; return;
                    case 2:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha02colorpulse; return;
                    case 3:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha03teeter; return;
                    case 4:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha05grow; return;
                    case 5:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha06desaturate; return;
                    case 6:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha07darken; return;
                    case 7:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha08lighten; return;
                    case 8:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha09trans; return;
                    case 9:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha10objectcolor; return;
                    case 10: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha11complecolor; return;
                    case 11: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha12linecolor; return;
                    case 12: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha04spin; return;
                    case 13: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha13fillcolor; return;
                    // Emphasis ordinals 14 through 20 are recognised but have no icon, so they get
                    // -1. An ordinal outside 1 to 20, such as 21, reaches default and leaves
                    // iconResId at 0.
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        iconResId = -1; /* none */
                        return;
                    // Breaking here leaves the outer if chain with nothing more to run, so the
                    // constructor ends with iconResId still 0.
                    default: break;
                }
            } else if (category == 3) { // entrance
                // Entrance table. The same index bound on columnOrdinalMap applies as in the
                // emphasis branch. Ordinal 12 is swivel and 20 means no icon. Values 1 to 11, 13
                // to 19, and anything above 35 are not listed, so they leave iconResId at 0.
                switch (EnumOrdinalMap.columnOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    case 12: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance12swivel; return;
                    case 20: iconResId = -1; return;
                    case 21: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance01appear; return;
                    case 22: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance02fade; return;
                    case 23: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance03flyin; return;
                    case 24: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance04floatin; return;
                    case 25: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance05split; return;
                    case 26: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance06wipe; return;
                    // Four ordinals, 27 to 30, share the entrance shape icon on this path. In the
                    // typeOrdinalMap table, shape is the single case 27.
                    case 27:
                    case 28:
                    case 29:
                    case 30: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance07shape; return;
                    case 31: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance08wheel; return;
                    case 32: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance09randombar; return;
                    case 33: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance10grow; return;
                    case 34: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance11zoom; return;
                    case 35: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance13bounce; return;
                    default: break;
                }
            } else if (category == 4) { // exit
                // Exit table. Compared with entrance, ordinals 21, 23, 24 and 33 are absent and
                // leave iconResId at 0. The exit-only effects disappear, fly out, float out and
                // shrink take ordinals 36 to 39, after bounce at 35.
                switch (EnumOrdinalMap.columnOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    case 12: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit12swivel; return;
                    case 20: iconResId = -1; return;
                    case 22: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit02fade; return;
                    case 25: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit05split; return;
                    case 26: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit06wipe; return;
                    // As with entrance, the four ordinals 27 to 30 share the exit shape icon on
                    // this path.
                    case 27:
                    case 28:
                    case 29:
                    case 30: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit07shape; return;
                    case 31: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit08wheel; return;
                    case 32: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit09randombar; return;
                    case 34: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit11zoom; return;
                    case 35: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit13bounce; return;
                    case 36: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit01disappear; return;
                    case 37: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit03flyout; return;
                    case 38: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit04floatout; return;
                    case 39: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit10shrink; return;
                    default: break;
                }
            } else {
                // Categories other than 2, 3, 4 and 6 return -1 before the array is indexed. This
                // covers the starting value 1 and values such as 0 or 5, so toZeroBased and
                // columnOrdinalMap are never consulted for them.
                if (category != 6) {
                    iconResId = -1;
                    return;
                }
                // Category 6 never yields a drawable. Ordinals 40 to 44 mark it as having no icon
                // with -1, and any other ordinal breaks out with iconResId left at 0.
                switch (EnumOrdinalMap.columnOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                        iconResId = -1;
                        return;
                    default:
                        break;
                }
            }
        } else {
            // The flag-off path reads the fallback pair, which the constructor set to 1. Its
            // category dispatch mirrors the one above branch for branch and differs only in using
            // typeOrdinalMap's numbering.
            int effect = this.fallbackEffect;
            int category = this.fallbackCategory;
            if (category == 2) { // emphasis
                // This switch must index typeOrdinalMap, not columnOrdinalMap, because the case
                // values below are written for this table's numbering.
                switch (EnumOrdinalMap.typeOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    // Emphasis ordinals 1 to 20 map exactly as in the columnOrdinalMap emphasis
                    // table. The two numberings first diverge at the entrance and exit shape
                    // entries.
                    case 1:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha01pulse; return;
                    case 2:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha02colorpulse; return;
                    case 3:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha03teeter; return;
                    case 4:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha05grow; return;
                    case 5:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha06desaturate; return;
                    case 6:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha07darken; return;
                    case 7:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha08lighten; return;
                    case 8:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha09trans; return;
                    case 9:  iconResId = ResourceIds.drawable.p7_rb_ico_aniempha10objectcolor; return;
                    case 10: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha11complecolor; return;
                    case 11: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha12linecolor; return;
                    case 12: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha04spin; return;
                    case 13: iconResId = ResourceIds.drawable.p7_rb_ico_aniempha13fillcolor; return;
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                        iconResId = -1; /* none */
                        return;
                    default: break;
                }
            } else if (category == 3) { // entrance
                // Entrance ordinals 12 and 20 to 27 agree with the other table. After that, wheel,
                // random bars, grow, zoom and bounce run consecutively from 28 to 32. Unlisted
                // ordinals leave iconResId at 0.
                switch (EnumOrdinalMap.typeOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    case 12: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance12swivel; return;
                    case 20: iconResId = -1; return;
                    case 21: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance01appear; return;
                    case 22: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance02fade; return;
                    case 23: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance03flyin; return;
                    case 24: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance04floatin; return;
                    case 25: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance05split; return;
                    case 26: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance06wipe; return;
                    case 27: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance07shape; return;
                    case 28: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance08wheel; return;
                    case 29: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance09randombar; return;
                    case 30: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance10grow; return;
                    case 31: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance11zoom; return;
                    case 32: iconResId = ResourceIds.drawable.p7_rb_ico_anientrance13bounce; return;
                    default: break;
                }
            } else if (category == 4) { // exit
                // Exit ordinals 12, 20, 22, 25, 26 and 27 match their entrance counterparts.
                // Ordinals 28 to 36 follow, with 30 absent, so 30 ends with iconResId at 0 just
                // like any other unlisted value.
                switch (EnumOrdinalMap.typeOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    case 12: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit12swivel; return;
                    case 20: iconResId = -1; return;
                    case 22: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit02fade; return;
                    case 25: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit05split; return;
                    case 26: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit06wipe; return;
                    case 27: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit07shape; return;
                    case 28: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit08wheel; return;
                    case 29: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit09randombar; return;
                    case 31: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit11zoom; return;
                    case 32: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit13bounce; return;
                    case 33: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit01disappear; return;
                    case 34: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit03flyout; return;
                    case 35: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit04floatout; return;
                    case 36: iconResId = ResourceIds.drawable.p7_rb_ico_aniexit10shrink; return;
                    default: break;
                }
            } else {
                // As on the flag-on path, any category other than 2, 3, 4 or 6, such as 1, returns
                // -1 before typeOrdinalMap is indexed.
                if (category != 6) {
                    iconResId = -1;
                    return;
                }
                // In this numbering the category-6 no-icon ordinals are 37 to 41, which is 3 below
                // the 40 to 44 used with columnOrdinalMap. Any other ordinal ends the constructor
                // with iconResId at 0.
                switch (EnumOrdinalMap.typeOrdinalMap[AppUtils.toZeroBased(effect)]) {
                    case 37:
                    case 38:
                    case 39:
                    case 40:
                    case 41:
                        iconResId = -1;
                        return;
                    default:
                        break;
                }
            }
        }
    }
}
