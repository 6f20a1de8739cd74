/*
 * Fills a grid with one card per Category, showing its main category name and thumbnail. getView
 * reuses recycled views through a ViewHolder stored in the view tag and loads images with Glide.
 * Unlike the subcategory and channel grids, it attaches no click handling to the tiles.
 */
package com.vallador.sports.footballlive.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallador.sports.footballlive.MainCategoryData.Category;
import com.vallador.sports.footballlive.R;

import java.util.List;

public class MainGridAdapter extends ArrayAdapter<Category> {


    Context context;
    List<Category> objects;



    public MainGridAdapter(Context context, int resource, List<Category> objects) {
        super(context, resource, objects);

        this.context = context;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        // Returns the size of the constructor's list, so passing null makes this throw
        // NullPointerException.
        return objects.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        final Category item = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A view is inflated from testgrid only when nothing is recycled; reused views bring their
        // holder in the tag, which avoids repeating the findViewById calls.
        if (view == null) {
            view = inflater.inflate(R.layout.testgrid, null);
            holder = new ViewHolder();

            holder.channelImage = view.findViewById(R.id.channel_image);
            holder.channelName = view.findViewById(R.id.channel_name);
            holder.background_color=view.findViewById(R.id.background_color);
            holder.card_view=view.findViewById(R.id.card_view);



            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }



        holder.channelName.setText(item.getMainCatName());


        // Loads a half-size thumbnail first, then cross-fades to the full image, with the app icon
        // as placeholder; every cached variant is stored on disk.
        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.football_live_on_app_icon)

                .into(holder.channelImage);


        return view;
    }



    private class ViewHolder {
        TextView channelName;
        ImageView channelImage;
        RelativeLayout background_color;
        CardView card_view;
    }


}
