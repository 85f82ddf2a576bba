/*
 * Tests MainActivity's ad behaviour: the click counter, the countdown that forces an interstitial,
 * pausing and resuming that countdown, the banner's visibility and back handling. Time moves only
 * when the main looper's clock is advanced. The tests read and set MainActivity's static fields
 * directly; AppTest resets them before each test to count 0, click_count 4 and click_time 50. The
 * stub server supplies ad ids unless answerAll replaces it.
 */
package com.normelor.rneyn;

import android.os.CountDownTimer;
import android.os.Looper;
import android.view.View;

import com.normelor.rneyn.activity.DescriptionActivity;
import com.normelor.rneyn.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends AppTest {

    /**
     * Idling after setup runs the work the activity posted, such as ad loads, before any
     * assertion.
     */
    static MainActivity start(Class<? extends MainActivity> type) {
        MainActivity activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * With click_count 4, clicks 1 to 3 each raise count and show the loaded video, and a new
     * video loads on the next idle. The fourth click shows the interstitial instead and leaves the
     * video for the next click.
     */
    @Test
    public void everyFourthClickShowsTheInterstitialAndEachClickTheVideo() {
        MainActivity main = start(MainActivity.class);
        for (int click = 1; click <= 3; click++) {
            main.showAd();
            assertEquals(click, MainActivity.count);
            assertTrue(MainActivity.mInterstitialAd.isLoaded());
            assertFalse("the video was shown", MainActivity.mRewardedVideoAd.isLoaded());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("a new video was loaded", MainActivity.mRewardedVideoAd.isLoaded());
        }
        // Puts the first 50-second countdown halfway. If the restart at the fourth click failed to
        // cancel it, it would fire 25 seconds later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        CountDownTimer countdown = MainActivity.countDownTimer;
        main.showAd();
        assertFalse("the interstitial was shown", MainActivity.mInterstitialAd.isLoaded());
        assertTrue("the video waits for the next click", MainActivity.mRewardedVideoAd.isLoaded());
        assertEquals(0, MainActivity.count);
        assertNotSame("closing it restarts the countdown", countdown, MainActivity.countDownTimer);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("closing it loads a new one", MainActivity.mInterstitialAd.isLoaded());

        // The countdown that the restart replaced ends nothing.
        MainActivity.count = 2;
        // The replaced countdown would have ended 25 seconds from here. Count survives 49 seconds
        // and drops only at 50, the full length of the new countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertEquals(2, MainActivity.count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, MainActivity.count);
    }

    /**
     * count 2 is below click_count 4, so only the 50-second click_time countdown can show the
     * interstitial. At 49 seconds count is still 2; at 50 it has dropped.
     */
    @Test
    public void countdownEndShowsTheInterstitial() {
        start(MainActivity.class);
        MainActivity.count = 2;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(49));
        assertEquals(2, MainActivity.count);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("closing the interstitial reset the count", 0, MainActivity.count);
    }

    /**
     * Pause cancels the countdown, so 60 seconds leave count at 2. Resume starts one that ends
     * within 50 seconds. After stop and destroy no countdown remains to reset count.
     */
    @Test
    public void pauseCancelsTheCountdownAndResumeStartsItAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity.count = 2;
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, MainActivity.count);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertEquals(0, MainActivity.count);

        MainActivity.count = 2;
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, MainActivity.count);
    }

    @Test
    public void bannerShowsOnlyOnlineWithAnId() throws Exception {
        // The ad settings' fetch must not bring ids back in the middle of the test.
        answerAll(500, "");
        // Under AppTest's ids and Robolectric's default connected network, the banner shows.
        assertEquals(View.VISIBLE, start(MainActivity.class).findViewById(R.id.adView).getVisibility());
        MainActivity.banner_id2 = "";
        // Emptying banner_id2 hides DescriptionActivity's banner even online.
        assertEquals(View.GONE, start(DescriptionActivity.class).findViewById(R.id.adView).getVisibility());
        MainActivity.banner_id2 = "banner";
        // offline clears the active network, so the banner hides even with banner_id2 set.
        offline();
        assertEquals(View.GONE, start(MainActivity.class).findViewById(R.id.adView).getVisibility());
    }

    /**
     * Back on MainActivity shows a loaded interstitial and keeps the screen. With none loaded it
     * finishes. DescriptionActivity instead starts MainActivity and finishes.
     */
    @Test
    public void backShowsALoadedInterstitialElseLeaves() throws Exception {
        // The failed settings fetch keeps fullscreen_id1 at AppTest's value, so the first
        // MainActivity has an interstitial to load.
        answerAll(500, "");
        MainActivity main = start(MainActivity.class);
        main.onBackPressed();
        assertFalse("the interstitial was shown", MainActivity.mInterstitialAd.isLoaded());
        assertFalse(main.isFinishing());

        // With an empty id no interstitial loads.
        MainActivity.fullscreen_id1 = "";
        main = start(MainActivity.class);
        main.onBackPressed();
        assertTrue(main.isFinishing());

        MainActivity description = start(DescriptionActivity.class);
        description.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(description.isFinishing());
    }
}
