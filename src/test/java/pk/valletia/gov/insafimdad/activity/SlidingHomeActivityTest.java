/*
 * Checks SlidingHomeActivity, the drawer screen that shows either the dashboard or the CNIC search
 * in drawer_content, chosen by the stored enable_form flag. Each test opens it with that flag,
 * taps drawer items and the menu button, presses back and works the dialogs. It then checks the
 * fragment shown, the checked item, the drawer state and the next activity started. Because the
 * drawer slides over time, the looper is run before any state is read. The login state in prefs
 * decides whether the last item logs in or logs out.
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
import android.view.Gravity;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.format.PrefKey;
import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.fragment.DashboardFragment;
import pk.valletia.gov.insafimdad.fragment.SearchCnicFragment;

public class SlidingHomeActivityTest extends AppTest {

    /**
     * The flag must be in prefs before the build, since the fragment shown depends on it. A null
     * intent makes Robolectric supply a default one.
     */
    private static SlidingHomeActivity open(int enableForm, Intent intent) {
        // The app's prefs are not yet opened in this process.
        storedPrefs().putInt("enable_form", enableForm).commit();
        return Robolectric.buildActivity(SlidingHomeActivity.class, intent).setup().get();
    }

    /**
     * Runs the looper first, so that fragment transactions and the drawer's slide finish before
     * the fragment is read.
     */
    private static Fragment shown(SlidingHomeActivity home) {
        idle(home);
        return home.getSupportFragmentManager().findFragmentById(R.id.drawer_content);
    }

    /** Runs the looper for a second; the drawer moves on computeScroll, which drawing calls. */
    private static void idle(SlidingHomeActivity home) {
        // 50 steps of 20 ms make one second of looper time.
        for (int i = 0; i < 50; i++) {
            home.binding.drawerLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void select(SlidingHomeActivity home, int itemId) {
        // Acts as a tap on the item with that id, with flags 0.
        home.binding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        idle(home);
    }

    /**
     * Takes the next started intent and consumes it. If no activity was started this throws, so
     * call it only when one should have started.
     */
    private static String next(SlidingHomeActivity home) {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeShowsHeaderDashboardAndDrawerItemsOpenTheirScreens() {
        // Written before open, so the header can show them.
        storedPrefs().putString("user_cnic", "12345-6789012-3").putString("user_phone", "03001234567").commit();
        SlidingHomeActivity home = open(1, null);
        TextView header = home.binding.navigationView.getHeaderView(0).findViewById(R.id.tv_user_name);
        // The header text is the app name, the CNIC and the phone, on three lines.
        assertEquals(home.getString(R.string.app_name) + "\n12345-6789012-3\n03001234567", header.getText().toString());
        TextView version = home.binding.navigationView.getHeaderView(0).findViewById(R.id.tv_version);
        assertEquals("Version: 1.6.0" + home.getString(R.string.apk_type), version.getText().toString());
        assertTrue(shown(home) instanceof DashboardFragment);
        Menu menu = home.binding.navigationView.getMenu();
        assertTrue(menu.findItem(R.id.nav_dashboard).isVisible());
        assertTrue(menu.findItem(R.id.nav_dashboard).isChecked());

        // While the dashboard shows, the menu button opens the drawer.
        home.binding.menuButton.performClick();
        idle(home);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(Gravity.START));
        // Choosing the status item swaps in the search fragment and closes the drawer.
        select(home, R.id.nav_application_status);
        assertTrue(shown(home) instanceof SearchCnicFragment);
        assertFalse(home.binding.drawerLayout.isDrawerOpen(Gravity.START));
        // With the form enabled the menu button leads back to the dashboard while search shows.
        home.binding.menuButton.performClick();
        assertTrue(shown(home) instanceof DashboardFragment);
        assertTrue(menu.findItem(R.id.nav_dashboard).isChecked());
        assertFalse(home.binding.drawerLayout.isDrawerOpen(Gravity.START));

        // Each of these items starts its own activity while home stays open, and each next call
        // takes that item's intent.
        select(home, R.id.nav_unsent);
        assertEquals(UnsentActivity.class.getName(), next(home));
        select(home, R.id.nav_submitted_form);
        assertEquals(TableActivity.class.getName(), next(home));
        select(home, R.id.nav_notification);
        assertEquals(NotificationActivity.class.getName(), next(home));
        select(home, R.id.nav_faqs);
        assertEquals(FaqActivity.class.getName(), next(home));
        // The drawer is opened again before the last item. With no login stored, that item starts
        // LoginActivity.
        home.binding.menuButton.performClick();
        idle(home);
        select(home, R.id.nav_login_logout);
        assertEquals(LoginActivity.class.getName(), next(home));
        assertFalse(home.binding.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
    }

    @Test
    public void backPopsToDashboardThenAsksToLeave() {
        // Back from the search pops to the dashboard and checks its item again. A second back
        // shows the platform AlertDialog, whose positive button finishes home.
        SlidingHomeActivity home = open(1, null);
        select(home, R.id.nav_application_status);
        home.onBackPressed();
        assertTrue(shown(home) instanceof DashboardFragment);
        assertTrue(home.binding.navigationView.getMenu().findItem(R.id.nav_dashboard).isChecked());

        home.onBackPressed();
        // The exit dialog is android.app.AlertDialog, unlike the androidx AlertDialog that the
        // logout item shows.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        idle(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void formDisabledShowsSearchAndNoDashboardItem() {
        // With the flag at 0 the search is the first screen and the dashboard item is hidden. Here
        // the menu button opens the drawer instead of leading back.
        SlidingHomeActivity home = open(0, null);
        assertTrue(shown(home) instanceof SearchCnicFragment);
        Menu menu = home.binding.navigationView.getMenu();
        assertFalse(menu.findItem(R.id.nav_dashboard).isVisible());
        assertTrue(menu.findItem(R.id.nav_application_status).isChecked());
        home.binding.menuButton.performClick();
        idle(home);
        assertTrue(home.binding.drawerLayout.isDrawerOpen(Gravity.START));

        home.onBackPressed();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("کیا آپ واپس جانا چاہتے ہیں؟",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps home open on the search.
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(home);
        assertFalse(home.isFinishing());
        assertTrue(shown(home) instanceof SearchCnicFragment);
    }

    @Test
    public void openedFromPushOpensNotificationsOnTop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SlidingHomeActivity.class)
                .putExtra(PrefKey.FROM_PUSH.value, true);
        // The FROM_PUSH extra makes home start NotificationActivity at once, while the dashboard
        // still shows beneath it.
        SlidingHomeActivity home = open(1, intent);
        assertEquals(NotificationActivity.class.getName(), next(home));
        assertTrue(shown(home) instanceof DashboardFragment);
    }

    @Test
    public void logoutConfirmsClearsLoginAndRetitlesItem() {
        Context app = RuntimeEnvironment.getApplication();
        // A logged-in user is stored, so the item reads Logout.
        PrefsHelper.putBoolean(app, true, "user_login");
        PrefsHelper.putString(app, "7", "user_id");
        PrefsHelper.putString(app, "03001234567", "user_phone");
        PrefsHelper.putString(app, "12345-6789012-3", "user_cnic");
        SlidingHomeActivity home = open(1, null);
        assertEquals("Logout", home.binding.navigationView.getMenu().findItem(R.id.nav_login_logout).getTitle());

        select(home, R.id.nav_login_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button leaves every login value as it was.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(home);
        assertTrue(PrefsHelper.getBoolean(home, "user_login"));
        assertEquals("03001234567", PrefsHelper.getString(home, "user_phone"));

        select(home, R.id.nav_login_logout);
        // While a user is logged in, the item starts no activity, only the confirm dialog.
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button empties user_id, user_phone and user_cnic and clears the flag. It
        // also shows a toast and retitles the item Login.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(home);
        assertFalse(PrefsHelper.getBoolean(home, "user_login"));
        assertEquals("", PrefsHelper.getString(home, "user_id"));
        assertEquals("", PrefsHelper.getString(home, "user_phone"));
        assertEquals("", PrefsHelper.getString(home, "user_cnic"));
        assertEquals("لاگ آؤٹ ھو گیا ہے...", ShadowToast.getTextOfLatestToast());
        assertEquals("Login", home.binding.navigationView.getMenu().findItem(R.id.nav_login_logout).getTitle());
    }
}
