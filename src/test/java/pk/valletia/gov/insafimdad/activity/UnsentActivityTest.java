/*
 * Tests the unsent-forms list using FormFlowTest's running backend, which tests stop and restart
 * on the same port to simulate an outage. The first test keeps a form saved while the server is
 * down, offers it by SMS, and sends it later from the list. The second sends a kept edit as an
 * update, and the third drops a CNIC already on the server while a failed send stays listed. The
 * last checks newest-first rows, item text, and deletion down to the empty state. Helpers open the
 * list and wait for loading, fetch a row holder, store models, build form maps and restart the
 * server.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.orm.SugarRecord;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.binding.SearchFormBinding;
import app.unsent.form.UnsentFormHolder;
import pk.valletia.gov.insafimdad.FormFlowTest;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.fragment.DashboardFragment;
import pk.valletia.gov.insafimdad.model.SubmittedFormModel;
import pk.valletia.gov.insafimdad.model.UnsentModel;
import stubs.backend.BackendServer;

public class UnsentActivityTest extends FormFlowTest {

    /** Opens the list and lets both of its loading tasks finish (they run one after the other). */
    private static UnsentActivity open(Intent intent) throws InterruptedException {
        // An intent of null opens the list directly, as the tests that do not come from the home
        // menu do.
        UnsentActivity unsent = Robolectric.buildActivity(UnsentActivity.class, intent).setup().get();
        CountDownLatch loaded = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in submission order. A countdown queued now
        // therefore runs only after both loading tasks, and the ten-second bound fails the test
        // rather than letting it hang.
        AsyncTask.SERIAL_EXECUTOR.execute(loaded::countDown);
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        // The tasks' results are delivered on the main thread, so the main looper is idled before
        // the loader's visibility is checked.
        idle();
        assertEquals(View.GONE, unsent.binding.loaderView.getVisibility());
        return unsent;
    }

    private static UnsentFormHolder row(UnsentActivity unsent, int position) {
        // The cast holder is null for positions not laid out; the tests only use the first two
        // rows.
        return (UnsentFormHolder) unsent.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static UnsentModel store(String title, String cnic, String district, String date, Map<String, String> data) {
        UnsentModel model = new UnsentModel();
        model.setTitle(title);
        model.setCnic(cnic);
        model.setPhone("03001234567");
        model.setTehsilDistrict(district);
        model.setDateTime(date);
        // The form fields are stored as a JSON object, the same shape the app keeps in UnsentModel
        // data.
        model.setData(new Gson().toJson(data));
        model.save();
        return model;
    }

    private static Map<String, String> form(String name, String cnic, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("au_name", name);
        map.put("au_cnic", cnic);
        map.put("au_contact_no", phone);
        return map;
    }

    private static void restartServer(int port) throws Exception {
        // Restarting on the old port keeps the base URL the app already holds valid.
        server = BackendServer.start(port, "local-api-key", 1);
    }

    @Test
    public void formKeptWhileServerWasDownIsSentLater() throws Exception {
        SlidingHomeActivity home = startHome(1);
        SearchFormBinding form = (SearchFormBinding) ((DashboardFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.drawer_content)).binding;
        // The port is saved so the server can come back at the same address later in the test.
        int port = server.getPort();
        server.stop();
        type(form.nameEdit, "Ali");
        type(form.cnicEdit, "1234567890123");
        type(form.phoneEdit, "03001234567");
        form.agreeCheckBox.setChecked(true);
        form.saveButton.performClick();
        // The first yes confirms the save. With the server stopped, the form is kept locally.
        yes();
        awaitDialog();
        UnsentModel kept = SugarRecord.first(UnsentModel.class);
        // The CNIC was typed as 13 digits but is kept in dashed form: 1234567890123 becomes
        // 12345-6789012-3.
        assertEquals(form("Ali", "12345-6789012-3", "03001234567"), new Gson().fromJson(kept.getData(), HashMap.class));
        // The second yes accepts the SMS offer: a message to 8070 whose body is a keyword, then
        // the CNIC, phone and name. Afterwards the form fields are cleared.
        yes();
        Intent sms = shadowOf(home).getNextStartedActivity();
        assertEquals("sms:8070", sms.getDataString());
        assertEquals("Imdad 12345-6789012-3 03001234567 Ali", sms.getStringExtra("sms_body"));
        assertEquals("", form.nameEdit.getText().toString() + form.cnicEdit.getText() + form.phoneEdit.getText());

        restartServer(port);
        // The unsent screen is reached through the home menu, and the intent it starts with is
        // handed to open.
        home.binding.navigationView.getMenu().performIdentifierAction(R.id.nav_unsent, 0);
        UnsentActivity unsent = open(shadowOf(home).getNextStartedActivity());
        assertEquals("Ali", row(unsent, 0).titleView.getText().toString());
        row(unsent, 0).sendButton.performClick();
        yes();
        assertEquals("Your application has been received.", text(awaitDialog()));
        assertEquals("Ali", SugarRecord.first(SubmittedFormModel.class).getName());
        // A successful send moves the entry from UnsentModel to SubmittedFormModel, and the list
        // falls back to its no-result text.
        assertEquals(0, SugarRecord.count(UnsentModel.class));
        assertEquals(View.VISIBLE, unsent.binding.noResultText.getVisibility());
        assertTrue(post("search-cnic", "cnic", "1234567890123", "sec_key", "local-api-key").contains("Ali"));
    }

    @Test
    public void editKeptAsUnsentIsSentAsEdit() throws Exception {
        // The record is created on the server and logged in through the API, because a kept edit
        // must carry the au_id returned on login.
        post("save_form", "au_name", "Bilal", "au_cnic", "42101-5555555-5", "au_contact_no", "03005555555");
        post("check_app_login", "au_cnic", "42101-5555555-5", "au_contact_no", "03005555555");
        String auId = JsonParser.parseString(post("confirm_app_login", "au_cnic", "42101-5555555-5",
                "au_contact_no", "03005555555", "au_sms_passcode", passcodeSentTo("03005555555")))
                .getAsJsonObject().getAsJsonObject("data").get("au_id").getAsString();
        SubmittedFormModel submitted = new SubmittedFormModel();
        submitted.setName("Bilal");
        submitted.save();
        Map<String, String> edit = form("Bilal Ahmed", "42101-5555555-5", "03005555555");
        edit.put("au_id", auId);
        edit.put("is_edit", "yes");
        // db_id ties the edit to the local submitted record, so a successful send renames that
        // record instead of adding one; the count stays 1.
        edit.put("db_id", "" + submitted.getId());
        // Both models have the same date, and the one stored later is listed at row 0, so the edit
        // is sent first.
        store("Asad", "42101-6666666-6", "", "Mon Jan 01 2024 10:00 AM", form("Asad", "42101-6666666-6", "03006666666"));
        store("Bilal Ahmed", "42101-5555555-5", "", "Mon Jan 01 2024 10:00 AM", edit);

        UnsentActivity unsent = open(null);
        row(unsent, 0).sendButton.performClick();
        yes();
        assertEquals("Your application has been updated.", text(awaitDialog()));
        assertEquals(1, SugarRecord.count(SubmittedFormModel.class));
        assertEquals("Bilal Ahmed", SugarRecord.findById(SubmittedFormModel.class, submitted.getId()).getName());
        assertTrue(post("search-cnic", "cnic", "4210155555555", "sec_key", "local-api-key").contains("Bilal Ahmed"));
        // Dismissing the reply leaves the plain form as the only row, and it is then sent as a new
        // application.
        yes();
        row(unsent, 0).sendButton.performClick();
        yes();
        assertEquals("Your application has been received.", text(awaitDialog()));
        assertEquals(0, SugarRecord.count(UnsentModel.class));
    }

    @Test
    public void alreadyReceivedIsDroppedAndFailureIsKept() throws Exception {
        // Posting first makes the server already hold this CNIC.
        post("save_form", "au_name", "Sara", "au_cnic", "35202-1111111-1", "au_contact_no", "03111111111");
        store("Sara", "35202-1111111-1", "", "Mon Jan 01 2024 10:00 AM", form("Sara", "35202-1111111-1", "03111111111"));
        store("Zara", "35202-3333333-3", "", "Mon Jan 01 2024 10:00 AM", form("Zara", "35202-3333333-3", "03333333333"));
        UnsentActivity unsent = open(null);
        assertEquals("Zara", row(unsent, 0).titleView.getText().toString());

        // Row 1 is the older entry, the one the server already has.
        row(unsent, 1).sendButton.performClick();
        yes();
        assertEquals("An application for this CNIC has already been received.", text(awaitDialog()));
        yes();
        // A duplicate reply removes the entry from both the database and the adapter.
        assertEquals("Zara", SugarRecord.first(UnsentModel.class).getTitle());
        assertEquals(1, unsent.adapter.getItemCount());

        int port = server.getPort();
        server.stop();
        row(unsent, 0).sendButton.performClick();
        yes();
        // A connection failure keeps the entry in both the database and the list, and nothing is
        // counted as submitted.
        assertEquals(unsent.getString(R.string.no_internet_try_later), text(awaitDialog()));
        yes();
        restartServer(port);
        assertEquals(1, SugarRecord.count(UnsentModel.class));
        assertEquals(1, unsent.adapter.getItemCount());
        assertEquals(0, SugarRecord.count(SubmittedFormModel.class));
    }

    @Test
    public void listsNewestFirstAndDeletesToTheEmptyState() throws Exception {
        // The empty list is opened first and finished, so the second open loads fresh data.
        UnsentActivity empty = open(null);
        assertEquals(View.VISIBLE, empty.binding.noResultText.getVisibility());
        empty.finish();

        // An empty title is shown as a numbered placeholder (row 1 reads "Unsent # 2"), and an
        // empty district hides that view.
        store("", "35202-1111111-1", "", "Wed Jan 03 2024 10:00 AM", form("", "", ""));
        store("Zara", "35202-3333333-3", "Lahore / Model Town", "Thu Jan 04 2024 09:00 AM", form("", "", ""));
        UnsentActivity unsent = open(null);
        assertEquals(View.GONE, unsent.binding.noResultText.getVisibility());
        UnsentFormHolder newest = row(unsent, 0);
        // The row labels add the "CNIC:", "Phone No:" and "Date :" prefixes, while the phone comes
        // from store's fixed value rather than the form data.
        assertEquals("Zara CNIC: 35202-3333333-3 Phone No: 03001234567 Lahore / Model Town Date : Thu Jan 04 2024 09:00 AM",
                newest.titleView.getText() + " " + newest.cnicView.getText() + " " + newest.phoneView.getText()
                        + " " + newest.districtTehsilView.getText() + " " + newest.dateView.getText());
        assertEquals("Unsent # 2", row(unsent, 1).titleView.getText().toString());
        assertEquals(View.GONE, row(unsent, 1).districtTehsilView.getVisibility());

        row(unsent, 0).deleteButton.performClick();
        // The negative button cancels the deletion, so both models remain.
        press(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, SugarRecord.count(UnsentModel.class));
        row(unsent, 0).deleteButton.performClick();
        yes();
        assertEquals(1, unsent.adapter.getItemCount());
        assertEquals("35202-1111111-1", SugarRecord.first(UnsentModel.class).getCnic());
        row(unsent, 0).deleteButton.performClick();
        yes();
        assertEquals(0, SugarRecord.count(UnsentModel.class));
        assertEquals(View.VISIBLE, unsent.binding.noResultText.getVisibility());

        // The left image in the toolbar closes the screen.
        unsent.binding.leftImage.performClick();
        assertTrue(unsent.isFinishing());
    }
}
