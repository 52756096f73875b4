/*
 * Shows one button per HowToContent, labelled with its title; tapping it opens ContentActivity
 * with that entry in the "content" extra. There is a single view type, so every row is a
 * ContentTitleViewHolder and the cast in onBindViewHolder always holds.
 */
package com.fenrodor.farmville2guide;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HowToPlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    private ArrayList<HowToContent> contents;
    private Context context;

    public HowToPlayAdapter(Context context, ArrayList<HowToContent> contents) {
        this.contents = contents;
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public static class ContentTitleViewHolder extends RecyclerView.ViewHolder {

        /**
         * The row's only view, a button that both shows the title and takes the tap.
         */
        AppCompatButton title;

        public ContentTitleViewHolder(View itemView) {
            super(itemView);
            title = (AppCompatButton) itemView.findViewById(R.id.content_title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentTitleViewHolder(layoutInflater.inflate(R.layout.item_how_to_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // content is final so the click listener can capture it; each rebind installs a new
        // listener tied to the item now in the row.
        final HowToContent content = contents.get(position);

        ContentTitleViewHolder howToViewHolder = (ContentTitleViewHolder) holder;
        howToViewHolder.title.setText(content.getTitle());
        howToViewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ContentActivity.class);
                // HowToContent travels in parcelable list extras elsewhere, so it is Parcelable
                // and can go straight into the intent.
                intent.putExtra("content", content);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the size of the list, which must be non-null.
        return contents.size();
    }
}
