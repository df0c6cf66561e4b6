/*
 * Holds typed references to every widget of the calculator screen so callers can use fields
 * instead of repeated id lookups. The static bind method finds each required child of an already
 * inflated view in a fixed order and returns a binding only when all of them exist. If any is
 * absent, it throws with that view's resource name. The constructor only stores what bind found,
 * and getRoot returns the outer ConstraintLayout. Nothing is created or looked up after bind
 * returns, so every field keeps the same object for the binding's lifetime.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privenex.branovex.ResourceIds;

public final class CalculatorViewBinding implements ViewBinding {
    /**
     * Set to 0 in the static initializer below rather than in its declaration.
     */
    public static
    final int ZERO;
    /**
     * Operator and control buttons are ImageButtons, while the digit keys and the two clear keys
     * (cButton, cEButton) are text Buttons. The casts in bind require the layout to use exactly
     * these widget types.
     */
    public final ImageButton additionButton;
    public final ImageButton backButton;
    public final Button cButton;
    public final Button cEButton;
    public final ImageButton dismissButton;
    public final ImageButton divisionButton;
    public final Button eightButton;
    public final Button fiveButton;
    public final Button fourButton;
    /**
     * Set by bind to the same object as rootView, so the two fields always point to one layout.
     */
    public final ConstraintLayout mainLayout;
    public final ImageButton multiplicationButton;
    public final Button nineButton;
    public final Button oneButton;
    public final ImageButton plusMinusButton;
    public final ImageButton pointButton;
    public final ImageButton resultButton;
    public final Button sevenButton;
    public final Button sixButton;
    public final ImageButton subtractionButton;
    /**
     * Divider views are kept as plain View because bind neither casts them nor calls anything on
     * them.
     */
    public final View dividerView;
    public final View topDividerView;
    /**
     * The calculator's output area, found under the calTextView id.
     */
    public final TextView display;
    public final Button threeButton;
    public final Button twoButton;
    public final Button zeroButton;
    /**
     * These five LinearLayouts come from ids layout_line_1 to layout_line_5 and are matched by
     * number to these fields.
     */
    public final LinearLayout lineLayout1;
    public final LinearLayout lineLayout2;
    public final LinearLayout lineLayout3;
    public final LinearLayout lineLayout4;
    public final LinearLayout lineLayout5;
    /**
     * Found under the generic title id, so it depends on the layout not reusing that id for
     * another child.
     */
    public final TextView titleView;
    /**
     * Outer view passed to bind, cast to ConstraintLayout and returned by getRoot.
     */
    public final ConstraintLayout rootView;

    static {
        ZERO = 0;
    }

    /**
     * Stores the references as given. The parameter order differs from the field order: display
     * sits between subtractionButton and threeButton, and mainLayout follows zeroButton. Any
     * change here must be matched in the argument list in bind, because same-typed neighbours
     * would otherwise be swapped silently without a compile error.
     */
    public CalculatorViewBinding(ConstraintLayout rootView, ImageButton additionButton,
                                 ImageButton backButton,
                                 Button cButton, Button cEButton, ImageButton dismissButton,
                                 ImageButton divisionButton, Button eightButton, Button fiveButton,
                                 Button fourButton, ImageButton multiplicationButton,
                                 Button nineButton, Button oneButton, ImageButton plusMinusButton,
                                 ImageButton pointButton, ImageButton resultButton,
                                 Button sevenButton, Button sixButton, ImageButton subtractionButton,
                                 TextView display,
                                 Button threeButton, Button twoButton, Button zeroButton,
                                 ConstraintLayout mainLayout, View dividerView, View topDividerView,
                                 LinearLayout lineLayout1, LinearLayout lineLayout2,
                                 LinearLayout lineLayout3, LinearLayout lineLayout4, LinearLayout lineLayout5,
                                 TextView titleView) {
        // No null checks are made here, because bind only calls this constructor after every
        // lookup has returned a non-null view.
        this.rootView = rootView;
        this.additionButton = additionButton;
        this.backButton = backButton;
        this.cButton = cButton;
        this.cEButton = cEButton;
        this.dismissButton = dismissButton;
        this.divisionButton = divisionButton;
        this.eightButton = eightButton;
        this.fiveButton = fiveButton;
        this.fourButton = fourButton;
        this.multiplicationButton = multiplicationButton;
        this.nineButton = nineButton;
        this.oneButton = oneButton;
        this.plusMinusButton = plusMinusButton;
        this.pointButton = pointButton;
        this.resultButton = resultButton;
        this.sevenButton = sevenButton;
        this.sixButton = sixButton;
        this.subtractionButton = subtractionButton;
        this.display = display;
        this.threeButton = threeButton;
        this.twoButton = twoButton;
        this.zeroButton = zeroButton;
        // When the binding comes from bind, this receives the root view a second time.
        this.mainLayout = mainLayout;
        this.dividerView = dividerView;
        this.topDividerView = topDividerView;
        this.lineLayout1 = lineLayout1;
        this.lineLayout2 = lineLayout2;
        this.lineLayout3 = lineLayout3;
        this.lineLayout4 = lineLayout4;
        this.lineLayout5 = lineLayout5;
        this.titleView = titleView;
    }

    /**
     * Returns the view that was passed to bind. The ViewBinding contract uses it as the view a
     * caller attaches or returns from its own view creation.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup is nested inside the previous one's non-null check, so the first missing view
     * stops the search. Before each lookup, id is updated to the id being searched, so when the
     * nesting falls through it still holds the id of the view that was not found. For example, if
     * calDismissButton is absent, id equals calDismissButton when control reaches the throw at the
     * end. A child of the wrong widget type fails earlier, with a ClassCastException from the cast
     * rather than the NullPointerException.
     */
    public static CalculatorViewBinding bind(View view) {
        int id = ResourceIds.id.calAdditionButton;
        // ViewBindings.findChildViewById searches the children of the given view for the id, so it
        // cannot match the outer view itself.
        ImageButton additionButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (additionButton != null) {
            id = ResourceIds.id.calBackButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (backButton != null) {
                id = ResourceIds.id.calCButton;
                Button cButton = (Button) ViewBindings.findChildViewById(view, id);
                if (cButton != null) {
                    id = ResourceIds.id.calCEButton;
                    Button cEButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (cEButton != null) {
                        id = ResourceIds.id.calDismissButton;
                        ImageButton dismissButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                        if (dismissButton != null) {
                            id = ResourceIds.id.calDivisionButton;
                            ImageButton divisionButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                            if (divisionButton != null) {
                                id = ResourceIds.id.calEightButton;
                                Button eightButton = (Button) ViewBindings.findChildViewById(view, id);
                                if (eightButton != null) {
                                    id = ResourceIds.id.calFiveButton;
                                    Button fiveButton = (Button) ViewBindings.findChildViewById(view, id);
                                    if (fiveButton != null) {
                                        id = ResourceIds.id.calFourButton;
                                        Button fourButton = (Button) ViewBindings.findChildViewById(view, id);
                                        if (fourButton != null) {
                                            // mainView is required to exist, but it is only
                                            // checked and is not passed to the constructor, so the
                                            // binding holds no reference to it.
                                            id = ResourceIds.id.calMainView;
                                            LinearLayout mainView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (mainView != null) {
                                                id = ResourceIds.id.calMultiplicationButton;
                                                ImageButton multiplicationButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                if (multiplicationButton != null) {
                                                    id = ResourceIds.id.calNineButton;
                                                    Button nineButton = (Button) ViewBindings.findChildViewById(view, id);
                                                    if (nineButton != null) {
                                                        id = ResourceIds.id.calOneButton;
                                                        Button oneButton = (Button) ViewBindings.findChildViewById(view, id);
                                                        if (oneButton != null) {
                                                            id = ResourceIds.id.calPlusMinusButton;
                                                            ImageButton plusMinusButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                            if (plusMinusButton != null) {
                                                                id = ResourceIds.id.calPointButton;
                                                                ImageButton pointButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                                if (pointButton != null) {
                                                                    id = ResourceIds.id.calResultButton;
                                                                    ImageButton resultButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                                    if (resultButton != null) {
                                                                        id = ResourceIds.id.calSevenButton;
                                                                        Button sevenButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                        if (sevenButton != null) {
                                                                            id = ResourceIds.id.calSixButton;
                                                                            Button sixButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                            if (sixButton != null) {
                                                                                id = ResourceIds.id.calSubtractionButton;
                                                                                ImageButton subtractionButton = (ImageButton) ViewBindings.findChildViewById(view, id);
                                                                                if (subtractionButton != null) {
                                                                                    id = ResourceIds.id.calTextView;
                                                                                    // The display lookup sits between subtractionButton
                                                                                    // and threeButton, which matches its place in the
                                                                                    // constructor's parameter list.
                                                                                    TextView display = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (display != null) {
                                                                                        id = ResourceIds.id.calThreeButton;
                                                                                        Button threeButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                        if (threeButton != null) {
                                                                                            id = ResourceIds.id.calTopView;
                                                                                            // Like mainView, topView must be present for bind to
                                                                                            // succeed but is not kept in the binding.
                                                                                            LinearLayout topView = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (topView != null) {
                                                                                                id = ResourceIds.id.calTwoButton;
                                                                                                Button twoButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                if (twoButton != null) {
                                                                                                    id = ResourceIds.id.calZeroButton;
                                                                                                    Button zeroButton = (Button) ViewBindings.findChildViewById(view, id);
                                                                                                    if (zeroButton != null) {
                                                                                                        // Casting the outer view happens only after all the
                                                                                                        // button lookups have passed. A view that is not a
                                                                                                        // ConstraintLayout fails here with a
                                                                                                        // ClassCastException, even though its children were
                                                                                                        // found.
                                                                                                        ConstraintLayout rootView = (ConstraintLayout) view;
                                                                                                        id = ResourceIds.id.calculator_divider;
                                                                                                        // No cast is needed here because the field type is
                                                                                                        // View. Only presence is checked.
                                                                                                        View dividerView = ViewBindings.findChildViewById(view, id);
                                                                                                        if (dividerView != null) {
                                                                                                            id = ResourceIds.id.calculator_top_divider;
                                                                                                            View topDividerView = ViewBindings.findChildViewById(view, id);
                                                                                                            if (topDividerView != null) {
                                                                                                                // The five row layouts are checked in order 1 to 5,
                                                                                                                // so a missing layout_line_3 is reported even when 4
                                                                                                                // and 5 are also missing.
                                                                                                                id = ResourceIds.id.layout_line_1;
                                                                                                                LinearLayout lineLayout1 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (lineLayout1 != null) {
                                                                                                                    id = ResourceIds.id.layout_line_2;
                                                                                                                    LinearLayout lineLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (lineLayout2 != null) {
                                                                                                                        id = ResourceIds.id.layout_line_3;
                                                                                                                        LinearLayout lineLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (lineLayout3 != null) {
                                                                                                                            id = ResourceIds.id.layout_line_4;
                                                                                                                            LinearLayout lineLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (lineLayout4 != null) {
                                                                                                                                id = ResourceIds.id.layout_line_5;
                                                                                                                                LinearLayout lineLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (lineLayout5 != null) {
                                                                                                                                    // The title is the last required view, so a binding
                                                                                                                                    // is returned only if every one of the checks above
                                                                                                                                    // has passed.
                                                                                                                                    id = ResourceIds.id.title;
                                                                                                                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (titleView != null) {
                                                                                                                                        // rootView is passed twice, once as the root and
                                                                                                                                        // once as mainLayout.
                                                                                                                                        return new CalculatorViewBinding(rootView, additionButton, backButton, cButton, cEButton,
                                                                                                                                                dismissButton, divisionButton, eightButton, fiveButton, fourButton,
                                                                                                                                                multiplicationButton, nineButton, oneButton, plusMinusButton, pointButton,
                                                                                                                                                resultButton, sevenButton, sixButton, subtractionButton, display, threeButton,
                                                                                                                                                twoButton, zeroButton, rootView, dividerView, topDividerView, lineLayout1,
                                                                                                                                                lineLayout2, lineLayout3, lineLayout4, lineLayout5, titleView);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName gives the
        // package:type/entry form of the last id searched and throws Resources.NotFoundException
        // if that id is unknown to the resources.
        String resourceName = view.getResources().getResourceName(id);
        // The exception carries the resource name, so the message points at the missing view
        // instead of a bare integer id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
