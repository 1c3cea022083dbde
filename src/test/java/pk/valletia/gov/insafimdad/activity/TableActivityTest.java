/*
 * Exercises the list of submitted forms and its edit flow. Helpers store forms with SugarRecord,
 * open the activity and wait for it to load, read a row's name, tap a row's edit icon, and push
 * the edit dialog through its confirmation. The tests cover four cases: an edit that first needs a
 * login through LoginActivity, field checks when the user is already logged in, how a failed edit
 * is reported and when it is kept as unsent, and the empty list.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.valletia.gov.insafimdad.activity.LoginActivityTest.requestPasscode;
import static pk.valletia.gov.insafimdad.activity.LoginActivityTest.saveOnServer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.orm.SugarRecord;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.format.ApiConfig;
import app.format.AppUtils;
import app.format.PrefsHelper;
import app.ui.EditFormDialog;
import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;
import pk.valletia.gov.insafimdad.model.UnsentModel;

public class TableActivityTest extends AppTest {

    /**
     * Saves a form stamped with the current date and time. The returned model carries the id set
     * by save(), which tests use to find the record again and to check the db_id of a kept edit.
     */
    static SubmittedFormModel storeForm(String name, String cnic, String phone) {
        SubmittedFormModel form = new SubmittedFormModel();
        form.setName(name);
        form.setCnic(cnic);
        form.setPhone(phone);
        form.setDateTime(AppUtils.getCurrentDateTime());
        form.save();
        return form;
    }

    static TableActivity open() {
        TableActivity t = Robolectric.buildActivity(TableActivity.class).setup().get();
        // Waits for either outcome of loading, because an empty table alone cannot tell "still
        // loading" from "no forms".
        waitFor(() -> t.binding.table.getChildCount() > 0 || t.binding.tvNoResult.getVisibility() == View.VISIBLE);
        return t;
    }

    /**
     * Row numbers are child positions in the table, and in these tests the form stored later sits
     * at row 0.
     */
    static String name(TableActivity t, int row) {
        return ((TextView) t.binding.table.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    static void tapEdit(TableActivity t, int row) {
        t.binding.table.getChildAt(row).findViewById(R.id.iv_edit).performClick();
    }

    /** Taps the edit dialog's submit, then the confirmation's Yes; returns the reply's alert. */
    static AlertDialog submitAndConfirm(TableActivity t) {
        // The wait ends only when a new alert has replaced the confirmation and that alert is not
        // a ProgressDialog. This returns the server's reply rather than the spinner shown while
        // sending; the instanceof check is needed because ProgressDialog is itself an AlertDialog.
        t.presenter.dialog.findViewById(R.id.btn_add).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void editAfterLoginChangesServerRecordAndListedRow() throws IOException {
        // The record must exist on the backend for the edit to have something to update.
        saveOnServer("Ali", "12345-6789012-3", "03001234567");
        SubmittedFormModel ali = storeForm("Ali", "12345-6789012-3", "03001234567");
        storeForm("Bilal", "42345-6789012-3", "03004234567");
        TableActivity t = open();
        // The form stored second is listed first. Row 0 has the blue strip background and row 1
        // has white.
        assertEquals("Bilal", name(t, 0));
        assertEquals("Ali", name(t, 1));
        assertEquals(t.getColor(R.color.table_blue_strip), ((ColorDrawable) t.binding.table.getChildAt(0).getBackground()).getColor());
        assertEquals(t.getColor(R.color.white), ((ColorDrawable) t.binding.table.getChildAt(1).getBackground()).getColor());

        tapEdit(t, 1);
        // When not logged in, the edit tap starts LoginActivity for a result with request code
        // 1000 instead of opening the dialog.
        ShadowActivity.IntentForResult login = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(1000, login.requestCode);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, login.intent).setup().get();
        // The login is completed with the passcode the backend sent to that phone number.
        requestPasscode(a, "03001234567", "1234567890123");
        a.binding.passcodeInput.setText(passcodeSentTo("03001234567"));
        a.binding.loginButton.performClick();
        waitFor(a::isFinishing);
        // Passing the login's result code back to the table activity is what opens the edit
        // dialog.
        shadowOf(t).receiveResult(login.intent, shadowOf(a).getResultCode(), null);

        EditFormDialog edit = t.presenter;
        assertTrue(edit.dialog.isShowing());
        assertEquals("Ali", edit.nameField.getText().toString());
        edit.nameField.setText("Ali Khan");
        AlertDialog reply = submitAndConfirm(t);
        assertEquals("Your application has been updated.", shadowOf(reply).getMessage().toString());
        waitFor(() -> name(t, 1).equals("Ali Khan"));
        // The change is checked in three places: the listed row, the local record found by id, and
        // a server search by the CNIC digits without dashes.
        assertEquals("Ali Khan", SugarRecord.findById(SubmittedFormModel.class, ali.getId()).getName());
        assertTrue(post("search-cnic", "sec_key", "local-api-key", "cnic", "1234567890123").contains("Ali Khan"));
    }

    @Test
    public void loggedInEditOpensDialogAtOnceAndChecksNameAndPhone() {
        // With user_login set, the edit tap skips the login step, so no activity starts and the
        // dialog shows at once.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), true, "user_login");
        storeForm("Ali", "12345-6789012-3", "03001234567");
        TableActivity t = open();
        tapEdit(t, 0);
        assertNull(shadowOf(t).getNextStartedActivity());
        EditFormDialog edit = t.presenter;
        assertTrue(edit.dialog.isShowing());

        // An empty name is rejected first with a toast. The name is then restored and a
        // seven-digit phone number is rejected the same way.
        edit.nameField.setText("");
        edit.dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("نام درج کریں", ShadowToast.getTextOfLatestToast());
        edit.nameField.setText("Ali");
        edit.phoneField.setText("0300123");
        edit.dialog.findViewById(R.id.btn_add).performClick();
        assertEquals("درست فون نمبر درج کریں", ShadowToast.getTextOfLatestToast());
        // No confirmation alert came up; the latest alert is still the edit dialog's own progress
        // dialog.
        assertSame(edit.progressDialog, ShadowAlertDialog.getLatestAlertDialog());

        edit.dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(edit.dialog.isShowing());
    }

    @Test
    public void failedEditIsKeptAsUnsentButServerErrorOnlySaysTryLater() throws IOException {
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), true, "user_login");
        // This user id must reappear as au_id in the edit that is kept as unsent.
        PrefsHelper.putString(RuntimeEnvironment.getApplication(), "7", "user_id");
        SubmittedFormModel form = storeForm("Ali", "12345-6789012-3", "03001234567");
        // A loopback server on any free port answers every request with status 500 and no body (a
        // length of -1).
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            TableActivity t = open();
            // The base URL is switched only after the list has loaded, so only the edit request
            // reaches the failing server.
            ApiConfig.BASE_URL = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
            tapEdit(t, 0);
            AlertDialog reply = submitAndConfirm(t);
            assertEquals(t.getString(R.string.no_internet_try_later), shadowOf(reply).getMessage().toString());
            // A server error is only reported; unlike a failed connection, nothing is kept as
            // unsent.
            assertEquals(0, SugarRecord.count(UnsentModel.class));

            // Port 1 makes the request fail to connect, and this time the edit is stored locally.
            ApiConfig.BASE_URL = "http://127.0.0.1:1/";
            reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling the main looper lets dismissing the reply also close the edit dialog before
            // it is reopened.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(t.presenter.dialog.isShowing());
            tapEdit(t, 0);
            reply = submitAndConfirm(t);
            assertEquals(t.getString(R.string.unsent), shadowOf(reply).getMessage().toString());
            UnsentModel unsent = SugarRecord.first(UnsentModel.class);
            // The kept JSON marks the entry as an edit, links it to the local record by id and
            // carries the stored user id.
            assertTrue(unsent.getData().contains("\"is_edit\":\"yes\""));
            assertTrue(unsent.getData().contains("\"db_id\":\"" + form.getId() + "\""));
            assertTrue(unsent.getData().contains("\"au_id\":\"7\""));
        } finally {
            // stop(0) shuts the server down without waiting for exchanges, and the finally block
            // frees the port even when an assertion fails.
            failing.stop(0);
        }
    }

    @Test
    public void noFormsShowsNoResultText() {
        TableActivity t = open();
        assertEquals(View.VISIBLE, t.binding.tvNoResult.getVisibility());
        // The table container is hidden, so only the no-result text shows.
        assertEquals(View.GONE, t.binding.tableContainer.getVisibility());
    }
}
