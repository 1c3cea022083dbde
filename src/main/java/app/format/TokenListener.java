/*
 * Completion callback for a Firebase instance-ID request: on failure it logs a warning with the
 * task's exception and returns, and on success it reads the token string into a local.
 */
package app.format;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public final class TokenListener implements OnCompleteListener<InstanceIdResult> {
    @Override
    public void onComplete(Task<InstanceIdResult> task) {
        if (!task.isSuccessful()) {
            Log.w("AppUtil", "getInstanceId failed", task.getException());
            return;
        }

        // Get new Instance ID token
        InstanceIdResult token = task.getResult();

        String msg = token.getToken();
    }

}
