/*
 * Turns touches on the slide show view into slide navigation, pen strokes, pointer events,
 * hyperlink jumps and inline video control. The constructor builds an AdvanceGestureDetector with
 * this object as its listener and attaches it to one of two views, so every callback follows that
 * detector's ordering: a lift after scrolling calls onFling before onTouchUp, while a tap lift
 * calls onTouchUp and then queues onSingleTapConfirmed. currentMode selects the branch each
 * callback runs. touchState gates the callbacks so that a touch ending in a page change is not
 * also handled as a tap or stroke. The video fields drive one shared inline player whose
 * videoState steps from hidden, to framed, to playing on successive taps.
 */
package com.privenex.document.slide;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.privenex.common.toast.ToastManager;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.docview.view.PointerDrawView;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.sdk.InterfaceManager;
import com.privenex.util.CMLog;
import com.privenex.util.NetworkUtil;
import com.privenex.util.UriUtils;
import com.privenex.util.Utils;

import unnamed.UrlChecker;

public class SlideShowGestureHandler implements AdvanceGestureDetector.GestureListener
{
    public final String logTag = "SlideShowGestureProc";
    
    public boolean usePrimaryView = false;
    
    public AdvanceGestureDetector gestureDetector = null;

    public SlideActionListener pageListener = null;
    public View primaryView = null;
    public View secondaryView = null;
    public PointerDrawView pointerView = null;
    
    public int currentMode = 0;
    /**
     * Moves from FLICK_TOUCH to NORMAL_TOUCH on an accepted press. A horizontal fling in mode 1 or
     * 11 sets COMPLETE_TOUCH. onDoubleTap sets FINISH_TOUCH, and lifts return it to FLICK_TOUCH
     * unless it is COMPLETE_TOUCH.
     */
    public int touchState = FLICK_TOUCH;
    
    private static final int FLICK_TOUCH = 0; 
    private static final int NORMAL_TOUCH = 1;
    private static final int COMPLETE_TOUCH = 2;
    private static final int FINISH_TOUCH = 3;
    
    /**
     * Sized above the 99-sample ceiling that onTouchMove copies, so the history arrays are never
     * indexed out of range.
     */
    private static final int MAX_POSITION_NUM = 256;
    public int historyX[] = new int[MAX_POSITION_NUM];
    public int historyY[] = new int[MAX_POSITION_NUM];
    public int historyTime[] = new int[MAX_POSITION_NUM];
    public int historyPressure[] = new int[MAX_POSITION_NUM];
    /**
     * The last slot written by onTouchMove. finishPenStroke uses it to send the closing lift at
     * the final recorded point.
     */
    private int lastHistoryIndex = 0;

    public RelativeLayout videoFrame = null;
    public ImageView videoButton = null;
    public String videoPath = null;
    public SlideShowActivity activity;
    public VideoView videoView = null;
    /**
     * Holds 0 when the video is hidden, 1 when the frame and play button are shown, and 2 when a
     * local video is playing in the VideoView.
     */
    public int videoState = 0;
    
    
    public UrlChecker videoUtil = new UrlChecker();
    
    public EvInterface evInterface = EvInterface.getInterface();
    
    // when set, the video restarts after it completes
    public boolean loopVideo = false;
    /**
     * Set by finishPenStroke. The next press in mode 4 then clears a stale NORMAL_TOUCH so the
     * press is not ignored.
     */
    public boolean pendingReset = false;
    
    /**
     * Modes 4 and 6 turn off tap tracking in the detector, so pen moves reach onTouchMove with no
     * touch-slop delay and each lift takes the fling path.
     */
    public void setCurrentMode(int mode)
    {
        currentMode = mode;
        gestureDetector.setDoubleTapDisabled(mode == 4 || mode == 6);
    }

    public interface SlideActionListener
    {

        void previousSlide();
        
        void nextSlide();
        
        void onCancelAdvance();
        
        String getVideoPathAt( int x, int y, Rect rect );
    }

    
    public boolean isPenStroking = false;
    
    /**
     * Accepts a press only from FLICK_TOUCH or COMPLETE_TOUCH. A second press while the state is
     * NORMAL_TOUCH or FINISH_TOUCH returns true without any drawing.
     */
    @Override
    public boolean onTouchDown(MotionEvent event)
    {
        CMLog.d(logTag, "onTouchDown");
        
        // Clears the state left by a stroke that finishPenStroke ended. Without this, the state
        // could stay NORMAL_TOUCH and the gate below would ignore the new press.
        if (pendingReset && currentMode == 4)
        {
            pendingReset = false;
            if (touchState == NORMAL_TOUCH)
                touchState = FLICK_TOUCH;
        }
        
        if (touchState == FLICK_TOUCH || touchState == COMPLETE_TOUCH)
        {
            touchState = NORMAL_TOUCH;
        } else
        {
            return true;
        }
        
        // mode 2 drives the pointer view, modes 4, 6 and 8 draw with the pen engine
        switch (currentMode)
        {
        
        case 2:
            activity.setPageButtonsEnabled(false);
            pointerView.handlePointerEvent(event);
            break;
        
        case 4:
        case 6:
        case 8:
            // Switches the engine's pen mode according to the tool of the first pointer. For a
            // stylus, type 2 becomes mode 1 and type 5 becomes mode 4. Otherwise, type 1 becomes
            // mode 2 and type 4 becomes mode 5. Any other type leaves the mode unchanged.
            int penType = evInterface.IGetPenType();
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS)
            {
                switch (penType)
                {
                case 2:
                    evInterface.ISetPenMode(1, true);
                    break;
                    
                case 5:
                    evInterface.ISetPenMode(4, true);
                    break;
                }
            } else
            {
                switch (penType)
                {
                
                case 1:
                    evInterface.ISetPenMode(2, true);
                    break;
                    
                case 4:
                    evInterface.ISetPenMode(5, true);
                    break;
                }
            }
            
            activity.setPageButtonsEnabled(false);
            evInterface.IStopSlideEffect();
            // Opens the stroke with HID action 0, after the slide effect is stopped and the page
            // buttons are disabled for the rest of the touch.
            sendHidAction(0, (int) event.getX(), (int) event.getY(), (int) event.getEventTime(), Utils.getPressure(event, -1));
            isPenStroking = true;
            break;
        
        default:
            return true;
        }
        return true;
    }

    /**
     * Cancels any automatic slide advance and returns false, so it adds nothing to the detector's
     * handled result.
     */
    @Override
    public boolean onDoubleTapConfirmed(MotionEvent event)
    {
        CMLog.d(logTag, "onDoubleTapConfirmed");
        pageListener.onCancelAdvance();
        return false;
    }

    /**
     * Ends pointer or pen input only for a touch that onTouchDown accepted. Because onFling runs
     * first on a scrolled lift, a COMPLETE_TOUCH lift skips this block and keeps its state for the
     * next press.
     */
    @Override
    public boolean onTouchUp(MotionEvent event)
    {
        CMLog.d(logTag, "onTouchUp");
        
        if (touchState == NORMAL_TOUCH)
        {
            switch (currentMode)
            {
            
            default:
                break;
            
            case 2:
                activity.setPageButtonsEnabled(true);
                pointerView.handlePointerEvent(event);
                break;
            
            case 4:
            case 6:
            case 8:
                activity.setPageButtonsEnabled(true);
                sendHidAction(2, (int) event.getX(),
                                (int) event.getY(), (int) event.getEventTime(),
                                Utils.getPressure(event, -1));
                isPenStroking = false;
                break;
            }
        }
        
        // Preserving COMPLETE_TOUCH makes a following onSingleTapConfirmed only reset the state,
        // instead of also advancing the slide.
        if (touchState != COMPLETE_TOUCH)
        {
            touchState = FLICK_TOUCH;
        }
        return true;
    }

    /**
     * Changes only visibility and videoState. It does not stop VideoView playback, which stopVideo
     * does. videoFrame and videoButton are looked up together, so checking videoButton alone is
     * enough.
     */
    public void hideVideo()
    {
        if (videoButton != null)
        {
            videoFrame.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
        }
        videoState = 0;
    }

    /**
     * Runs only between an accepted press and its lift. In modes 4 and 6, batched samples are sent
     * to the pen engine; mode 8 sends one HID move per event.
     */
    @Override
    public boolean onTouchMove(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY)
    {
        CMLog.d(logTag, "onTouchMove");
        
        if (touchState != NORMAL_TOUCH)
            return true;
        
        
        switch (currentMode)
        {
        
        case 2:
            pointerView.handlePointerEvent(moveEvent);
            break;
        
        case 4:
        case 6:
            int historySize = moveEvent.getHistorySize();
            
            // Between 1 and 99 batched samples, only the historical points are sent, not the
            // current one. For example, a batch of 3 fills slots 0 to 2 and leaves
            // lastHistoryIndex at 2.
            if (historySize > 0 && historySize < 100)
            {
                for (int i = 0; i < historySize; ++i)
                {
                    historyX[i] = (int) moveEvent.getHistoricalX(i);
                    historyY[i] = (int) moveEvent.getHistoricalY(i);
                    historyTime[i] = (int) moveEvent.getHistoricalEventTime(i);
                    historyPressure[i] = Utils.getPressure(moveEvent, i);
                }
                
                setPenPositions(historyX, historyY, historyTime, historyPressure, historySize);
                lastHistoryIndex = historySize - 1;
            } else
            {
                // With no history, or 100 or more samples, only the current point is sent, stored
                // in slot 0.
                lastHistoryIndex = 0;
                if (historySize == 0)
                {
                    historyX[0] = (int) moveEvent.getX();
                    historyY[0] = (int) moveEvent.getY();
                    historyTime[0] = (int) moveEvent.getEventTime();
                    historyPressure[0] = Utils.getPressure(moveEvent, -1);
                    setPenPositions(historyX, historyY, historyTime, historyPressure, 1);
                } else
                {
                    historyX[0] = (int) moveEvent.getX();
                    historyY[0] = (int) moveEvent.getY();
                    historyTime[0] = (int) moveEvent.getEventTime();
                    historyPressure[0] = Utils.getPressure(moveEvent, -1);
                    setPenPositions(historyX, historyY, historyTime, historyPressure, 1);
                }
            }
            break;
            
        // Mode 8 skips the history buffers, so finishPenStroke does not close strokes in this
        // mode.
        case 8:
            sendHidAction(1, (int) moveEvent.getX(),
                            (int) moveEvent.getY(), (int) moveEvent.getEventTime(),
                            Utils.getPressure(moveEvent, -1));
        }
        return true;
    }

    /**
     * A network path is handed to an external viewer through startOnlineVideo, and the state
     * returns to 0. A local path plays in the VideoView sized to the tapped rectangle, and the
     * state becomes 2.
     */
    public final void playInlineVideo(final Rect rect, final String path)
    {
        videoButton.setVisibility(View.INVISIBLE);
        
        if (videoUtil.isNetworkUrl(path))
        {
            videoState = 0;
            startOnlineVideo(path);
        } else
        {
            videoView = (VideoView) activity.findViewById(ResourceIds.id.videoview);
            videoView.setVideoPath(path);
            // The listener carries this path so that a looping restart replays the same file, even
            // if videoPath changes later.
            videoView.setOnCompletionListener(new VideoCompletionListener(this, path));
            
            ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
            layoutParams.width = rect.width();
            layoutParams.height = rect.height();
            
            // The opaque black background replaces the transparent one set by prepareVideoFrame
            // while the video plays.
            videoFrame.setBackgroundColor(0xff000000);
            videoFrame.requestLayout();
            
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
            
            videoState = 2;
        }
    }

    /**
     * Refreshes the eraser state after every HID action, because each stroke action can change it.
     */
    public final void sendHidAction(final int i, final int x, final int y, final int time , final int pressure )
    {
        evInterface.IHIDAction(i, x, y, 0, time, pressure);
        activity.updateEraserState();
    }

    public final void setPenPositions(final int xValues[], final int yValues[], final int timeValues[], final int pressureValues[], final int numValues)
    {
        evInterface.ISetPenPosition(xValues, yValues, timeValues, pressureValues, numValues);
    }
    
    /**
     * The activity must be a SlideShowActivity, because it is cast here. The detector gets false
     * for doubleTapEnabled, so its double-tap test never passes for this handler.
     */
    public SlideShowGestureHandler(final Activity activity, final SlideActionListener pageListener, final View primaryView, final View secondaryView,
                                   final PointerDrawView pointerView, final boolean usePrimaryView)
    {
        gestureDetector = new AdvanceGestureDetector(activity, this, false);
        this.activity = (SlideShowActivity) activity;
        this.pageListener = pageListener;
        this.usePrimaryView = usePrimaryView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        
        if (usePrimaryView)
            primaryView.setOnTouchListener(gestureDetector);
        else
            secondaryView.setOnTouchListener(gestureDetector);

        this.pointerView = pointerView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event)
    {
        CMLog.d(logTag, "onDoubleTap");
        touchState = FINISH_TOUCH;
        return false;
    }

    /**
     * Mode 9 leaves for mode 1 on any fling. Modes 1 and 11 change slides only when the current
     * page's effect allows click advance (bAdvClick == 1). A horizontal fling still sets
     * COMPLETE_TOUCH and stops the video even when the page does not advance.
     */
    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent upEvent, float velocityX, float velocityY)
    {
        CMLog.d(logTag, "onFling");
        
        switch (currentMode)
        {
        
        
        default:
        	break;
        	
        case 9:
        	activity.changeMode(1);
        	break;
            
        case 1:
        case 11:
    
            // Horizontal wins only when strictly larger. For example, a velocity of -1200 on X and
            // 300 on Y counts as horizontal, and the negative X velocity calls nextSlide.
            if(Math.abs(velocityX) > Math.abs(velocityY))
            {
                touchState = COMPLETE_TOUCH;
                if (videoView != null)
                    stopVideo();
                
                int curPage = evInterface.IGetConfig().nCurPage;
                if (EvInterface.getInterface().IGetSlideShowEffect(curPage).bAdvClick == 1)
                {
                    if (velocityX > 0.0F)
                        pageListener.previousSlide();
                    else
                        pageListener.nextSlide();
                }
    
                return true;
            } 
            
            // Under one B2BConfig company setting, a mainly vertical fling also changes slides,
            // with a positive Y velocity going to the previous slide. A tie between the two speeds
            // changes nothing.
            if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.KB_VIEWER)
            {
                if(Math.abs(velocityX) < Math.abs(velocityY))
                {
                    touchState = COMPLETE_TOUCH;
                    int curPage = evInterface.IGetConfig().nCurPage;
                    if (EvInterface.getInterface().IGetSlideShowEffect(curPage).bAdvClick == 1)
                    {
                        if (velocityY > 0.0F)
                            pageListener.previousSlide();
                        else
                            pageListener.nextSlide();
                    }
                }
                return true;
            }
            
            
            break;
        }
        
        return true;
    }

    /**
     * Arrives after onTouchUp for a tap. A touch already finished by a fling only resets to
     * FLICK_TOUCH, so one gesture never both changes slides and acts as a tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event)
    {
        CMLog.d(logTag, "onSingleTapConfirmed");
        
        if (touchState != COMPLETE_TOUCH)
        {
            switch (currentMode)
            {   
            default:
                touchState = FLICK_TOUCH;
                break;
            
            case 9:
                activity.changeMode(1);
                touchState = FLICK_TOUCH;
                break;
            
            case 1:
            case 11:
                // A tap on a hyperlink or a video area is consumed, and the slide does not
                // advance. The hyperlink check runs first, so a link overlapping a video wins.
                if (handleHyperLinkTap((int) event.getX(), (int) event.getY()) || handleVideoTap((int) event.getX(), (int) event.getY()))
                    return false;
                if (videoView != null)
                    stopVideo();

                int curPage = evInterface.IGetConfig().nCurPage;
                if (EvInterface.getInterface().IGetSlideShowEffect(curPage).bAdvClick == 1)
                   pageListener.nextSlide();
                
                touchState = FLICK_TOUCH;
                break;
            }
            
        } else
        {
            touchState = FLICK_TOUCH;
        }
        return false;
    }
    
    /**
     * For a network path, only the frame and button are hidden, because playback happens in an
     * external app. For a local video, the completion listener is cleared so a looping restart
     * cannot bring the stopped video back.
     */
    public void stopVideo()
    {
        if (!videoUtil.isNetworkUrl(videoPath))
        {
            if (videoView == null)
                return;
            
            if (videoView.isPlaying())
                videoView.stopPlayback();
            
            videoView.setOnCompletionListener(null);
            videoView.setVisibility(View.GONE);
        }
        videoFrame.setVisibility(View.GONE);
        videoButton.setVisibility(View.GONE);
        videoState = 0;
    }

    /**
     * Repeated taps on the same video cycle its state. The first shows the frame, the second
     * plays, the third pauses, and the fourth resumes. A video that cannot pause is stopped on the
     * third tap. It returns true whenever a video path is found, including a missing file.
     */
    public final boolean handleVideoTap(int x, int y)
    {
        final Rect rect = new Rect();
        String path = null;
        
        if (pageListener != null)
            path = pageListener.getVideoPathAt(x, y, rect);
        
        if (!TextUtils.isEmpty(path))
        {
            if (!checkVideoFile(path))
                return true;
            
            // Switching to a different video stops the old one first, so its completion listener
            // and frame do not carry over.
            if (!path.equals(videoPath))
            {
                if (videoView != null)
                    stopVideo();
                videoPath = path;
            }

            // Read again on every tap, so the loop flag follows the engine's current video info
            // rather than the value from the first tap.
            loopVideo = evInterface.IGetSlideShowVideoInfo().bLoop;
            
            if (videoState == 0)
            {
                prepareVideoFrame(rect, videoPath);
                return true;
            }
            if (videoState == 1)
            {
                playInlineVideo(rect, videoPath);
                return true;
            }
            if (videoState == 2 && !videoUtil.isNetworkUrl(videoPath))
            {
                if (videoView.isPlaying() && videoView.canPause())
                {
                    videoView.pause();
                    return true;
                }
                if (!videoView.canPause())
                {
                    stopVideo();
                    return true;
                }
                videoView.start();
                return true;
            }
        }
        return false;
    }

    /**
     * Network URLs always pass. A local path must exist as a PLFile; otherwise a toast is shown,
     * and its wording depends on whether memory open is in use.
     */
    public final boolean checkVideoFile(String path)
    {
        if (!videoUtil.isNetworkUrl(path) && !(new PLFile(path)).exists())
        {
            ToastManager.shared.show(activity,
                    B2BConfig.USE_MemoryOpen() ? ResourceIds.string.string_not_support_playing_video : ResourceIds.string.string_video_cannot_find_file);
            return false;
        } else
        {
            return true;
        }
    }

    /**
     * Returns true when the tap was used. When the hyperlink menu is disabled by configuration, it
     * returns true before any lookup, so taps in modes 1 and 11 then neither play video nor
     * advance slides.
     */
    public final boolean handleHyperLinkTap(int x, int y)
    {
        if (B2BConfig.USE_DisableHyperLinkMenu())
            return true;
        
        EV.HYPER_LINK_EDITOR hyperLinkInfo = null;
        
        hyperLinkInfo = evInterface.IGetHyperLinkInfo(true, x, y);
        
        if((hyperLinkInfo == null) || (hyperLinkInfo.bUse == false))
            return false;
        
        // A link with no target text is an in-document jump chosen by nLinkType. Type 9 moves to
        // nPageNum, and unknown types return false so the tap can still reach video or slide
        // advance.
        if(TextUtils.isEmpty(hyperLinkInfo.szHyperLink))
        {
            switch(hyperLinkInfo.nLinkType)
            {
            case 8:
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.PREV, 0);
                break;
            case 7:
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.NEXT, 0);
                break;
            case 5:
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.FIRST, 0);
                break;
            case 6:
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.LAST, 0);
                break;
            case 9:
                EditAPI.getInstance().movePage(EditAPI.PageMoveType.SETPAGE, hyperLinkInfo.nPageNum);
                break;
            default:
                return false;
            }
        }
        else
        {
        	// One configuration passes the link to the SDK's user hyperlink handler instead of
        	// opening it here.
        	if( B2BConfig.USE_ExternalBrowser() )
        	{
        		InterfaceManager.getInstance().getSdkInterface().mIUserHyperLink.setHyperlinkInfo( hyperLinkInfo.szHyperLink );
        	}
        	else
        	{
	            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(hyperLinkInfo.szHyperLink));
	
	            // Checking for a matching activity first gives a toast when none is installed. The
	            // try block below still covers a failure at launch time.
	            if (!UriUtils.isAvailableIntent(activity, intent)) 
	            {
	            	CMLog.e(logTag, "[runHyperLink] intent is not available."); 		
	            	ToastManager.shared.show(activity, ResourceIds.string.toast_not_installed);
	            	return false;
				}
	
	            Intent chooserIntent = Intent.createChooser(intent, null);
	
				// managed profiles start the intent directly instead of a chooser
				if( Utils.isManagedProfile( activity ) )
				{
					chooserIntent = intent;
				}
				
				try 
				{
					activity.startActivity(chooserIntent);
				} 
				catch (ActivityNotFoundException e) 
				{
					CMLog.trace(e.getStackTrace());
					ToastManager.shared.show(activity, ResourceIds.string.fm_err_unknown);
					return false;
				}
			}
        }
        
        return true;
    }

    /**
     * Places the shared frame at the rectangle's left and top with the rectangle's size, with a
     * transparent background so the slide stays visible behind the play button. The frame's layout
     * params must be ConstraintLayout params, because of the cast. One company configuration with
     * memory open refuses playback with a toast and leaves the state unchanged.
     */
    public final void prepareVideoFrame(final Rect videoFrameRect, final String videoPath)
    {
        if (B2BConfig.COMPANY == B2BConfig.COMPANY_LIST.FASOO && B2BConfig.USE_MemoryOpen())
        {
            ToastManager.shared.show(activity, activity.getString(ResourceIds.string.string_not_support_playing_video));
            return;
        }
        if (!videoUtil.isNetworkUrl(videoPath) && this.videoView != null)
            stopVideo();
        
        videoFrame = (RelativeLayout) activity.findViewById(ResourceIds.id.videoframelayout);
        videoButton = (ImageView) activity.findViewById(ResourceIds.id.slide_video_btn);
        this.videoView = (VideoView) activity.findViewById(ResourceIds.id.videoview);
        
        ViewGroup.MarginLayoutParams videoParam = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) videoFrame.getLayoutParams();
        videoParam.width = videoFrameRect.width();
        videoParam.height = videoFrameRect.height();
        videoFrame.setX(videoFrameRect.left);
        videoFrame.setY(videoFrameRect.top);
        videoFrame.setBackgroundColor(0);
        videoFrame.requestLayout();
        
        videoFrame.setVisibility(View.VISIBLE);
        videoButton.setVisibility(View.VISIBLE);
        videoState = 1;
    }

    /**
     * Shows a toast and returns without launching when there is no network connection or no app
     * handles video for the URL.
     */
    public final void startOnlineVideo(String videoPath)
    {
        if (!NetworkUtil.isConnected(activity))
        {
            ToastManager.shared.show(activity, ResourceIds.string.string_filemanager_network_not_available);
            return;
        }
        
        String filePath = videoPath;
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse(filePath), "video/*");
        
        if (!UriUtils.isAvailableIntent(activity, intent))
        {
        	CMLog.e(logTag, "[startPlayOnlineVideo] intent is not available.");
            ToastManager.shared.show(activity, ResourceIds.string.toast_not_installed);
            return;
        }
        
        // The chooser replaces the plain intent, except on a managed profile.
        Intent chooserIntent = Intent.createChooser(intent, null);
        
		// managed profiles start the intent directly instead of a chooser
		if( !Utils.isManagedProfile( activity ) )
		{
		    intent = chooserIntent;
		}

		try 
		{
			activity.startActivity(intent);
		} 
		catch (ActivityNotFoundException e) 
		{
			CMLog.trace(e.getStackTrace());
			ToastManager.shared.show(activity, ResourceIds.string.fm_err_unknown);
		}
        
    }
    
    /**
     * Closes a stroke from outside the touch flow. In modes 4 and 6, it sends a lift (action 2) at
     * the last recorded history point and returns to FLICK_TOUCH. pendingReset is set even when no
     * stroke is active.
     */
    public void finishPenStroke()
    {
        pendingReset = true;
        if (isPenStroking)
        {
            if (currentMode == 4 || currentMode == 6)
            {
                int xLastIndex = lastHistoryIndex;
                int yLastIndex = lastHistoryIndex;
                int timeLastIndex = lastHistoryIndex;
                int pressureLastIndex = lastHistoryIndex;
                activity.setPageButtonsEnabled(true);
                sendHidAction(2, historyX[xLastIndex], historyY[yLastIndex], historyTime[timeLastIndex], historyPressure[pressureLastIndex]);
                touchState = FLICK_TOUCH;
            }
        }
    }
}
