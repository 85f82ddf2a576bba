/*
 * Shows the code passed in the "code" extra in one text view and makes no request of its own.
 */
package com.normelor.rneyn.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.normelor.rneyn.R;

/**
 * Shows the user code that HelpActivity passes as the "code" extra.
 */
public class UsercodeActivity extends AppCompatActivity {

    TextView txtCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercode);
        txtCode = findViewById(R.id.txt_code);
        // A missing extra yields null, and setText(null) leaves the view empty.
        txtCode.setText(getIntent().getStringExtra("code"));
    }
}
