/*
 * Fills a grid with one tile per Channel, showing its title and thumbnail, and opens
 * ChannelPlayListFragment for the tapped channel. getView binds each tile and attaches a click
 * listener that puts the channel id into the fragment arguments under play_list_id. loadFragment
 * then posts a transaction on a Handler that swaps the fragment into frame_container and adds it
 * to the back stack.
 */
package com.vallador.sports.footballlive.ChannelData;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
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
import com.vallador.sports.footballlive.Fragments.ChannelPlayListFragment;
import com.vallador.sports.footballlive.R;

import java.util.List;

public class GridAdapterChannel extends ArrayAdapter<Channel> {

    Context context;
    List <Channel> objects;
    AppCompatActivity activity;
    private Handler mHandler;



    /**
     * The cast requires the context to be an AppCompatActivity; any other Context throws
     * ClassCastException here. The Handler is tied to the looper of the constructing thread.
     */
    public GridAdapterChannel(Context context, int resource, List<Channel> objects) {
        super(context, resource, objects);


        this.context = context;
        this.objects = objects;
        activity= (AppCompatActivity)context;
        mHandler = new Handler();

    }

    @Override
    public int getCount() {
        // Returns the size of the constructor's list, so a null list throws NullPointerException
        // here.
        return objects.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        final  Channel item=getItem(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflation and view lookups happen only for fresh views; recycled views carry their
        // ViewHolder in the tag.
        if(view==null){
            view=inflater.inflate(R.layout.main_grid_item,null);
            holder=new ViewHolder();

            holder.channelImage=view.findViewById(R.id.channel_image);
            holder.channelName=view.findViewById(R.id.channel_name);
            holder.mainLY=view.findViewById(R.id.main_ly);
            holder.background_color=view.findViewById(R.id.background_color);

            view.setTag(holder);

        }else{
            holder=(ViewHolder)view.getTag();
        }

        holder.channelName.setText(item.getTitle());

        // Unlike the category grids, no placeholder is set, so nothing is shown until the
        // half-size preview and then the full image fade in.
        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .into(holder.channelImage);

        // The listener is rebound on every getView call, so it always matches the position the
        // view currently shows.
        holder.mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Reads the channel id from objects at click time and passes it as play_list_id,
                // the argument key ChannelPlayListFragment receives.
                String channelId = objects.get(position).getId();

                Bundle bundle=new Bundle();
                bundle.putString("play_list_id",channelId);

                ChannelPlayListFragment fragment = new ChannelPlayListFragment();
                fragment.setArguments(bundle);

                loadFragment(fragment);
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


    /**
     * Defers the transaction through the Handler so it runs after the click returns. The fade
     * animations apply, Back returns to the channel grid, and commitAllowingStateLoss commits even
     * after state saving, at the risk of losing the change if the activity is recreated.
     */
    private void loadFragment(final Fragment fragment) {


        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments

                FragmentTransaction mostRecentTransaction = activity.getSupportFragmentManager().beginTransaction();
                mostRecentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                mostRecentTransaction.replace(R.id.frame_container, fragment);
                mostRecentTransaction.addToBackStack(null);
                mostRecentTransaction.commitAllowingStateLoss();


            }
        };

        // If mPendingRunnable is not null, then add to the message queue
        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }


    }



}
