/*
 * Shows one entry picked by the "way" extra, with a title from the inherited name array and text
 * from the ways string array, and runs this screen's ads. onCreate sets the layout. Then
 * initadview2 builds a rewarded video, a banner and an interstitial into inherited fields, and
 * showAd decides which of them to show before the texts are filled. The static count, shared with
 * MainActivity, counts calls to showAd. It goes back to 0 when it reaches click_count or when an
 * interstitial closes. click_count and click_time are strings, parsed with Integer.valueOf
 * wherever they are read.
 */
package com.normelor.rneyn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.rneyn.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class DescriptionActivity extends MainActivity {

    TextView txtDesc, txtTitle;
    /**
     * Index of the shown entry into both name and ways; it stays 0 when the intent carries no
     * extras.
     */
    int pos = 0;
    String ways[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        // initadview2 must run after setContentView, because it looks up the adView container. It
        // must also run before showAd, which reads the two ads it creates.
        initadview2();
        showAd();

        txtDesc = findViewById(R.id.txt_description);
        txtTitle = findViewById(R.id.txt_title);

        if (getIntent().getExtras() != null) {
            // A missing extra gives 0. pos must be a valid index into both name and ways, or an
            // ArrayIndexOutOfBoundsException is thrown.
            pos = getIntent().getIntExtra("way", 0);
        }
        ways = getResources().getStringArray(R.array.ways);
        txtTitle.setText(name[pos]);
        txtDesc.setText(ways[pos]);
    }

    @Override
    public void initadview2() {

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The activity itself is passed as the listener, so the rewarded-video callbacks arrive on
        // this object through what it inherits.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id2);

        // The banner goes into the layout's adView container, held in the inherited linearLayout
        // field.
        linearLayout = this.findViewById(R.id.adView);
        linearLayout.addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The banner is requested even when it will be hidden: offline or an empty banner_id2 only
        // makes the container GONE.
        if (!MainActivity.isInternetAvailable(this) || banner_id2.equals("")) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
        }

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(fullscreen_id1);
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Only onAdClosed does any work; the other callbacks are left empty.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // A fresh interstitial is loaded at once, so a later show or back press can find
                // one ready.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                MainActivity.count = 0;
                // click_time must be a numeric string, or Integer.valueOf throws
                // NumberFormatException here.
                starttimer(Integer.valueOf(click_time));
            }
        });
    }

    @Override
    public void showAd() {
        // The increment happens on every call, so each time this screen is created counts once
        // toward click_count.
        ++count;
        Log.d("count", "" + count);
        if (count == Integer.valueOf(click_count)) {
            count = 0;
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        }

        // Traced with click_count "3" and count 2: count becomes 3, is reset to 0, and the
        // interstitial shows if loaded. This check then sees 0, not 3, so the rewarded video is
        // tried too.
        if (count != Integer.valueOf(click_count)) {
            if (mRewardedVideoAd.isLoaded()) {
                mRewardedVideoAd.show();
            } else {
                Log.d("TAG", "The video wasn't loaded yet.");
            }
        }
    }

    @Override
    public void onBackPressed() {

        // When an interstitial is ready, back only shows it and the activity stays open. Only when
        // none is loaded does it return to MainActivity and finish.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
            startActivity(new Intent(DescriptionActivity.this, MainActivity.class));
            finish();
        }

    }
}
