/*
 * Checks start-up when the backend refuses connections. Before the class runs, a free local port
 * is found and the base URL property is pointed at it. The test then expects three results: the
 * instructions screen opens, a form flag of 0 is stored, and the no-internet snackbar is shown.
 * The earlier property value is put back once the class finishes.
 */
package pk.valletia.gov.insafimdad.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.format.PrefsHelper;
import pk.valletia.gov.insafimdad.AppTest;
import pk.valletia.gov.insafimdad.R;

/** The start-up with the server down: the app points at a port nothing listens on. */
public class SplashActivityOfflineTest extends AppTest {
    private static String baseUrl;

    @BeforeClass
    public static void pointAtClosedPort() throws IOException {
        // Kept so restoreUrl can put back whatever the other test classes expect.
        baseUrl = System.getProperty("insafimdad.base_url");
        // Port 0 asks the OS for any free port, and closing the socket at the end of the try block
        // leaves nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("insafimdad.base_url", "http://127.0.0.1:" + socket.getLocalPort() + "/");
        }
    }

    @AfterClass
    public static void restoreUrl() {
        System.setProperty("insafimdad.base_url", baseUrl);
    }

    @Test
    public void failedFetchShowsNoInternetStoresZeroAndMovesOn() {
        // nextStarted and snackbar are AppTest helpers that read the started intent and the shown
        // snackbar text.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        assertEquals(InstructionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, PrefsHelper.getInt(splash, "enable_form"));
        assertEquals(splash.getString(R.string.no_internet_try_later), snackbar(splash));
    }
}
