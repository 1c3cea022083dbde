/*
 * Checks both buttons of InstructionActivity. Skip stores skip_instruction as true and close
 * stores it as false, and each starts SlidingHomeActivity.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;
import pk.valletia.gov.insafimdad.fragment.DashboardFragment;

public class InstructionActivityTest extends AppTest {

    @Test
    public void skipStoresTrueAndOpensHomeCloseStoresFalse() {
        // The app's prefs are not yet opened in this process.
        storedPrefs().putInt("enable_form", 1).commit();
        // enable_form 1 is written before this first build, so the home screen built from the
        // started intent shows the dashboard.
        InstructionActivity instructions = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        instructions.findViewById(R.id.btn_skip).performClick();
        // By the time the click returns, skip has already stored the flag and called finish.
        assertTrue(PrefsHelper.getBoolean(instructions, "skip_instruction"));
        assertTrue(instructions.isFinishing());
        Intent next = shadowOf(instructions).getNextStartedActivity();
        assertEquals(SlidingHomeActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent that skip started, so the check covers the screen the user
        // lands on.
        SlidingHomeActivity home = Robolectric.buildActivity(SlidingHomeActivity.class, next).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.drawer_content) instanceof DashboardFragment);

        // A second instance in the same test; close must turn the true that skip stored back to
        // false.
        instructions = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        instructions.findViewById(R.id.btn_close).performClick();
        assertEquals(false, PrefsHelper.getBoolean(instructions, "skip_instruction"));
        assertEquals(SlidingHomeActivity.class.getName(),
                shadowOf(instructions).getNextStartedActivity().getComponent().getClassName());
    }
}
