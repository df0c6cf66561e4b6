/*
 * Shows one conditional-formatting rule as a row in a RecyclerView list. bind() casts the item to
 * EV.SHEET_EDIT_C_F, uses rule.eRuleType to pick one of four preview styles (gradient, bordered
 * bar, icon strip or sample-text swatch), builds a description string from string resources and
 * the rule's properties, and shows the rule's range text. The holder shares state with
 * CfRuleListAdapter: it reads the adapter's context, reorderMode flag, items list and listener
 * dialog. setLeftIconRes removes a rule from that list and passes the shortened list to the
 * dialog. setRightIconRes starts range input for a rule, publishes its position as a fragment
 * result and dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.util.Utils;

import app.sheet.formatting.RuleListDialog;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Pattern;

/**
 * One instance is rebound to different rules as the list scrolls, so each preview branch in bind()
 * sets the visibility of all four preview children and clears unused icon slots instead of relying
 * on what the views held before.
 */
public final class ConditionalRuleViewHolder extends ButtonListViewHolder {
    /**
     * Must be a RelativeLayout that contains the four preview children, because bind() casts it
     * and looks them up inside it; any other view type throws ClassCastException at bind time.
     */
    public final View itemIcon;
    public final TextView ruleName;
    public final TextView rangeText;
    /**
     * Shared with every holder of the list; bind() reads its reorderMode and context, and the
     * position-taking overrides read and change its items list.
     */
    public final CfRuleListAdapter adapter;
    /**
     * Its visibility follows the adapter's reorderMode on every bind, and bind() sets its icon to
     * the move drawable each time.
     */
    public final ImageButton editButton;

    /**
     * Looks up the row's child views once. The casts assume the layout declares rule_name and
     * range as TextView and edit_button as ImageButton. Each lookup result is passed to
     * Intrinsics.checkNotNullExpressionValue before it is stored.
     */
    public ConditionalRuleViewHolder(final CfRuleListAdapter adapter, View inView) {
        // The base holder gets the row's main layout id and the item view before any field of this
        // class is assigned.
        super(ResourceIds.id.sheet_cf_rule_main, inView);
        this.adapter = adapter;

        View iconView = inView.findViewById(ResourceIds.id.item_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "itemView.findViewById(R.id.item_icon)");

        this.itemIcon = iconView;
        View nameView = inView.findViewById(ResourceIds.id.rule_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "itemView.findViewById(R.id.rule_name)");

        this.ruleName = (TextView) nameView;
        View rangeView = inView.findViewById(ResourceIds.id.range);
        Intrinsics.checkNotNullExpressionValue(rangeView, "itemView.findViewById(R.id.range)");

        this.rangeText = (TextView) rangeView;
        View buttonView = inView.findViewById(ResourceIds.id.edit_button);
        Intrinsics.checkNotNullExpressionValue(buttonView, "itemView.findViewById(R.id.edit_button)");

        this.editButton = (ImageButton) buttonView;
    }

    @Override
    public final void bind(Object obj) {
        String format;
        // The base holder binds first, so its state is set up before the row content below is
        // filled in.
        super.bind(obj);
        // Any item that is not an EV.SHEET_EDIT_C_F throws ClassCastException here, before any
        // view is changed.
        EV.SHEET_EDIT_C_F rule = (EV.SHEET_EDIT_C_F) obj;

        // Preview swatch: gradient for color scales, solid bar for data bars, icons for icon sets, sample text otherwise
        View view = this.itemIcon;
        Intrinsics.checkNotNullParameter(view, "view");
        RelativeLayout relativeLayout = (RelativeLayout) view;
        LinearLayout linearLayout = (LinearLayout) relativeLayout.findViewById(ResourceIds.id.ll_rule_type_icon);
        View gradientView = relativeLayout.findViewById(ResourceIds.id.v_rule_type_gradient);
        View solidView = relativeLayout.findViewById(ResourceIds.id.v_rule_type_solid);
        TextView textView = (TextView) relativeLayout.findViewById(ResourceIds.id.v_rule_type_text);
        // eRuleType picks the preview branch: 4 draws a gradient, 8 a bordered bar, 12 an icon
        // strip, and every other value a text swatch. Each branch makes exactly one of the four
        // preview children visible and hides the other three.
        int ruleType = rule.eRuleType;
        if (ruleType == 4) {
            linearLayout.setVisibility(View.GONE);
            gradientView.setVisibility(View.VISIBLE);
            solidView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            EV.CFVO_COLORSCALE_CUSTOM colorScaleCustomAttr = rule.cellValueBaseProperty.colorScaleCustomAttr;

            // All three stored colors go through Utils.BGRtoRGB before they reach the drawable;
            // the result for the max color is computed inline below.
            int minColor = colorScaleCustomAttr.nMinColor;
            int midColor = colorScaleCustomAttr.nMidColor;
            int maxColor = colorScaleCustomAttr.nMaxColor;
            int minRgb = Utils.BGRtoRGB(minColor);
            int midRgb = Utils.BGRtoRGB(midColor);

            // An nCfvoMidType of 0 gives a two-stop array (min, max), so the bar runs straight
            // from min color to max color. Any other value adds the mid color as a middle stop,
            // giving min, mid, max from left to right.
            GradientDrawable gradientDrawable = rule.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType != 0 ?
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { minRgb, midRgb, Utils.BGRtoRGB(maxColor) }) :
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { minRgb, Utils.BGRtoRGB(maxColor) });
            // A plain rectangle fills the whole background of the gradient view.
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientView.setBackground(gradientDrawable);
        } else {
            if (ruleType == 8) {
                linearLayout.setVisibility(View.GONE);
                gradientView.setVisibility(View.GONE);
                solidView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                EV.CFVO_DATABAR_CUSTOM databarCustomAttr = rule.cellValueBaseProperty.databarCustomAttr;
                // bGradiant chooses between a fading bar and a flat bar below.
                boolean gradient = databarCustomAttr.bGradiant;

                int borderRgb = Utils.BGRtoRGB(databarCustomAttr.nBorderColor);
                Utils.BGRtoRGB(rule.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor);
                int fillRgb = Utils.BGRtoRGB(rule.cellValueBaseProperty.databarCustomAttr.nFillColor);
                Utils.BGRtoRGB(rule.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor);
                // The int -1 is 0xFFFFFFFF, which Android reads as opaque white, so a gradient bar
                // fades from the fill color to white. Without the flag both stops are the fill
                // color, which draws as one flat color.
                GradientDrawable barDrawable = gradient ? new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { fillRgb, -1 }) :
                        new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { fillRgb, fillRgb });
                barDrawable.setShape(GradientDrawable.RECTANGLE);
                // A 2-pixel stroke in the border color outlines the bar.
                barDrawable.setStroke(2, borderRgb);
                solidView.setBackground(barDrawable);
            } else if (ruleType != 12) {
                linearLayout.setVisibility(View.GONE);
                gradientView.setVisibility(View.GONE);
                solidView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // borderColor starts at 0 because the default branch below does not assign it;
                // that branch sets fillColor and textColor to 0 instead, so an unmatched rule type
                // gets a swatch with all three colors at 0.
                int borderColor = 0;
                int fillColor;
                int textColor;
                // Each group of rule types keeps its colors in a different property block, so the
                // type decides which block is read. Types 4, 8 and 12 never reach this switch
                // because the branches above handle them.
                switch (rule.eRuleType) {
                    case 1:
                        borderColor = rule.aboveAverageProperty.nBorderColor;
                        fillColor = rule.aboveAverageProperty.nFillColor;
                        textColor = rule.aboveAverageProperty.nTextColor;
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                    case 10:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        borderColor = rule.containFormatOptionProperty.nBorderColor;
                        fillColor = rule.containFormatOptionProperty.nFillColor;
                        textColor = rule.containFormatOptionProperty.nTextColor;
                        break;
                    case 9:
                    case 18:
                        borderColor = rule.dupUniqueProperty.nBorderColor;
                        fillColor = rule.dupUniqueProperty.nFillColor;
                        textColor = rule.dupUniqueProperty.nTextColor;
                        break;
                    case 11:
                        borderColor = rule.expressionProperty.nBorderColor;
                        fillColor = rule.expressionProperty.nFillColor;
                        textColor = rule.expressionProperty.nTextColor;
                        break;
                    case 17:
                        borderColor = rule.top10Property.nBorderColor;
                        fillColor = rule.top10Property.nFillColor;
                        textColor = rule.top10Property.nTextColor;
                        break;
                    default:
                        fillColor = 0;
                        textColor = 0;
                        break;
                }
                // The three colors go through Utils.BGRtoRGB here, after the property block has
                // been chosen.
                int textRgb = Utils.BGRtoRGB(textColor);
                int fillRgb = Utils.BGRtoRGB(fillColor);
                int borderRgb = Utils.BGRtoRGB(borderColor);
                // Two equal stops draw a flat fill in the rule's fill color, with the border added
                // as a 2-pixel stroke.
                GradientDrawable swatchDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { fillRgb, fillRgb });
                swatchDrawable.setShape(GradientDrawable.RECTANGLE);
                swatchDrawable.setStroke(2, borderRgb);
                textView.setBackground(swatchDrawable);
                textView.setTextColor(textRgb);
                // The same sample string is shown for every rule in this branch; only its text
                // color, fill and border change per rule.
                textView.setText(ResourceIds.string.sheet_conditional_rule_text_example);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                gradientView.setVisibility(View.GONE);
                solidView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);

                // The five icon slots are looked up on every bind of an icon-set rule and filled
                // in order from iconRes below.
                View[] iconViews = new View[5];
                iconViews[0] = linearLayout.findViewById(ResourceIds.id.v_rule_type_icon1);
                iconViews[1] = linearLayout.findViewById(ResourceIds.id.v_rule_type_icon2);
                iconViews[2] = linearLayout.findViewById(ResourceIds.id.v_rule_type_icon3);
                iconViews[3] = linearLayout.findViewById(ResourceIds.id.v_rule_type_icon4);
                iconViews[4] = linearLayout.findViewById(ResourceIds.id.v_rule_type_icon5);

                // -1 marks an unused icon slot
                int[] iconRes;
                // nIconType selects the drawables. Sets hold three, four or five icons, and
                // shorter sets are padded with -1 so the array always has five entries for the
                // loop below.
                switch (rule.cellValueBaseProperty.iconsetCustomAttr.nIconType) {
                    case 513:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_05,
                            -1, -1
                        };
                        break;
                    case 514:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_05,
                            -1, -1
                        };
                        break;
                    case 515:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_flag_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_flag_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_flag_03,
                            -1, -1
                        };
                        break;
                    case 516:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_sign_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_sign_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_sign_03,
                            -1, -1
                        };
                        break;
                    case 517:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_symbol_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_symbol_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_symbol_03,
                            -1, -1
                        };
                        break;
                    case 518:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_symbol_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_symbol_05,
                            ResourceIds.drawable.p7_rb_ico_sheet_symbol_06,
                            -1, -1
                        };
                        break;
                    case 519:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_03,
                            -1, -1
                        };
                        break;
                    case 520:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_05,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_06,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_07,
                            -1, -1
                        };
                        break;
                    case 521:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_05,
                            -1
                        };
                        break;
                    case 522:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_05,
                            -1
                        };
                        break;
                    case 523:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_05,
                            -1
                        };
                        break;
                    case 524:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_circle_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_circle_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_circle_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_circle_04,
                            -1
                        };
                        break;
                    case 525:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_traffic_04,
                            -1
                        };
                        break;
                    case 526:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_color_05
                        };
                        break;
                    case 527:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_arrow_gray_05
                        };
                        break;
                    case 528:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_quarter_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_quarter_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_quarter_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_quarter_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_quarter_05
                        };
                        break;
                    case 529:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_rate_05
                        };
                        break;
                    case 530:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_triangle_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_triangle_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_triangle_03,
                            -1, -1
                        };
                        break;
                    case 531:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_star_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_star_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_star_03,
                            -1, -1
                        };
                        break;
                    case 532:
                        iconRes = new int[] {
                            ResourceIds.drawable.p7_rb_ico_sheet_box_01,
                            ResourceIds.drawable.p7_rb_ico_sheet_box_02,
                            ResourceIds.drawable.p7_rb_ico_sheet_box_03,
                            ResourceIds.drawable.p7_rb_ico_sheet_box_04,
                            ResourceIds.drawable.p7_rb_ico_sheet_box_05
                        };
                        break;
                    default:
                        // An unknown icon type marks all five slots as unused, which leaves the
                        // strip empty.
                        iconRes = new int[] { -1, -1, -1, -1, -1 };
                        break;
                }
                // Every slot is visited, including unused ones, because the view may still show
                // icons from a rule it was bound to before. For example, binding type 521 after
                // type 526 clears slot index 4 through setBackground(null).
                for (int index = 0; index < 5; index++) {
                    int res = iconRes[index];
                    if (res != -1) {
                        iconViews[index].setBackgroundResource(res);
                    } else {
                        iconViews[index].setBackground(null);
                    }
                }
            }
        }

        // Description strings come from the item view's context, while the colors near the end of
        // bind() come from the adapter's context.
        Context context = this.itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        // description stays null for rule types and operators with no case below;
        // TextView.setText(null) then shows empty text.
        String description = null;

        switch (rule.eRuleType) {
            case 1:
                int stdDev = rule.aboveAverageProperty.nStdDev;
                // An nStdDev of 1, 2 or 3 selects the templated string, with the number inserted.
                // For example, nStdDev 2 with bAboveAverage true formats the above-average
                // template with 2. Any other value, including 0, falls through to the four fixed
                // strings.
                if (1 <= stdDev && stdDev < 4) {
                    String template = context.getString(rule.aboveAverageProperty.bAboveAverage ?
                            ResourceIds.string.sheet_conditional_formatting_manage_rules_above_average :
                            ResourceIds.string.sheet_conditional_formatting_manage_rules_below_average);
                    Intrinsics.checkNotNullExpressionValue(template, "if (info.aboveAveragePro\u2026nage_rules_below_average)");

                    // String.format uses the default locale; Arrays.copyOf only copies the
                    // one-element argument array that is passed as the varargs.
                    description = String.format(template, Arrays.copyOf(new Object[] { Integer.valueOf(rule.aboveAverageProperty.nStdDev) }, 1));
                } else {
                    boolean above = rule.aboveAverageProperty.bAboveAverage;
                    // The two flags select one of four fixed strings: above-or-equal, above,
                    // below-or-equal, below.
                    if (above && rule.aboveAverageProperty.bEqualAverage) {
                        description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_above_equal_average);
                    } else if (above) {
                        description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_above_not_equal_average);
                    } else if (rule.aboveAverageProperty.bEqualAverage) {
                        description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_below_equal_average);
                    } else {
                        description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_below_not_equal_average);
                    }
                }
                break;
            case 3:
                // Both formulas are read before the checks; a null in either throws at its
                // Intrinsics check below.
                String formula1 = rule.containFormatOptionProperty.szCFRuleFormula1;
                String formula2 = rule.containFormatOptionProperty.szCFRuleFormula2;
                Intrinsics.checkNotNullExpressionValue(formula1, "strFormula1");

                // Strip a leading '=' from the formulas
                if (StringsKt.indexOf(formula1, "=", 0, false) == 0) {
                    formula1 = formula1.substring(1);
                    Intrinsics.checkNotNullExpressionValue(formula1, "this as java.lang.String).substring(startIndex)");
                }
                Intrinsics.checkNotNullExpressionValue(formula2, "strFormula2");

                if (StringsKt.indexOf(formula2, "=", 0, false) == 0) {
                    formula2 = formula2.substring(1);
                    Intrinsics.checkNotNullExpressionValue(formula2, "this as java.lang.String).substring(startIndex)");
                }

                // The pattern accepts an optional leading minus, digits, and an optional dot
                // followed by digits: "42" and "-3.5" match, while "3.", ".5" and "+1" do not.
                Pattern pattern1 = Pattern.compile("^(?:(?:\\-{1})?\\d+(?:\\.{1}\\d+)?)$");
                Intrinsics.checkNotNullExpressionValue(pattern1, "compile(...)");

                // Only a value that fails the number pattern and starts with a double quote
                // changes: it is passed to AppUtils.joinWithBuilder with a quote on each side.
                // Numeric values and text without a leading quote are used as they are.
                if (!pattern1.matcher(formula1).matches()) {
                    int quoteIndex1 = StringsKt.indexOf(formula1, "\"", 0, false);
                    if (quoteIndex1 == 0) {
                        formula1 = AppUtils.joinWithBuilder("\"", formula1, "\"");
                    }
                }

                // The second formula is checked against the same pattern on its own, so one value
                // can be quoted while the other is not.
                Pattern pattern2 = Pattern.compile("^(?:(?:\\-{1})?\\d+(?:\\.{1}\\d+)?)$");
                Intrinsics.checkNotNullExpressionValue(pattern2, "compile(...)");

                if (!pattern2.matcher(formula2).matches()) {
                    int quoteIndex2 = StringsKt.indexOf(formula2, "\"", 0, false);
                    if (quoteIndex2 == 0) {
                        formula2 = AppUtils.joinWithBuilder("\"", formula2, "\"");
                    }
                }

                // The operator code picks the template. Codes 258 and 266 insert both formulas,
                // the other listed codes insert only formula1, and any other code leaves the
                // description null.
                switch (rule.containFormatOptionProperty.nOperatorType) {
                    case 258:
                        String betweenTemplate = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_between);
                        Intrinsics.checkNotNullExpressionValue(betweenTemplate, "context.getString(R.stri\u2026ing_manage_rules_between)");

                        format = String.format(betweenTemplate, Arrays.copyOf(new Object[] { formula1, formula2 }, 2));

                        break;
                    case 261:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_equal);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026tting_manage_rules_equal)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1 }, 1));
                        break;
                    case 262:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_greater_than);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026anage_rules_greater_than)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1 }, 1));
                        break;
                    case 263:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_greater_than_or_equal);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026es_greater_than_or_equal)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1 }, 1));
                        break;
                    case 264:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_less_than);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026g_manage_rules_less_than)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1 }, 1));
                        break;
                    case 265:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_less_than_or_equal);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026rules_less_than_or_equal)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1 }, 1));
                        break;
                    case 266:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_not_between);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026manage_rules_not_between)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1, formula2 }, 2));
                        break;
                    case 268:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_not_equal);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026g_manage_rules_not_equal)");

                        format = String.format(format, Arrays.copyOf(new Object[] { formula1 }, 1));
                        break;
                    default:
                        format = null;
                        break;
                }
                description = format;
                break;

            case 4:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_color_scale);
                break;

            case 5:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_contains_blank);
                break;

            case 6:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_contains_error);
                break;

            case 7:
            case 15:
                // Types 7 and 15 use formula1 as stored, without the '=' stripping or quoting
                // applied for type 3, and formula2 is not read.
                String cf_rule_formula1 = rule.containFormatOptionProperty.szCFRuleFormula1;
                // Only operator codes 257, 259, 260 and 267 produce text here; any other code
                // leaves the description null.
                switch (rule.containFormatOptionProperty.nOperatorType) {
                    case 257:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_begin_with);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026_manage_rules_begin_with)");

                        format = String.format(format, Arrays.copyOf(new Object[] { cf_rule_formula1 }, 1));
                        break;
                    case 259:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_contains_text);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026nage_rules_contains_text)");

                        format = String.format(format, Arrays.copyOf(new Object[] { cf_rule_formula1 }, 1));
                        break;
                    case 260:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_end_with);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026ng_manage_rules_end_with)");

                        format = String.format(format, Arrays.copyOf(new Object[] { cf_rule_formula1 }, 1));
                        break;
                    case 267:
                        format = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_not_contains_text);
                        Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.stri\u2026_rules_not_contains_text)");

                        format = String.format(format, Arrays.copyOf(new Object[] { cf_rule_formula1 }, 1));
                        break;
                    default:
                        format = null;
                        break;
                }
                description = format;
                break;

            case 8:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_data_bar);
                break;

            case 9:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_duplicate_value);
                break;

            case 11:
                String expressionTemplate = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_expression);
                Intrinsics.checkNotNullExpressionValue(expressionTemplate, "context.getString(R.stri\u2026_manage_rules_expression)");

                // The expression is inserted exactly as stored in the rule, with no '=' stripping.
                description = String.format(expressionTemplate, Arrays.copyOf(new Object[] { rule.expressionProperty.szCFRuleExpression }, 1));
                break;

            case 12:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_icon_set);
                break;

            case 13:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_not_contains_blank);
                break;

            case 14:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_not_contains_error);
                break;

            case 16:
                // Type 16 stores its period as a text key, which is looked up in the loop below to
                // pick a label.
                String timePeriod = rule.containFormatOptionProperty.szCFRuleTimePeriod;
                // These labels are index-aligned with the keys chosen in the loop below, so
                // reordering one list requires the same change to the other.
                int[] periodLabels = new int[] {
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_yesterday,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_today,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_tomorrow,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_last_seven_days,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_last_week,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_this_week,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_next_week,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_last_month,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_this_month,
                        ResourceIds.string.ribbon_cell_conditional_formatting_highlight_rules_date_occurring_next_month
                };
                // Match the stored time period key against the known keys
                for (int index = 0; index < 10; index++) {
                    // Index 0 keeps this initial key, because the switch has no case 0.
                    String periodKey = "yesterday";

                    switch (index) {
                        case 1:
                            periodKey = "today";
                            break;
                        case 2:
                            periodKey = "tomorrow";
                            break;
                        case 3:
                            periodKey = "last7Days";
                            break;
                        case 4:
                            periodKey = "lastWeek";
                            break;
                        case 5:
                            periodKey = "thisWeek";
                            break;
                        case 6:
                            periodKey = "nextWeek";
                            break;
                        case 7:
                            periodKey = "lastMonth";
                            break;
                        case 8:
                            periodKey = "thisMonth";
                            break;
                        case 9:
                            periodKey = "nextMonth";
                            break;
                        default:
                            break;
                    }

                    // A null period throws on the first pass; the check then repeats on each later
                    // pass of the loop.
                    Intrinsics.checkNotNullExpressionValue(timePeriod, "strTime");

                    // compareTo returning 0 means an exact, case-sensitive match. The break leaves
                    // the for loop at the first match, and when no key matches the description
                    // stays null.
                    if (periodKey.compareTo(timePeriod) == 0) {
                        description = context.getString(periodLabels[index]);
                        break;
                    }
                }
                break;

            case 17:
                // bBottom picks the bottom label, otherwise the top label; both are checked for
                // null before use.
                if (rule.top10Property.bBottom) {
                    description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_bottom);
                    Intrinsics.checkNotNullExpressionValue(description, "{\n                    co\u2026bottom)\n                }");
                } else {
                     description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_top);
                     Intrinsics.checkNotNullExpressionValue(description, "{\n                    co\u2026es_top)\n                }");
                }

                // The rank goes after a space. For example, the top label with nRank 10 becomes
                // "<top label> 10", and with bPercent set, AppUtils.concatTwo then receives that
                // text and "%".
                String label = description + " " + rule.top10Property.nRank;

                if (rule.top10Property.bPercent) {
                    label = AppUtils.concatTwo(label, "%");
                }
                description = label;
                break;

            case 18:
                description = context.getString(ResourceIds.string.sheet_conditional_formatting_manage_rules_unique_value);
                break;

            default:
                description = null;
                break;
        }
        TextView nameView = this.ruleName;
        nameView.setText(description);

        // The range text is shown as stored; a null value shows as empty text.
        String rangeText = rule.pRangeText;
        TextView rangeView = this.rangeText;
        rangeView.setText(rangeText);

        // The move button is shown only while the adapter is in reorder mode. Both states are set
        // explicitly because the holder is reused.
        this.editButton.setVisibility(!this.adapter.reorderMode ? 8 : 0);

        // Colors come from the adapter's context. When it is null each color step is skipped, and
        // the view keeps whatever color it last had.
        CfRuleListAdapter cfRuleListAdapter = this.adapter;
        Context ctx = cfRuleListAdapter.context;

        if (ctx != null) {
            // clickableView comes from the base holder; its background is set on every bind so a
            // reused row does not keep an older color.
            this.clickableView.setBackgroundColor(ctx.getColor(ResourceIds.color.sdk_activity_bg));
        }

        // The context is read again before each color, so each step runs only if the context is
        // non-null at that moment.
        ctx = this.adapter.context;
        if (ctx != null) {
            nameView.setTextColor(ctx.getColor(ResourceIds.color.cm_list_text));
        }

        ctx = this.adapter.context;
        if (ctx != null) {
            rangeView.setTextColor(ctx.getColor(ResourceIds.color.cm_list_sub_text));
        }

        // The move icon is set on every bind, whether or not the button is visible.
        this.editButton.setImageResource(ResourceIds.drawable.p7_ed_ico_move);
    }

    /**
     * This color and both icon resources are reported as 0 for every rule row.
     */
    @Override
    public final int getLeftBackgroundColor() {
        return 0;
    }

    @Override
    public final int getLeftIconRes() {
        return 0;
    }

    @Override
    public final int getRightIconRes() {
        return 0;
    }

    /**
     * The left side is reported as hidden for every row.
     */
    @Override
    public final boolean isLeftHidden() {
        return true;
    }

    @Override
    public final void onItemClick(int position) {
    }

    /**
     * Deletes the rule at position from the adapter's list, hands the shortened list to the dialog,
     * and animates the row out. Here position is an adapter position and must be inside the list.
     */
    @Override
    public final void setLeftIconRes(int position) {
        CfRuleListAdapter cfRuleListAdapter = this.adapter;
        // ArrayList.remove(int) throws IndexOutOfBoundsException when position is outside the
        // list, and moves every later rule up by one.
        cfRuleListAdapter.items.remove(position);
        ArrayList rules = cfRuleListAdapter.items;
        // The dialog receives the adapter's list object after the removal, so both now hold the
        // shortened list.
        cfRuleListAdapter.listener.replaceItems(rules);
        // The notification comes after the list has changed, so the RecyclerView's item count
        // matches the data when it animates the removal.
        cfRuleListAdapter.notifyItemRemoved(position);
    }

    @Override
    public final int getRightBackgroundColor() {
        Context ctx = this.adapter.context;
        if (ctx != null) {
            // When the adapter has no context the color is 0, which is fully transparent.
            return ctx.getColor(ResourceIds.color.swipe_right_button_bg);
        }
        return 0;
    }

    @Override
    public final void setRightIconRes(int position) {
        CfRuleListAdapter cfRuleListAdapter = this.adapter;
        // The adapter's listener is the rule dialog; its helper, list view, engine interface and
        // pending position are all used below.
        RuleListDialog dialog = cfRuleListAdapter.listener;
        // position must be inside the adapter's list; get throws otherwise, before anything else
        // happens.
        String pRangeText = cfRuleListAdapter.items.get(position).pRangeText;
        // The open swipe is reset only when both the helper and the dialog's list view are
        // present. Otherwise this step is skipped and range input still starts.
        SwipeActionCallback touchHelper = dialog.dragHelper;
        if (touchHelper != null) {
            RecyclerView recyclerView = dialog.recyclerView;
            if (recyclerView != null) {
                touchHelper.resetVisibleItem(recyclerView);
            }
        }
        // Start range input, preset with the rule's range when it has one
        boolean empty = TextUtils.isEmpty(pRangeText);
        EvInterface evInterface = dialog.evInterface;
        if (empty) {
            evInterface.IRangeInputStart(false);
        } else {
            evInterface.IRangeInputStartSetRange(false, pRangeText);
        }
        // The position is stored on the dialog first because the bundle below reads it back from
        // there.
        dialog.pendingCount = position;
        Bundle bundle = new Bundle();
        // The listener for "sheet_cell_rules" receives the tapped rule's position.
        bundle.putInt("selected_position", dialog.pendingCount);
        // The result goes to the parent fragment manager before the dialog is dismissed.
        dialog.getParentFragmentManager().setFragmentResult("sheet_cell_rules", bundle);
        // The dialog is closed only after range input has started and the result has been posted.
        dialog.dismiss();
    }
}
