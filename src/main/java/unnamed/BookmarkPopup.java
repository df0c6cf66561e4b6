/*
 * Popup for the most recent bookmark. The target page is read from the engine's bookmark info
 * once, at construction, so later bookmark changes do not affect an open popup. Clicking the
 * bookmark image or touching the content moves the editor to that page and dismisses the popup.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;

/**
 * Recent bookmark popup.<br>
 * */
public final class BookmarkPopup extends PopupWindow implements View.OnTouchListener, View.OnClickListener  {
	public final int pageNumber;
	public final View anchorView;
	public final int anchorOffset;
	
	/**
	 * Constructor
	 * 
	 * @param activity host activity
	 * @param view anchor view
	 * @param anchorOffset anchor offset
	 */
	public BookmarkPopup(final FragmentActivity activity, final View view, final int anchorOffset) {
		super(activity);
		anchorView = view;
		this.anchorOffset = anchorOffset;

		final View contentView = View.inflate(activity, R.layout.recent_bookmark_popup, null);
		contentView.findViewById(R.id.bookmark_image).setOnClickListener(this);
		// Captured here and reused by both onClick and onTouch.
		pageNumber = EvInterface.getInterface().IBookmarkInfo().nPage;

		// The listener is on the whole content view, not just the image, so a touch anywhere
		// inside also jumps.
		contentView.setOnTouchListener(this);
		
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		
		setBackgroundDrawable(null);
		setContentView(contentView);
		setAnimationStyle(R.style.Animation_RecentBookmark);
		
		setOutsideTouchable(true);
	}

	/** Moves to the bookmarked page when the bookmark image is clicked. */
	@Override
	public void onClick(final View v) {
		
		final EditAPI api = EditAPI.getInstance();
		final View contentView = getContentView();
		
		// The text is dimmed as feedback just before the jump; the popup is dismissed right after.
		contentView.findViewById(R.id.bookmark_text).setAlpha(0.3f);
		
		api.movePage(EditAPI.PageMoveType.SETPAGE, pageNumber);
		
		dismiss();
	}
	
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		
		final EditAPI api = EditAPI.getInstance();

		final View contentView = getContentView();
		
		// The first event that is not ACTION_OUTSIDE, usually ACTION_DOWN, moves the page; an
		// outside touch only dismisses.
		if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
			contentView.findViewById(R.id.bookmark_text).setAlpha(0.3f);
			
			api.movePage(EditAPI.PageMoveType.SETPAGE, pageNumber);
		}
		
		dismiss();
		// Returning false leaves the event unconsumed.
		return false;
	}
}
