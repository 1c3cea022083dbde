package pk.valletia.gov.insafimdad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.bus.EventBus;
import app.format.PrefsHelper;
import stubs.backend.BackendServer;

/**
 * Runs the app in Robolectric against the backend stand-in on 127.0.0.1, which the native-lib
 * stand-in hands to the app through the insafimdad.* settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(0, "local-api-key", 1);
        System.setProperty("insafimdad.base_url", "http://127.0.0.1:" + server.getPort() + "/");
        System.setProperty("insafimdad.api_key", "local-api-key");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app keeps these statics; a new Application is made for each test. */
    @Before
    public void resetStatics() {
        PrefsHelper.prefs = null;
        EventBus.instance = null;
    }

    /** Runs the main looper until the condition holds, as replies come in on OkHttp's threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
