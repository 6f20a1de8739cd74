/*
 * Feeds a RecyclerView grid from the adapter's own list of Category items. onCreateViewHolder
 * inflates a cell, and onBindViewHolder writes the category name, loads its thumbnail through
 * Glide and wires a click that hands the Category to the listener. setItems replaces the list
 * contents without calling any notify method on the adapter.
 */
package com.vallador.sports.footballlive;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallador.sports.footballlive.MainCategoryData.Category;

import java.util.ArrayList;
import java.util.List;

public class MainCategoryAdapter extends RecyclerView.Adapter<MainCategoryAdapter.ViewHolder> {

    private final Context mContext;
    private OnItemClickListener mListener;

    /**
     * Owned by the adapter; setItems copies the caller's elements into it, so later changes to the
     * caller's list are not seen here.
     */
    private final List<Category> mItems = new ArrayList<>();

    public MainCategoryAdapter(final Context context) {
        mContext = context;
    }

    public void setListener(final OnItemClickListener listener) {
        mListener = listener;
    }

    public void setItems(final List<Category> items) {
        mItems.clear();
        mItems.addAll(items);
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.main_category_grid_items, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Guards against a position past the list, for example position 5 when there are 5 items;
        // the cell is then left as it was.
        if (mItems.size() <= position) {
            return;
        }

        final Category item = mItems.get(position);
        holder.channelName.setText(item.getMainCatName());
        // thumbnail(0.5f) first shows a copy at half the target size while the full image loads,
        // and the placeholder icon shows until either arrives; DiskCacheStrategy.ALL caches both
        // the source and the resized data.
        Glide.with(mContext)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.football_live_on_app_icon)
                .into(holder.channelImage);
        // The listener is read at click time, so one set after binding still gets clicks; with
        // none set, a click does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemSelected(item);
                }
            }
        });
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public interface OnItemClickListener {
        void onItemSelected(Category item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.channel_image)
        ImageView channelImage;
        @BindView(R.id.channel_name)
        TextView channelName;
        @BindView(R.id.background_color)
        RelativeLayout background_color;
        @BindView(R.id.card_view)
        CardView card_view;

        ViewHolder(final View view) {
            super(view);
            // ButterKnife.bind fills the four @BindView fields through the matching binding class,
            // which writes them directly, so they must not be private.
            ButterKnife.bind(this, view);
        }
    }
}
