// Stand-in for Firebase Cloud Messaging's service (the SDK's closure is not served here; the push
// service is not rebuilt). The push host delivers a message by calling onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
