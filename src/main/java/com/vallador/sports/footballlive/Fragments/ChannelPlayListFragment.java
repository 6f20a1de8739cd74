/*
 * Lists the playlists of one channel and drives several ad networks chosen by a stored preference.
 * onCreateView reads the channel id and builds the URL. It prepares a StartApp interstitial, an
 * AdMob interstitial and a LeadBolt session and cache, then checkAdsLocation shows the banner of
 * the network named by getSevenLocation. A posted first call and swipe refresh both run
 * getUserInfo. That method parses the Volley response with Gson into playlists, which
 * setGridAdapter colors and binds. Resume, pause and destroy are passed on to the banner, the
 * StartApp ad and the request queue.
 */
package com.vallador.sports.footballlive.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.vallador.sports.footballlive.Adapters.GridAdapterPlayList;
import com.vallador.sports.footballlive.ChannelPlayListData.AllListPlay;
import com.vallador.sports.footballlive.ChannelPlayListData.Channelinfo;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.Utility.AdsLocationPreferences;
import com.vallador.sports.footballlive.Utility.Constant;

import java.util.HashMap;
import java.util.Map;

public class ChannelPlayListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    String url;
    private AdView mAdView;
    String id = "";
    private GridAdapterPlayList adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView recyclerview;
    /**
     * These are the two banner containers; checkAdsLocation makes at most one of them visible.
     */
    LinearLayout start_add_ly, admob_ly;
    /**
     * Built in onCreateView, once the fragment is attached and getActivity() has its activity.
     */
    StartAppAd startAppAd;
    /**
     * Read again on every ad decision, so the network follows the stored value each time it is
     * checked.
     */
    AdsLocationPreferences locationPreferences;
    private InterstitialAd mInterstitialAd;
    private RequestQueue requestQueue;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_channel_play_list, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // A bundle without this key sets id to null, which then appears in the URL as "null".
            id = bundle.getString("play_list_id");
        }
        // The channel id is added as a query parameter, e.g. id 7 appends "&id=7".
        url = Constant.PlayList + "&id=" + id;
        Log.d("channel_play_list", "channel_play_list_url : " + url);
        recyclerview = view.findViewById(R.id.recyclerView_main_channels);
        start_add_ly = view.findViewById(R.id.start_add_ly);
        admob_ly = view.findViewById(R.id.admob_ly);
        startAppAd = new StartAppAd(getActivity());
        // The StartApp interstitial is requested here. Once it arrives, loadStartAppInterstitial
        // shows it only when the preference is "startapp".
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loadStartAppInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
        locationPreferences = new AdsLocationPreferences(getActivity());
        // The interstitial is created with a listener that does nothing. In the admob case
        // checkAdsLocation replaces it, so the ad requested by loadInterstitial is shown once it
        // loads.
        mInterstitialAd = newInterstitialAd();
        // The LeadBolt session starts only on a fresh creation, not when the view is rebuilt from
        // saved state. The listener is set before the session starts so that cache callbacks reach
        // it.
        if (savedInstanceState == null) {
            AppTracker.setModuleListener(leadboltListener);
            AppTracker.startSession(getActivity(), getResources().getString(R.string.LEADBOLT_API_KEY));
        }

        // Order matters here: the cache and the interstitial are requested before checkAdsLocation
        // decides which network to show.
        cacheLeadBolt();
        loadInterstitial();
        checkAdsLocation(view);
        swipeRefreshLayout = view.findViewById(R.id.swRefresh_main_channels);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Posted so the spinner is visible, because the first load runs here and not through
        // onRefresh.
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

    private void getUserInfo(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("channel_play_list", "response_channel_playList : " + response);
                        // The spinner is cleared before the isAdded check, so it stops even when
                        // the result is dropped.
                        swipeRefreshLayout.setRefreshing(false);
                        // An answer for a fragment that has been left is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        // A response that does not parse as AllListPlay only stops the spinner,
                        // as an error does.
                        try {
                            AllListPlay play = new GsonBuilder().create().fromJson(response, AllListPlay.class);
                            if (play != null && play.getChannelinfo() != null) {
                                setGridAdapter(play.getChannelinfo());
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
                // Volley sends this map as the form-encoded POST body, so the token is not in the
                // URL.
                params.put("token", Constant.Token);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One queue serves every load of this fragment, and onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    /**
     * Colors cycle through the resource array. With 4 colors and 6 playlists the items get indexes
     * 0,1,2,3,0,1. getPlaylists must not be null, and the new adapter replaces the list on each
     * call.
     */
    private void setGridAdapter(Channelinfo channelinfo) {
        String[] colors = getResources().getStringArray(R.array.colors_grid_list);
        int j = 0;
        for (int i = 0; i < channelinfo.getPlaylists().size(); i++) {
            if (j == colors.length) {
                j = 0;
            }
            channelinfo.getPlaylists().get(i).gridColor = colors[j];
            j++;
        }
        adapter = new GridAdapterPlayList(getActivity(), R.layout.main_grid_item, channelinfo.getPlaylists());
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        getUserInfo(url);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mAdView stays null until showBannerAdd runs in the posted first load or in
        // checkAdsLocation, hence the check.
        if (mAdView != null) {
            mAdView.resume();
        }
        // startAppAd is built in onCreateView, which runs before onResume, so it is set here.
        startAppAd.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Channel Play List");

    }

    /**
     * Looks up the AdMob view inside the given layout and loads a fresh request on every call.
     * bringToFront keeps it above sibling views.
     */
    public void showBannerAdd(View view) {
        mAdView = view.findViewById(R.id.adView);
        mAdView.bringToFront();
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);
    }


    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and the StartApp ad after it.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        startAppAd.onPause();
    }

    @Override
    public void onDestroy() {
        // Destroying the banner releases the ad view. Stopping the queue halts Volley's
        // dispatchers, so no further requests from this fragment are sent.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();

    }

    private void loadStartAppInterstitial() {
        // The interstitial is shown only when the stored value is exactly "startapp"; in every
        // other case it stays loaded but unseen.
        if (locationPreferences.getSevenLocation().equals("startapp")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {
                }

                @Override
                public void adNotDisplayed(Ad ad) {
                }
            });
        }
    }

    /**
     * At most one branch runs for each stored value. A value other than the four compared leaves
     * both layouts as they were inflated, and no ad is shown.
     */
    private void checkAdsLocation(View view) {
        if (locationPreferences.getSevenLocation().equals("admob")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.VISIBLE);
            showBannerAdd(view);
            // In the admob case the interstitial is shown as soon as it finishes loading.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
        } else if (locationPreferences.getSevenLocation().equals("startapp")) {
            start_add_ly.setVisibility(View.VISIBLE);
            admob_ly.setVisibility(View.GONE);
            Banner startAppBanner = view.findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
            StartAppAd.onBackPressed(getActivity());
        } else if (locationPreferences.getSevenLocation().equals("leadbolt")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);
            // If the LeadBolt module is not cached yet, onModuleCached calls showLeadBolt again
            // once it is.
            showLeadBolt();
        } else if (locationPreferences.getSevenLocation().equals("noad")) {
            start_add_ly.setVisibility(View.GONE);
            admob_ly.setVisibility(View.GONE);

        }
    }

    /**
     * Builds the AdMob interstitial with its unit id from a string resource; nothing is loaded
     * until loadInterstitial.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {
            }

        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Guards against a call before the ad has loaded or before the field is set, so show runs
        // only on a ready ad.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        mInterstitialAd.loadAd(adRequest);
    }

    private AppModuleListener leadboltListener = new AppModuleListener() {

        @Override
        public void onModuleLoaded(String tag) {


        }

        @Override
        public void onModuleFailed(String tag, String result,
                                   boolean cacheTypeRequested) {

        }

        @Override
        public void onModuleClicked(final String tag) {


        }

        @Override
        public void onModuleCached(String tag) {
            // Show the module once it is cached, if LeadBolt is the selected ad network


            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {

                    // The preference is read again when the cache is ready, so a value changed
                    // since creation is respected.
                    if (locationPreferences.getSevenLocation().equals("leadbolt"))
                        showLeadBolt();
                }
            });


        }

        @Override
        public void onModuleClosed(String tag, final boolean itemAdded) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {

                }
            });


        }


    };

    /**
     * Runs once per onCreateView, before checkAdsLocation. A leadbolt preference may therefore ask
     * for the module before caching has finished.
     */
    private void cacheLeadBolt() {

        //Destroy any module objects that may exist
        AppTracker.destroyModule();

        //Loads an interstitial of tag "inapp" to memory
        AppTracker.loadModuleToCache(getActivity(), "inapp");
    }

    /**
     * Uses the same "inapp" tag that cacheLeadBolt loads into the cache.
     */
    private void showLeadBolt() {
        //Fetch a module that's already in memory from the previous action
        AppTracker.loadModule(getActivity(), "inapp");
    }
}
