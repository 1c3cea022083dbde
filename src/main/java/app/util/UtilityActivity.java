package app.util;

import android.app.Activity;
import android.content.Intent;

public class UtilityActivity {

    /**
     * Starts target from activity; with finish set, activity closes so back does not return to it.
     */
    public static void navigateActivity(Activity activity, Class<?> target, boolean finish) {
        activity.startActivity(new Intent(activity, target));
        if (finish) {
            activity.finish();
        }
    }
}
