/*
 * Shows the main categories in a two-column grid and opens a ChildCategoryFragment for a tapped
 * one. onCreateView builds the adapter and its click listener before getUserInfo POSTs the token
 * to the categories endpoint. Volley hands the JSON answer to the main thread, Gson turns it into
 * a MainCategory, and its categories go to the adapter. A tap packs the category's subcategory
 * list into a Bundle and posts a fragment swap through a Handler, adding it to the back stack so
 * Back returns to the grid.
 */
package com.vallador.sports.footballlive.Fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.vallador.sports.footballlive.MainCategoryAdapter;
import com.vallador.sports.footballlive.MainCategoryData.Category;
import com.vallador.sports.footballlive.MainCategoryData.MainCategory;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.Utility.Constant;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The Channels tab: lists the main categories; a category opens its subcategories.
 */
public class MainCategoryFragment extends Fragment {

    private MainCategoryAdapter adapter;
    private Handler mHandler;
    private RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Created here, on the main thread, so the swaps posted in loadFragment run there too.
        mHandler = new Handler();
        adapter = new MainCategoryAdapter(getActivity());
        adapter.setListener(new MainCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(Category item) {
                Bundle bundle = new Bundle();
                // The cast holds because Gson builds List fields as ArrayList and each Subcategory
                // is Serializable; a category without "subcategories" puts null, which
                // ChildCategoryFragment then receives.
                bundle.putSerializable("child_category", (Serializable) item.getSubcategories());

                ChildCategoryFragment fragment = new ChildCategoryFragment();
                fragment.setArguments(bundle);
                loadFragment(fragment);
            }
        });
        recyclerView.setAdapter(adapter);
        getUserInfo();
        return recyclerView;
    }

    private void getUserInfo() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                Constant.MainCategories,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        Log.d("main_category", "response_main_category : " + response);
                        try {
                            // Malformed JSON throws JsonParseException and is only logged; a body
                            // without "categories" gives a null list and leaves the grid empty.
                            MainCategory mainCategory = new GsonBuilder().create().fromJson(response, MainCategory.class);
                            if (mainCategory != null && mainCategory.getCategories() != null) {
                                adapter.setItems(mainCategory.getCategories());
                                // The new items only show once notifyDataSetChanged tells the
                                // RecyclerView to rebind its rows.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {

                    // Errors are ignored, so the grid stays empty; no retry is made beyond what
                    // the retry policy allows.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        ) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("token", Constant.Token);
                return params;
            }
        };

        // Volley's default timeout, retry count and backoff multiplier, set explicitly.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (requestQueue == null) {
            // The queue is made once per fragment and stopped in onDestroy.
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

    private void loadFragment(final Fragment fragment) {

        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments

                FragmentTransaction mostRecentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mostRecentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                mostRecentTransaction.replace(R.id.frame_container, fragment);
                mostRecentTransaction.addToBackStack(null);
                // Allows the swap after the activity has saved its state, when commit would throw;
                // the change may then be lost if the activity is restored.
                mostRecentTransaction.commitAllowingStateLoss();
            }
        };

        // Posting runs the swap on a later pass of the main loop, after the click handling has
        // returned.
        mHandler.post(mPendingRunnable);
    }
}
