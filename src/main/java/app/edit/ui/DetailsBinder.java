/*
 * Turns LiveData values into view updates for DetailsFragment, and one class serves three
 * observers chosen by kind. Kind 0 reacts to a refresh event by rebuilding the menu for the
 * current column count. Kind 1 shows or hides the details panel from a Boolean. Any other kind
 * lays a list of menu items out across the inline action views and the overflow popup.
 */
package app.edit.ui;

import async.dispatch.Event;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import app.browser.EditMenuPhoneItem;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DetailsBinder implements Function1 {
    public final int kind;
    public final DetailsFragment fragment;

    public DetailsBinder(DetailsFragment detailsFragment, int kind) {
        this.kind = kind;
        this.fragment = detailsFragment;
    }

    /**
     * The argument's type depends on kind: an Event for 0, a Boolean for 1, and a List of
     * EditMenuPhoneItem otherwise. A mismatch fails with ClassCastException.
     */
    public Object invoke(Object obj) {
        int i = this.kind;
        DetailsFragment detailsFragment = this.fragment;
        switch (i) {
            case 0:
                Event event = (Event) obj;
                detailsFragment.getViewModel().buildMenuItems(detailsFragment.columnCount());
                return Unit.INSTANCE;
            case 1:
                Object value = detailsFragment.panelViewLazy.getValue();
                ((View) value).setVisibility(((Boolean) obj).booleanValue() ? View.VISIBLE : View.GONE);
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                Lazy lazyValue = detailsFragment.actionViewsLazy;
                // Every action view is hidden and the popup is emptied first, so items missing
                // from the new list don't stay visible from the previous pass.
                for (Object actionView : ((Map) lazyValue.getValue()).values()) {
                    ((LinearLayout) actionView).setVisibility(View.GONE);
                }
                Lazy lazyValue2 = detailsFragment.moreMenuLazy;
                ((PopupMenu) lazyValue2.getValue()).getMenu().clear();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    EditMenuPhoneItem editMenuPhoneItem = (EditMenuPhoneItem) it.next();
                    LinearLayout linearLayout = (LinearLayout) ((Map) lazyValue.getValue()).get(editMenuPhoneItem.operation);
                    // An item whose operation has no entry in the map is skipped, both inline and
                    // in the overflow.
                    if (linearLayout != null) {
                        if (editMenuPhoneItem.isInOverflow) {
                            ((PopupMenu) lazyValue2.getValue()).getMenu().add(detailsFragment.getString(editMenuPhoneItem.titleResId));
                        } else {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
