/*
 * Fills each list row with a playlist's title, thumbnail and background color, and on a tap swaps
 * the activity's main container for an AllPlayListFragment that receives the playlist id. Rows
 * reuse recycled views through a ViewHolder kept in the view's tag. The swap is posted to a
 * Handler, so it runs after the click handling returns. It goes on the back stack, so Back shows
 * this list again. The context must be an AppCompatActivity and the adapter must be built on a
 * thread with a Looper, since the constructor casts the context and creates the Handler.
 */
package com.vallador.sports.footballlive.Adapters;

import android.content.Context;
import android.graphics.Color;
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
import com.vallador.sports.footballlive.ChannelPlayListData.Playlist;
import com.vallador.sports.footballlive.Fragments.AllPlayListFragment;
import com.vallador.sports.footballlive.R;

import java.util.List;

/**
 * List adapter for a channel's playlists, each row in its gridColor; a tap opens its videos.
 */
public class GridAdapterPlayList extends ArrayAdapter<Playlist> {

    Context context;
    List<Playlist> objects;
    AppCompatActivity activity;
    private Handler mHandler;

    public GridAdapterPlayList(Context context, int resource, List<Playlist> objects) {
        super(context, resource, objects);

        this.context = context;
        this.objects = objects;
        // The cast throws ClassCastException unless the context is an AppCompatActivity; the
        // activity is kept for its support fragment manager in loadFragment.
        activity = (AppCompatActivity) context;
        // Bound to the constructing thread's Looper, so every posted fragment swap runs on that
        // thread.
        mHandler = new Handler();
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        final Playlist item = getItem(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are looked up once and stored in the tag; a reused row skips the lookups.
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
        // gridColor must hold a string Color.parseColor accepts, such as "#1E88E5"; a null or
        // unknown string makes this throw and the row fails to draw.
        holder.background_color.setBackgroundColor(Color.parseColor(item.gridColor));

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

                Bundle bundle = new Bundle();
                // position is the final parameter of this getView call, so each rebinding of a
                // recycled row installs a new listener that refers to the row's current item.
                bundle.putString("play_list_video_id", objects.get(position).getId());

                AllPlayListFragment fragment = new AllPlayListFragment();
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
                // Unlike commit, this does not throw when the activity has already saved its
                // state; the change may then be lost if the activity is restored.
                mostRecentTransaction.commitAllowingStateLoss();
            }
        };

        mHandler.post(mPendingRunnable);
    }

}
