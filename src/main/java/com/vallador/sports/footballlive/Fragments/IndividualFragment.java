/*
 * Fetches the channels of one category and shows them as a list. onCreateView reads three ids from
 * the arguments, then getUserInfo POSTs them with the token to the channels endpoint. Volley
 * delivers the JSON answer on the main thread, where Gson turns it into an AllChannel and its
 * channels go into a GridAdapterChannel. The request queue belongs to the fragment and is stopped
 * when the fragment is destroyed.
 */
package com.vallador.sports.footballlive.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.vallador.sports.footballlive.ChannelData.AllChannel;
import com.vallador.sports.footballlive.ChannelData.GridAdapterChannel;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.Utility.Constant;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the channels of one category, fetched by POST.
 */
public class IndividualFragment extends Fragment {

    /**
     * The three ids stay "" only when the fragment has no arguments at all; with arguments, a
     * missing key sets its field to null.
     */
    String mainId = "";
    String subCat = "";
    String mainCat = "";
    private ListView recyclerview;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_list, container, false);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            mainId = bundle.getString("main_id");
            subCat = bundle.getString("sub_cat");
            mainCat = bundle.getString("main_cat");
        }
        view.findViewById(R.id.swRefresh_main_channels).setEnabled(false);
        recyclerview = view.findViewById(R.id.recyclerView_main_channels);
        getUserInfo();
        return view;
    }

    private void getUserInfo() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.Channels,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("individual", "response_channels : " + response);
                        // The answer can come back after the fragment is detached, when
                        // getActivity() would be null, so it is dropped then.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            // A malformed body throws JsonParseException and leaves the list
                            // empty; a body without "channels" parses to a null list, which the
                            // check below skips.
                            AllChannel allChannel = new GsonBuilder().create().fromJson(response, AllChannel.class);
                            if (allChannel != null && allChannel.getChannels() != null) {
                                recyclerview.setAdapter(new GridAdapterChannel(getActivity(), R.layout.main_grid_item, allChannel.getChannels()));
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    // Network and server errors are ignored, leaving the list empty.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Constant.Token);
                params.put("main_id", mainId);
                params.put("sub_cat", subCat);
                params.put("main_cat", mainCat);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One queue is created per fragment on first use and reused for any later request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);

    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            // Stops the queue's dispatchers so no further queued request is sent for this
            // fragment.
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
