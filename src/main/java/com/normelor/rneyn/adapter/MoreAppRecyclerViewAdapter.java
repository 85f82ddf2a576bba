/*
 * Shows apps in rows of item_moreapp, each with an icon loaded by Glide from a URL and a name.
 * Tapping an icon passes that app's link to an ImageViewClickListener. The listener lives in a
 * static field that each constructor overwrites, so every instance of this adapter reports clicks
 * to the listener of the one built last.
 */
package com.normelor.rneyn.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.normelor.rneyn.R;
import com.normelor.rneyn.activity.MoreAppActivity;
import com.normelor.rneyn.clicklistener.ImageViewClickListener;
import com.normelor.rneyn.pojo.App;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoreAppRecyclerViewAdapter extends RecyclerView.Adapter<MoreAppRecyclerViewAdapter.AppViewHolder> {
    public static class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView appname;
        CardView card_view;

        public AppViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            appname = view.findViewById(R.id.appname);
            card_view = view.findViewById(R.id.card_view);

        }
    }

    List<App> appList = new ArrayList<>();
    /**
     * Static, so it is shared across instances and also keeps a reference to the last listener
     * after its adapter is gone.
     */
    public static ImageViewClickListener imageViewClickListener;
    MoreAppActivity activity;

    public MoreAppRecyclerViewAdapter(List<App> appList, MoreAppActivity activity,ImageViewClickListener clickListener) {
        this.appList = appList;
        this.activity = activity;
        // Assigning through this still writes the static field.
        this.imageViewClickListener = clickListener;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_moreapp, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        final App app = appList.get(position);
        // Glide is bound to the activity, so image loads follow that activity's lifecycle.
        Glide.with(activity).load(app.getAppIcon()).into(holder.imageView);
        Log.d("url",app.getAppLink());
        holder.appname.setText(app.getAppName());

        // A new listener is set on every bind, so a recycled view always reports the app of its
        // latest position. The app is captured at bind time.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageViewClickListener.ImageViewListClicked(app.getAppLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList.size();
    }

}
