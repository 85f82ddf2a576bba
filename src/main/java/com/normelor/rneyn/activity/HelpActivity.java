/*
 * Shows help entries fetched from a web API, two banners and, once the entries arrive, a countdown
 * that then opens UsercodeActivity with the inherited user_code. onCreate sets up a one-column
 * list, starts the asynchronous request in GetFAQS and then fills the banners in initadview1. The
 * request's callback builds the adapter and starts starttimerforusercode with code_timer, so the
 * timer exists only after a successful answer. helpCall and countDownTimer are kept in fields so
 * onDestroy can cancel whichever of them has started.
 */
package com.normelor.rneyn.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.rneyn.R;
import com.normelor.rneyn.adapter.HelpRecyclerViewAdapter;
import com.normelor.rneyn.pojo.HelpContent;
import com.normelor.rneyn.pojo.HelpExample;
import com.normelor.rneyn.utils.ApiHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class HelpActivity extends MainActivity {

    RecyclerView recyclerView;
    RecyclerView.LayoutManager recyclerViewLayoutManager;
    HelpRecyclerViewAdapter recyclerViewAdapter;
    TextView time;
    /**
     * Replaced wholesale by the list from a successful response.
     */
    List<HelpContent> contentList = new ArrayList<>();
    /**
     * Second banner and its container, alongside the inherited mAdView and linearLayout.
     */
    AdView mAdView1;
    LinearLayout linearLayout1;

    CountDownTimer countDownTimer;
    Call<HelpExample> helpCall;

    /**
     * Static, and it hides MainActivity's method of the same signature. getActiveNetworkInfo gives
     * null when there is no default network, which counts as offline. Otherwise both isAvailable
     * and isConnected must hold for a true result.
     */
    public static boolean isInternetAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        if (info.isAvailable() && info.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SuppressLint("HardwareIds")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        time = findViewById(R.id.timer);
        recyclerView = findViewById(R.id.recycler_view);
        // A span count of 1 makes the grid a single-column list.
        recyclerViewLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        // Only starts the request; the answer arrives later in the callback, after initadview1 has
        // run.
        GetFAQS();

        initadview1();
    }

    public void initadview1() {
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // One AdRequest is built and used for both banners.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id4);

        linearLayout = this.findViewById(R.id.adView);
        linearLayout.addView(mAdView);
        mAdView.loadAd(adRequest);

        mAdView1 = new AdView(this);
        mAdView1.setAdSize(AdSize.BANNER);
        mAdView1.setAdUnitId(banner_id1);

        linearLayout1 = this.findViewById(R.id.adView1);
        linearLayout1.addView(mAdView1);
        mAdView1.loadAd(adRequest);

        // One empty id, or no connection, hides both containers together, though both banners were
        // still asked to load.
        if (!isInternetAvailable(this) || banner_id4.equals("") || banner_id1.equals("")) {
            linearLayout.setVisibility(View.GONE);
            linearLayout1.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            linearLayout1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * cd is in seconds and is multiplied by 1000 in int arithmetic, so values above 2147483
     * overflow. The display is minutes and seconds, each modulo 60. With cd 90 and 75000 ms left
     * it shows "01 : 15". A 3700 s timer starts at "01 : 40", because whole hours wrap away.
     */
    public void starttimerforusercode(int cd) {
        countDownTimer = new CountDownTimer(cd * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick, so the timer view appears with the first tick, at the start
                // of the countdown.
                time.setVisibility(View.VISIBLE);
                int seconds = (int) ((millisUntilFinished / 1000) % 60);
                int minutes = (int) (((millisUntilFinished / (1000 * 60)) % 60));
                time.setText(String.format("%02d", minutes) + " : " + String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                time.setVisibility(View.GONE);
                // finish after starting UsercodeActivity means back from there does not return to
                // this screen.
                Intent intent = new Intent(HelpActivity.this, UsercodeActivity.class)
                        .putExtra("code", user_code);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    private Map<String, String> passParameterhelp() {

        Map<String, String> params = new HashMap<>();

        // The request always carries the fixed app_id "445", and the map is logged before it is
        // sent.
        params.put("app_id", "445");
        Log.e("Map", params.toString());
        return params;
    }

    private void GetFAQS() {
        // When offline, only a dialog is shown, no request is made, and so the countdown never
        // starts.
        if (!isInternetAvailable(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HelpActivity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        } else {
            // The base URL and the RegistrationHelp call define the endpoint; the parameter map is
            // its request data.
            helpCall = ApiHandler.getApiService("http://apps.example/general_app/api/")
                    .RegistrationHelp(passParameterhelp());
            helpCall
                    .enqueue(new retrofit2.Callback<HelpExample>() {
                        @Override
                        public void onResponse(Call<HelpExample> call, final Response<HelpExample> response) {


                            Log.e("Response :", "" + response.message());

                            // The list is shown only for HTTP 200 with a status string of exactly
                            // "true"; any other answer gets the same generic dialog.
                            if (response.code() == 200) {
                                if (response.body().getStatus().equals("true")) {

                                    contentList = response.body().getHelpContentList();
                                    // Reversed in place before the adapter gets it, so the
                                    // server's last entry is shown first.
                                    Collections.reverse(contentList);
                                    recyclerViewAdapter = new HelpRecyclerViewAdapter(contentList);
                                    recyclerView.setAdapter(recyclerViewAdapter);

                                    // The countdown starts only here, after the list is on screen;
                                    // code_timer must parse as an integer.
                                    starttimerforusercode(Integer.valueOf(code_timer));

                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(HelpActivity.this);
                                    builder.setMessage("Something went wrong");
                                    builder.show();
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(HelpActivity.this);
                                builder.setMessage("Something went wrong");
                                builder.show();
                            }

                        }

                        // A network failure shows the same dialog and starts no countdown. The
                        // request that onDestroy cancels ends here too, and shows nothing.
                        @Override
                        public void onFailure(Call<HelpExample> call, Throwable throwable) {
                            if (!call.isCanceled()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(HelpActivity.this);
                                builder.setMessage("Something went wrong");
                                builder.show();
                            }
                        }
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // This class never assigns mInterstitialAd; it reads the inherited field. When an
        // interstitial is loaded, back only shows it and the screen stays.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            startActivity(new Intent(HelpActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An answer that comes later would start the countdown on this closed screen.
        if (helpCall != null) {
            helpCall.cancel();
        }
        // The timer only exists once the help content has loaded
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
