/*
 * Binds one EV.PDF_ANNOT_ITEM to an annotation list row (text, page label, locale-ordered date and
 * an icon chosen by style) and handles the row's swipe actions. It shares state through the
 * adapter: the annotations list, the context used for colors, and the hosting
 * PdfAnnotationListFragment. setLeftIconRes removes the item from that list and from the engine,
 * then shows the fragment's empty view once nothing is left. setRightIconRes posts the item's
 * location as a fragment result and then dismisses the fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ixvovex.PdfAnnotationListFragment;

import com.privenex.office.evengine.EV;
import com.privenex.branovex.ResourceIds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class AnnotationViewHolder extends ButtonListViewHolder {
	public final PdfAnnotationListAdapter adapter;
	public final TextView pageView;
	public final ImageView iconView;
	public final TextView contentView;
	public final TextView timeView;

	/**
	 * The layout must contain the four ids looked up here with the matching view types, otherwise
	 * a cast fails or a later setText hits a null view.
	 */
	public AnnotationViewHolder(PdfAnnotationListAdapter adapter, View itemView) {
		super(ResourceIds.id.annot_main, itemView);
		this.adapter = adapter;

		View found = itemView.findViewById(ResourceIds.id.annot_icon);
		this.iconView = (ImageView) found;
		found = itemView.findViewById(ResourceIds.id.annot_item_text);
		this.contentView = (TextView) found;
		found = itemView.findViewById(ResourceIds.id.annot_item_time);
		this.timeView = (TextView) found;
		found = itemView.findViewById(ResourceIds.id.annot_item_page);
		this.pageView = (TextView) found;
	}

	@Override
	public final int getLeftBackgroundColor() {
		return 0;
	}

	@Override
	public final int getLeftIconRes() {
		return 0;
	}

	/**
	 * Returns 0, a fully transparent color int, while the adapter has no context; otherwise it
	 * returns the themed swipe background.
	 */
	@Override
	public final int getRightBackgroundColor() {
		Context context = this.adapter.context;
		return context != null ? context.getColor(ResourceIds.color.swipe_right_button_bg) : 0;
	}

	@Override
	public final int getRightIconRes() {
		return 0;
	}

	@Override
	public final void onItemClick(int position) {
	}

	/**
	 * Builds the page label as the number, a space and the ribbon_page string, so page 3 reads "3
	 * " followed by that string.
	 */
	@Override
	public final void bind(Object data) {
		super.bind(data);
		EV.PDF_ANNOT_ITEM item = (EV.PDF_ANNOT_ITEM) data;
		String pText = item.pText;
		TextView contentView = this.contentView;
		contentView.setText(pText);

		int nPageNum = item.nPageNum;
		Context context = this.itemView.getContext();

		String pageText = nPageNum + " " + context.getResources().getString(ResourceIds.string.ribbon_page);

		TextView pageView = this.pageView;

		pageView.setText(pageText);

		long time = item.time;
		Calendar calendar = Calendar.getInstance();
		// item.time is treated as seconds and converted to milliseconds; for example 60 becomes
		// 60000 ms.
		calendar.setTimeInMillis(time * 1000);
		// getBestDateTimePattern reorders the month, day and year skeleton for the default locale,
		// so the row shows a date only and no time of day.
		SimpleDateFormat dateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"), Locale.getDefault());
		String timeText = dateFormat.format(calendar.getTime());
		TextView timeView = this.timeView;
		timeView.setText(timeText);

		int style = item.style;
		int subType = item.nSubType;
		int iconRes;

		// Pick the ribbon icon that matches the annotation style.
		switch(style) {
			// The nested switches act as one lookup on style; only styles 7 and 27 also look at
			// nSubType.
			case 2:
				iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_highlighter;
				break;
			case 3:
				iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_underline;
				break;
			default:
				switch(style) {
					case 7:
						// For style 7, a nonzero subtype picks the cloud icon and zero picks the
						// polygon icon.
						if (subType != 0) {
							iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_cloud;
						} else {
							iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_polygon;
						}
						break;
					case 8:
						iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_connect;
						break;
					default:
						switch(style) {
							case 10:
								iconRes = ResourceIds.drawable.ribbon_big_ico_horizontaltextbox;
								break;
							default:
								switch(style) {
									case 12:
										iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_strikethrough;
										break;
									case 13:
										iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_stamp;
										break;
									default:
										switch (style) {
											case 15:
												iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_pencil;
												break;
											case 26:
												iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_sticky;
												break;
											case 27:
												// For style 27, a nonzero subtype picks the arrow
												// icon and zero picks the line icon.
												iconRes = subType != 0 ? ResourceIds.drawable.ribbon_big_ico_pdf_arrow : ResourceIds.drawable.ribbon_big_ico_pdf_line;
												break;
											case 28:
												iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_rectangle;
												break;
											case 29:
												iconRes = ResourceIds.drawable.ribbon_big_ico_pdf_oval;
												break;
											default:
												// Any style not listed leaves iconRes at 0.
												iconRes = 0;
										}
								}
						}
				}
		}

		this.iconView.setImageResource(iconRes);

		int color;

		// Each color is read from the adapter's context again and is applied only when that
		// context is non-null. The colors are applied on every bind, so a reused holder ends with
		// these colors whenever a context is set.
		context = this.adapter.context;
		if (context != null) {
			color = context.getColor(ResourceIds.color.sdk_activity_bg);
			this.clickableView.setBackgroundColor(color);
		}

		context = this.adapter.context;

		if (context != null) {
			color = context.getColor(ResourceIds.color.cm_list_sub_text);
			this.pageView.setTextColor(color);
		}

		context = this.adapter.context;

		if (context != null) {
			color = context.getColor(ResourceIds.color.cm_list_sub_text);
			this.timeView.setTextColor(color);
		}

		context = this.adapter.context;

		if (context != null) {
			color = context.getColor(ResourceIds.color.cm_list_text);
			this.contentView.setTextColor(color);
		}

	}

	/**
	 * The left swipe side is always reported hidden, matching the zero color and icon returned for
	 * it above.
	 */
	@Override
	public final boolean isLeftHidden() {
		return true;
	}

	/**
	 * position must be a valid index into adapter.annotations, or remove throws.
	 */
	@Override
	public final void setLeftIconRes(int position) {
		PdfAnnotationListAdapter adapter = this.adapter;
		ArrayList annotations = adapter.annotations;

		// The item is removed from the list before notifyItemRemoved, so the adapter's count
		// already matches when RecyclerView asks for it.
		EV.PDF_ANNOT_ITEM item = (EV.PDF_ANNOT_ITEM) annotations.remove(position);
		// A null entry sends handle 0 to IRemovePDFAnnotation.
		long pAnnot = item != null ? item.pAnnot : 0L;
		adapter.evInterface.IRemovePDFAnnotation(pAnnot);

		adapter.notifyItemRemoved(position);

		int size = annotations.size();
		PdfAnnotationListFragment fragment = adapter.fragment;
		// With a list of one item, removing position 0 leaves size 0 and makes noTextView visible;
		// if that view is null, nothing more happens.
		if (size == 0) {
			View noTextView = fragment.noTextView;
			if (noTextView == null) {
				return;
			}
			noTextView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reads the item before anything changes, so position must still index adapter.annotations.
	 */
	@Override
	public final void setRightIconRes(int position) {

		PdfAnnotationListAdapter adapter = this.adapter;
		EV.PDF_ANNOT_ITEM item = (EV.PDF_ANNOT_ITEM) adapter.annotations.get(position);
		PdfAnnotationListFragment fragment = adapter.fragment;

		// Any swiped-open row is reset before the fragment goes away.
		SwipeActionCallback swipeCallback = fragment.selectionHelper;
		if (swipeCallback != null) {
			swipeCallback.resetVisibleItem(fragment.recyclerView);
		}

		// The keys hold the item's type, page, index and its left, top, right and bottom bounds,
		// for a listener on the same key.
		Bundle bundle = new Bundle();
		bundle.putInt("pdf_annotation_type", item.nType);
		bundle.putInt("pdf_annotation_page", item.nPageNum);
		bundle.putInt("pdf_annotation_index", item.nIndex);
		bundle.putFloat("pdf_annotation_left", item.left);
		bundle.putFloat("pdf_annotation_top", item.top);
		bundle.putFloat("pdf_annotation_right", item.right);
		bundle.putFloat("pdf_annotation_bottom", item.bottom);

		// The result goes to the parent FragmentManager under "pdf_annotation_list", and only then
		// is the fragment dismissed.
		fragment.getParentFragmentManager().setFragmentResult("pdf_annotation_list", bundle);

		fragment.dismiss();

	}
}
