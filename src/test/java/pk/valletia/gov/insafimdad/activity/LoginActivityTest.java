/*
 * Drives LoginActivity against the backend that AppTest starts. An application is first saved
 * there through save_form, then the screen asks for a passcode, which the test reads from the
 * server's log and types back. Each test saves its own CNIC and phone, because the server runs for
 * the whole class and keeps what earlier tests saved.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.format.ApiConfig;
import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;

public class LoginActivityTest extends AppTest {
    /**
     * Posts the form as another phone would and fails at once unless the reply holds
     * "success":true.
     */
    public static void saveOnServer(String name, String cnic, String phone) throws IOException {
        assertTrue(post("save_form", "au_name", name, "au_cnic", cnic, "au_contact_no", phone).contains("\"success\":true"));
    }

    /** Types phone and CNIC digits and taps the button; waits until the reply is handled. */
    public static void requestPasscode(LoginActivity a, String phone, String cnicDigits) {
        // cnicDigits are the 13 digits without dashes; the screen inserts the dashes itself.
        a.binding.phoneInput.setText(phone);
        a.binding.cnicInput.setText(cnicDigits);
        a.binding.loginButton.performClick();
        // Returns once the presenter's progress dialog hides, so presenter.progressDialog must
        // exist by the time the click returns.
        waitFor(() -> !a.presenter.progressDialog.isShowing());
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Refused in place means three things: the field shows an error, the field holds focus, and
     * the snackbar shows the given text.
     */
    static void assertRefused(LoginActivity a, EditText field, String message) {
        assertNotNull(field.getError());
        assertTrue(field.isFocused());
        assertEquals(message, snackbar(a));
    }

    @Test
    public void wrongThenRightPasscodeFromServerLogLogsIn() throws IOException {
        saveOnServer("Ali", "12345-6789012-3", "03001234567");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, a.binding.passcodeLayout.getVisibility());
        requestPasscode(a, "03001234567", "1234567890123");
        // The 13 digits come back grouped 5-7-1, so 1234567890123 becomes 12345-6789012-3.
        assertEquals("12345-6789012-3", a.binding.cnicInput.getText().toString());
        assertEquals(View.VISIBLE, a.binding.passcodeLayout.getVisibility());
        // Once a passcode is sent, the phone and CNIC fields can no longer be edited.
        assertFalse(a.binding.phoneInput.isEnabled());
        assertFalse(a.binding.cnicInput.isEnabled());
        String code = passcodeSentTo("03001234567");

        // Picks a code sure to differ from the real one: 111111 when the real code is 000000, else
        // 000000.
        a.binding.passcodeInput.setText(code.equals("000000") ? "111111" : "000000");
        a.binding.loginButton.performClick();
        // A wrong code shows its message in a MaterialDialog and leaves the screen open.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("The passcode is wrong.", dialogMessage());
        assertFalse(a.isFinishing());

        a.binding.passcodeInput.setText(code);
        a.binding.loginButton.performClick();
        // The right code finishes the screen with RESULT_OK and a toast. It leaves in prefs the
        // login flag, a numeric user id, the formatted CNIC and the phone.
        waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("You are logged in.", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefsHelper.getBoolean(a, "user_login"));
        assertTrue(PrefsHelper.getString(a, "user_id").matches("\\d+"));
        assertEquals("12345-6789012-3", PrefsHelper.getString(a, "user_cnic"));
        assertEquals("03001234567", PrefsHelper.getString(a, "user_phone"));
    }

    @Test
    public void badPhoneShortCnicAndEmptyPasscodeAreRefusedInPlace() throws IOException {
        saveOnServer("Sara", "22345-6789012-3", "03002234567");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Ten digits, one short of eleven, so the phone field is refused before any request is
        // made.
        a.binding.phoneInput.setText("0300223456");
        a.binding.cnicInput.setText("2234567890123");
        a.binding.loginButton.performClick();
        assertRefused(a, a.binding.phoneInput, "درست فون نمبر درج کریں");

        a.binding.phoneInput.setText("03002234567");
        a.binding.cnicInput.setText("22345678");
        a.binding.loginButton.performClick();
        assertRefused(a, a.binding.cnicInput, "شناختی کارڈ نمبر درج کریں");

        requestPasscode(a, "03002234567", "2234567890123");
        // The passcode field now shows but is empty, so this second tap is refused without a
        // request.
        a.binding.loginButton.performClick();
        assertRefused(a, a.binding.passcodeInput, "پاسس کوڈ درج کریں");
        assertFalse(a.isFinishing());
    }

    @Test
    public void refusedUnansweredAndAlreadySentPasscodeRequests() throws IOException {
        saveOnServer("Zara", "32345-6789012-3", "03003234567");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A CNIC with no saved application: the server's message shows in a MaterialDialog, the
        // passcode field stays hidden and the CNIC stays editable.
        requestPasscode(a, "03003234567", "9999999999999");
        assertEquals(View.GONE, a.binding.passcodeLayout.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertEquals("No application has been received for this CNIC and phone number.", dialogMessage());
        assertTrue(a.binding.cnicInput.isEnabled());

        String base = ApiConfig.BASE_URL;
        // Nothing listens on port 1, so the request fails and the snackbar shows
        // no_internet_try_later. BASE_URL is put back before the next request.
        ApiConfig.BASE_URL = "http://127.0.0.1:1/";
        requestPasscode(a, "03003234567", "3234567890123");
        assertEquals(a.getString(R.string.no_internet_try_later), snackbar(a));
        assertEquals(View.GONE, a.binding.passcodeLayout.getVisibility());
        ApiConfig.BASE_URL = base;

        requestPasscode(a, "03003234567", "3234567890123");
        assertEquals(View.VISIBLE, a.binding.passcodeLayout.getVisibility());
        // A second screen asks again for the same phone and CNIC. It still gets the passcode field
        // and a locked CNIC, with the dialog text asserted below.
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        requestPasscode(b, "03003234567", "3234567890123");
        assertEquals(View.VISIBLE, b.binding.passcodeLayout.getVisibility());
        assertFalse(b.binding.cnicInput.isEnabled());
        assertEquals("آپ کو پاس کوڈ جلد ہی موصول ہو جائے گا", dialogMessage());
    }
}
