package com.normelor.rneyn.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.normelor.rneyn.R;
import com.normelor.rneyn.pojo.HelpContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each HelpContent as a quoted title above its answer, both parsed as HTML.
 */
public class HelpRecyclerViewAdapter extends RecyclerView.Adapter<HelpRecyclerViewAdapter.ProjectViewHolder> {

    public static class ProjectViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, ans;

        public ProjectViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.title);
            ans = view.findViewById(R.id.ans);
        }
    }
    List<HelpContent> stringList = new ArrayList<>();

    public HelpRecyclerViewAdapter(List<HelpContent> stringList) {
        // Keeps the caller's list itself, so later changes to that list appear only after a notify
        // call.
        this.stringList = stringList;
    }

    @Override
    public ProjectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_helprecycler, parent, false);

        return new ProjectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProjectViewHolder holder, int position) {

        HelpContent project = stringList.get(position);

        // Concatenating with strings turns the parsed HTML into plain text, so the title loses its
        // styling. The answer below keeps its styling.
        holder.textView.setText(" \'\' " + Html.fromHtml(project.getTitle()) + " \'\' ");
        holder.ans.setText(Html.fromHtml(project.getAnswer()));
    }

    @Override
    public int getItemCount() {
        return stringList.size();
    }
}
