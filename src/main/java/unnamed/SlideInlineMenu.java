package unnamed;

import android.view.View;

import com.privenex.document.slide.PPTMainFragment;
import com.privenex.office.baseframe.EvBaseViewerFragment;

/**
 * The slide editor's inline menu: the caret and object menu of the document viewers, shown over
 * the slide view.
 */
public final class SlideInlineMenu extends DocumentViewerBase {
    public PPTMainFragment slideFragment;
    public final int kind;

    public SlideInlineMenu(EvBaseViewerFragment fragment, View anchor, int kind) {
        super(fragment, anchor);
        this.kind = kind;
    }
}
