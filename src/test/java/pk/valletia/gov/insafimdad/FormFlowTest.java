package pk.valletia.gov.insafimdad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.activity.SlidingHomeActivity;

/** Drives home and its dialogs as a user would, for the form, status and unsent-form tests. */
public abstract class FormFlowTest extends AppTest {

    /** Opens home with the stored form flag, which picks the dashboard (1) or the search screen. */
    protected static SlidingHomeActivity startHome(int enableForm) {
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), enableForm, "enable_form");
        SlidingHomeActivity home = Robolectric.buildActivity(SlidingHomeActivity.class).setup().get();
        idle();
        return home;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text one character at a time, as a keyboard would. */
    protected static void type(EditText edit, String text) {
        edit.requestFocus();
        for (char c : text.toCharArray()) {
            edit.append(String.valueOf(c));
        }
    }

    /** Waits for the next dialog that shows a message (not the progress dialog) and returns it. */
    protected static Dialog awaitDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button of the dialog showing, DialogInterface.BUTTON_POSITIVE or _NEGATIVE. */
    protected static void press(int which) {
        Dialog dialog = awaitDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        idle();
    }

    protected static void yes() {
        press(DialogInterface.BUTTON_POSITIVE);
    }
}
