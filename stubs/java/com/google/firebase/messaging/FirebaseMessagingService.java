// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService, a push service not served by
// the Maven registry in a usable form. The host delivers messages and tokens by calling the two
// callbacks itself.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
