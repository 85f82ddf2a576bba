/*
 * Base for the Robolectric tests. Before each test it sets api.host to a stub server started once
 * per run and gives MainActivity's statics known values, since those fields outlive each activity.
 * A test may swap in answerAll's local HttpServer, which logs each call's path and form body and
 * can hold its answer on a latch; that server stops after the test. The static helpers read
 * started intents, dialogs and asynchronous results through Robolectric's shadows and main looper.
 */
package com.normelor.rneyn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.normelor.rneyn.activity.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import apiserver.StubApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Points the app's API at the stub server in stubs/server and resets the settings that
 * MainActivity keeps in static fields.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Set by the first test and reused by later ones, so the stub server is not started again.
     */
    static String stubHost;
    HttpServer answer;
    /**
     * StringBuffer, since server threads append while the test thread reads. Each call adds one
     * line: the path, '?', then the form body.
     */
    final StringBuffer requests = new StringBuffer();
    /** answerAll's server answers once this is down to zero. */
    CountDownLatch hold = new CountDownLatch(0);

    @Before
    public void pointAtStubServer() throws IOException {
        if (stubHost == null) {
            stubHost = "http://127.0.0.1:" + StubApiServer.start(0).getAddress().getPort();
        }
        // Set before every test because answerAll may have moved api.host to its own server.
        System.setProperty("api.host", stubHost);
        // Without these resets, ids and timings fetched in one test would carry into the next. The
        // tests' worked timings assume code_timer 120, click_count 4 and click_time 50.
        MainActivity.count = 0;
        MainActivity.code_timer = "120";
        MainActivity.click_count = "4";
        MainActivity.click_time = "50";
        MainActivity.banner_id2 = MainActivity.banner_id4 = MainActivity.banner_id1 = "banner";
        MainActivity.fullscreen_id1 = "full screen";
        MainActivity.video_id1 = "video";
        MainActivity.user_code = "";
    }

    @After
    public void stopAnswer() {
        // Only tests that called answerAll have a server to stop; stop(0) closes it without
        // waiting.
        if (answer != null) {
            answer.stop(0);
        }
    }

    /** Points the API at a server that answers every call alike and records what each one posts. */
    void answerAll(final int code, String body) throws IOException {
        // Encoded once. An empty body sends length -1, which HttpExchange treats as no response
        // body.
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 picks a free port; backlog 0 takes the system default.
        answer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer.createContext("/", exchange -> {
            // The call is logged before the wait on hold, so a test sees the request even while
            // its answer is held back.
            requests.append(exchange.getRequestURI().getPath()).append('?')
                    .append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).append('\n');
            try {
                // hold starts at zero and passes at once unless a test installed a new latch.
                hold.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answer.start();
        // Set after AppTest's setup, so only calls started from here on reach this server.
        System.setProperty("api.host", "http://127.0.0.1:" + answer.getAddress().getPort());
    }

    /**
     * With no active network, the app's connectivity check reports offline.
     */
    static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Idles the main looper until done holds, as the API's answers arrive there. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of about 10 ms, so roughly five seconds. On timeout it returns
        // quietly and the test's own assertion reports it. The sleep lets HTTP threads post their
        // answers between idles.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle runs any work posted by the answer that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each call removes and returns the oldest recorded start, or null once none remain.
     */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the next activity that the app asked for, skipping others before it. */
    public static <T extends Activity> T next(Class<T> type) {
        // Each skipped intent is used up, so a later call sees only the starts after the match.
        Intent intent = nextStarted();
        while (!intent.getComponent().getClassName().equals(type.getName())) {
            intent = nextStarted();
        }
        // Built from the recorded intent, so extras such as code reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String dialogMessage() {
        // Casts to the support AlertDialog, the type that the screens' showMessage builds.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
