/*
 * Shows a list of edit actions under a clickable header that carries a selection title and count.
 * Its view models, views and adapter are seven lazies built by EditFragmentLazy cases 0 to 6. The
 * view lazies call requireView, so they may only be read between onCreateView and onDestroyView.
 * onViewCreated connects the list to the adapter. It then subscribes EditStateObserver case 0 to
 * the action list and case 1 to the selection count, both bound to the view lifecycle so they stop
 * when the view is destroyed.
 */
package app.edit.ui;

import com.elrano.mobilecho.R;

import kotlin.jvm.internal.Intrinsics;


import app.browser.ActionFilterViewModel;
import app.camera.FunctionObserver;
import app.ui.itemlist.ItemAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EditFragment extends EditFragmentBase {
    /**
     * These view models are final and never reset, so every recreated view of this fragment is
     * served by the same instances.
     */
    public final kotlin.Lazy editorViewModel;
    public final kotlin.Lazy operationViewModel;
    public kotlin.Lazy clickableLayout;
    public kotlin.Lazy titleView;
    public kotlin.Lazy countView;
    public kotlin.Lazy recyclerView;
    /**
     * The adapter is also final, so one adapter and its items outlive view recreation and are set
     * on each new RecyclerView.
     */
    public final kotlin.Lazy adapter;

    public EditFragment() {
        this.editorViewModel = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 0));
        this.operationViewModel = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 1));
        this.clickableLayout = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 2));
        this.titleView = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 3));
        this.countView = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 4));
        this.recyclerView = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 5));
        this.adapter = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 6));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewInflate = layoutInflater.inflate(R.layout.popup_item_more_edit, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return viewInflate;
    }

    @Override
    public final void onResume() {
        // After the base resume work, asks the editor view model to update its selection count
        // each time the fragment resumes.
        super.onResume();
        ((ActionFilterViewModel) editorViewModel.getValue()).updateSelectionCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view lazies resolve again against the next view.
        this.clickableLayout = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 2));
        this.titleView = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 3));
        this.countView = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 4));
        this.recyclerView = kotlin.LazyKt.lazy(new EditFragmentLazy(this, 5));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // This is the first view lookup through a lazy, and it succeeds because the view returned
        // by onCreateView already exists here.
        Object value = recyclerView.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        RecyclerView recyclerView = (RecyclerView) value;
        // A LinearLayoutManager built from only a context lays items out vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter((ItemAdapter) adapter.getValue());
        ((ActionFilterViewModel) editorViewModel.getValue()).actions.observe(getViewLifecycleOwner(), new FunctionObserver(new EditStateObserver(this, 0), 3));
        // The header area is taken from the clickable layout lazy, which is also resolved against
        // the current view.
        Object value2 = clickableLayout.getValue();
        Intrinsics.checkNotNullExpressionValue(value2, "getValue(...)");
        ((RelativeLayout) value2).setOnClickListener(new com.privenex.ribbon.control.dropdown.DropdownClickListener(9, this));
        ((ActionFilterViewModel) editorViewModel.getValue()).selectionCount.observe(getViewLifecycleOwner(), new FunctionObserver(new EditStateObserver(this, 1), 3));
    }
}
