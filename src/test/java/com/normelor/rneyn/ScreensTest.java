/*
 * Robolectric tests that drive the app's screens: the main list of ways, row taps, the navigation
 * drawer, the options menu, the menu screen's buttons, the rate dialog, the user code screen and
 * the more-apps list. Each test builds its activity through setup(), then acts on real views and
 * checks the intent that was started or the dialog that was shown. The helpers next, nextStarted,
 * waitFor and dialogMessage come from AppTest. The menu test expects the static MainActivity.count
 * to be 1 after one click, so it relies on that count starting at zero for the test.
 */
package com.normelor.rneyn;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.rneyn.activity.DescriptionActivity;
import com.normelor.rneyn.activity.HelpActivity;
import com.normelor.rneyn.activity.MainActivity;
import com.normelor.rneyn.activity.ManuActivity;
import com.normelor.rneyn.activity.MoreAppActivity;
import com.normelor.rneyn.activity.UsercodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /**
     * Reads the text of the view with this id under parent; it throws if that view is missing or
     * is not a TextView.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void mainListShowsTheWaysInOrder() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recycler);
        // Runs work queued on the main looper, so anything the activity posted has finished before
        // the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter reports all 60 ways, but only the rows on screen exist as children, so the
        // loop below checks just those.
        assertEquals(60, list.getAdapter().getItemCount());
        // At least four rows must be laid out so that the lookups of rows 1 and 2 in this and the
        // next test find a child.
        assertTrue(list.getChildCount() > 3);
        // Child i matches name[i] only while the list is unscrolled, with the first item at the
        // top.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(MainActivity.name[i], text(list.getChildAt(i), R.id.main_adapter_name));
        }
        ImageView img = list.getChildAt(1).findViewById(R.id.main_adapter_img);
        // The second row (index 1) shows wayno2, so the drawable numbers start at 1 while row
        // indexes start at 0.
        assertEquals(R.drawable.wayno2, shadowOf(img.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingARowOpensThatWay() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.main_recycler);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks the container of the third row (index 2), not its text.
        list.getChildAt(2).findViewById(R.id.main_linear).performClick();
        DescriptionActivity description = next(DescriptionActivity.class);
        assertEquals("Affiliate Marketing", text(description.getWindow().getDecorView(), R.id.txt_title));
        // The description is the element of the ways array at the same index as the tapped row.
        assertEquals(main.getResources().getStringArray(R.array.ways)[2],
                text(description.getWindow().getDecorView(), R.id.txt_description));
    }

    @Test
    public void drawerItemsOpenTheirWayOrHomeAndCloseTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // Opening without animation makes the drawer open at once, before the menu item is chosen.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.nav_way60, 0);
        Intent intent = nextStarted();
        assertEquals(DescriptionActivity.class.getName(), intent.getComponent().getClassName());
        // Item nav_way60 sends the zero-based way 59; the default of -1 makes a missing extra fail
        // the check.
        assertEquals(59, intent.getIntExtra("way", -1));
        // The close animation ends on the next frame that computes the drawer's scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        navigation.getMenu().performIdentifierAction(R.id.nav_home, 0);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuItemOpensTheMenuScreenAndCountsAClick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking through the shadow delivers the item to the activity's options-item handling.
        shadowOf(main).clickMenuItem(R.id.manu);
        assertEquals(ManuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, MainActivity.count);
    }

    @Test
    public void menuScreenOpensHelpMoreAppsAndTheRateDialog() {
        ManuActivity manu = Robolectric.buildActivity(ManuActivity.class).setup().get();
        manu.findViewById(R.id.btn_help).performClick();
        assertEquals(HelpActivity.class.getName(), nextStarted().getComponent().getClassName());
        manu.findViewById(R.id.btn_moreapp).performClick();
        assertEquals(MoreAppActivity.class.getName(), nextStarted().getComponent().getClassName());
        manu.findViewById(R.id.btn_rate).performClick();
        // getLatestDialog is the most recently shown dialog, which here is the one opened by the
        // rate button.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(manu.getString(R.string.rateusmsg), dialogMessage());
    }

    @Test
    public void rateDialogOpensTheStoreOrItsWebPageAndCancelCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.ratedialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no activity checks in place, the first click's market: link counts as started, and
        // the dialog closes.
        assertEquals("market://details?id=com.normelor.rneyn", nextStarted().getDataString());
        assertFalse(dialog.isShowing());

        // Nothing handles market: now, but a browser handles the web page.
        String page = "https://play.google.com/store/apps/details?id=com.normelor.rneyn";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // The registered intent has the same action and data as the web-page intent, so that
        // intent resolves to this browser.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // With checks on, Robolectric throws ActivityNotFoundException for an intent that no
        // activity resolves, so the market: link now fails and the test expects the web page to be
        // started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.ratedialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, nextStarted().getDataString());

        main.ratedialog();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only has to close the dialog; no started intent is checked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void usercodeScreenShowsTheCode() {
        // The screen is expected to show the "code" extra exactly as given.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UsercodeActivity.class).putExtra("code", "482913");
        UsercodeActivity usercode = Robolectric.buildActivity(UsercodeActivity.class, intent).setup().get();
        assertEquals("482913", text(usercode.getWindow().getDecorView(), R.id.txt_code));
    }

    @Test
    public void moreAppsListsTheServersAppsAndOpensALink() throws InterruptedException {
        MoreAppActivity moreApp = Robolectric.buildActivity(MoreAppActivity.class).setup().get();
        final RecyclerView list = moreApp.findViewById(R.id.recycler_view);
        // The rows arrive only after the app's request for the apps list completes, so the test
        // waits for the two expected rows rather than idling once.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Daily Budget Notes", text(list.getChildAt(0), R.id.appname));
        assertEquals("Freelance Time Log", text(list.getChildAt(1), R.id.appname));
        // Tapping the icon of the second row is expected to open that app's link as an ACTION_VIEW
        // intent.
        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://apps.example/freelance-time-log", intent.getDataString());
    }
}
