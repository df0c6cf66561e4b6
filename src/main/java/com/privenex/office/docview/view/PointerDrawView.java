/*
 * Draws a coloured pointer image that follows a finger during a slide show. The view ignores
 * touches itself; a host forwards MotionEvents to handlePointerEvent. That method updates pressed,
 * pointerState and pointerPosition, then updatePointerBounds recentres pointerDrawable and
 * requests a redraw. A quick tap shows the pointer where the finger lifts, and resetHandler hides
 * it 300 ms later. A drag shows it while moving and hides it on lift. setColor picks one of five
 * drawables keyed by colour, which initPointerResources loads from every constructor before any
 * event arrives.
 */
package com.privenex.office.docview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.util.CMLog;

public class PointerDrawView extends ImageView
{

    /**
     * Created in initPointerResources; setColor keeps its colour in step with the chosen drawable.
     */
    public Paint pointerPaint = null; // Stroke
    /**
     * Pointer centre in view coordinates; the same Point is updated in place.
     */
    public Point pointerPosition = null;
    // 0: hidden, 1: pointer shown, 2: moving
    public int pointerState = 0;
    
    public Drawable pointerDrawable;
    /**
     * Guards the state and bounds changes made to pointerDrawable in updatePointerBounds.
     */
    public Object stateLock = new Object();
    /**
     * True between a down and its up. A move or up that arrives without a prior down is ignored.
     */
    public boolean pressed;
    
	/**
	 * Maps a resolved colour int to its pointer image; SparseArray.get returns null for a colour
	 * with no entry.
	 */
	public final SparseArray<Drawable> pointerDrawables = new SparseArray<Drawable>();
	
	
	
	public PointerDrawView(Context context)
	{
		this(context, null);
	}

	public PointerDrawView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public PointerDrawView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		// Every constructor chains here, so the paint, position and drawables exist before the
		// first event.
		initPointerResources();

	}

    // handle for slide show touch event
	public void handlePointerEvent( MotionEvent event )
	{
		float x = event.getX();
		float y = event.getY();

		switch ( event.getAction() )
		{
			case MotionEvent.ACTION_DOWN :
			{
				// A down only resets the state and marks pressed, so the matching up can tell a
				// tap (state still 0) from a drag (state 2).
				pointerState = 0;
				pressed = true;
				updatePointerBounds();

			}
				break;

			case MotionEvent.ACTION_MOVE :
			{
				// Called on each move before the pressed check.
				B2BConfig.USE_NotifyUserInteraction();
				
                if(pressed)
                {
    				pointerState = 2;
    
    				// While dragging, the pointer tracks the finger and is drawn in its pressed
    				// state.
    				pointerPosition.set( (int)x, (int)y );
    				updatePointerBounds();
                }
			}
				break;

			case MotionEvent.ACTION_UP :
			{
				if(pressed)
				{
				    pressed = false;
    				// Tap: the pointer is shown at the lift point, and HIDE is queued to clear it
    				// after 300 ms.
    				if ( pointerState == 0 )
    				{
    					pointerState = 1;
    					pointerPosition.set( (int)x, (int)y );
    					updatePointerBounds();
    					
    					resetHandler.sendEmptyMessageDelayed( HIDE, 300 );
    				}
    				else if ( pointerState == 2 )
    				{
    					// Drag end: the pointer moves to the lift point and the state returns to
    					// 0. The repaint then draws nothing.
    					pointerPosition.set( (int)x, (int)y );
    					pointerState = 0;
                        updatePointerBounds();
    				}
				}
			}
				break;
		}
		
	}

	/**
	 * The colour must be one of the five resolved keys loaded in initPointerResources for a
	 * drawable to be found.
	 */
	public void setColor(int color) {
		pointerPaint.setColor(color);
		pointerDrawable = pointerDrawables.get(color);
	}
	
	public void updatePointerBounds() {
		try {
			synchronized (stateLock) {
				// The pressed state set is applied only while the finger is down.
				pointerDrawable.setState(pressed ? PRESSED_ENABLED_STATE_SET : EMPTY_STATE_SET);

				// Halving the intrinsic size centres the bounds on pointerPosition. A 40x40 image
				// at (100,200) gets bounds 80,180,120,220.
				int w = pointerDrawable.getIntrinsicWidth()/2;
				int h = pointerDrawable.getIntrinsicHeight()/2;

				pointerDrawable.setBounds(pointerPosition.x - w, pointerPosition.y - h, pointerPosition.x + w, pointerPosition.y + h);
				// postInvalidate also works off the UI thread.
				postInvalidate();
			}
		} catch (Exception e) {
			// Any exception here is logged and not rethrown, so a touch event never fails because
			// of it.
			CMLog.trace(e.getStackTrace());
		}
	}

	/** clear state of draw */
	public void clearPointerState() {
		// Goes through resetHandler, so the clear runs on the handler's looper after any messages
		// already queued.
		resetHandler.sendEmptyMessage(CLEAR);
	}

	public final void initPointerResources() {
		pointerPaint = new Paint();
		pointerPaint.setAntiAlias(true);
		pointerPaint.setStyle(Paint.Style.STROKE);
		pointerPaint.setStrokeCap(Paint.Cap.ROUND);
		pointerPaint.setStrokeWidth(3);

		pointerPosition = new Point(0, 0);

		// Keys are resolved colour values, not resource ids, so setColor must receive the same
		// resolved ints.
		pointerDrawables.append(getContext().getResources().getColor(R.color.pointer_red), getResources().getDrawable(R.drawable.p7_ed_slide_show_pointer_red));
		pointerDrawables.append(getContext().getResources().getColor(R.color.pointer_yellow), getResources().getDrawable(R.drawable.p7_ed_slide_show_pointer_yellow));
		pointerDrawables.append(getContext().getResources().getColor(R.color.pointer_green), getResources().getDrawable(R.drawable.p7_ed_slide_show_pointer_green));
		pointerDrawables.append(getContext().getResources().getColor(R.color.pointer_blue), getResources().getDrawable(R.drawable.p7_ed_slide_show_pointer_blue));
		pointerDrawables.append(getContext().getResources().getColor(R.color.pointer_purple), getResources().getDrawable(R.drawable.p7_ed_slide_show_pointer_purple));

        // Red is the default until setColor picks another.
        pointerDrawable = pointerDrawables.get(getContext().getResources().getColor(R.color.pointer_red));
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		// State 0 draws nothing; other states reuse the bounds set by the last
		// updatePointerBounds.
		if ( pointerState != 0 )
		{
			pointerDrawable.draw(canvas);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false lets touches pass through; the pointer moves only through
		// handlePointerEvent.
		return false;
	}

	/**
	 * HIDE comes from the tap timeout and CLEAR from clearPointerState; both hide the pointer and
	 * redraw. Built with the no-argument Handler constructor, it runs on the looper of the thread
	 * that creates the view.
	 */
	public Handler	resetHandler	= new Handler() {
																				@Override
																				public void handleMessage(Message msg)
																				{
    																				switch ( msg.what )
    																				{
    																					case HIDE :
    																					{
    																						pointerState = 0;
    																						invalidate();
    																					}
    																						break;
    
    																					case CLEAR :
    																					{
                                                                                        pointerState = 0;
                                                                                        invalidate();
    																					}
    																						break;
    																				}
																				}
																		};

	private static final int	HIDE	= 2;
	private static final int	CLEAR	= 3;

}
