package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server once for all tests, on the host and port that the app's settings
 * select (pom.xml sets homebox.api.host and homebox.api.port for the tests).
 */
public final class StandIns {

    public static final int PORT = Integer.parseInt(System.getProperty("homebox.api.port", "10000"));

    private static ApiServer server;

    private StandIns() {
    }

    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(PORT);
        }
        return server;
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
