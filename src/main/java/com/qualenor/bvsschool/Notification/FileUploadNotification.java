package com.qualenor.bvsschool.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The one notification that shows an upload's progress. The constructor sets up the manager, the
 * channel (API 26 and up) and the builder that the static updateNotification then posts.
 */
public class FileUploadNotification {
    private static final String CHANNEL_ID = "file_upload";
    /**
     * A single fixed id, so each post replaces the same notification instead of adding another.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static so that updateNotification needs no instance. An instance must have been built first,
     * or these are still null.
     */
    private static NotificationManager notificationManager;
    private static NotificationCompat.Builder builder;

    public FileUploadNotification(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating a channel whose id already exists adds no
        // second one, so every construction may make this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    "File Upload", NotificationManager.IMPORTANCE_LOW));
        }
        // Only the first post alerts; later progress updates refresh silently.
        builder = new NotificationCompat.Builder(context.getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setOnlyAlertOnce(true);
    }

    /**
     * Posts or updates the notification; percent is a whole number of 100, for example "20".
     */
    public static void updateNotification(String percent, String title, String message) {
        // percent must parse as an int, or Integer.parseInt throws. Against the maximum of 100,
        // "20" fills a fifth of the bar.
        builder.setContentTitle(title)
                .setContentText(message)
                .setProgress(100, Integer.parseInt(percent), false);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
