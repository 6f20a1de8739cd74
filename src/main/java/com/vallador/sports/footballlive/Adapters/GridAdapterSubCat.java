/*
 * Fills a grid with one tile per Subcategory, showing its name and thumbnail, and turns a tap on a
 * tile into a fragment swap inside the hosting activity. getView binds the tile and attaches a
 * click listener. When the item has child categories, the listener opens ChildCategoryFragment;
 * otherwise it opens IndividualFragment with three id strings. Both paths go through loadFragment,
 * which posts the replacement on a Handler.
 */
package com.vallador.sports.footballlive.Adapters;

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
import com.vallador.sports.footballlive.Fragments.ChildCategoryFragment;
import com.vallador.sports.footballlive.Fragments.IndividualFragment;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.SubCategoryData.Subcategory;

import java.io.Serializable;
import java.util.List;

public class GridAdapterSubCat extends ArrayAdapter<Subcategory> {

    Context context;
    List<Subcategory> objects;
    private Handler mHandler;
    AppCompatActivity activity;

    /**
     * The context must be an AppCompatActivity because it is cast here for fragment transactions;
     * any other Context throws ClassCastException at construction. The Handler is bound to the
     * looper of the constructing thread, and loadFragment's posted work runs there.
     */
    public GridAdapterSubCat(Context context, int resource, List<Subcategory> objects) {
        super(context, resource, objects);

        this.context = context;
        this.objects = objects;
        mHandler = new Handler();
        activity= (AppCompatActivity)context;
    }

    @Override
    public int getCount() {
        // Returns the size of the list passed to the constructor, so a null list makes this throw
        // NullPointerException.
        return objects.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder holder = null;
        final Subcategory item = getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only a fresh view is inflated and searched with findViewById; a recycled view already
        // carries its ViewHolder in the tag, so the lookups run once per inflated view.
        if (view == null) {
            view = inflater.inflate(R.layout.main_grid_item, null);
            holder = new ViewHolder();

            holder.channelImage = view.findViewById(R.id.channel_image);
            holder.channelName = view.findViewById(R.id.channel_name);
            holder.mainLY = view.findViewById(R.id.main_ly);
            holder.background_color=view.findViewById(R.id.background_color);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }



        holder.channelName.setText(item.getSubCatName());


        // Glide shows a half-resolution thumbnail first, then cross-fades to the full image, with
        // the app icon standing in until loading finishes; DiskCacheStrategy.ALL keeps both source
        // and transformed images on disk.
        Glide.with(context)
                .load(item.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.football_live_on_app_icon)

                .into(holder.channelImage);


        // The listener is replaced on every bind, so a recycled view opens the item at the
        // position it was last bound to, not the one it was first created for.
        holder. mainLY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A non-null child category list, even an empty one, leads to the child category
                // screen; only null falls through to the individual screen.
                if(item.getChildcategories()!=null){

                    ChildCategoryFragment fragment = new ChildCategoryFragment();

                    Bundle bundle = new Bundle();
                    // This cast needs the list returned by getChildcategories to be Serializable
                    // at runtime; otherwise the click throws ClassCastException.
                    bundle.putSerializable("child_category", (Serializable) item.getChildcategories());
                    fragment.setArguments(bundle);

                    loadFragment(fragment);
                }else{


                    // Reads the three ids from objects at the captured position, and they reach
                    // IndividualFragment under the keys main_id, sub_cat and main_cat.
                    String mCategoryid = objects.get(position).getId();
                    String subcatid = objects.get(position).getSubcatid();
                    String maincatid = objects.get(position).getMaincatid();


                    Bundle bundle = new Bundle();
                    bundle.putString("main_id", mCategoryid);
                    bundle.putString("sub_cat", subcatid);
                    bundle.putString("main_cat", maincatid);

                    IndividualFragment fragment = new IndividualFragment();
                    fragment.setArguments(bundle);
                    loadFragment(fragment);


                }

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
     * Posts the transaction instead of running it inside the click callback, so it executes on the
     * Handler's looper after the current event finishes. The new fragment replaces whatever is in
     * frame_container with a fade, and addToBackStack(null) lets Back return to this grid.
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
                // commitAllowingStateLoss lets the commit go ahead even after the activity state
                // was saved, but the change can then be lost if the activity is recreated.
                mostRecentTransaction.commitAllowingStateLoss();


            }
        };

        // If mPendingRunnable is not null, then add to the message queue
        if (mPendingRunnable != null) {
            mHandler.post(mPendingRunnable);
        }


    }



}
