/*
 * Fetches the list of other apps once, from onCreate, and shows it as a vertical list. With no
 * connection it shows a dialog and sends nothing. Otherwise it posts a form with a fixed app_id to
 * the apps endpoint through Retrofit. The asynchronous callback either installs
 * MoreAppRecyclerViewAdapter or shows an error dialog. The adapter reports icon taps back through
 * ImageViewListClicked, which hands the link to whatever app can view it.
 */
package com.normelor.rneyn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.normelor.rneyn.R;
import com.normelor.rneyn.adapter.MoreAppRecyclerViewAdapter;
import com.normelor.rneyn.clicklistener.ImageViewClickListener;
import com.normelor.rneyn.pojo.ExampleApp;
import com.normelor.rneyn.utils.ApiHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists the other apps fetched from the API. A tap on an app's icon opens its link.
 */
public class MoreAppActivity extends AppCompatActivity implements ImageViewClickListener {

    /**
     * Has no adapter until a successful answer arrives. The tests wait on getAdapter() != null for
     * exactly that.
     */
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moreapp);
        recyclerView = findViewById(R.id.recycler_view);
        // A RecyclerView lays out no rows without a layout manager, so it is set before the
        // adapter can arrive.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        GetApps();
    }

    private Map<String, String> passParameterapps() {
        Map<String, String> params = new HashMap<>();
        params.put("app_id", "445");
        Log.e("Map", params.toString());
        return params;
    }

    private void GetApps() {
        // isInternetAvailable is MainActivity's static check. The offline test expects this dialog
        // and an empty request log.
        if (!MainActivity.isInternetAvailable(this)) {
            showMessage("Check your Internet Connectivity");
        } else {
            // ApiHandler may swap in the host from the api.host property, as the tests do. The
            // relative path apps resolves under this base path.
            ApiHandler.getApiService("http://apps.example/general_app/api/")
                    .RegistrationApps(passParameterapps())
                    .enqueue(new retrofit2.Callback<ExampleApp>() {
                        @Override
                        public void onResponse(Call<ExampleApp> call, Response<ExampleApp> response) {
                            Log.e("Response :", "" + response.message());
                            // Success needs HTTP 200 and the status string "true". A 200 with
                            // "false" gets the error dialog. For any other code the && stops
                            // before body(), which Retrofit leaves null for non-2xx answers.
                            if (response.code() == 200 && response.body().getStatus().equals("true")) {
                                // This activity is passed twice: as the context and as the
                                // ImageViewClickListener for icon taps.
                                recyclerView.setAdapter(new MoreAppRecyclerViewAdapter(response.body().getAppList(),
                                        MoreAppActivity.this, MoreAppActivity.this));
                            } else {
                                showMessage("Something went wrong");
                            }
                        }

                        @Override
                        public void onFailure(Call<ExampleApp> call, Throwable throwable) {
                            // Network errors and bodies Gson cannot parse arrive here and get the
                            // same message as a bad status.
                            showMessage("Something went wrong");
                        }
                    });
        }
    }

    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(MoreAppActivity.this);
        builder.setMessage(message);
        // The answer can arrive after the user has left. A dialog needs a live window, so none is
        // shown for a finishing activity.
        if (!isFinishing()) {
            builder.show();
        }
    }

    @Override
    public void ImageViewListClicked(String link) {
        // ACTION_VIEW lets the system choose the app that opens the link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
