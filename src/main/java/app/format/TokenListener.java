package app.format;

import android.util.Log;

import d.e.b.r.a;

/**
 * Failures are logged under the "AppUtil" tag, not this class's name.
 */
public final class TokenListener implements d.e.a.b.l.c_2<a> {
    @Override
    public void a(d.e.a.b.l.h_2<a> task) {
        if (!task.d()) {
            Log.w("AppUtil", "getInstanceId failed", task.a());
            return;
        }

        // Get new Instance ID token
        d.e.b.r.d_2 token = (d.e.b.r.d_2) task.b();

        String msg = token.b;
    }

}
