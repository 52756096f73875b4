/*
 * Binds a list of Bonus records to card rows that show a title, a time text and an image, and
 * opens each bonus's link in whatever app handles it when its row is tapped. The list is held by
 * reference and replaced wholesale through reloadData, which also makes the RecyclerView rebind
 * every row. Image addresses are URL-decoded as UTF-8 before Glide loads them.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenrodor.farmville2guide.api.Bonus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class BonusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Current data set; getItemCount and onBindViewHolder both read it, so it must be non-null
     * before the adapter is attached.
     */
    private ArrayList<Bonus> bonuses;
    private Context context;

    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;

    public BonusAdapter(Context context, ArrayList<Bonus> bonuses) {
        this.context = context;
        this.bonuses = bonuses;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Caches the three child views of one row, so binding avoids repeated findViewById lookups.
     */
    static class BonusViewHolder extends RecyclerView.ViewHolder {

        ImageView bonusImageView;
        TextView bonusTitle;
        TextView bonusTime;

        public BonusViewHolder(View itemView) {
            super(itemView);
            bonusImageView = (ImageView) itemView.findViewById(R.id.iv_bonus_img);
            bonusTitle = (TextView) itemView.findViewById(R.id.tv_bonus_title);
            bonusTime = (TextView) itemView.findViewById(R.id.tv_bonus_time);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only to supply layout params.
        return new BonusViewHolder(layoutInflater.inflate(R.layout.item_row_bonus, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Bonus currentBonus = bonuses.get(position);
        BonusViewHolder currentViewHolderBonus = (BonusViewHolder) holder;

        // A null text is set explicitly because rows are recycled; skipping the call would leave
        // the previous bonus's title visible.
        if (currentBonus.getText() != null) {
            currentViewHolderBonus.bonusTitle.setText(currentBonus.getText());
        } else {
            currentViewHolderBonus.bonusTitle.setText(null);
        }

        // Same recycling reason for the time field.
        if (currentBonus.getTime() != null) {
            currentViewHolderBonus.bonusTime.setText(currentBonus.getTime());
        } else {
            currentViewHolderBonus.bonusTime.setText(null);
        }

        // Percent escapes in the stored address are decoded first, for example %2F becomes a
        // slash. UTF-8 is always supported, so the catch exists only because decode declares the
        // checked exception.
        try {
            Glide.with(context).load(URLDecoder.decode(currentBonus.getImg(), "UTF-8")).into(currentViewHolderBonus.bonusImageView);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The listener captures currentBonus, the item bound at this moment; rebinding a recycled
        // row replaces the listener, so a tap always follows the item now shown.
        currentViewHolderBonus.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(currentBonus.getLink()));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "Something went wrong.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Swaps the list reference and rebinds all rows in one notification, so no per-item change
     * animations run.
     */
    public void reloadData(ArrayList<Bonus> bonuses) {
        this.bonuses = bonuses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bonuses.size();
    }
}
