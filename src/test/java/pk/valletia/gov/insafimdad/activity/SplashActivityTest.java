package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;

public class SplashActivityTest extends AppTest {

    @Test
    public void firstRunFetchesFormFlagAndOpensInstructions() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(InstructionActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(1, PrefsHelper.getInt(splash, "enable_form"));
        assertEquals(true, PrefsHelper.getBoolean(splash, "app_sync"));
    }
}
