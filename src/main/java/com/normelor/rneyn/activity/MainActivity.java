/*
 * Builds a home screen with a side drawer and a list of sixty entries, each one an image paired
 * with a title, and runs banner, interstitial and rewarded video ads around it. onCreate creates
 * the ads and the list. Each onResume fetches ad unit ids and click and timer settings from a web
 * service, checks phone and storage permissions, requests a user code with the device identifier,
 * and restarts a countdown that shows the interstitial when it ends. The settings, ids and ad
 * objects live in public static fields, so every instance shares them and any class can read them.
 * Both web calls are asynchronous, so their results reach those fields only after the code that
 * started them has moved on.
 */
package com.normelor.rneyn.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.normelor.rneyn.R;
import com.normelor.rneyn.adapter.RecyclerViewAdapter;
import com.normelor.rneyn.pojo.Admob;
import com.normelor.rneyn.pojo.ExampleAdmob;
import com.normelor.rneyn.pojo.ExampleUsercode;
import com.normelor.rneyn.pojo.Main;
import com.normelor.rneyn.utils.ApiHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the drawer's item listener and as the rewarded video listener, so the drawer calls
 * onNavigationItemSelected and the ad SDK calls the onRewarded callbacks near the end of the
 * class.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, RewardedVideoAdListener {
    /**
     * These are kept as strings and parsed with Integer.valueOf where used. A server value replaces
     * one only when it parses as an int. click_time is in seconds and feeds starttimer.
     */
    public static String code_timer = "120", click_count = "4", click_time = "50";
    /**
     * Drawable ids for the list rows. init pairs img[i] with name[i], so both arrays must keep the
     * same order and at least as many names as images; each holds sixty entries, matching the
     * sixty numbered drawer items.
     */
    int[] img = {R.drawable.wayno1, R.drawable.wayno2, R.drawable.wayno3, R.drawable.wayno4, R.drawable.wayno5, R.drawable.wayno6, R.drawable.wayno7,
            R.drawable.wayno8, R.drawable.wayno9, R.drawable.wayno10, R.drawable.wayno11, R.drawable.wayno12, R.drawable.wayno13,
            R.drawable.wayno14, R.drawable.wayno15, R.drawable.wayno16, R.drawable.wayno17, R.drawable.wayno18, R.drawable.wayno19,
            R.drawable.wayno20, R.drawable.wayno21, R.drawable.wayno22, R.drawable.wayno23, R.drawable.wayno24, R.drawable.wayno25,
            R.drawable.wayno26, R.drawable.wayno27, R.drawable.wayno28, R.drawable.wayno29, R.drawable.wayno30, R.drawable.wayno31,
            R.drawable.wayno32, R.drawable.wayno33, R.drawable.wayno34, R.drawable.wayno35, R.drawable.wayno36, R.drawable.wayno37,
            R.drawable.wayno38, R.drawable.wayno39, R.drawable.wayno40, R.drawable.wayno41, R.drawable.wayno42, R.drawable.wayno43,
            R.drawable.wayno44, R.drawable.wayno45, R.drawable.wayno46, R.drawable.wayno47, R.drawable.wayno48, R.drawable.wayno49,
            R.drawable.wayno50, R.drawable.wayno51, R.drawable.wayno52, R.drawable.wayno53, R.drawable.wayno54, R.drawable.wayno55,
            R.drawable.wayno56, R.drawable.wayno57, R.drawable.wayno58, R.drawable.wayno59, R.drawable.wayno60,
    };

    /**
     * All three start empty and are overwritten on each resume: token in onResume, imei_id when
     * the permission check passes, and user_code when the user code reply succeeds.
     * passParameterusercode reads token and imei_id at the moment it is called.
     */
    public static String token = "", user_code = "", imei_id = "";
    /**
     * GetAdIdsAndTimer replaces each of these when the server lists the matching banner key. In
     * this class only banner_id2 is given to an ad view, in initadview2. That runs in onCreate,
     * before any reply can arrive, so a fetched value reaches the banner only in an instance
     * created later.
     */
    public static String banner_id1 = "YOUR_BANNER_AD_UNIT_ID_1",
            banner_id2 = "YOUR_BANNER_AD_UNIT_ID_2",
            banner_id3 = "YOUR_BANNER_AD_UNIT_ID_3",
            banner_id4 = "YOUR_BANNER_AD_UNIT_ID_4";

    /**
     * Replaced by GetAdIdsAndTimer like the banner ids. Only fullscreen_id1 is given to the
     * interstitial, also in onCreate, so a fetched id only applies to an instance created later.
     */
    public static String fullscreen_id1 = "YOUR_FULLSCREEN_AD_UNIT_ID_1",
            fullscreen_id2 = "YOUR_FULLSCREEN_AD_UNIT_ID_2",
            fullscreen_id3 = "YOUR_FULLSCREEN_AD_UNIT_ID_3",
            fullscreen_id4 = "YOUR_FULLSCREEN_AD_UNIT_ID_3";

    /**
     * loadRewardedVideoAd reads this at each call. A fetched id is therefore used from the next
     * video load after the reply, for example the reload that follows a closed video.
     */
    public static String video_id1 = "YOUR_VIDEO_AD_UNIT_ID";
    /**
     * Created in initadview2 and reloaded whenever a video closes. Because the field is static, an
     * instance that runs onCreate later replaces the ad object held here.
     */
    public static RewardedVideoAd mRewardedVideoAd;
    /**
     * Shown by showAd, by the countdown's onFinish and by onBackPressed. Each of these checks
     * isLoaded first. It is reloaded in onAdClosed, because one load serves one showing.
     */
    public static InterstitialAd mInterstitialAd;
    /**
     * Banner created in code rather than in the layout. It is attached to linearLayout and paused,
     * resumed and destroyed with the activity.
     */
    public static AdView mAdView;
    /**
     * Clicks counted since the last interstitial attempt. showAd resets it when it reaches
     * click_count, and onAdClosed resets it after any interstitial closes, so a timed showing also
     * restarts the click cycle.
     */
    public static int count;
    /**
     * Container found by R.id.adView. Its visibility hides or shows the banner as a whole.
     */
    public static LinearLayout linearLayout;
    /**
     * The single running countdown. starttimer cancels the previous one before storing a new one,
     * and onPause and onDestroy cancel it.
     */
    public static CountDownTimer countDownTimer;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    RecyclerViewAdapter recyclerViewAdapter;
    /**
     * Rows for the list, appended once per onCreate by init and handed to the adapter.
     */
    ArrayList<Main> arrayList = new ArrayList<>();
    DrawerLayout drawer1;
    Context context;
    /**
     * Obtained in onCreate and used only for getDeviceId in isStoragePermissionGranted. That
     * method runs from onResume, which comes after onCreate, so the field is set by the time it is
     * used.
     */
    TelephonyManager telephonyManager;
    /**
     * Holds the ad entries from the last successful settings reply. It is replaced wholesale by
     * the server's list at each success.
     */
    List<Admob> admobList = new ArrayList<>();
    /**
     * Per-instance flag that starts false. When the permission check fails, the request dialog is
     * shown only while this is false. After a denial, later resumes do nothing: imei_id keeps its
     * old value and no user code request is made.
     */
    boolean permissionsAsked;

    /**
     * List titles, paired with img by position. For example, name[0] goes with wayno1 and is the
     * entry that nav_way1 opens with way 0.
     */
    public static String[] name = {"Create A YouTube Channel", "Create A Blog", "Affiliate Marketing", "Niche Websites", "Publish A Kindle eBook", "Make A Membership Site",
            "Sell Websites On Flippa", "Video Course On Udemy", "Sell A Service On Fiverr", "Resell Items On eBay", "Amazon Associate", "CPA Marketing",
            "Sell Art and Crafts on Etsy", "Join Leapforce", "Create Wordpress Themes", "Develop Mobile Apps", "TeeSpring Campaigns", "Email Marketing",
            "Facebook Marketing", "Create Copywriting", "Click And Sell Photos", "Create Your Podcast", "A Book Review Website", "Teach Your Native Language",
            "Document Translation", "Interview Transcribing", "Online Tutor", "Become Virtual Call Center Employee", "Sell Merchandise On Zazzle",
            "Join Q&A Site", "Participate In Usability Testing", "Join Micro Job Sites", "Smartphone Photography", "Buy And Sell Domain Names",
            "Write Articles On Authority Sites", "Social Media Evaluator", "Telephone Mystery Shopper", "Become A Captione", "Be A Proofreader", "Ghostwriter",
            "Graphic Designer", "Voice Acting", "Instagram Marketing", "Create Dropshipping Business", "Get Paid For Tweeting", "Listen And Rate Music",
            "Research Assistant", "Sell PLR", "Sell Quote Printables", "Video Creation And Editing", "Write Slogans And Taglines", "Make A Viral Website",
            "Answer Questions On Quora", "Giveaway Stuff", "Build Chat Bots", "Become Virtual Bookkeeper", "Travel Writer", "Write Poetry",
            "Make A Coupon Website", "Make A Comparison Website"};

    /**
     * The order matters. setContentView must come first because initadview2 and init look up views
     * in that layout. The ads must exist before onResume and onPause touch them.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Stores the application context rather than the activity, so holding it does not keep
        // this screen alive.
        this.context = getApplicationContext();

        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        // Creates the ads before the list is built. The first countdown is not started here but in
        // onResume, which follows.
        initadview2();

        init();
    }

    /**
     * Connects the drawer to this activity and fills the list once. Each call appends a full set
     * of rows to arrayList.
     */
    private void init() {
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
        recyclerView = findViewById(R.id.main_recycler);
        recyclerViewLayoutManager = new LinearLayoutManager(MainActivity.this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Indexes name with img's index. If name were shorter than img, this would throw
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < img.length; i++) {
            Main main = new Main(img[i], name[i]);
            arrayList.add(main);
        }
        recyclerViewAdapter = new RecyclerViewAdapter(arrayList, this);
        recyclerView.setAdapter(recyclerViewAdapter);
    }

    /**
     * Returns true only when there is an active network that reports itself both available and
     * connected. With no active network, such as in airplane mode, getActiveNetworkInfo returns
     * null and the result is false.
     */
    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();

        return info != null && info.isAvailable() && info.isConnected();
    }

    /**
     * Creates all three ads. Their ids are read here, so later changes to banner_id2 or
     * fullscreen_id1 do not affect the objects built now.
     */
    public void initadview2() {

        //ads init, rewarded video and banner adview
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // The listener is set before the first load, so load and close events for the video reach
        // this activity's callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        // The banner needs its size and unit id before loadAd, and the unit id can be set only
        // once per AdView.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id2);

        linearLayout = findViewById(R.id.adView);

        linearLayout.addView(mAdView);

            // The banner is loaded even when offline. The check below only decides whether its
            // container is shown.
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        //Initial call banner adview visible and gone
        if (isInternetAvailable(MainActivity.this) && !(banner_id2.equals(""))) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }

        // Loaded right away, so it may be ready by the time the first countdown ends or the first
        // click arrives.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(fullscreen_id1);

        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // When the interstitial closes, it reloads, count goes back to 0 and a fresh countdown
        // starts. With click_time at "50", the next timed showing comes 50 seconds after the
        // close.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                count = 0;
                // click_time is always numeric here, because numberOr only ever replaces it with a
                // value that parses as an int.
                starttimer(Integer.valueOf(click_time));
            }

            // A failed load is not retried here. isLoaded stays false, so each later attempt to
            // show just logs, until some other path calls loadAd again.
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }
        });
    }

    //Intersetial and video adview
    public void showAd() {
        // Every call counts one click. With click_count "4", calls 1 to 3 only try the video, and
        // call 4 resets count to 0 and only tries the interstitial.
        count++;
        Log.d("count", "" + count);
        // click_count is parsed again at every call, so a value fetched from the server applies to
        // the very next click.
        if (count == Integer.valueOf(click_count)) {
            count = 0;
            // The click is used up even when the ad is not ready. count is already 0, so the next
            // interstitial attempt comes only after another click_count calls.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else {

            // The video shows on the calls that are not the interstitial call. Closing it triggers
            // onRewardedVideoAdClosed, which loads the next video.
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                Log.d("TAG", "The video wasn't loaded yet.");
            }
        }
    }

    //load video adview
    public void loadRewardedVideoAd() {

        mRewardedVideoAd.loadAd(video_id1,
                new AdRequest.Builder().build());
    }

    public void starttimer(int total) {
        // total is in seconds and the timer ticks every second. For example, 50 gives 50 * 1000 =
        // 50000 ms. The product is an int, so totals above 2147483 seconds overflow. The countdown
        // that this one replaces is cancelled, so only one runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The one-second interval only drives onTick, which does nothing, so all the work happens
        // in onFinish.
        countDownTimer = new CountDownTimer(total * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // A shown interstitial leads to onAdClosed, which restarts this countdown. With
                // "50", the cycle repeats every 50 seconds plus however long the ad stays open,
                // while the screen is in front. If the ad is not loaded, the cycle stops until the
                // next resume.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        }.start();
    }

    /**
     * Releases the banner and the video and cancels the countdown, so onFinish cannot try to show
     * an interstitial for a screen that is gone.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.destroy(getApplicationContext());
        }
        countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * Pausing the banner and the video stops their work while the screen is hidden. onResume
     * undoes both.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.pause(getApplicationContext());
        }
        // The countdown stops while the screen is hidden, and onResume starts a new one. onResume
        // always runs before onPause, so the field is set by now.
        countDownTimer.cancel();
        super.onPause();
    }

    /**
     * Runs on every return to the screen, so the settings fetch, the permission check and the user
     * code request repeat each time, not just once.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.resume(getApplicationContext());
        }

        //call token and timer, banner id, full screen id, video id
        token = FirebaseInstanceId.getInstance().getToken();

        // Asynchronous. The reply arrives after starttimer below has already run, so this
        // countdown uses the previous click_time and a fetched value takes effect from the next
        // start.
        GetAdIdsAndTimer();
        isStoragePermissionGranted();
        // Each resume restarts the full wait. With "50", the interstitial is due 50 seconds after
        // the screen comes back, not after the time that was left.
        starttimer(Integer.valueOf(click_time));//timer for full screen to show
    }

    // value when it parses as an int, else previous, so a bad timing from the server is not kept.
    private static String numberOr(String value, String previous) {
        // parseInt is used only as a test and its result is discarded. "75" is returned as is;
        // "abc", "" and null all throw NumberFormatException, so previous is kept.
        try {
            Integer.parseInt(value);
            return value;
        } catch (NumberFormatException e) {
            return previous;
        }
    }

    //Parameter for adview, timer and user code
    private Map<String, String> passParameter() {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", "YOUR_APP_ID");
        Log.e("Map", map.toString());
        return map;
    }

    /**
     * Request body for the user code call. Only the key names are logged, not the token or the
     * device identifier.
     */
    private Map<String, String> passParameterusercode() {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", "YOUR_APP_ID");
        map.put("device_id", token);
        map.put("imei_no", imei_id);
        map.put("package_name", getPackageName());
        Log.e("Map", map.keySet().toString());
        return map;
    }

    //This method is call to get Admob Ids
    private void GetAdIdsAndTimer() {
        if (MainActivity.isInternetAvailable(getApplicationContext())) {

            // Retrofit on Android delivers these callbacks on the main thread, which is why they
            // can update fields and show dialogs directly.
            ApiHandler.getApiService("https://api.example/general_app/api/")
                    .RegistrationAdmob(passParameter())
                    .enqueue(new retrofit2.Callback<ExampleAdmob>() {
                        @Override
                        public void onResponse(Call<ExampleAdmob> call, Response<ExampleAdmob> response) {

                            Log.e("Response :", "" + response.message());
                            // A response other than 200 is ignored silently here, whereas
                            // GetUsercode shows a dialog for it.
                            if (response.code() == 200) {
                                // Both fields must match exactly, so a status of "True" or any
                                // other message counts as failure and leads to the dialog.
                                if (response.body().getStatus().equals("true") && response.body().getMessage().equals("success")) {

                                    if (admobList.size() > 0) {
                                        admobList.clear();
                                    }
                                    // Each timing value is applied only when the server's value
                                    // parses as an int; otherwise the value already held stays.
                                    code_timer = numberOr(response.body().getContentAdmob().getCodeTimer(), code_timer);
                                    click_count = numberOr(response.body().getContentAdmob().getClickCount(), click_count);
                                    click_time = numberOr(response.body().getContentAdmob().getClickTime(), click_time);

                                    Log.d("code_timer", code_timer);
                                    Log.d("click_count", click_count);
                                    Log.d("click_time", click_time);

                                    admobList = response.body().getContentAdmob().getAdmob();

                                    // Each entry is tested against all nine type and key pairs.
                                    // Entries with unknown pairs are ignored, ids the server does
                                    // not list keep their old values, and if a pair appears twice,
                                    // the later entry wins.
                                    for (int i = 0; i < admobList.size(); i++) {
                                        if (admobList.get(i).getAdType().equals("banner") && admobList.get(i).getAdKey().equals("Banner 1")) {
                                            banner_id1 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("banner") && admobList.get(i).getAdKey().equals("Banner 2")) {
                                            banner_id2 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("banner") && admobList.get(i).getAdKey().equals("Banner 3")) {
                                            banner_id3 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("banner") && admobList.get(i).getAdKey().equals("Banner 4")) {
                                            banner_id4 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("full_screen") && admobList.get(i).getAdKey().equals("Full Screen 1")) {
                                            fullscreen_id1 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("full_screen") && admobList.get(i).getAdKey().equals("Full Screen 2")) {
                                            fullscreen_id2 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("full_screen") && admobList.get(i).getAdKey().equals("Full Screen 3")) {
                                            fullscreen_id3 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("full_screen") && admobList.get(i).getAdKey().equals("Full Screen 4")) {
                                            fullscreen_id4 = admobList.get(i).getAdValue();
                                        }
                                        if (admobList.get(i).getAdType().equals("video") && admobList.get(i).getAdKey().equals("Video 1")) {
                                            video_id1 = admobList.get(i).getAdValue();
                                        }
                                    }
                                    Log.d("id1", banner_id1);
                                    Log.d("id2", banner_id2);
                                    Log.d("id3", banner_id3);
                                    Log.d("id4", banner_id4);
                                    Log.d("fid1", fullscreen_id1);
                                    Log.d("fid2", fullscreen_id2);
                                    Log.d("fid3", fullscreen_id3);
                                    Log.d("fid3", fullscreen_id4);
                                    Log.d("vid1", video_id1);

                                } else if (!isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setMessage("Something went wrong");
                                    builder.show();
                                }
                            }
                        }

                        // A network or parsing failure changes nothing and shows nothing.
                        @Override
                        public void onFailure(Call<ExampleAdmob> call, Throwable t) {

                        }
                    });
        } else {
            // This branch runs synchronously from onResume, while the activity is still in the
            // foreground, so no isFinishing check is made here.
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    //This is Permission For IMEI number
    @SuppressLint("HardwareIds")
    public void isStoragePermissionGranted() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("", "Permission is granted");

                // getDeviceId needs READ_PHONE_STATE, which the check above has just confirmed.
                imei_id = telephonyManager.getDeviceId();

                GetUsercode();

            } else if (!permissionsAsked) {
                permissionsAsked = true;
                Log.v("", "Permission is revoked");
                // CAMERA is requested too, though not checked above. The request dialog pauses the
                // activity, so onResume runs this method again afterwards; a screen asks only once.
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("", "Permission is granted");
            imei_id = telephonyManager.getDeviceId();

            GetUsercode();

        }
    }

    //this method is call to get user code
    private void GetUsercode() {
        if (MainActivity.isInternetAvailable(getApplicationContext())) {

            ApiHandler.getApiService("https://api.example/general_app/api/")
                    .RegistrationUsercode(passParameterusercode())
                    .enqueue(new retrofit2.Callback<ExampleUsercode>() {
                        @Override
                        public void onResponse(Call<ExampleUsercode> call, Response<ExampleUsercode> response) {

                            Log.e("Response :", "" + response.message());
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("true") && response.body().getMessage().equals("success")) {

                                    // Stored in a static field, so it outlives this instance and
                                    // can be read from other classes.
                                    user_code = response.body().getContentUsercode().getUserCode();
                                    Log.d("user_code", response.body().getContentUsercode().getUserCode());

                                } else if (!isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                    builder.setMessage("Something went wrong");
                                    builder.show();
                                }
                            } else if (!isFinishing()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("Something went wrong");
                                builder.show();
                            }
                        }

                        // A failed request leaves user_code at its previous value without any
                        // message.
                        @Override
                        public void onFailure(Call<ExampleUsercode> call, Throwable t) {

                        }
                    });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Back leaves only when no interstitial is ready. If one is loaded, it is shown and the screen
     * stays, and closing it runs onAdClosed. finishAffinity then closes this activity together
     * with the ones below it in the task that share its affinity.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            finishAffinity();
        }
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.manu_main, menu);
        return true;
    }

    /**
     * The R.id.manu item opens ManuActivity and counts one ad click through showAd. It returns
     * true to mark the item handled, and other ids go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.manu: {

                Intent intent = new Intent(MainActivity.this, ManuActivity.class);
                startActivity(intent);
                showAd();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Offers to open the app's store page. The intent built from the package name is tried first
     * with the store app's market scheme, and if no app handles it, with the web page address
     * instead.
     */
    public void ratedialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate us");
        builder.setMessage(getResources().getString(R.string.rateusmsg));
        builder.setCancelable(true);
        builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                String appPackageName = getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                // Closes the dialog after either intent has been started.
                dialogInterface.cancel();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * nav_home starts another MainActivity on top of this one. That new instance runs onCreate
     * again and replaces the static ad objects. Each nav_wayN item opens DescriptionActivity with
     * way set to N minus 1, which is the position of the same entry in name and img.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_home) {
            Intent intent = new Intent(MainActivity.this, MainActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_way1) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 0);
            startActivity(intent);
        } else if (id == R.id.nav_way2) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 1);
            startActivity(intent);
        } else if (id == R.id.nav_way3) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 2);
            startActivity(intent);
        } else if (id == R.id.nav_way4) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 3);
            startActivity(intent);
        } else if (id == R.id.nav_way5) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 4);
            startActivity(intent);
        } else if (id == R.id.nav_way6) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 5);
            startActivity(intent);
        } else if (id == R.id.nav_way7) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 6);
            startActivity(intent);
        } else if (id == R.id.nav_way8) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 7);
            startActivity(intent);
        } else if (id == R.id.nav_way9) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 8);
            startActivity(intent);
        } else if (id == R.id.nav_way10) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 9);
            startActivity(intent);
        } else if (id == R.id.nav_way11) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 10);
            startActivity(intent);
        } else if (id == R.id.nav_way12) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 11);
            startActivity(intent);
        } else if (id == R.id.nav_way13) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 12);
            startActivity(intent);
        } else if (id == R.id.nav_way14) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 13);
            startActivity(intent);
        } else if (id == R.id.nav_way15) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 14);
            startActivity(intent);
        } else if (id == R.id.nav_way16) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 15);
            startActivity(intent);
        } else if (id == R.id.nav_way17) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 16);
            startActivity(intent);
        } else if (id == R.id.nav_way18) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 17);
            startActivity(intent);
        } else if (id == R.id.nav_way19) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 18);
            startActivity(intent);
        } else if (id == R.id.nav_way20) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 19);
            startActivity(intent);
        } else if (id == R.id.nav_way21) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 20);
            startActivity(intent);
        } else if (id == R.id.nav_way22) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 21);
            startActivity(intent);
        } else if (id == R.id.nav_way23) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 22);
            startActivity(intent);
        } else if (id == R.id.nav_way24) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 23);
            startActivity(intent);
        } else if (id == R.id.nav_way25) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 24);
            startActivity(intent);
        } else if (id == R.id.nav_way26) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 25);
            startActivity(intent);
        } else if (id == R.id.nav_way27) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 26);
            startActivity(intent);
        } else if (id == R.id.nav_way28) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 27);
            startActivity(intent);
        } else if (id == R.id.nav_way29) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 28);
            startActivity(intent);
        } else if (id == R.id.nav_way30) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 29);
            startActivity(intent);
        } else if (id == R.id.nav_way31) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 30);
            startActivity(intent);
        } else if (id == R.id.nav_way32) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 31);
            startActivity(intent);
        } else if (id == R.id.nav_way33) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 32);
            startActivity(intent);
        } else if (id == R.id.nav_way34) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 33);
            startActivity(intent);
        } else if (id == R.id.nav_way35) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 34);
            startActivity(intent);
        } else if (id == R.id.nav_way36) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 35);
            startActivity(intent);
        } else if (id == R.id.nav_way37) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 36);
            startActivity(intent);
        } else if (id == R.id.nav_way38) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 37);
            startActivity(intent);
        } else if (id == R.id.nav_way39) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 38);
            startActivity(intent);
        } else if (id == R.id.nav_way40) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 39);
            startActivity(intent);
        } else if (id == R.id.nav_way41) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 40);
            startActivity(intent);
        } else if (id == R.id.nav_way42) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 41);
            startActivity(intent);
        } else if (id == R.id.nav_way43) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 42);
            startActivity(intent);
        } else if (id == R.id.nav_way44) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 43);
            startActivity(intent);
        } else if (id == R.id.nav_way45) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 44);
            startActivity(intent);
        } else if (id == R.id.nav_way46) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 45);
            startActivity(intent);
        } else if (id == R.id.nav_way47) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 46);
            startActivity(intent);
        } else if (id == R.id.nav_way48) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 47);
            startActivity(intent);
        } else if (id == R.id.nav_way49) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 48);
            startActivity(intent);
        } else if (id == R.id.nav_way50) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 49);
            startActivity(intent);
        } else if (id == R.id.nav_way51) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 50);
            startActivity(intent);
        } else if (id == R.id.nav_way52) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 51);
            startActivity(intent);
        } else if (id == R.id.nav_way53) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 52);
            startActivity(intent);
        } else if (id == R.id.nav_way54) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 53);
            startActivity(intent);
        } else if (id == R.id.nav_way55) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 54);
            startActivity(intent);
        } else if (id == R.id.nav_way56) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 55);
            startActivity(intent);
        } else if (id == R.id.nav_way57) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 56);
            startActivity(intent);
        } else if (id == R.id.nav_way58) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 57);
            startActivity(intent);
        } else if (id == R.id.nav_way59) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 58);
            startActivity(intent);
        } else if (id == R.id.nav_way60) {
            Intent intent = new Intent(MainActivity.this, DescriptionActivity.class);
            intent.putExtra("way", 59);
            startActivity(intent);
        }

        // The drawer is closed after every selection, including ids that match no branch.
        // Returning true marks the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * No reward is handed out. Watching a video has no effect beyond the ad itself.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    /**
     * A shown video cannot be shown again, so the next one is loaded here, with the current
     * video_id1.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    /**
     * As with the interstitial, a failed video load is not retried. showAd logs until a video is
     * loaded again after a close or in a new instance.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

}
