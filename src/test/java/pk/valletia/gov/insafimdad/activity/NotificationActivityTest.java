/*
 * Stores pushes through MyFirebaseMessagingServiceTest.push, then opens NotificationActivity and
 * checks the list it loads after setup. The list must show the newest push first, reload when a
 * push arrives while the screen is open, and give way to the empty text when nothing is stored.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pk.valletia.gov.insafimdad.firebase.MyFirebaseMessagingServiceTest.push;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;

public class NotificationActivityTest extends AppTest {

    /**
     * Reads one text of a row through the layout manager. The row must already be laid out,
     * otherwise item is null.
     */
    private static String text(RecyclerView list, int row, int id) {
        View item = list.getLayoutManager().findViewByPosition(row);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsPushesNewestFirstAndReloadsWhenOneArrives() {
        // Each push has at least the three keys title, msg and type, which is more than
        // ApiConfig.minExtrasCount of 2, so both pushes are kept.
        push("title", "First", "msg", "One", "type", "data");
        push("title", "Second", "msg", "Two", "type", "form", "enable", "1");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.binding.recyclerView;
        // Right after setup the adapter is not yet set, because the list arrives later; hence the
        // wait below.
        assertNull(list.getAdapter());

        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        assertSame(activity.presenter.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.presenter.progressDialog.isShowing());
        // Row 0 is the last push stored. Its tv_task_name holds the title, tv_title holds the msg,
        // and tv_date holds a relative time ending in " ago".
        assertEquals("Second", text(list, 0, R.id.tv_task_name));
        assertEquals("Two", text(list, 0, R.id.tv_title));
        assertTrue(text(list, 0, R.id.tv_date).endsWith(" ago"));
        assertEquals("First", text(list, 1, R.id.tv_task_name));
        assertEquals(View.VISIBLE, activity.binding.dataLayout.getVisibility());

        // A push that arrives while the screen is open reloads the list, and the progress dialog
        // is not left showing.
        push("title", "Third", "msg", "Three", "type", "data");
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("Third", text(list, 0, R.id.tv_task_name));
        assertFalse(activity.presenter.progressDialog.isShowing());

        activity.binding.leftIcon.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNotificationsShowsEmptyText() {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> activity.binding.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.dataLayout.getVisibility());
    }
}
