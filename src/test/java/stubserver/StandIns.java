package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server once for all tests, on the host and port that the app's settings
 * select (pom.xml sets homebox.api.host and homebox.api.port for the tests).
 */
public final class StandIns {

    /**
     * The port comes from the homebox.api.port property, or 10000 when it is unset; a value that
     * is not a number makes parseInt throw when the class loads.
     */
    public static final int PORT = Integer.parseInt(System.getProperty("homebox.api.port", "10000"));

    private static ApiServer server;

    private StandIns() {
    }

    /**
     * synchronized so that callers on two threads cannot start two servers; nothing here stops the
     * server, so state set on it carries over to later tests.
     */
    public static synchronized ApiServer server() throws IOException {
        if (server == null) {
            server = ApiServer.start(PORT);
        }
        return server;
    }

    /**
     * Creates each content provider that the app's manifest declares, as a device does when the
     * process starts (Robolectric creates one only when a ContentResolver first asks for it).
     */
    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Each provider.name must be a loadable class; passing the manifest's ProviderInfo
            // gives the provider the authority declared there.
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Sleeping between idles lets other threads, such as network replies, post their callbacks
        // before the next check.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for a second, so that the answers to requests already sent arrive. */
    public static void settle() throws InterruptedException {
        // Ten rounds of a 100 ms sleep and an idle, about a second in all, however soon the
        // answers arrive.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
