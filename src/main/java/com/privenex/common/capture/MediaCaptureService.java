/*
 * Runs a foreground service that takes one screenshot through a MediaProjection and saves it as a
 * PNG file. onCreate posts the foreground notification first, then an ACTION_START intent carrying
 * the projection consent result under the "INTENT" extra leads to startCapture, which mirrors the
 * screen into a one-image ImageReader and hands the projection, virtual display and size to a
 * CaptureImageListener. saveScreenshot takes the newest frame, detaches the listener, stops the
 * projection, releases the display, crops off row padding and writes the file before stopping the
 * service. ACTION_STOP, a null intent or an intent without an action stop the service instead.
 */
package com.privenex.common.capture;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.privenex.common.toast.ToastManager;
import com.privenex.document.baseframe.CaptureImageListener;
import com.privenex.branovex.ResourceIds;
import com.privenex.porting.B2BConfig;
import com.privenex.porting.PLFile;
import com.privenex.util.CMLog;
import com.privenex.util.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaCaptureService extends Service {

    public final String LOG_TAG = "MediaCaptureService";
    /**
     * Id of the foreground notification, passed to startForeground in both API branches.
     */
    public final int NOTIFICATION_ID = 1000;
    public final String CHANNEL_ID = "MediaProjectionService";

    /**
     * Matched by the switch in onStartCommand, so senders must use these exact strings as the
     * intent action.
     */
    public final String ACTION_START	= "action_start";
    public final String ACTION_STOP	= "action_stop";


    public MediaCaptureService() {
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // A restart can deliver a null intent, and the notification's tap intent has no action, so
        // both cases end the service here instead of reaching the switch.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            stopSelf();
            // START_REDELIVER_INTENT asks the system to restart the service with the last
            // delivered intent if the process is killed.
            return START_REDELIVER_INTENT;
        }

        switch (intent.getAction()) {
            case ACTION_START:
                // The extra must be the result data of a granted projection request, because
                // startCapture passes it to getMediaProjection with RESULT_OK; a START without it
                // has no valid projection to build.
                final Intent data = intent.getParcelableExtra("INTENT");
                startCapture(data);
                break;
            case ACTION_STOP:
                stopSelf();
                break;
            default:
                break;
        }
        return START_REDELIVER_INTENT;
    }

    @Override
    public ComponentName startForegroundService(final Intent service) {
        return super.startForegroundService(service);
    }

    @Override
    public ComponentName startService(final Intent service) {
        return super.startService(service);
    }

    @Override
    public boolean stopService(final Intent name) {
        return super.stopService(name);
    }

    public final void createNotificationChannel2() {
        // Notification channels only exist from O on; on older systems the notification is built
        // without one.
        if (!Utils.isAboveO()) {
            return;
        }

        // IMPORTANCE_LOW keeps the capture notification from making a sound.
        final NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getString(ResourceIds.string.string_over_screen_capture), NotificationManager.IMPORTANCE_LOW);

        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        final NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public final void startForegroundNotification() {
        // The channel must be registered before a notification that names CHANNEL_ID is posted, or
        // on O and later the notification has no channel to use.
        createNotificationChannel2();
        final Intent intent = new Intent(this, MediaCaptureService.class);
        // The tap intent targets this service with no action, so tapping the notification reaches
        // the empty-action branch of onStartCommand and stops the service.
        final PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final Notification notification;
        if (Utils.isAboveO()) {
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("Foreground Service")
                    .setSmallIcon(ResourceIds.drawable.p7_fb_ico_file_doc)
                    .setContentIntent(pendingIntent)
                    .build();
        } else {
            notification = new Notification.Builder(this)
                    .setContentTitle("Foreground Service")
                    .setSmallIcon(ResourceIds.drawable.p7_fb_ico_file_doc)
                    .setContentIntent(pendingIntent)
                    .build();
        }

        // From Q on the foreground type is declared as media projection, which the projection
        // started in startCapture runs under.
        if (Utils.isAboveQ()) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    public final void startCapture(Intent data) {
        final MediaProjectionManager projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // The projection is built from the consent data delivered with ACTION_START; it owns the
        // screen mirroring until stop is called.
        final MediaProjection projection = projectionManager.getMediaProjection(Activity.RESULT_OK, data);

        // When the projection ends, whether from saveScreenshot or from the system, the callback
        // removes itself and stops the service, so a service never outlives its projection.
        projection.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
                projection.unregisterCallback(this);
                stopSelf();
            }
        }, null);

        // 화면 사이즈를 가져옵니다
        final Point screenSize = new Point();
        // Size comes from the application context's display metrics, and the same width and height
        // size the ImageReader, the virtual display and the listener, so the frame layout matches
        // the crop done in saveScreenshot.
        screenSize.x = getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        screenSize.y = getApplicationContext().getResources().getDisplayMetrics().heightPixels;

        final int width = screenSize.x;
        final int height = screenSize.y;
        final int density = getResources().getDisplayMetrics().densityDpi;

        // maxImages of 1 lets the reader hold one frame at a time, which fits saveScreenshot
        // taking only the newest one.
        final ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);

        // The virtual display renders into the reader's surface, so every mirrored frame arrives
        // at the ImageReader; the null callback and handler arguments mean no display state
        // callbacks are received.
        final VirtualDisplay virtualDisplay = projection.createVirtualDisplay(
                getString(android.R.string.untitled),
                width,
                height,
                density,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY | DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
                imageReader.getSurface(),
                null,
                null
        );

        CaptureImageListener captureImageListener;
        captureImageListener = new CaptureImageListener(this, projection,virtualDisplay, width, height, 1);
        // A null handler delivers image callbacks on the calling thread's Looper, here the thread
        // that ran onStartCommand.
        imageReader.setOnImageAvailableListener(captureImageListener, /* handler= */ null);
    }

    public final void saveScreenshot(final MediaProjection projection, final VirtualDisplay virtualDisplay,
                                final int width, final int height, final ImageReader imageReader) {

        FileOutputStream fos = null;
        String strFilePath = null;
        // acquireLatestImage returns null when no frame is ready; the service then stops without
        // saving, and the projection is left to the callback path.
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            this.stopSelf();
            return;
        }

        try {
            // detach listener
            imageReader.setOnImageAvailableListener(null, null);

            // stop mirroring
            projection.stop();
            // Released only after the projection is stopped, so no more frames are written to the
            // reader's surface.
            virtualDisplay.release();

            final Image.Plane[] planes = image.getPlanes();
            final ByteBuffer buffer = planes[0].getBuffer();
            final int pixelStride = planes[0].getPixelStride();
            final int rowStride = planes[0].getRowStride();
            // Rows may be padded. For example, width 1080 with pixelStride 4 and rowStride 4352
            // gives 32 padding bytes and bitmapWidth 1088. copyPixelsFromBuffer needs the bitmap
            // to match the buffer layout, so the extra columns are cropped off before saving.
            final int rowPadding = rowStride - pixelStride * width;
            final int bitmapWidth = width + rowPadding / pixelStride;
            final Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, height, Bitmap.Config.ARGB_8888);
            bitmap.copyPixelsFromBuffer(buffer);
            // The image is closed only after copyPixelsFromBuffer, because the buffer belongs to
            // the image and is invalid once it is closed.
            image.close();

            // A configured capture path wins; when it is empty the app's own Pictures directory
            // under external files is used.
            String directoryPath = B2BConfig.GET_UserScreenCapturePath();
            if (TextUtils.isEmpty(directoryPath)) {
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                directoryPath = dir.getAbsolutePath();
            }
            PLFile folder = new PLFile(directoryPath);

            if (!folder.exists()) {
                // mkdirs result is only logged; whether the folder is usable is decided by the
                // read and write check below.
                if (true == folder.mkdirs())
                    CMLog.e(LOG_TAG, "[onResultScreenCapture] mkdirs : " + folder.getPath());
            }

            // The name uses the local time to the second, e.g. "capture-" plus yyyyMMdd_HHmmss
            // plus ".png", so two captures in the same second map to the same path.
            if (true == folder.canRead() && true == folder.canWrite()) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
                String strNow = dateFormat.format(new Date());
                strFilePath = directoryPath + File.separator + "capture-" + strNow + ".png";
            } else {
                ToastManager.INSTANCE.show(getApplicationContext(), ResourceIds.string.str_no_authority);
                // Returning here still runs the finally block, so the service stops even when the
                // folder is not accessible.
                return;
            }

            fos = new FileOutputStream(strFilePath);
            // Crops the padded bitmap back to the display width and height; for PNG the quality
            // value of 100 has no effect because the format is lossless.
            Bitmap.createBitmap(bitmap, 0, 0, width, height).compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();

            if (Utils.isAboveS()) {
                // From S on the toast shows only the file name rather than the full path.
                strFilePath = strFilePath.replace(directoryPath + File.separator, "");
            }

            ToastManager.INSTANCE.show(getApplicationContext(), strFilePath,
                    Toast.LENGTH_SHORT);
        } catch (final FileNotFoundException e) {
            CMLog.trace(e.getStackTrace());
            ToastManager.INSTANCE.show(getApplicationContext(), ResourceIds.string.str_no_authority);
        } catch (final Exception e) {
            CMLog.trace(e.getStackTrace());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    CMLog.trace(e.getStackTrace());
                }
            }
            // Runs on every path after a frame was acquired, so one ACTION_START produces at most
            // one capture before the service ends.
            this.stopSelf();
        }
    }
}
