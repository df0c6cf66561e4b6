/*
 * View binding for the PDF split layout, holding the root, the edit text and the hint text.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privenex.branovex.ResourceIds;
import com.privenex.branovex.common.ExEditText;

public final class PdfSplitBinding implements ViewBinding
{
    public static final int defaultId = 0;
    public final ConstraintLayout rootView;
    public final ExEditText editText;
    public final TextView messageHint;

    public PdfSplitBinding(final ConstraintLayout rootView, final ExEditText editText, final TextView messageHint) {
        this.rootView = rootView;
        this.editText = editText;
        this.messageHint = messageHint;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the edit text, the message and the hint in that order and stops at the first one
     * missing. id then still holds that view's ID, so the exception names it. The message must
     * exist but is not kept. rootView must be a ConstraintLayout, or the cast fails.
     */
    public final static PdfSplitBinding bind(final View rootView) {
        int id = ResourceIds.id.pdf_split_edit_text;
        ExEditText editText = (ExEditText) ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = ResourceIds.id.pdf_split_message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                id = ResourceIds.id.pdf_split_message_hint;
                TextView messageHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (messageHint != null) {
                    return new PdfSplitBinding((ConstraintLayout) rootView, editText, messageHint);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
