/*
 * Plays a video embedded in a document page over the viewer, inside a black container placed at
 * the rectangle the document engine reports. playVideo asks the engine for the path and rectangle,
 * checks the file, positions the container, attaches listeners and sets the data source. The
 * prepared callback then scales the player view to keep the aspect ratio, hides the loading dialog
 * and starts playback. Taps toggle pause, completion either loops or ends, and errors, drags or
 * outside touches remove the video through a deferred step that reports the end to the viewer
 * fragment. The backend is either a MediaPlayer drawing into a SurfaceView or a VideoView, chosen
 * by B2BConfig.USE_IsWrappedByMI(), and setFragment must be called before playback.
 */
package com.privenex.branovex.common;

import app.graphics.DrawableUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.privenex.common.toast.ToastManager;
import com.privenex.engine.api.edit.EditAPI;
import com.privenex.office.PhBaseDefine;
import com.privenex.office.baseframe.EvBaseViewerFragment;
import com.privenex.office.evengine.EvInterface;
import com.privenex.branovex.R;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;

import app.dialog2.PhDialogFragment;

import unnamed.CommandIds;
import unnamed.FragmentAware;

public class VideoFrameLayout extends FrameLayout implements SurfaceHolder.Callback, FragmentAware {
    /////////////////////////////////////////////////////////////////////////////
    // VideoFrameLayout - Getter
    /////////////////////////////////////////////////////////////////////////////
    public String getVideoRealPath() {
        if(videoPath == null)
            return null;
        else
            return videoPath;
    }

    public int getVideoStatus(){
        return videoStatus;
    }

    ///////////////////////////////////////////////////////////////////////////
    //VideoFrameLayout - Variable
    ///////////////////////////////////////////////////////////////////////////
    public final String logTag = "VideoFrameLayout";

    public final Activity activity;

    public int videoWidth;
    public int videoHeight;

    /**
     * Set by setFragment; it receives play-state commands and end events and hosts the error
     * dialog, so each of those paths throws NullPointerException while it is still null.
     */
    public EvBaseViewerFragment viewerFragment = null;

    public VideoView videoView = null;
    public ImageView playButton = null;
    /**
     * Covers the document's video area; its layout params are this FrameLayout's LayoutParams
     * because initVideoViews adds it here, which is what lets playVideo cast them.
     */
    public FrameLayout videoContainer;
    /**
     * Video area from the engine, in this layout's coordinates: playVideo uses its left and top as
     * container margins, and onTouchEvent tests touch points against it.
     */
    public Rect videoRect = null;
    /**
     * True from playVideo until the deferred hide in removeVideoControl or hideVideoControl runs;
     * posted callbacks check it, so work queued for a video that has since been removed does
     * nothing.
     */
    public boolean videoActive;
    public String videoPath = null;
    /**
     * Whether the document was modified, captured when playback starts and again when it is
     * prepared; removeVideoControl uses it to decide whether to also send the recovery timer reset
     * event.
     */
    public boolean editing = false;
    /**
     * Status values as this class sets them: 1 during lookup and loading, 2 while playing, 3 while
     * paused, and 0 after removal or hiding.
     */
    public int videoStatus = 0;

    /**
     * Bytes counted by accumulateFileSize across calls; nothing in this class lowers it, so every
     * file accepted through this instance shares the same 50 MB budget.
     */
    public long totalVideoSize = 0;

    public ProgressDialog loadingDialog = null;
    /**
     * When true, completion loads the same path again instead of ending playback.
     */
    public boolean repetition = false;

    public SurfaceView surfaceView;
    public MediaPlayer mediaPlayer;

    /**
     * Point of the last ACTION_DOWN; (-100, -100) means none. Because that point lies outside this
     * view, an ACTION_UP with no recorded down is treated as a drag and stops the video.
     */
    public Point touchDownPoint = new Point(-100, -100);

    ///////////////////////////////////////////////////////////////////////////
    //VideoFrameLayout - Constructor
    ///////////////////////////////////////////////////////////////////////////
    public VideoFrameLayout(Context context) {
        super(context);

        videoContainer = new FrameLayout(context);
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        activity = (Activity) context;

        // The backend is created once here, but later methods query the flag again, so it must
        // return the same value for the lifetime of this view.
        if (B2BConfig.USE_IsWrappedByMI()) {
            mediaPlayer = new MediaPlayer();
            surfaceView = new SurfaceView(context);
        } else {
            videoView = new VideoView(context);
        }

        initVideoViews();
    }

    public VideoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Same setup as the one-argument constructor, with attrs also passed to the container and
        // the player view.
        videoContainer = new FrameLayout(context, attrs);
        activity = (Activity) context;

        if (B2BConfig.USE_IsWrappedByMI()) {
            mediaPlayer = new MediaPlayer();
            surfaceView = new SurfaceView(context, attrs);
        } else {
            videoView = new VideoView(context, attrs);
        }

        initVideoViews();
    }

    public VideoFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        videoContainer = new FrameLayout(context, attrs, defStyle);
        activity = (Activity) context;

        if (B2BConfig.USE_IsWrappedByMI()) {
            mediaPlayer = new MediaPlayer();
            surfaceView = new SurfaceView(context, attrs, defStyle);
        } else {
            videoView = new VideoView(context, attrs, defStyle);
        }

        initVideoViews();
    }

    public void initVideoViews() {
        // The container starts at 1x1 so it takes no visible space until playVideo sizes it to the
        // video area. Adding it at index 0 keeps it beneath any other children of this layout.
        if (videoContainer != null) {
            // initialize video container
            videoContainer.setLayoutParams(new LayoutParams(1, 1));
            videoContainer.setBackgroundColor(Color.BLACK);

            this.addView(videoContainer, 0);

            if (B2BConfig.USE_IsWrappedByMI()) {
                // intialize surface view
                LayoutParams surfaceViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
                surfaceView.setLayoutParams(surfaceViewParams);
                // A media overlay surface is placed above other SurfaceViews in the window, so the
                // video is not hidden behind one of them.
                surfaceView.setZOrderMediaOverlay(true);

                videoContainer.addView(surfaceView, 0);

                // These callbacks hand the holder to the MediaPlayer when the surface exists and
                // detach it when the surface is destroyed.
                surfaceView.getHolder().addCallback(this);
            } else {
                // initialize video view
                if (videoView != null) {
                    // Width wraps and height fills only until resizeVideoToFit sets exact sizes
                    // once the video's own size is known.
                    LayoutParams videoParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    videoView.setLayoutParams(videoParams);
                    videoView.setZOrderMediaOverlay(true);

                    videoContainer.addView(videoView, 0);
                }
            }
            // initialize play button
            playButton = new ImageView(activity);
            // The button is added after the player view so it is drawn above it in the container,
            // and it stays hidden until a pause shows it.
            playButton.setImageDrawable(DrawableUtils.getDrawable(R.drawable.p7_ed_btn_play, activity));
            playButton.setVisibility(View.GONE);

            FrameLayout.LayoutParams playButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            playButton.setLayoutParams(playButtonParams);

            videoContainer.addView(playButton);
        }
    }


    public boolean checkVideoFile(){
        PLFile localFile  = new PLFile(videoPath);

        if (localFile.exists())
        {
            return true;
        }
        else
        {
            // A missing file also closes the loading dialog opened by setSelectedVideoInfo; the
            // toast says playback is not supported when memory-open mode is on, and otherwise that
            // the file cannot be found.
            if(loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }

            if (B2BConfig.USE_MemoryOpen())
                ToastManager.shared.show(activity, activity.getString(R.string.string_not_support_playing_video));
            else
                ToastManager.shared.show(activity, activity.getString(R.string.string_video_cannot_find_file));

            return false;
        }
    }

    /**
     * @breif 현재 재생되고 있는 비디오가 존재하면 지워줌
     */
    public final void checkRemoveVideo()
    {
        // Stops playback and clears listeners immediately; unlike removeVideoControl it neither
        // hides views nor sends end events, though it does send the play-state off command when
        // something was playing.
        CMLog.e(logTag, "checkRemoveVideo");

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // 재생 뷰나 플레이어가 해제되었으면 상태를 초기화
        if ((videoActive && videoContainer != null && !B2BConfig.USE_IsWrappedByMI())
                ? videoView == null
                : (mediaPlayer == null || surfaceView == null)) {
            videoActive = false;
            setVideoStatus(0);
        }

        if (B2BConfig.USE_IsWrappedByMI()) {
            // The MediaPlayer is used here without a null check, so this must not run after
            // releaseVideo has set it to null.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                sendPlayStateCommand(false);
            }
        } else {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
                sendPlayStateCommand(false);
            }
        }

        // Clearing the listeners keeps a late completion or prepared callback from restarting or
        // removing the video after it has been stopped.
        if (B2BConfig.USE_IsWrappedByMI()) {
            surfaceView.setOnClickListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
        } else {
            videoView.setOnClickListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
        }
    }

    public final void sendPlayStateCommand(boolean isPlay)
    {
        // The viewer gets a SLIDE_VIDEO_BUTTON command whose bundle carries the button flag and,
        // under "on", the new playing state.
        Bundle bundle = new Bundle();
        bundle.putBoolean("slide-video-button", true);
        bundle.putBoolean("on", isPlay);
        viewerFragment.onCommand(CommandIds.SLIDE_VIDEO_BUTTON, bundle);
    }

    /**
     * Pauses a playing video (status 3, play button shown); a video that is not playing is left
     * as it is. Unlike togglePlayPause, no play-state command is sent back to the viewer.
     */
    public void pause() {
        if (B2BConfig.USE_IsWrappedByMI()) {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) return;
            mediaPlayer.pause();
        } else {
            if (videoView == null || !videoView.isPlaying() || !videoView.canPause()) return;
            videoView.pause();
        }
        // Status 3 and a visible play button mark the pause, so the next tap through
        // togglePlayPause resumes playback.
        setVideoStatus(3);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * @breif 동영상에서 호출시 현재 플레이어버튼 이미지를 토글 + 비디오 동작
     */
    public void togglePlayPause() {
        if (B2BConfig.USE_IsWrappedByMI()) {
            // Ignored unless the player view is visible, which is the case only while playVideo
            // has shown a video.
            if (surfaceView.getVisibility() != View.VISIBLE) {
                return;
            }

            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setVideoStatus(3);
                playButton.setVisibility(View.VISIBLE);
                sendPlayStateCommand(false);
            } else {
                mediaPlayer.start();
                setVideoStatus(2);
                playButton.setVisibility(View.GONE);
                sendPlayStateCommand(true);
            }
        } else {
            if (videoView.getVisibility() != View.VISIBLE) {
                return;
            }

            // A VideoView that is neither playing nor able to pause is removed instead of started;
            // otherwise playback resumes with status 2 and the button hidden.
            if (!videoView.isPlaying()) {
                if (!videoView.canPause()) {
                    removeVideoControl();
                } else {
                    videoView.start();
                    setVideoStatus(2);
                    playButton.setVisibility(View.GONE);
                    sendPlayStateCommand(true);
                }
            } else {
                // A playing VideoView that cannot pause keeps playing, and nothing changes.
                if (videoView.canPause()) {
                    videoView.pause();
                    setVideoStatus(3);
                    playButton.setVisibility(View.VISIBLE);
                    sendPlayStateCommand(false);
                }
            }
        }
    }

    /**
     * 해당 파일 사이즈 누적, 계산 설정
     * @param path 파일 경로
     * @return 누적 사이즈가 한도 안이면 true (이때만 누적)
     */
    public boolean accumulateFileSize(String path)
    {
        PLFile localFile = new PLFile(path);

        if (localFile.exists()) {
            long current = localFile.length();

            long total = totalVideoSize + current;

            // The limit is 50 * 1024 * 1024 = 52,428,800 bytes, and a total equal to it is
            // rejected. For example, 40 MB already counted plus a 15 MB file gives 55 MB, so false
            // is returned and the count stays at 40 MB.
            if (total < 50 * 1024 * 1024) {
                totalVideoSize = total;
                return true;
            }
            else
                return false;
        } else {
            return false; // 잘못 된 길이를 가져오면 제한하자
        }
    }

    public boolean checkFileSizeLimit(long length, String path)
    {
        // Returns true when the file is over the limit: a length of 50 MB or more on its own, or a
        // file that is missing or would bring the running total to the limit. A false result means
        // the file's size has already been added, so checking the same path twice counts it twice.
        if (length >= 50 * 1024 * 1024)
            return true;
        else
            return !accumulateFileSize(path);
    }

    /**
     * @breif 비디오를 문서상의 비디오 영역 위치와 크기에 맞게 재생
     */
    public boolean playVideo() {
        CMLog.e(logTag, "onPlayVideo");

        // Stops any earlier video, sets status 1, shows the loading dialog and loads the path and
        // rectangle; on false, the else branch below dismisses that dialog.
        boolean showResult = setSelectedVideoInfo();

        if (showResult)
        {
            boolean fileCheckResult = checkVideoFile();

            if (fileCheckResult)
            {
                editing = EditAPI.getInstance().isDocumentModified();

                // The margins put the container's top-left corner at videoRect's, and its size
                // matches the rectangle, so the player is centred inside the document's video
                // area.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoContainer.getLayoutParams();
                params.width = videoRect.width();
                params.height = videoRect.height();
                params.leftMargin = videoRect.left;
                params.topMargin = videoRect.top;
                CMLog.e(logTag, "Holder W " + params.width + " Holder H " + params.height);
                CMLog.e(logTag, "Holder X " + videoContainer.getX() + " Holder Y " + videoContainer.getY());
                videoContainer.setLayoutParams(params);
                if (B2BConfig.USE_IsWrappedByMI()) {
                    surfaceView.setVisibility(View.VISIBLE);
                } else {
                    videoView.setVisibility(View.VISIBLE);
                }
                videoContainer.setVisibility(View.VISIBLE);
                this.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
                // This must be set before attachMediaListeners, which refuses to attach otherwise,
                // and before the data-source steps below, which check it.
                videoActive = true;

                // Listeners are attached before any data source is set, so the prepared and error
                // callbacks are in place when the player reports.
                attachMediaListeners();

                if (B2BConfig.USE_IsWrappedByMI()) {
                    // prepareMediaPlayer resets again itself, then sets the path and calls the
                    // blocking prepare on this thread.
                    mediaPlayer.reset();
                    prepareMediaPlayer(new Runnable() {
                        @Override
                        public void run() {
                            if (videoActive) {
                                try {
                                    mediaPlayer.setDataSource(videoPath);
                                } catch (Exception e) {
                                    CMLog.trace(e.getStackTrace());
                                }
                            }
                        }
                    });
                } else {
                    // Posted so the path is set on a later pass of the message loop, after the
                    // view has been made visible; the check skips it if the video was removed
                    // before then.
                    videoView.post(new Runnable() {
                        public void run() {
                            if (videoActive) {
                                videoView.setVideoPath(videoPath);
                            }
                        }
                    });
                }
            }

            // True means only that the file exists; whether playback starts is reported later
            // through the prepared and error listeners.
            return fileCheckResult;
        }
        else
        {
            if(loadingDialog != null && loadingDialog.isShowing())
            {
                loadingDialog.dismiss();
            }

            if (B2BConfig.USE_MemoryOpen())
                ToastManager.shared.show(activity ,activity.getString(R.string.string_not_support_playing_video));
            else
                ToastManager.shared.show(activity, R.string.string_video_cannot_find_file);

            // showResult is false in this branch, so the caller always gets false here.
            return showResult;
        }

    }

    /**
     * The action runs between reset and prepare and is expected to set the data source. Any
     * exception, including from a synchronous prepare in the wrong state, is logged and, while the
     * video is active, removes the video and shows the play error dialog.
     */
    public final void prepareMediaPlayer(Runnable action) {
        try {
            // reset puts the player back in the idle state, the only state in which setDataSource
            // is accepted.
            mediaPlayer.reset();
            action.run();
            // The audio stream type has to be set before prepare for it to take effect.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (Exception e) {
            CMLog.trace(e.getStackTrace());
            if (videoActive) {
                removeVideoControl();
                showPlayErrorDialog();
            }
        }
    }

    /**
     * @breif 현재 진행중인 비디오 중지
     */
    public void stopVideo() {
        CMLog.e(logTag, "onStopVideo");

        if (B2BConfig.USE_IsWrappedByMI()) {
            if (mediaPlayer != null) {
                // Only playing or paused videos are removed; a video still loading with status 1
                // is left to the loading dialog's cancel listener.
                if (videoActive && (videoStatus == 2 || videoStatus == 3)) {
                    removeVideoControl();
                }
            }
        } else {
            if (videoView != null) {
                if (videoActive && (videoStatus == 2 || videoStatus == 3)) {
                    removeVideoControl();
                }
            }
        }
    }

    /**
     * @breif 현재 진행중인 경우 중지, 뷰어에 재생 종료 이벤트는 보내지 않음
     */
    public void stopVideoKeepControls(){
        CMLog.e(logTag, "onStopVideoWithOutRemoveCtrl");

        if (B2BConfig.USE_IsWrappedByMI()) {
            if (mediaPlayer != null) {
                if (videoActive && (videoStatus == 2 || videoStatus == 3) ) {
                    // Same conditions as stopVideo, but hideVideoControl sends no events to the
                    // viewer.
                    hideVideoControl();
                }
            }
        } else {
            if (videoView != null) {
                if (videoActive && (videoStatus == 2 || videoStatus == 3) ) {
                    hideVideoControl();
                }
            }
        }
    }

    /**
     * @breif 비디오 컨트롤을 제거, 재생버튼도 제거, 이전 컨텐츠로 되돌아감.
     */
    public void removeVideoControl(){
        CMLog.e(logTag, "removeVideoCtrl");

        // Stops playback and clears listeners now. Hiding and the status reset are posted to the
        // calling thread's Looper, so this needs a thread that has one, such as the main thread.
        checkRemoveVideo();


        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                // The videoActive check makes the end events go out once even if removal is
                // requested several times before the post runs.
                if ((B2BConfig.USE_IsWrappedByMI() ? surfaceView != null : videoView != null)
                        && videoContainer != null && videoActive) {
                    if (B2BConfig.USE_IsWrappedByMI()) {
                        surfaceView.setVisibility(View.GONE);
                    } else {
                        videoView.setVisibility(View.GONE);
                    }
                    videoContainer.setVisibility(View.GONE);

                    videoActive = false;
                    setVideoStatus(0);

                    if (activity != null && EvInterface.getInterface() != null) {
                        // Tells the viewer that playback ended; the timer reset is added only when
                        // the document was found modified at play or prepare time.
                        viewerFragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_RESULT_SLIDE_VIDEO_PLAY, 0, 0, 0, 0);

                        if (editing)
                            viewerFragment.onActivityEvent(PhBaseDefine.ActivityMsg.ON_RECOVERY_RESET_TIMER, 0, 0, 0, 0);
                    }
                }
            }
        });

        if (B2BConfig.USE_IsWrappedByMI()) {
            surfaceView.setOnClickListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnPreparedListener(null);
        } else {
            videoView.setOnClickListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnPreparedListener(null);
        }
    }

    /**
     * @breif 비디오 컨트롤를 숨김, 재생버튼도 제거, 최근 컨텐츠 화면으로 이동하지 않음
     */
    public void hideVideoControl(){
        // Same immediate stop as removeVideoControl, but the posted step only hides views and
        // resets state, without the null checks or any viewer events.
        checkRemoveVideo();

        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if(videoActive)
                {
                    if (B2BConfig.USE_IsWrappedByMI()) {
                        surfaceView.setVisibility(View.GONE);
                    } else {
                        videoView.setVisibility(View.GONE);
                    }
                    videoContainer.setVisibility(View.GONE);
                    videoActive = false;
                    setVideoStatus(0);
                }
            }
        });
    }

    /**
     * Frees the player backend and drops the container, views and dialog. Methods that use them
     * without null checks, such as playVideo and togglePlayPause, must not be called afterwards.
     */
    public void releaseVideo() {
        if (B2BConfig.USE_IsWrappedByMI()) {
            mediaPlayer.stop();
            mediaPlayer.release();

            // The callback is removed before the surface view leaves the container, so its
            // destruction is no longer reported to this object.
            surfaceView.getHolder().removeCallback(this);
            surfaceView.getHolder().getSurface().release();

            videoContainer.removeView(surfaceView);

            mediaPlayer = null;
            surfaceView = null;
        }

        videoContainer = null;
        videoView = null;
        loadingDialog = null;
    }

    public void setRepetition(boolean flag) {
        repetition = flag;
    }

    public void setVideoStatus(int status) {
        videoStatus = status;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass to whatever lies beneath this layout while no video is
        // shown.
        if (videoContainer == null || videoView == null || videoActive == false)
            return false;

        int x = (int) event.getX();
        int y = (int) event.getY();
        Rect r = new Rect();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for ACTION_DOWN below is what makes the later MOVE and UP events
                // arrive here.
                touchDownPoint.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                return false;
            case MotionEvent.ACTION_UP:
                // An up counts as a tap only if the down point lies inside a 20x20 box around it.
                // For example, a down at (100, 100) and an up at (105, 108) give a box from
                // 95..115 by 98..118 that holds the down point, so it is a tap; an up at (120,
                // 100) gives 110..130 and stops the video.
                r.set(x - 10, y - 10, x + 10, y + 10);
                if (!r.contains(touchDownPoint.x, touchDownPoint.y)) {
                    stopVideo();
                    touchDownPoint.set(-100, -100);
                    break;
                }

                // A tap inside the video area toggles pause; a tap outside falls through to
                // default, which stops the video, as does any other action such as a cancel.
                if (videoRect.contains(x, y)) {
                    togglePlayPause();
                    break;
                }
                // 비디오 영역 밖이면 아래의 중지 처리로 넘어감
            default:
                stopVideo();
                touchDownPoint.set(-100, -100);
                return true;
        }

        return true;
    }
    ///////////////////////////////////////////////////////////////////////////
    //VideoFrameLayout - Method
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @breif 비디오 영역 안에서 비율을 유지하며 사이즈를 조정
     */
    public void resizeVideoToFit() {
        int videoContainerWidth;
        int videoContainerHeight;

        int videoRcWidth = this.videoRect.width();
        int videoRcHeight = this.videoRect.height();

        // Cross-multiplying compares the two aspect ratios without division. For a rectangle of
        // 400x300 and a 1920x1080 video, 432000 is not greater than 576000, so the width is 400
        // and the height is 400*1080/1920 = 225. A 480x640 video gives 256000 > 144000, so the
        // height is 300 and the width is 225.
        if (videoRcWidth * videoHeight > videoRcHeight * videoWidth) {
            videoContainerHeight = videoRcHeight;
            videoContainerWidth = videoContainerHeight * this.videoWidth / this.videoHeight;
        } else {
            videoContainerWidth = videoRcWidth;
            videoContainerHeight = videoContainerWidth * this.videoHeight / this.videoWidth;
        }

        ViewGroup.LayoutParams params = null;
        if (B2BConfig.USE_IsWrappedByMI()) {
            params = surfaceView.getLayoutParams();
        } else {
            params = videoView.getLayoutParams();
        }

        params.width = videoContainerWidth;
        params.height = videoContainerHeight;

        final ViewGroup.LayoutParams finalParams = params;
        // The new size is applied on a later loop pass, and only if the video is still active by
        // then.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                if (videoActive) {
                    if (B2BConfig.USE_IsWrappedByMI()) {
                        surfaceView.setLayoutParams(finalParams);
                    } else {
                        videoView.setLayoutParams(finalParams);
                    }
                }
            }
        });
    }

    /**
     * @breif 진행중인 비디오 정보 셋팅
     */
    public boolean setSelectedVideoInfo() {
        CMLog.d(logTag, "setSelectedVideoInfo");

        if (videoActive) {
            if (B2BConfig.USE_IsWrappedByMI()) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    this.removeVideoControl();
                }
            } else {
                if (videoView != null && (videoView.isPlaying() || !videoView.canPause())) {
                    this.removeVideoControl();
                }
            }
        }

        // Status 1 and the dialog are set before the engine queries, so every false return below
        // leaves the dialog showing for playVideo to dismiss.
        setVideoStatus(1);
        showLoadingDialog(true);

        // Without the engine interface there is no path or rectangle to read, so playback is
        // refused.
        if (EvInterface.getInterface() == null) {
            return false;
        }

        String VideoPath = EvInterface.getInterface().IGetVideoPath(B2BConfig.USE_VideoPlayInMemoryOpen());
        //비디오 가져오기 - JNI
        videoPath = VideoPath;
        if (VideoPath == null)
            return false;

        if (videoPath.length() == 0)
            return false;
        else
            CMLog.e(logTag, "EngineGetVideoPath" + videoPath);

        //비디오 사이즈 정보 가져오기 - JNI
        videoRect = new Rect();
        EvInterface.getInterface().IGetVideoRect(videoRect);

        // Rect.isEmpty is true when the width or height is zero or negative, which rejects
        // zero-size and inverted areas.
        if (videoRect.isEmpty())
            return false;
        else if (videoRect.height() == 0 || videoRect.width() == 0)
            return false;
        else
            CMLog.e(logTag, "mRcVideo L " + videoRect.left + "T " + videoRect.top + "R " + videoRect.right + "B " + videoRect.bottom);

        return true;
    }

    /**
     * @breif 이벤트 리스너들을 셋팅한다.
     */
    public boolean attachMediaListeners() {
        // Returns false when the views are missing or no video is active; playVideo does not look
        // at the result.
        if (B2BConfig.USE_IsWrappedByMI()) {
            if (surfaceView == null || mediaPlayer == null)
                return false;
        } else {
            if (videoView == null)
                return false;
        }

        if (!videoActive)
            return false;

        if (!B2BConfig.USE_IsWrappedByMI()) {
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    CMLog.e(logTag, "onPrepared");

                    if (videoActive) {
                        videoWidth = mp.getVideoWidth();
                        videoHeight = mp.getVideoHeight();

                        // MediaPlayer reports 0 when there is no video track or the size is
                        // unknown. resizeVideoToFit would then divide by zero, so the video is
                        // removed and the play error shown instead.
                        if (videoWidth != 0 && videoHeight != 0) {
                            resizeVideoToFit();
                            // The dialog is hidden only on this path; on a zero size,
                            // removeVideoControl closes it through checkRemoveVideo.
                            showLoadingDialog(false);
                            videoView.start();

                            // Status 2 is set only while an activity and the engine interface
                            // exist, so otherwise the status stays at 1 while the video plays.
                            if (activity != null && EvInterface.getInterface() != null) {
                                editing = EditAPI.getInstance().isDocumentModified();
                                setVideoStatus(2);
                            }
                        } else {
                            removeVideoControl();
                            showPlayErrorDialog();
                        }
                    }
                }
            });

            videoView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });

            // Consuming every event keeps touches on the player from reaching this layout's
            // onTouchEvent tap test; here any ACTION_UP toggles pause.
            videoView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (videoView.getVisibility() != View.VISIBLE) {
                        return true;
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        togglePlayPause();
                    }

                    return true;
                }
            });

            // Any drag event over the player removes the video; returning false declines the drag,
            // so this view gets no further events from it.
            videoView.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    removeVideoControl();
                    return false;
                }
            });

            // The empty listener marks the view clickable.
            videoView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // With repetition on, setting the path again makes the VideoView prepare anew, and the
            // prepared listener above restarts playback.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (repetition) {
                        videoView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (videoActive) {
                                    videoView.setVideoPath(videoPath);
                                }
                            }
                        });
                    } else {
                        removeVideoControl();
                    }
                }
            });

            // Returning true marks the error as handled, so the completion listener does not also
            // run.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    CMLog.e(logTag, "onError");

                    if (!videoActive)
                        return true;

                    removeVideoControl();
                    showPlayErrorDialog();

                    return true;
                }
            });
        } else {
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    CMLog.e(logTag, "onPrepared");

                    // Here the dialog is hidden as soon as preparation ends, even if the video was
                    // removed in the meantime.
                    showLoadingDialog(false);

                    if (videoActive) {
                        videoWidth = mp.getVideoWidth();
                        videoHeight = mp.getVideoHeight();

                        // Playback starts only when the player reports a non-zero size, since
                        // resizeVideoToFit divides by these values.
                        if (videoWidth != 0 && videoHeight != 0) {
                            resizeVideoToFit();
                            setVideoStatus(2);
                            mediaPlayer.start();

                            if (activity != null && EvInterface.getInterface() != null) {
                                editing = EditAPI.getInstance().isDocumentModified();
                            }
                        }
                    }
                }
            });

            surfaceView.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });

            // Same touch handling as the VideoView branch: every event is consumed and an
            // ACTION_UP toggles pause.
            surfaceView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (surfaceView.getVisibility() != View.VISIBLE) {
                        return true;
                    }

                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        togglePlayPause();
                    }

                    return true;
                }
            });

            surfaceView.setOnDragListener(new OnDragListener() {
                @Override
                public boolean onDrag(View v, DragEvent event) {
                    removeVideoControl();
                    return false;
                }
            });

            surfaceView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player must go back through reset before the same path can be set again;
                    // prepareMediaPlayer does that and prepares it once more.
                    if (repetition) {
                        mediaPlayer.reset();
                        prepareMediaPlayer(new Runnable() {
                            @Override
                            public void run() {
                                if (videoActive) {
                                    try {
                                        mediaPlayer.setDataSource(videoPath);
                                    } catch (Exception e) {
                                        CMLog.trace(e.getStackTrace());
                                    }
                                }
                            }
                        });
                    } else {
                        removeVideoControl();
                    }
                }
            });

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    CMLog.e(logTag, "onError");

                    if (!videoActive)
                        return true;

                    // The video is removed before the dialog is shown, and an error arriving after
                    // removal is swallowed by the check above.
                    removeVideoControl();
                    showPlayErrorDialog();

                    return true;
                }
            });
        }

        return true;
    }

    public final void showPlayErrorDialog() {
        PhDialogFragment dialog = new PhDialogFragment(R.style.PolarisAlertDialogTheme_Slide);
        dialog.setResIds(new int[]{
                R.string.dialog_video_title,
                R.string.string_video_play_error,
                R.string.cm_btn_ok,
                0,
                0
        });
        // The dialog shows a title, a play-error message and an OK button, and it is hosted by the
        // viewer fragment's parent fragment manager.
        dialog.show(viewerFragment.getParentFragmentManager(), null);
    }

    /**
     * @breif 로딩 시작, 끝 설정 창 표시
     */
    public void showLoadingDialog(boolean show) {
        // The dialog is created once on first use and reused for every later load.
        if(loadingDialog == null) {
            loadingDialog = DialogFactory.getInstance().createDialog(activity, 0, R.string.dm_progress_loading, R.style.PolarisAlertDialogTheme_Slide);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // A back-key cancel during loading (status 1) removes the video; at any other
                    // time it goes through stopVideo, which acts only on playing or paused videos.
                    if (videoActive && videoStatus == 1)
                        removeVideoControl();
                    else
                        stopVideo();
                    dialog.dismiss();
                }
            });
        }

        if(loadingDialog != null)
        {
            if(show == true)
            {
                // show(true) does nothing if the dialog is already visible, while show(false)
                // dismisses it whether or not it is showing.
                if(!loadingDialog.isShowing())
                    loadingDialog.show();
            }
            else
            {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        viewerFragment = (EvBaseViewerFragment) fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // The player can draw only after it has a live surface, so the holder is handed over
            // once the surface is created and again whenever it changes.
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Detaching on destroy keeps the player from holding a surface that no longer exists.
            mediaPlayer.setDisplay(null);
        }
    }
}
