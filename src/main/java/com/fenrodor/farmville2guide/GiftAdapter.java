/*
 * Renders each Content entry as a card whose background image Glide loads, center-cropped and
 * cross-faded, and whose button opens the entry's code value as a URI through an ACTION_VIEW
 * intent. The list is fixed at construction and has no reload method.
 */
package com.fenrodor.farmville2guide;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenrodor.farmville2guide.api.Content;

import java.util.ArrayList;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GameGiftViewHolder> {

    private ArrayList<Content> contents;
    private Context context;
	private View rootView;

    public GiftAdapter(Context context, View v, ArrayList<Content> contents) {
	    rootView = v;
        this.contents = contents;
        this.context = context;
    }

    @Override
    public GameGiftViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_row_gift, parent, false);
        return new GameGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GameGiftViewHolder holder, final int position) {

        // The handler reads getAdapterPosition at click time rather than the bound position, so it
        // still targets the right item if positions shift after binding.
        holder.copyCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contents.get(holder.getAdapterPosition()).getCode())));
            }
        });

        // Glide cancels any earlier load into the same ImageView, so a recycled card doesn't end
        // up showing the previous item's image.
        Glide.with(context).load(contents.get(position).getImage()).centerCrop().crossFade().into(holder.backgroundImageView);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Holds the button and background image of one card.
     */
    public static class GameGiftViewHolder extends RecyclerView.ViewHolder {

        View copyCodeBtn;
        ImageView backgroundImageView;

        public GameGiftViewHolder(View itemView) {
            super(itemView);
            copyCodeBtn = itemView.findViewById(R.id.btn_copy_code);
            backgroundImageView = (ImageView) itemView.findViewById(R.id.iv_background);
        }
    }
}
