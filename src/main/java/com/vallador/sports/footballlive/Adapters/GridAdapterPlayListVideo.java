/*
 * Fills each list row with a video's title, thumbnail and background color and, on a tap, starts
 * PlayerActivity with the video's address under the "url" extra. Rows reuse recycled views through
 * a ViewHolder stored in the view's tag. The count and the click both read the list given to the
 * constructor.
 */
package com.vallador.sports.footballlive.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallador.sports.footballlive.AllPlayListVideoData.Video;
import com.vallador.sports.footballlive.PlayerActivity;
import com.vallador.sports.footballlive.R;

import java.util.List;

/**
 * List adapter for a playlist's videos, each row in its gridColor; a tap plays the video.
 */
public class GridAdapterPlayListVideo extends ArrayAdapter<Video> {

    Context context;
    List<Video> objects;

    public GridAdapterPlayListVideo(Context context, int resource, List<Video> objects) {
        super(context, resource, objects);

        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        final Video item = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate and look up the child views only for a new row; a recycled row brings its holder
        // in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.main_grid_item, null);
            holder = new ViewHolder();

            holder.channelImage = view.findViewById(R.id.channel_image);
            holder.channelName = view.findViewById(R.id.channel_name);
            holder.mainLY = view.findViewById(R.id.main_ly);
            holder.background_color = view.findViewById(R.id.background_color);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.channelName.setText(item.getTitle());
        // Color.parseColor throws on a null or unrecognized string, so gridColor must be filled in
        // before the row is shown.
        holder.background_color.setBackgroundColor(Color.parseColor(item.gridColor));

        // thumbnail(0.5f) first shows the same image at half size, and DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk, so scrolling back does not download it
        // again.
        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.football_live_on_app_icon)
                .into(holder.channelImage);

        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(context, PlayerActivity.class);
                // PlayerActivity has to read the address under this same "url" key.
                intent.putExtra("url", objects.get(position).getUrl());
                context.startActivity(intent);
            }
        });

        return view;
    }


    private class ViewHolder {
        TextView channelName;
        ImageView channelImage;
        LinearLayout mainLY;
        RelativeLayout background_color;
    }

}
