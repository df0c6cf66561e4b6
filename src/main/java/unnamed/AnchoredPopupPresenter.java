/*
 * Base for presenters whose anchor view opens a popup: subclasses supply the entries through
 * buildItems, and bindClickView wires the anchor's click to a ClickDispatcher2 built with mode 0
 * over this presenter and the container.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.export.PositionedOwner;

import java.util.ArrayList;

public abstract class AnchoredPopupPresenter {
    public View anchor;
    public final FragmentActivity fragment;
    public View anchorView;
    public PositionedOwner callback;
    public FileTypeAdapter adapter;
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;

    public AnchoredPopupPresenter(FragmentActivity fragment) {
        this.fragment = fragment;
    }

    public abstract ArrayList buildItems();

    public final void bindClickView(View anchor, PositionedOwner callback, View container) {
        // Callback and anchor are stored before the listener is installed, so both are set by the
        // time any click reaches it.
        this.callback = callback;
        this.anchor = anchor;
        ClickDispatcher2 click = new ClickDispatcher2(0, this, container);
        anchor.setOnClickListener(click);
    }
}
