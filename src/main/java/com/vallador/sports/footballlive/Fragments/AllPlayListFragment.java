/*
 * Shows the videos of one playlist as a colored list with pull-to-refresh. onCreateView reads the
 * playlist id from the arguments and builds the request URL once. It then posts a first load that
 * starts the spinner and calls getUserInfo, and onRefresh repeats that call with the same URL.
 * getUserInfo posts the token with Volley, parses the body with Gson and hands the videos to
 * setGridAdapter, which tags each with a color and binds a new adapter. The shared requestQueue is
 * created on first use and stopped in onDestroy.
 */
package com.vallador.sports.footballlive.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.vallador.sports.footballlive.Adapters.GridAdapterPlayListVideo;
import com.vallador.sports.footballlive.AllPlayListVideoData.AllPlayListVideo;
import com.vallador.sports.footballlive.AllPlayListVideoData.Playlistvideos;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.Utility.Constant;

import java.util.HashMap;
import java.util.Map;

public class AllPlayListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    String url;
    private AdView mAdView;
    /**
     * Starts empty so the URL still builds when the fragment has no arguments; a bundle without
     * the key sets it to null instead, which concatenates as the text "null".
     */
    String id = "";
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView recyclerview;
    private RequestQueue requestQueue;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_all_list, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            id = bundle.getString("play_list_video_id");
        }
        // The id goes in as a further query parameter, e.g. id 42 appends "&playlistid=42". The
        // result is kept in a field so onRefresh reuses the same address.
        url = Constant.PlayListVideo + "&playlistid=" + id;
        Log.d("All_playlist_fragment", "channel_playList_video_url : " + url);
        recyclerview = view.findViewById(R.id.recyclerView_main_channels);
        mAdView = view.findViewById(R.id.adView_main_channels);
        swipeRefreshLayout = view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Posting waits until the layout is attached, so setRefreshing(true) shows the spinner.
        // The first load runs from here because SwipeRefreshLayout calls onRefresh only for a user
        // swipe, not for setRefreshing.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                showBannerAdd(view);
                getUserInfo(url);
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        getUserInfo(url);
    }

    /**
     * Set on every resume so the title comes back when this fragment is shown again, e.g. after
     * Back.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All Play List");
    }

    private void showBannerAdd(View view) {
    }

    /**
     * The request queue is built on the first call and serves every refresh after it.
     */
    private void getUserInfo(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("All_list","response_channelPlayList_videoUrl : " + response);
                        // The spinner is cleared before the isAdded check, so it stops even when
                        // the result is dropped.
                        swipeRefreshLayout.setRefreshing(false);
                        // An answer for a fragment that has been left is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // A response that does not parse as AllPlayListVideo only stops the
                        // spinner, as an error does.
                        try {
                            AllPlayListVideo ads = new GsonBuilder().create().fromJson(response, AllPlayListVideo.class);
                            if (ads != null && ads.getPlaylistvideos() != null) {
                                setGridAdapter(ads.getPlaylistvideos());
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Volley sends this map as the form-encoded POST body, so the token travels in the
                // body rather than in the URL.
                params.put("token", Constant.Token);
                return params;
            }
        };

        // Uses Volley's default timeout, retry count and backoff multiplier, as a plain
        // DefaultRetryPolicy would.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Colors cycle through the resource array, and j resets before it is used. With 3 colors and 7
     * videos the items get color indexes 0,1,2,0,1,2,0. getVideos is read on every pass and must
     * not be null.
     */
    private void setGridAdapter(Playlistvideos channelinfo) {
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        int j = 0;
        for (int i = 0; i < channelinfo.getVideos().size(); i++) {
            if (j == colors.length) {
                j = 0;
            }
            channelinfo.getVideos().get(i).gridColor = colors[j];
            j++;
        }

        // A new adapter is bound on each call, so every refresh replaces the whole list rather
        // than merging into it.
        GridAdapterPlayListVideo categoryMainAdapter = new GridAdapterPlayListVideo(getActivity(), R.layout.main_grid_item, channelinfo.getVideos());
        recyclerview.setAdapter(categoryMainAdapter);

    }
}
