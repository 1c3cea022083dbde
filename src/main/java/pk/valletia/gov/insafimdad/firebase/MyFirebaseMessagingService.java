/*
 * Receives Firebase Cloud Messaging pushes and turns data payloads of type data, update or form
 * into local effects and a system notification. onMessageReceived reads title, msg and type, then
 * stores NotificationModel rows or preferences and dispatches UPDATE_NOTIFICATION on the shared
 * EventBus, plus UPDATE_FORM for form. It then builds a PendingIntent to SlidingHomeActivity and
 * passes it to showNotification with a random id. onNewToken saves each new registration token in
 * preferences.
 */
package pk.valletia.gov.insafimdad.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.event.bus.ActionType;
import app.event.bus.EventBus;
import app.event.bus.EventType;
import app.format.ApiConfig;
import app.format.AppUtils;
import app.format.PrefKey;
import app.format.PrefsHelper;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.activity.SlidingHomeActivity;
import pk.valletia.gov.insafimdad.model.NotificationModel;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Posts one notification on channel "channel-01". On Android O and later, the channel is
     * created with high importance first, because notifications without a channel are not shown
     * there. A repeated id replaces the earlier notification that has that id.
     */
    public final void showNotification(Context context, String title, String message, PendingIntent resultIntent, int id) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        String CHANNEL_ID = "channel-01";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Channel Name", importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);

        // small icon
        mBuilder.setSmallIcon(R.drawable.ic_launcher);

        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setTicker(message);

        // content title and text
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(message);
        // sub text
        mBuilder.setSubText("Insaf Imdad");
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.addLine(message);
        mBuilder.setStyle(inboxStyle);
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        // high priority
        mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // auto cancel
        mBuilder.setAutoCancel(true);
        // content intent
        mBuilder.setContentIntent(resultIntent);

        Notification notification = mBuilder.build();
        // OR keeps the flags the builder already set, such as auto cancel, and adds the lights
        // flag.
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        notificationManager.notify(id, notification);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = "", text = "", type = "";

        // message data payload
        if (remoteMessage.getData() != null) {
            JSONObject data = new JSONObject(remoteMessage.getData());
            int payloadSize = data.length();
            // Payloads with no more than ApiConfig.minExtrasCount keys are ignored, and no
            // notification is shown.
            if (payloadSize > ApiConfig.minExtrasCount) {
                try {
                    // status ends up true only when title, msg and type are all present: title
                    // alone sets it, and a missing msg or type clears it. For example, a payload
                    // with msg and type but no title leaves status false.
                    boolean status = false;

                    if (data.has("title")) {
                        title = data.getString("title");
                        status = true;
                    }

                    if (data.has("msg")) {
                        text = data.getString("msg");
                    } else {
                        status = false;
                    }

                    if (data.has("type")) {
                        type = data.getString("type");
                    } else {
                        status = false;
                    }

                    if (status) {
                        Intent resultIntent = new Intent(this, SlidingHomeActivity.class);
                        // CLEAR_TOP clears activities above an existing SlidingHomeActivity, and
                        // the FROM_PUSH extra marks the launch as coming from a notification.
                        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        resultIntent.putExtra(PrefKey.FROM_PUSH.value, true);
                        PendingIntent pendingIntent = null;


                        // Type matching ignores case, so "Data" also takes this branch. Any type
                        // other than data, update or form returns below, with nothing saved or
                        // shown.
                        if (type.equalsIgnoreCase("data")) {

                            NotificationModel notificationModel = new NotificationModel();
                            notificationModel.setTitle(title);
                            notificationModel.setMessage(text);
                            notificationModel.setType(type);
                            notificationModel.setDateTime(AppUtils.getCurrentDateTime());
                            // The record is saved before the event is dispatched, so handlers that
                            // reload from the database already find it.
                            notificationModel.save();
                            EventBus.getInstance().dispatch(EventType.UPDATE_NOTIFICATION, ActionType.UPDATE_NOTIFICATION);

                            // All three branches use request code 1 and an equal intent, so they
                            // share one PendingIntent, which each shown notification can send.
                            pendingIntent = PendingIntent.getActivity(this, 1, resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        } else if (type.equalsIgnoreCase("update")) {
                            String version = "";
                            if (data.has("version")) {
                                version = data.getString("version");
                            } else {
                                // An update push without a version key is dropped, and no
                                // notification is shown.
                                return;
                            }

                            // The version is stored even when it matches the value checked below;
                            // a match then ends handling with no event and no notification.
                            PrefsHelper.putString(this, version, "app_version");

                            // same as this build's version
                            if (version.equalsIgnoreCase("1.6.0")) {
                                return;
                            }

                            EventBus.getInstance().dispatch(EventType.UPDATE_NOTIFICATION, ActionType.UPDATE_NOTIFICATION);

                            pendingIntent = PendingIntent.getActivity(this, 1, resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        } else if (type.equalsIgnoreCase("form")) {

                            // A form push without an enable key defaults to 1. A non-integer value
                            // makes getInt throw, which the catch below logs, and nothing is saved
                            // or shown.
                            int enableForm = 1;
                            if (data.has("enable")) {
                                enableForm = data.getInt("enable");
                            }

                            NotificationModel notificationModel = new NotificationModel();
                            notificationModel.setTitle(title);
                            notificationModel.setMessage(text);
                            notificationModel.setType(type);
                            notificationModel.setDateTime(AppUtils.getCurrentDateTime());
                            notificationModel.save();

                            // Stored under "enable_form", the key SearchCnicFragment reads on
                            // UPDATE_FORM, so it is written before that event is dispatched.
                            PrefsHelper.putInt(this, enableForm, "enable_form");
                            EventBus.getInstance().dispatch(EventType.UPDATE_NOTIFICATION, ActionType.UPDATE_NOTIFICATION);
                            EventBus.getInstance().dispatch(EventType.UPDATE_FORM, ActionType.UPDATE_FORM);

                            pendingIntent = PendingIntent.getActivity(this, 1, resultIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                        } else {
                            return;
                        }
                        // A random id from 0 to 999999, so two pushes rarely share an id and
                        // usually show as separate notifications.
                        int id = randomInt(0, 999999);
                        showNotification(this, title, text, pendingIntent, id);
                    }
                } catch (JSONException je) {
                    // A JSONException ends handling after logging; steps already done, such as a
                    // saved record, are kept.
                    je.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns a value from min to max inclusive: nextInt(max - min + 1) gives 0 to max-min, and
     * then min is added, so randomInt(0, 999999) draws from nextInt(1000000). If min is greater
     * than max, the bound is not positive and nextInt throws IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    @Override
    public void onNewToken(String token) {
        // Saves each new registration token under the "firebase_token" preference key.
        PrefsHelper.putString(getApplicationContext(), token, "firebase_token");
    }
}
