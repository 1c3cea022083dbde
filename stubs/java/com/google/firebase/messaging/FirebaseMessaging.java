// Stand-in for Firebase Cloud Messaging's FirebaseMessaging, a push service not served by the
// Maven registry in a usable form. Subscribing only completes the task, or fails it with the
// failure a test sets; no server is asked.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Set by a test to fail subscriptions, as when the push service can't be reached. */
    public static Exception failure;

    public Task<Void> subscribeToTopic(String topic) {
        return failure == null ? Tasks.<Void>forResult(null) : Tasks.<Void>forException(failure);
    }
}
