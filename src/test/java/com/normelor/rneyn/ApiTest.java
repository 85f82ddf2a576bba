/*
 * Tests the app's requests and how each screen handles the answers: the help list and its
 * countdown to the user code, the ad settings, the permission-gated usercode request with token
 * and IMEI, the offline dialog, and the error dialog for a false status or a non-200 code. Most
 * tests use the stub server that AppTest points at. Others call answerAll for a fixed answer and
 * read the posted form bodies from requests. waitFor bridges the real HTTP threads and
 * Robolectric's main looper, where the answers are handled.
 */
package com.normelor.rneyn;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.normelor.rneyn.activity.HelpActivity;
import com.normelor.rneyn.activity.MainActivity;
import com.normelor.rneyn.activity.MoreAppActivity;
import com.normelor.rneyn.activity.UsercodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApiTest extends AppTest {
    /**
     * The four runtime permissions in the order MainActivity requests them; the user code test
     * compares the request against this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * The usercode request needs these grants and a device id. The id set here is what the token
     * test expects as imei_no.
     */
    static void grantPermissionsWithImei() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");
    }

    /**
     * getChildAt counts attached row views, so row must be a row already laid out on screen.
     */
    static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * The stub's three help entries appear last first, so its first entry ends up in row 2. Then
     * the code_timer countdown of 120 seconds runs to the UsercodeActivity start.
     */
    @Test
    public void helpListsEntriesReversedThenCountsDownToTheUserCode() throws Exception {
        // HelpActivity passes on MainActivity.user_code without fetching it, so setting it here
        // fixes the extra expected later.
        MainActivity.user_code = "731904";
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        final RecyclerView list = help.findViewById(R.id.recycler_view);
        // Waits for three bound rows, not just an adapter, since text reads the row views.
        waitFor(() -> list.getChildCount() == 3);
        assertEquals(" '' Do I need an internet connection? '' ", text(list, 0, R.id.title));
        assertEquals(" '' Where does my user code come from? '' ", text(list, 2, R.id.title));
        assertEquals("When the countdown ends, the app shows your user code.", text(list, 1, R.id.ans));

        TextView timer = help.findViewById(R.id.timer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, timer.getVisibility());
        // 120 minus 30 leaves 90 seconds, which shows as 01 : 30. A tick landing just behind shows
        // 01 : 29, so either passes.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("01 : (29|30)"));
        // The 90 more seconds reach the full 120, so the countdown has ended and started the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
        Intent intent = nextStarted();
        assertEquals(UsercodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("731904", intent.getStringExtra("code"));
        assertTrue(help.isFinishing());

        // Left before the entries arrive, the screen starts no countdown.
        hold = new CountDownLatch(1);
        // The held latch keeps the help request open, so the activity is destroyed before any
        // answer. The empty help_content also leaves nothing to list.
        answerAll(200, "{\"status\":\"true\",\"message\":\"success\",\"help_content\":[],\"content\":{\"code_timer\":\"120\","
                + "\"click_count\":\"4\",\"click_time\":\"50\",\"admob\":[]}}");
        Robolectric.buildActivity(HelpActivity.class).setup().destroy();
        // Releasing the latch lets the late answer go out; the sleep gives it time to reach the
        // main looper's queue.
        hold.countDown();
        Thread.sleep(500);
        // 200 seconds is past the 120-second code_timer, so any countdown the late answer started
        // would have fired already.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(200));
        // Drains every recorded start. Permission prompts come through with no component, and any
        // start of UsercodeActivity would fail here.
        for (intent = nextStarted(); intent != null; intent = nextStarted()) {
            assertNull("only the permission prompt", intent.getComponent());
        }
    }

    /**
     * Starting from timings 1, 9 and 7 shows the stub's answer overwrote them with 120, 4 and 50.
     * The id fields take the values whose type and key match.
     */
    @Test
    public void adSettingsSetTheTimingsAndTheIdsWhoseTypeAndKeyMatch() throws Exception {
        MainActivity.code_timer = "1";
        MainActivity.click_count = "9";
        MainActivity.click_time = "7";
        Robolectric.buildActivity(MainActivity.class).setup();
        // video_id1 changing to the stub's value marks the settings answer as handled.
        waitFor(() -> MainActivity.video_id1.equals("stub-video-1"));
        assertEquals(Arrays.asList("120", "4", "50"),
                Arrays.asList(MainActivity.code_timer, MainActivity.click_count, MainActivity.click_time));
        // A native entry with the key "Banner 1" comes last and is ignored.
        assertEquals(Arrays.asList("stub-banner-1", "stub-banner-2", "stub-banner-3", "stub-banner-4"), Arrays.asList(
                MainActivity.banner_id1, MainActivity.banner_id2, MainActivity.banner_id3, MainActivity.banner_id4));
        assertEquals(Arrays.asList("stub-full-screen-1", "stub-full-screen-2", "stub-full-screen-3", "stub-full-screen-4"),
                Arrays.asList(MainActivity.fullscreen_id1, MainActivity.fullscreen_id2, MainActivity.fullscreen_id3,
                        MainActivity.fullscreen_id4));

        // Timings that are missing or not numbers keep the previous ones.
        answerAll(200, "{\"status\":\"true\",\"message\":\"success\",\"content\":{\"code_timer\":\"2 min\","
                + "\"click_time\":\"\",\"admob\":[{\"ad_type\":\"video\",\"ad_key\":\"Video 1\",\"ad_value\":\"v2\"}]}}");
        // Here code_timer "2 min" and the empty click_time do not parse and click_count is absent,
        // so all three stay 120, 4 and 50 while video_id1 still becomes v2.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MainActivity.video_id1.equals("v2"));
        assertEquals(Arrays.asList("120", "4", "50"),
                Arrays.asList(MainActivity.code_timer, MainActivity.click_count, MainActivity.click_time));
        // A pause and resume restarts the countdown with the kept timings, which must not fail.
        controller.pause().resume();
    }

    /**
     * Setup asks for PERMISSIONS. Without the grants no usercode request goes out; a resume after
     * granting sends it.
     */
    @Test
    public void userCodeIsFetchedOnceThePermissionsAreGranted() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(Arrays.asList(PERMISSIONS), Arrays.asList(asked.requestedPermissions));
        // Denied, the prompt closes and the screen resumes without asking again.
        controller.pause().resume();
        // The same request object on resume shows the screen asked only once.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
        // The user code request would leave with the ad settings' one; that answer has come back.
        waitFor(() -> MainActivity.video_id1.equals("stub-video-1"));
        assertEquals("", MainActivity.user_code);

        grantPermissionsWithImei();
        // This resume is the point where, with the grants in place, the usercode request goes out.
        controller.pause().resume();
        waitFor(() -> !MainActivity.user_code.isEmpty());
        // The stub answers with a six-digit code.
        assertTrue(MainActivity.user_code.matches("\\d{6}"));
    }

    @Test
    public void tokenIsSentAsTheDeviceIdWithTheImei() throws Exception {
        // One fixed answer serves both the usercode and the admob calls, since answerAll answers
        // every path alike.
        answerAll(200, "{\"status\":\"true\",\"message\":\"success\",\"content\":{\"user_code\":\"424242\","
                + "\"code_timer\":\"120\",\"click_count\":\"4\",\"click_time\":\"50\",\"admob\":[]}}");
        grantPermissionsWithImei();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MainActivity.user_code.equals("424242"));
        // The app must send exactly what FirebaseInstanceId returns here as its token.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, MainActivity.token);
        String posted = requests.toString();
        assertTrue(posted, posted.contains("/general_app/api/usercode?"));
        for (String field : new String[]{"device_id=" + token, "imei_no=356938035643809", "package_name=com.normelor.rneyn", "app_id="}) {
            // (?s) lets .* cross newlines. [^\n]* keeps each field on the usercode line, since
            // requests holds one line per call.
            assertTrue(posted, posted.matches("(?s).*usercode\\?[^\\n]*" + field + ".*"));
        }
    }

    /**
     * Each screen shows the connectivity dialog instead of posting. MainActivity, even with the
     * grants, neither posts nor sets user_code. An empty requests log shows nothing reached
     * answerAll's server.
     */
    @Test
    public void offlineShowsTheConnectivityDialogAndSendsNothing() throws Exception {
        answerAll(200, "{}");
        offline();
        Robolectric.buildActivity(HelpActivity.class).setup();
        assertEquals("Check your Internet Connectivity", dialogMessage());
        Robolectric.buildActivity(MoreAppActivity.class).setup();
        assertEquals("Check your Internet Connectivity", dialogMessage());
        grantPermissionsWithImei();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The sleep gives any request thread time to reach the server before requests is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Check your Internet Connectivity", dialogMessage());
        assertEquals("", requests.toString());
        assertEquals("", MainActivity.user_code);
    }

    /**
     * A 200 with status "false" fails both MoreAppActivity's check and MainActivity's admob
     * handling. banner_id1 keeps AppTest's value.
     */
    @Test
    public void statusFalseShowsSomethingWentWrong() throws Exception {
        answerAll(200, "{\"status\":\"false\",\"message\":\"failed\"}");
        Robolectric.buildActivity(MoreAppActivity.class).setup();
        waitFor(() -> requests.length() > 0);
        assertEquals("Something went wrong", dialogMessage());
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity posts to admob. Waiting for that path makes its dialog the latest one
        // before the message is read.
        waitFor(() -> requests.toString().contains("admob"));
        assertEquals("Something went wrong", dialogMessage());
        assertEquals("banner", MainActivity.banner_id1);
    }

    /**
     * A 500 with an empty body leaves HelpActivity without an adapter and MainActivity without a
     * user code, each with the error dialog.
     */
    @Test
    public void otherThanHttp200ShowsSomethingWentWrong() throws Exception {
        answerAll(500, "");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        waitFor(() -> requests.toString().contains("help"));
        assertEquals("Something went wrong", dialogMessage());
        assertEquals(null, ((RecyclerView) help.findViewById(R.id.recycler_view)).getAdapter());

        // The grants let MainActivity send the usercode request, so its failure path runs.
        grantPermissionsWithImei();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> requests.toString().contains("usercode"));
        assertEquals("Something went wrong", dialogMessage());
        assertEquals("", MainActivity.user_code);
    }
}
