/*
 * Runs as a WorkManager job that either posts a one-tap notification opening
 * InitApplicationActivity or, when AppUtils reports beta access installed, cancels the unique work
 * named WORK_PERIODIC_NEW_APP_NOTIFICATION_NAME so it stops recurring. doWork picks the branch.
 * showNewAppNotification first registers any channels from ChannelDefinitions that the system
 * lacks, then builds and posts the notification.
 */
package com.elrano.mobilecho.app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.work.ListenableWorker.Result
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.common.AppUtils
import channels.ChannelDefinitions
import com.elrano.mobilecho.R
import com.elrano.mobilecho.app.activity.InitApplicationActivity
import java.util.LinkedHashSet

class NewAppNotificationWorker(val context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    val channelDefinitions = ChannelDefinitions()

    override fun doWork(): Result {
        if (AppUtils.isBetaAccessInstalled()) {
            // Cancelling by unique name stops later runs only if the enqueueing code used exactly
            // this string.
            WorkManager.getInstance(context).cancelUniqueWork("WORK_PERIODIC_NEW_APP_NOTIFICATION_NAME")
        } else {
            showNewAppNotification(context)
        }

        // Success is reported on both branches, so no retry is requested from WorkManager.
        return Result.success()
    }

    private fun showNewAppNotification(context: Context) {
        val title = context.getString(R.string.new_app_notification_title)
        val message = context.getString(R.string.new_app_notification_message)

        // Register every known channel that does not exist yet
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val existingChannelIds = LinkedHashSet<String>()
        // Existing IDs are gathered once, so each definition check below is a set lookup instead
        // of another system query.
        for (channel in manager.notificationChannels) {
            existingChannelIds.add(channel.id)
        }
        for ((channelId, nameResId) in ChannelDefinitions.channelNames) {
            if (!existingChannelIds.contains(channelId)) {
                // New channels get low importance and no sound; channels that already exist are
                // skipped, so these settings apply only when a channel is first created.
                val channel = NotificationChannel(channelId, context.getString(nameResId), NotificationManager.IMPORTANCE_LOW)
                channel.description = ""
                channel.setSound(null, null)
                manager.createNotificationChannel(channel)
            }
        }

        // FLAG_IMMUTABLE keeps the wrapped intent unchangeable by whoever fires it, and request
        // code 1 identifies this PendingIntent among others for the same activity.
        val contentIntent = PendingIntent.getActivity(
                context,
                1,
                Intent(context, InitApplicationActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
        )

        // On Android 8 and later the notification appears only if a channel with ID "Updates"
        // exists, which the loop above supplies when ChannelDefinitions lists it.
        val notification = NotificationCompat.Builder(context, "Updates")
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setOngoing(false)
                .setColor(context.resources.getColor(R.color.notification_accent))
                .setSmallIcon(R.drawable.ic_notification_small)
                .setSound(null)
                .setContentIntent(contentIntent)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .build()

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Tag plus ID 1 identify the notification, so each later run replaces the previous one
        // instead of stacking a new entry.
        notificationManager.notify("NEW_APP_NOTIFICATION_TAG", 1, notification)
    }
}
