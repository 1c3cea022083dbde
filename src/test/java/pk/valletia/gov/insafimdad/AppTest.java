package pk.valletia.gov.insafimdad;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    private static final List<String> SMS = new CopyOnWriteArrayList<>();

    static {
        Logger.getLogger("stubs.backend").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                SMS.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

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

    /** Writes the app's prefs file as an earlier run left it, without opening PrefsHelper's copy. */
    protected static SharedPreferences.Editor storedPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Sample", Context.MODE_PRIVATE).edit();
    }

    /**
     * The text of the snackbar shown last. It is then left to time out and hide, so the next one
     * shows at once instead of waiting on its dismissal; its view is unmarked too.
     */
    protected static String snackbar(Activity a) {
        waitFor(() -> a.getWindow().getDecorView().findViewById(R.id.snackbar_text) != null);
        TextView text = a.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        text.setId(View.NO_ID);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        return text.getText().toString();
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

    /** Waits until the activity starts its next screen and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Posts a form to the backend stand-in, as another phone would, and returns its reply. */
    protected static String post(String path, String... pairs) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/" + path).openConnection();
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The passcode last sent to the phone, read from the server's log in place of an SMS. */
    protected static String passcodeSentTo(String phone) {
        String code = null;
        for (String line : SMS) {
            if (line.startsWith("SMS to " + phone + ": passcode ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }
}
