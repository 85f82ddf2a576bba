/*
 * Menu screen built on MainActivity's setup: three buttons start HelpActivity or MoreAppActivity
 * with explicit intents, or call the inherited ratedialog. Back closes only this screen.
 */
package com.normelor.rneyn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.normelor.rneyn.R;

/**
 * The menu screen: opens HelpActivity and MoreAppActivity, and shows the rate dialog.
 */
public class ManuActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // MainActivity's onCreate runs first, then this layout replaces any content view it set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manu);

        findViewById(R.id.btn_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ManuActivity.this, HelpActivity.class));
            }
        });
        findViewById(R.id.btn_moreapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ManuActivity.this, MoreAppActivity.class));
            }
        });
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ratedialog comes from MainActivity. Start reads the dialog it shows through
                // ShadowDialog.getLatestDialog.
                ratedialog();
            }
        });
    }

    /**
     * Not calling super skips MainActivity's own back handling, which can show an interstitial on
     * MainActivity.
     */
    @Override
    public void onBackPressed() {
        // Returns to the screen before this one rather than closing the app.
        finish();
    }
}
