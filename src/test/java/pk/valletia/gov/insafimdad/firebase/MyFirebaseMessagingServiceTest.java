/*
 * Feeds pushes straight into MyFirebaseMessagingService.onMessageReceived and checks what each
 * push type leaves behind. The checks look at stored NotificationModel rows, posted notifications,
 * preferences, and the effect on the next splash or on an open home screen. A data push is stored
 * and shown, and tapping it opens home. An update push stores its version, and one of the two
 * versions sent is shown as a notification. A form push stores the flag and reveals the dashboard
 * menu item. Pushes missing a key or carrying an unhandled type are dropped, and a new token is
 * kept in preferences.
 */
package pk.valletia.gov.insafimdad.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.RemoteMessage;
import com.orm.SugarRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.activity.SlidingHomeActivity;
import pk.valletia.gov.insafimdad.activity.SplashActivity;
import pk.valletia.gov.insafimdad.model.NotificationModel;

public class MyFirebaseMessagingServiceTest extends AppTest {

    /** Hands a push with the given key/value pairs to the service, as the push service would. */
    public static void push(String... pairs) {
        Map<String, String> data = new HashMap<>();
        // Arguments are read two at a time as key then value, so callers must pass an even count.
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        // Each call sets up a fresh service instance, so every push goes through onCreate before
        // onMessageReceived.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static List<Notification> shown() {
        // Robolectric's shadow NotificationManager returns every notification posted so far, in
        // posting order.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dataPushIsStoredAndShownAndItsTapOpensHomeFromPush() throws Exception {
        push("title", "Relief", "msg", "Cash is ready", "type", "data");

        List<NotificationModel> stored = SugarRecord.listAll(NotificationModel.class);
        assertEquals(1, stored.size());
        assertEquals("Relief", stored.get(0).getTitle());
        assertEquals("Cash is ready", stored.get(0).getMessage());
        assertEquals(1, shown().size());
        Notification notification = shown().get(0);
        assertEquals("Relief", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Cash is ready", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The shadow returns the intent wrapped inside the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SlidingHomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("FROM_PUSH", false));

        // Each shown notification still opens home after another one was tapped.
        push("title", "Second", "msg", "More", "type", "data");
        // PendingIntent.send throws CanceledException for a cancelled intent, so these two calls
        // are themselves the check that both still work.
        shown().get(0).contentIntent.send();
        shown().get(1).contentIntent.send();
    }

    @Test
    public void updatePushStoresVersionNotifiesWhenNewAndGatesTheNextStart() {
        push("title", "Update", "msg", "New version", "type", "update", "version", "1.6.0");
        // The version is stored even though this push shows no notification.
        assertEquals("1.6.0", PrefsHelper.getString(app(), "app_version"));
        assertEquals(0, shown().size());

        push("title", "Update", "msg", "New version", "type", "update", "version", "1.7.0");
        assertEquals("1.7.0", PrefsHelper.getString(app(), "app_version"));
        assertEquals(1, shown().size());
        // Update pushes are never stored as notification rows.
        assertEquals(0, SugarRecord.count(NotificationModel.class));

        // The stored version now gates start-up: a dialog with a message shows and no activity
        // starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MaterialDialog gate = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertTrue(((TextView) gate.findViewById(android.R.id.message)).getText().length() > 0);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void formPushStoresFlagAndShowsDashboardInHomeMenu() {
        // A stored flag of 0 hides the dashboard item when home is created.
        PrefsHelper.putInt(app(), 0, "enable_form");
        SlidingHomeActivity home = Robolectric.buildActivity(SlidingHomeActivity.class).setup().get();
        assertFalse(home.binding.navigationView.getMenu().findItem(R.id.nav_dashboard).isVisible());

        push("title", "Form", "msg", "Registration is open", "type", "form", "enable", "1");
        // The menu changes some time after the push is handled, so the test polls for it instead
        // of checking once.
        waitFor(() -> home.binding.navigationView.getMenu().findItem(R.id.nav_dashboard).isVisible());
        assertEquals(1, PrefsHelper.getInt(app(), "enable_form"));
        assertEquals(1, SugarRecord.count(NotificationModel.class));
        assertEquals(1, shown().size());
    }

    @Test
    public void malformedPushesAreDropped() {
        // Each push lacks one of title, msg or type, or has an unhandled type, or is an update
        // with no version; an extra key does not make a push valid.
        push("title", "T", "msg", "M");
        push("msg", "M", "type", "data", "extra", "x");
        push("title", "T", "type", "data", "extra", "x");
        push("title", "T", "msg", "M", "extra", "x");
        push("title", "T", "msg", "M", "type", "poll");
        push("title", "T", "msg", "M", "type", "update");
        assertEquals(0, SugarRecord.count(NotificationModel.class));
        assertEquals(0, shown().size());
        // No update push was accepted, so app_version was never written and reads back as null.
        assertNull(PrefsHelper.getString(app(), "app_version"));
    }

    @Test
    public void newTokenIsStored() {
        // A fresh service instance is enough: the token reaches preferences without any push.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertEquals("token-1", PrefsHelper.getString(app(), "firebase_token"));
    }
}
