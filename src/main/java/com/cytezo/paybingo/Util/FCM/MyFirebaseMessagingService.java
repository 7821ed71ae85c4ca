/*
 * Handles Firebase Cloud Messaging callbacks for the app. Data messages are processed only while a
 * user id is stored; their "flag" field either posts a notification through the
 * MyNorificationManager singleton or logs the user out and ends the process. A refreshed token is
 * stored through AppManager and then uploaded to the server in a MyAsyncTask together with the
 * stored user credentials.
 */
package com.cytezo.paybingo.Util.FCM;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cytezo.paybingo.Model.MyAsyncTask;
import com.cytezo.paybingo.Model.MyAsyncTaskListner;
import com.cytezo.paybingo.R;
import com.cytezo.paybingo.Util.AppManager;
import com.cytezo.paybingo.WebServices;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "MyFirebaseInstanceIDService ";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppManager appManager = new AppManager(getApplicationContext());
        // An empty stored user id ends handling here, before super is called.
        if (appManager.getUserID().equals("")) return;
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            try {
                Map<String, String> params = remoteMessage.getData();
                // Wrapping the map in a JSONObject makes getString throw when a key is missing, so
                // a message without "flag", or a NOTIFICATION message without title or body, ends
                // in the catch below with nothing shown.
                JSONObject object = new JSONObject(params);
                // Uses the fixed important-channel notification id, so a new NOTIFICATION message
                // replaces the one already shown.
                if (object.getString("flag").equals("NOTIFICATION")) {
                    MyNorificationManager.getInstance(getApplicationContext())
                            .notificationForImportant(object.getString("title"), object.getString("body"));
                }

                if (object.getString("flag").equals("LOGOUT")) {
                    new AppManager(getApplicationContext()).logout();
                    // System.exit ends the process right after logout, so the super call below is
                    // never reached for LOGOUT messages.
                    System.exit(0);
                }
            } catch (Exception ex) {

            }
        }
        // Also reached for messages with no data payload.
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
        super.onNewToken(token);
    }

    private void sendRegistrationToServer(String token) {
        Log.e(TAG, "onNewToken: " + token);
        AppManager appManager = new AppManager(getApplicationContext());
        // The token is saved locally before the upload starts, so it is kept even if the request
        // fails.
        appManager.setGCM(token);
        new MyAsyncTask(new MyAsyncTaskListner() {
            @Override
            public void PreProcess() {
            }

            @Override
            public String DoOnBackground() {
                WebServices webServices = new WebServices(getApplicationContext());
                // The credentials are read from AppManager when the background step runs; the
                // server's response is discarded because null is returned and PostProcess does
                // nothing.
                webServices.InsertFCM(
                        appManager.getUserKey(),
                        appManager.getTPin(),
                        appManager.getUserID(),
                        appManager.getDeviceID(),
                        token);
                return null;
            }

            @Override
            public void PostProcess(String result) {
            }
        }).execute();
    }

    /**
     * Builds a maximum-priority notification with the default notification sound on channel "1".
     * On API 26+ the channel must exist before posting, otherwise the notification is not shown.
     */
    private void sendNotification(String title, String messageBody, PendingIntent pendingIntent) {
        NotificationCompat.BigPictureStyle Style = new NotificationCompat.BigPictureStyle();
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel with an existing id is allowed, so this runs on every call.
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Bitmap bitmap = BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.mipmap.ic_launcher_round);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "1")
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setContentTitle(title)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentText(messageBody)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX)
                .setChannelId("1");
        Notification notification = mBuilder.build();
        // Id 1 is fixed, so each call replaces the previous notification from this method.
        notificationManager.notify(1, notification);
    }
}
