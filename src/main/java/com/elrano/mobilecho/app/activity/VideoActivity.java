/*
 * Plays a file in a VideoView after registering an open-file operation for it. initViewModels
 * reads the extension, parent id, node id and name from the intent and derives a local loopback
 * URL from the extension. It then registers an ActionDispatcher listener for an OpenFile operation
 * on the shared OperationManager. The playback position is saved, and the view paused, in
 * onSaveInstanceState and read back in onRestoreInstanceState. cleanupState stops playback, the
 * shared player and the open file handle before the inherited cleanup.
 */
package com.elrano.mobilecho.app.activity;

import app.settings.ActionDispatcher;

import app.camera.VideoServer;
import app.camera.CancelUserActionHandler;
import app.camera.HiltComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Bundle;
import app.ui.UiHelpers;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.room.L;

import com.elrano.mobilecho.abl.core.JavaFileHandler;

import abl.sync.OperationManager;
import abl.sync.OpenFile;
import abl.sync.FileTarget;
import com.elrano.mobilecho.R;

import java.util.Arrays;
import java.util.HashSet;

public final class VideoActivity extends HiltComponentActivity {
    /**
     * The eleven audio and video MIME types listed in the static block below.
     */
    public static final HashSet supportedMimeTypes;
    /**
     * Both ids stay -1 when the intent is null or the extra is missing.
     */
    public long parentId;
    public long nodeId;
    public String fileName;
    public String extension;
    public long fileHandle;
    public JavaFileHandler fileHandler;
    /**
     * Static, so one player is shared by all instances; cleanupState clears it only after stop
     * succeeds.
     */
    public static VideoServer activePlayer;
    public VideoView videoView;
    public MediaController mediaController;
    public String tempUrl;
    public int savedPosition;

    public VideoActivity() {
        super(1);
        this.parentId = -1;
        this.nodeId = -1;
    }

    public static final boolean isSupportedExtension(String extension) {
        return L.isSupportedVideoExtension(extension);
    }

    @Override
    public final void initViewModels(Bundle savedInstanceState) {
        super.initViewModels(savedInstanceState);

        this.requestWindowFeature(1);
        Intent intent = this.getIntent();
        if (intent != null) {
            String intentExtra = intent.getStringExtra("extension");
            this.extension = intentExtra;
            Intrinsics.checkNotNull(intentExtra);
            // checkNotNull throws when the extension extra is missing. For example, extension mp4
            // gives a loopback URL on port 9090 ending in temp.mp4.
            this.tempUrl = "http://127.0.0.1:9090/temp." + intentExtra;
            this.parentId = intent.getLongExtra("parent", -1);
            this.nodeId = intent.getLongExtra("nodeid", -1);
            this.fileName = intent.getStringExtra("name");
        }
        // A missing name extra, or a null intent, fails here with NullPointerException before any
        // layout is set.
        Intrinsics.checkNotNull(this.fileName);

        this.setContentView(R.layout.video_activity);
        if (mediaController == null) mediaController = new MediaController(this);
        videoView = findViewById(R.id.video_view);

        CancelUserActionHandler cancelUserActionHandler = new CancelUserActionHandler();
        String name = this.fileName;
        Intrinsics.checkNotNull(name);
        // The target is built from the parent id and the file name; the node id is not part of it.
        FileTarget fileTarget = new FileTarget(this.parentId, name, false);
        OpenFile openFile = new OpenFile(cancelUserActionHandler, fileTarget);
        ActionDispatcher listener = new ActionDispatcher(1, this, fileTarget);

        // The same target goes to both the operation and its listener, which also receives this
        // activity.
        OperationManager.instance.addListener(openFile, listener);
    }

    @Override
    public final void cleanupState() {
       // Every step sits in one try block. An exception, including the uninitialized-property
       // errors thrown when videoView or fileHandler is null, skips the remaining steps but never
       // super.cleanupState.
       try {
           VideoView view = videoView;
           if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
               throw null;
           }
           view.stopPlayback();
           VideoServer player = activePlayer;
           if(player != null) {
               try {
                   // If stop throws, activePlayer keeps its reference.
                   player.stop();
                   activePlayer = null;
               } catch (Exception e) {
                   e.getMessage();
               }
           }

           JavaFileHandler fileHandler = this.fileHandler;
           if(fileHandler != null) {
               // Closes the handle stored in fileHandle.
               fileHandler.closeFile(this.fileHandle);
           } else {
               Intrinsics.throwUninitializedPropertyAccessException("javaFileHandler");
               throw null;
           }


        } catch (Exception e) {
           e.getMessage();
       }
        super.cleanupState();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        VideoView view = videoView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
            throw null;
        }
        view.pause();
        // getInt returns 0 for a missing key, and a stored -1 is also turned into 0, so
        // savedPosition is never -1.
        this.savedPosition = savedInstanceState.getInt("position");
        if (this.savedPosition == -1) {
            this.savedPosition = 0;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        UiHelpers.showProgress(this, null, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        VideoView view = videoView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
            throw null;
        }
        // The position is read before pausing, so the saved value is where playback was.
        outState.putInt("position", view.getCurrentPosition());
        VideoView view1 = videoView;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
            throw null;
        }
        view1.pause();
    }

    static {
        supportedMimeTypes = new HashSet<>(Arrays.asList(
                "application/ogg",
                "audio/aac",
                "audio/flac",
                "audio/mpeg",
                "audio/ogg",
                "audio/x-wav",
                "video/3gpp",
                "video/mp4",
                "video/quicktime",
                "video/webm",
                "video/x-matroska"
        ));
    }
}
