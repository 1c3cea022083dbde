/*
 * Drives SplashActivity through Robolectric against AppTest's backend and covers four start-up
 * paths. The first is a fresh run, the second a failing push subscription, the third a later run
 * with every preference already stored, and the fourth a stored app version that blocks start-up
 * with an update dialog. Each test reads its outcome from the next started intent, the shared
 * preferences and the latest dialog.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstRunFetchesFormFlagAndOpensInstructions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
        // On a fresh install the flag is fetched from the server, which answers 1 here, and
        // app_sync records that the subscription succeeded.
        assertEquals(1, PrefsHelper.getInt(splash, "enable_form"));
        assertEquals(true, PrefsHelper.getBoolean(splash, "app_sync"));
    }

    @Test
    public void failedSubscriptionIsKeptUnsyncedAndOpensInstructionsOnce() {
        // The static failure makes the subscription call fail; the finally block clears it so the
        // tests that follow subscribe normally.
        FirebaseMessaging.failure = new Exception("SERVICE_NOT_AVAILABLE");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Even with the subscription failing, the instructions screen still opens.
            assertEquals(InstructionActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
            // A full second of real time passes so that any delayed or retried navigation would
            // already have been recorded when the test checks that nothing else started.
            long end = System.currentTimeMillis() + 1000;
            waitFor(() -> System.currentTimeMillis() > end);
            assertNull(shadowOf(splash).getNextStartedActivity());
            // The subscription failure leaves app_sync false, while the form flag was still
            // fetched and stored.
            assertFalse(PrefsHelper.getBoolean(splash, "app_sync"));
            assertEquals(1, PrefsHelper.getInt(splash, "enable_form"));
        } finally {
            FirebaseMessaging.failure = null;
        }
    }

    @Test
    public void laterRunWithFlagKnownAndInstructionsSkippedOpensHome() {
        Context app = RuntimeEnvironment.getApplication();
        // All four keys are preset, so the splash has nothing to fetch or subscribe and skips the
        // instructions. "1.6.0" is a stored version this path accepts, whereas "1.5.0" in the next
        // test stops start-up.
        PrefsHelper.putBoolean(app, true, "app_sync");
        PrefsHelper.putInt(app, 0, "enable_form");
        PrefsHelper.putBoolean(app, true, "skip_instruction");
        PrefsHelper.putString(app, "1.6.0", "app_version");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(SlidingHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The flag is known, so it is not fetched again (the server would answer 1).
        assertEquals(0, PrefsHelper.getInt(splash, "enable_form"));
    }

    @Test
    public void otherStoredVersionShowsUpdateDialogAndStops() {
        // A different stored version is the only preset value, so everything else behaves as on a
        // fresh run.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "1.5.0", "app_version");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the start of the dialog's message is compared.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .startsWith("\u0645\u0648\u0628\u0627\u0626\u0644 \u0627\u06cc\u067e"));
        // Five seconds of main-looper time are run so any delayed navigation or fetch would have
        // happened. Nothing starts, app_sync stays false, and -1 shows no form flag was ever
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PrefsHelper.getBoolean(splash, "app_sync"));
        assertEquals(-1, PrefsHelper.getInt(splash, "enable_form"));

        // The positive button leads to the store page: an ACTION_VIEW intent with a market URI for
        // the app's package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=pk.valletia.gov.insafimdad", store.getDataString());
    }
}
