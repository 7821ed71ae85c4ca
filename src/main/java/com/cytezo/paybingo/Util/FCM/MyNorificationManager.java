package com.cytezo.paybingo.Util.FCM;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.cytezo.paybingo.R;

/**
 * Process-wide singleton. The first context passed in is kept for all later calls, so callers pass
 * the application context.
 */
public class MyNorificationManager {

    private static MyNorificationManager myNorificationManager;
    public static String Important_ChannelID = "101";
    public static int Important_NotificationID = 101;
    private Context context;

    private MyNorificationManager(Context context) {
        this.context = context;
    }

    public static MyNorificationManager getInstance(Context context) {
        if (myNorificationManager == null) {
            myNorificationManager = new MyNorificationManager(context);
        }
        return myNorificationManager;
    }

    /**
     * On API 26+ this must run before notificationForImportant. Otherwise posts to channel "101"
     * are not shown.
     */
    public void createImportantNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.important_channel_name);
            String description = context.getString(R.string.important_channel_description);
            // Importance is fixed once the channel is first registered; a later call with another
            // value does not change it.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            NotificationChannel channel = new NotificationChannel(Important_ChannelID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this


            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public void notificationForImportant(String title, String description) {
        // The id of the channel.
        String NOTIFICATION_CHANNEL_ID = Important_ChannelID;
        //Notify Code
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.bingo_logo)
                .setContentTitle(title)
                .setContentText(description)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setAutoCancel(true);

        // The fixed id 101 means each new important notification replaces the last one.
        // cancelImportantNotification removes it.
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // notificationId is a unique int for each notification that you must define
        notificationManager.notify(Important_NotificationID, builder.build());
    }

    public void cancelImportantNotification() {
        NotificationManagerCompat notificationManagercompat = NotificationManagerCompat.from(context);
        notificationManagercompat.cancel(Important_NotificationID);
    }
}
