/*
 * Supplies the RecyclerView with rows for the untyped annotations list. Each row is inflated from
 * one layout, and its holder's bind receives the list entry at the bound position. Each holder is
 * built with this adapter, so it can reach the fragment, context and engine handle captured in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ixvovex.PdfAnnotationListFragment;

import com.privenex.branovex.ResourceIds;
import com.privenex.office.evengine.EvInterface;

import java.util.ArrayList;

/**
 * The rows of PdfAnnotationListFragment: one AnnotationViewHolder per annotation the engine
 * reported. maxSwipeOffset is how far a row opens on a swipe: the width of its button.
 */
public final class PdfAnnotationListAdapter extends RecyclerView.Adapter<AnnotationViewHolder> {
    public final PdfAnnotationListFragment fragment;
    public final Context context;
    public final EvInterface evInterface;
    public final ArrayList annotations = new ArrayList();
    public int maxSwipeOffset;

    public PdfAnnotationListAdapter(PdfAnnotationListFragment fragment) {
        this.fragment = fragment;
        // The context is read only once, at construction, so a fragment with no context at that
        // moment leaves this field null.
        this.context = fragment.getContext();
        this.evInterface = fragment.evInterface;
    }

    @Override
    public int getItemCount() {
        return annotations.size();
    }

    @Override
    public AnnotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(ResourceIds.layout.pdf_annotation_list_item, parent, false);
        AnnotationViewHolder holder = new AnnotationViewHolder(this, view);
        // Each new holder overwrites maxSwipeOffset with its button's width, so the value stays 0
        // until the first holder is created.
        maxSwipeOffset = holder.rightButton.getLayoutParams().width;
        return holder;
    }

    @Override
    public void onBindViewHolder(AnnotationViewHolder holder, int position) {
        holder.bind(annotations.get(position));
    }
}
