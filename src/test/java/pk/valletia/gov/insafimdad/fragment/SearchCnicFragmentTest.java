/*
 * Checks the separate search screen opened by startHome(0) against a record posted straight to
 * save_form. A known CNIC gives a dialog naming the applicant and empties the field, an unknown
 * one gives the not-found dialog, and a seven-digit number is refused with a toast.
 */
package pk.valletia.gov.insafimdad.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.binding.SearchCnicBinding;
import pk.valletia.gov.insafimdad.FormFlowTest;
import pk.valletia.gov.insafimdad.R;

public class SearchCnicFragmentTest extends FormFlowTest {

    @Test
    public void searchScreenFindsASavedCnicAndNotAnother() throws Exception {
        post("save_form", "au_name", "Sara", "au_cnic", "35202-1111111-1", "au_contact_no", "03111111111");
        SearchCnicFragment fragment = (SearchCnicFragment) startHome(0).getSupportFragmentManager()
                .findFragmentById(R.id.drawer_content);
        SearchCnicBinding search = (SearchCnicBinding) fragment.binding;
        type(search.searchCnicEdit, "3520211111111");
        // Typed digits get the 5-7-1 dashes on this screen too.
        assertEquals("35202-1111111-1", search.searchCnicEdit.getText().toString());
        search.proceedButton.performClick();
        assertTrue(text(awaitDialog()).startsWith("An application in the name of Sara was received"));
        yes();
        assertEquals("", search.searchCnicEdit.getText().toString());

        type(search.searchCnicEdit, "3520222222222");
        search.proceedButton.performClick();
        assertEquals("No application has been received for this CNIC.", text(awaitDialog()));
        yes();

        // The field is emptied by hand so that the seven digits below are all it holds when the
        // button is pressed.
        search.searchCnicEdit.setText("");
        type(search.searchCnicEdit, "3520222");
        search.proceedButton.performClick();
        assertEquals("شناختی کارڈ نمبر درج کریں", ShadowToast.getTextOfLatestToast());
    }
}
