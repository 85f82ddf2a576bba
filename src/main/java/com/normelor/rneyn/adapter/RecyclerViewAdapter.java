/*
 * Shows Main items as rows with a drawable and a name. Tapping a row opens DescriptionActivity
 * with the row's position as the "way" extra. DescriptionActivity uses that number directly as an
 * index into its name and ways arrays, so this list must follow the same order and have no more
 * items than those arrays.
 */
package com.normelor.rneyn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normelor.rneyn.R;
import com.normelor.rneyn.activity.DescriptionActivity;
import com.normelor.rneyn.pojo.Main;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    ArrayList<Main> arrayList;
    /**
     * Used only to start DescriptionActivity when a row is tapped.
     */
    Context context;

    public RecyclerViewAdapter(ArrayList<Main> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recylerviewadapter, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        Main main = arrayList.get(position);
        // getImg is used as a drawable resource id.
        holder.img.setImageResource(main.getImg());
        holder.name.setText(main.getName());

        // The whole row layout, main_linear, is the tap target, not just the image or name.
        holder.mainLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DescriptionActivity.class);
                intent.putExtra("way", position);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView img;
        TextView name, way;
        LinearLayout mainLinear;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.main_adapter_img);
            name = itemView.findViewById(R.id.main_adapter_name);
            mainLinear = itemView.findViewById(R.id.main_linear);

        }
    }
}
