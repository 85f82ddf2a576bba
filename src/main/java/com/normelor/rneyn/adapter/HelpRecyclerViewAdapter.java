/*
 * Binds each help entry to a row of item_helprecycler, with the title and answer parsed from HTML.
 * The adapter keeps the list it is given and reads it on every bind and count, so the caller's
 * order, here already reversed, is the order shown.
 */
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

public class HelpRecyclerViewAdapter extends RecyclerView.Adapter<HelpRecyclerViewAdapter.HelpViewHolder> {

    public static class HelpViewHolder extends RecyclerView.ViewHolder {
        public TextView textView, ans;

        public HelpViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.title);
            ans = view.findViewById(R.id.ans);
        }
    }
    /**
     * The default empty list is always replaced by the constructor argument, which is held by
     * reference.
     */
    List<HelpContent> contentList = new ArrayList<>();

    public HelpRecyclerViewAdapter(List<HelpContent> contentList) {
        this.contentList = contentList;
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_helprecycler, parent, false);

        return new HelpViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HelpViewHolder holder, int position) {

        HelpContent content = contentList.get(position);

        // Joining the parsed title with strings turns it into plain text, so markup styling is
        // dropped. A title of "<b>Hi</b>" shows as " '' Hi '' " with no bold.
        holder.textView.setText(" \'\' " + Html.fromHtml(content.getTitle()) + " \'\' ");
        // Passed directly as parsed text, so the answer keeps its HTML styling.
        holder.ans.setText(Html.fromHtml(content.getAnswer()));
    }

    @Override
    public int getItemCount() {
        return contentList.size();
    }
}
