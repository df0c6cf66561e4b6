/*
 * Dialog that lists the annotations of the open PDF, driven by count callbacks from the engine
 * interface. onStart registers the fragment as the annotation listener and posts a refresh, and
 * onStop unregisters it. Each OnPDFAnnotationCount builds a fresh item list from the engine, swaps
 * it into the RecyclerView adapter and toggles the empty-state text. onCreateView must run before
 * setupViews, because setupViews attaches the adapter, touch listener and optional swipe helper to
 * the view found there. Locale and UI-mode changes re-apply text, colour and icon, then rebind all
 * rows.
 */
package app.ixvovex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.dialog.BaseDialogFragment;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;

import java.util.Iterator;

import unnamed.PdfAnnotationCountListener;
import unnamed.PdfAnnotationListAdapter;
import unnamed.SwipeActionCallback;

public final class PdfAnnotationListFragment extends BaseDialogFragment implements PdfAnnotationCountListener, View.OnTouchListener {
    /**
     * Engine handle shared by every callback; it both reports the count and fills each item.
     */
    public final EvInterface evInterface = EvInterface.getInterface();
    public TextView noTextView;
    public RecyclerView recyclerView;
    /**
     * Stays null unless setupViews finds the document editable and read-only mode off, so swipe
     * reset in onTouch is then skipped.
     */
    public SwipeActionCallback selectionHelper;

    /**
     * Returns the count it was given; negative values come back unchanged without any change to
     * the list or empty-state view.
     */
    @Override
    public final int OnPDFAnnotationCount(int count) {
        if (count < 0) {
            return count;
        }
        TextView textView = this.noTextView;
        if (textView != null) {
            // A count of 0 shows the empty-state text and any positive count hides it.
            textView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
        // Items are created blank first, then filled in a second pass, so the list holds exactly
        // count entries before any engine lookup.
        AnnotItemList annotItemList = new AnnotItemList(count);
        for (int index = 0; index < count; index++) {
            annotItemList.add(this.evInterface.EV().createPdfAnnotItem());
        }
        Iterator<EV.PDF_ANNOT_ITEM> it = annotItemList.iterator();
        while (it.hasNext()) {
            EV.PDF_ANNOT_ITEM item = it.next();
            // Each blank item is filled from the engine using the position indexOf reports for it.
            this.evInterface.IGetPDFAnnotationListItem(annotItemList.indexOf(item), item);
        }
        RecyclerView recyclerView = this.recyclerView;
        // Before setupViews has attached an adapter, the fetched items are dropped and nothing is
        // posted.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            RecyclerView recyclerView2 = this.recyclerView;
            PdfAnnotationListAdapter pdfAnnotationListAdapter = (PdfAnnotationListAdapter) (recyclerView2 != null ? recyclerView2.getAdapter() : null);
            if (pdfAnnotationListAdapter != null) {
                // Clear, refill and notify run under the adapter's lock, so any other code locking
                // the adapter never sees the list half replaced.
                synchronized (pdfAnnotationListAdapter) {
                    pdfAnnotationListAdapter.annotations.clear();
                    pdfAnnotationListAdapter.annotations.addAll(annotItemList);
                    pdfAnnotationListAdapter.notifyDataSetChanged();
                }
            }
            View view = this.recyclerView;
            if (view != null) {
                // The mode-0 refresher is queued on the view's thread, so it runs after the
                // current dataset change has been handed to the RecyclerView.
                view.post(new PdfAnnotationRefresher(this, 0));
            }
        }
        return count;
    }

    @Override // app.ui.dialog.BaseDialogFragment
    public final int getDefaultTitleRes() {
        return ResourceIds.string.ribbon_pdf_annotation_list;
    }

    @Override // app.ui.dialog.BaseDialogFragment
    public final int getLayoutRes() {
        return ResourceIds.layout.pdf_annotation_list_dialog_fragment;
    }

    @Override // app.ui.dialog.BaseDialogFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // rootView is set by the superclass call; if it is null, both views stay null and later
        // callbacks skip their UI work.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        View view = this.rootView;
        this.noTextView = view != null ? (TextView) view.findViewById(ResourceIds.id.pdf_annotation_list_no_text_view) : null;
        View view2 = this.rootView;
        this.recyclerView = view2 != null ? (RecyclerView) view2.findViewById(ResourceIds.id.pdf_annotation_list_recycler_view) : null;
        return this.rootView;
    }

    @Override // app.ui.dialog.BaseDialogFragment
    public final void onLocaleChanged(int locale) {
        // Rows are rebound and the empty-state text is set again so both pick up strings for the
        // new locale.
        super.onLocaleChanged(locale);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        TextView textView = this.noTextView;
        if (textView != null) {
            textView.setText(ResourceIds.string.pdf_annotation_list_no_annotations);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registering here makes this fragment receive OnPDFAnnotationCount until onStop clears
        // it.
        this.evInterface.ISetPdfAnnotListener(this);
        // The mode-1 refresher is posted to the main looper, so it runs after onStart returns
        // rather than inside it.
        new Handler(Looper.getMainLooper()).post(new PdfAnnotationRefresher(this, 1));
    }

    @Override
    public final void onStop() {
        // The listener is registered again in onStart.
        this.evInterface.ISetPdfAnnotListener((PdfAnnotationCountListener) null);
        super.onStop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        // Any touch on the list first resets the previously swiped row; returning false lets the
        // RecyclerView still handle the event.
        SwipeActionCallback swipeActionCallback = this.selectionHelper;
        if (swipeActionCallback != null) {
            swipeActionCallback.resetPreviousItem(this.recyclerView);
            return false;
        }
        return false;
    }

    @Override // app.ui.dialog.BaseDialogFragment
    public final void onUiModeChanged() {
        super.onUiModeChanged();
        Context context = getContext();
        if (context != null) {
            // The colour is applied only when the fragment is attached to a context; the icon and
            // row refresh below run regardless.
            int color = context.getColor(ResourceIds.color.bookmark_sub_text_color);
            TextView textView = this.noTextView;
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
        TextView textView2 = this.noTextView;
        if (textView2 != null) {
            // Places the no-contents icon above the text, with no drawable on the other three
            // sides.
            textView2.setCompoundDrawablesWithIntrinsicBounds(0, ResourceIds.drawable.p7_ico_nocontents_annotation, 0, 0);
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override // app.ui.dialog.BaseDialogFragment
    public final void setupViews() {
        // The adapter receives this fragment; OnPDFAnnotationCount later casts the attached
        // adapter back to this type to replace its annotations.
        PdfAnnotationListAdapter pdfAnnotationListAdapter = new PdfAnnotationListAdapter(this);
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            recyclerView.setAdapter(pdfAnnotationListAdapter);
        }
        View view = this.recyclerView;
        if (view != null) {
            view.setOnTouchListener(this);
        }
        // Swipe actions on rows are enabled only when the engine allows adding notes and the build
        // is not read-only.
        if (this.evInterface.IIsPDFAddnoteAble() && !B2BConfig.USE_ReadOnly()) {
            SwipeActionCallback swipeActionCallback = new SwipeActionCallback(ResourceIds.id.annot_main, null);
            this.selectionHelper = swipeActionCallback;
            new ItemTouchHelper(swipeActionCallback).attachToRecyclerView(this.recyclerView);
        }
        // The done menu item is hidden when present; if it is null the method just returns.
        MenuItem menuItem = this.doneMenuItem;
        if (menuItem == null) {
            return;
        }
        menuItem.setVisible(false);
    }
}
