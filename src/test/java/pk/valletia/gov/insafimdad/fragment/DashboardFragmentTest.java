/*
 * Drives the dashboard screen's registration form and its CNIC status box through their views, as
 * a user would. It checks each outcome in dialog text, toasts, field focus and the SugarRecord
 * table of SubmittedFormModel. Each test gets the binding from the fragment in R.id.drawer_content
 * after startHome(1), fills the fields with fill, clicks a button, then reads what the
 * FormFlowTest helpers return. The status test posts save_form itself before opening the screen,
 * so its lookups depend on that record already being held.
 */
package pk.valletia.gov.insafimdad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orm.SugarRecord;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.SearchFormBinding;
import pk.valletia.gov.insafimdad.FormFlowTest;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;

public class DashboardFragmentTest extends FormFlowTest {

    /**
     * Casts to DashboardFragment and then to SearchFormBinding. If startHome(1) puts another
     * fragment or binding in the drawer, these casts throw ClassCastException instead of failing
     * an assertion.
     */
    private static SearchFormBinding dashboard() {
        DashboardFragment fragment = (DashboardFragment) startHome(1).getSupportFragmentManager()
                .findFragmentById(R.id.drawer_content);
        return (SearchFormBinding) fragment.binding;
    }

    /**
     * Empties every field before typing, because the second half of the first test refills a form
     * that still holds text. The CNIC is passed as bare digits, and the field adds the dashes
     * itself, as the check below on 12345-6789012-3 shows.
     */
    private static void fill(SearchFormBinding form, String name, String cnic, String phone, boolean agree) {
        form.nameEdit.setText("");
        form.cnicEdit.setText("");
        form.phoneEdit.setText("");
        type(form.nameEdit, name);
        type(form.cnicEdit, cnic);
        type(form.phoneEdit, phone);
        form.agreeCheckBox.setChecked(agree);
    }

    @Test
    public void newFormIsSavedThenSameCnicIsRefused() {
        SearchFormBinding form = dashboard();
        fill(form, "Ali", "1234567890123", "03001234567", true);
        // Thirteen typed digits come back grouped 5-7-1, so 1234567890123 becomes 12345-6789012-3.
        assertEquals("12345-6789012-3", form.cnicEdit.getText().toString());
        form.saveButton.performClick();
        yes();
        assertEquals("Your application has been received.", text(awaitDialog()));
        // The stored CNIC carries the dashes the field shows, not the digits that were typed.
        SubmittedFormModel saved = SugarRecord.first(SubmittedFormModel.class);
        assertEquals("Ali 12345-6789012-3 03001234567",
                saved.getName() + " " + saved.getCnic() + " " + saved.getPhone());
        yes();
        // Joining all three fields into one string checks that every one of them is empty in a
        // single assertion.
        assertEquals("", form.nameEdit.getText().toString() + form.cnicEdit.getText() + form.phoneEdit.getText());
        assertFalse(form.agreeCheckBox.isChecked());

        // Uses the same 13 digits with a new name and phone. The refusal keys on the CNIC alone,
        // so the count below stays at 1 and the form keeps the new text for another try.
        fill(form, "Ali Khan", "1234567890123", "03007654321", true);
        form.saveButton.performClick();
        yes();
        assertEquals("An application for this CNIC has already been received.", text(awaitDialog()));
        yes();
        assertEquals("Ali Khan", form.nameEdit.getText().toString());
        assertEquals(1, SugarRecord.count(SubmittedFormModel.class));
    }

    @Test
    public void firstBadFieldIsRefusedWithItsToast() {
        SearchFormBinding form = dashboard();
        // Each case makes exactly one field bad and leaves the others valid, so the toast and the
        // focused view show which check refused it: name, then CNIC, phone and agreement.
        fill(form, "", "1234567890123", "03001234567", true);
        form.saveButton.performClick();
        assertEquals("نام درج کریں", ShadowToast.getTextOfLatestToast());
        assertTrue(form.nameEdit.isFocused());
        // Six digits are too short for a CNIC, yet the field still formats them partly, as
        // 12345-6.
        fill(form, "Ali", "123456", "03001234567", true);
        form.saveButton.performClick();
        assertEquals("شناختی کارڈ نمبر درج کریں", ShadowToast.getTextOfLatestToast());
        assertEquals("12345-6", form.cnicEdit.getText().toString());
        assertTrue(form.cnicEdit.isFocused());
        // Seven digits are refused as a phone number, against the 11-digit number accepted above.
        fill(form, "Ali", "1234567890123", "0300123", true);
        form.saveButton.performClick();
        assertEquals("فون نمبر درج کریں", ShadowToast.getTextOfLatestToast());
        assertTrue(form.phoneEdit.isFocused());
        fill(form, "Ali", "1234567890123", "03001234567", false);
        form.saveButton.performClick();
        assertEquals("بیانِ حلفی پر ٹک لگائیں", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void statusBoxFindsASavedCnicAndNotAnother() throws Exception {
        // The record is posted with dashes while the search below types only digits, so the lookup
        // has to match across both forms.
        post("save_form", "au_name", "Sara", "au_cnic", "35202-1111111-1", "au_contact_no", "03111111111");
        SearchFormBinding form = dashboard();
        type(form.searchCnicEdit, "3520211111111");
        form.verifyButton.performClick();
        assertTrue(text(awaitDialog()).startsWith("An application in the name of Sara was received"));
        yes();
        assertEquals("", form.searchCnicEdit.getText().toString());

        type(form.searchCnicEdit, "3520222222222");
        form.verifyButton.performClick();
        assertEquals("No application has been received for this CNIC.", text(awaitDialog()));
        yes();

        // Five digits are refused with the CNIC toast, and focus returns to the search field.
        type(form.searchCnicEdit, "35202");
        form.verifyButton.performClick();
        assertEquals("شناختی کارڈ نمبر درج کریں", ShadowToast.getTextOfLatestToast());
        assertTrue(form.searchCnicEdit.isFocused());
    }
}
