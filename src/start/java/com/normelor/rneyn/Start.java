/*
 * Drives the whole app under Robolectric against the stub API server and prints each screen's
 * visible text instead of asserting. It starts the server on a free port and points ApiHandler at
 * it through api.host. It grants the permissions and device id that the user code request needs.
 * It then walks from MainActivity through the menu to help, the user code, more apps and the rate
 * dialog. Each step clicks, then builds the requested activity with AppTest.next; AppTest.waitFor
 * idles the main looper until the asynchronous answers have been handled.
 */
package com.normelor.rneyn;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.rneyn.activity.HelpActivity;
import com.normelor.rneyn.activity.MainActivity;
import com.normelor.rneyn.activity.ManuActivity;
import com.normelor.rneyn.activity.MoreAppActivity;
import com.normelor.rneyn.activity.UsercodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apiserver.StubApiServer;

import static com.normelor.rneyn.AppTest.next;
import static com.normelor.rneyn.AppTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stub API server and the app under Robolectric, walks from the main list
 * through the menu to each screen, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back from the bound
        // address.
        int port = StubApiServer.start(0).getAddress().getPort();
        System.setProperty("api.host", "http://127.0.0.1:" + port);
        System.out.println("Stub API server on http://127.0.0.1:" + port);

        // The user allows the permissions that the app asks for; the device has an IMEI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("356938035643809");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // user_code is set when the usercode answer is handled on the main looper, which waitFor
        // keeps idling.
        waitFor(() -> !MainActivity.user_code.isEmpty());
        show("MainActivity", main);
        System.out.println("From the API: code_timer " + MainActivity.code_timer + ", click_count " + MainActivity.click_count
                + ", click_time " + MainActivity.click_time + ", banner_id2 " + MainActivity.banner_id2
                + ", fullscreen_id1 " + MainActivity.fullscreen_id1 + ", video_id1 " + MainActivity.video_id1
                + ", user_code " + MainActivity.user_code);

        // Robolectric performs the options item click, and MainActivity then starts ManuActivity.
        // next builds that activity from the recorded intent.
        shadowOf(main).clickMenuItem(R.id.manu);
        ManuActivity manu = next(ManuActivity.class);
        show("ManuActivity", manu);

        manu.findViewById(R.id.btn_help).performClick();
        HelpActivity help = next(HelpActivity.class);
        // Only the help answer installs the adapter, so a non-null adapter means the entries are
        // there to print.
        waitFor(() -> ((android.support.v7.widget.RecyclerView) help.findViewById(R.id.recycler_view)).getAdapter() != null);
        show("HelpActivity", help);
        // Advances the clock by code_timer seconds, so HelpActivity's countdown ends and starts
        // UsercodeActivity. With "120" that is two minutes. The value must be a whole number for
        // Integer.valueOf.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.valueOf(MainActivity.code_timer)));
        show("UsercodeActivity, after the countdown", next(UsercodeActivity.class));

        // Clicks on the menu instance built earlier, so no second menu click is needed.
        manu.findViewById(R.id.btn_moreapp).performClick();
        MoreAppActivity moreApp = next(MoreAppActivity.class);
        waitFor(() -> ((android.support.v7.widget.RecyclerView) moreApp.findViewById(R.id.recycler_view)).getAdapter() != null);
        show("MoreAppActivity", moreApp);

        manu.findViewById(R.id.btn_rate).performClick();
        // The rate dialog is no activity, so it is taken as the latest dialog Robolectric
        // recorded.
        Dialog rate = ShadowDialog.getLatestDialog();
        System.out.println("\n== Rate dialog");
        print(rate.getWindow().getDecorView());
    }

    /**
     * Prints a header, then the text of the whole window, so dialogs shown over the activity are
     * left out.
     */
    static void show(String screen, Activity activity) {
        System.out.println("\n== " + screen);
        print(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that prints each visible TextView with text. Buttons extend TextView, so
     * their labels print too. The early return skips a hidden view's whole subtree.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
