/*
 * Loads the scores RSS feed with Retrofit and lists its items; a tap opens the item's link in a
 * browser. onCreateView sets up the list and its click listener before loadFeed starts the
 * request. When a successful answer arrives, the parsed items go into the adapter.
 */
package com.vallador.sports.footballlive.MainFootBall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallador.sports.footballlive.MainItemsAdapter;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.Utility.Constant;

import java.util.concurrent.Executor;

import me.toptas.rssconverter.RssConverterFactory;
import me.toptas.rssconverter.RssFeed;
import me.toptas.rssconverter.RssItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * The Events tab: the scores feed, one row per item; a tap opens the item's link.
 */
public class RssFragment extends Fragment {

    private MainItemsAdapter adapter;

    interface RssService {
        @GET
        Call<RssFeed> getRss(@Url String url);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MainItemsAdapter(getActivity());
        adapter.setListener(new MainItemsAdapter.OnItemClickListener() {
            @Override
            public void onItemSelected(RssItem item) {
                Intent browse = new Intent();
                browse.setAction(Intent.ACTION_VIEW);
                // With this category, only activities that declare they can be opened from a web
                // link can handle the intent.
                browse.addCategory(Intent.CATEGORY_BROWSABLE);
                browse.setData(Uri.parse(item.getLink()));
                startActivity(browse);
            }
        });
        recyclerView.setAdapter(adapter);
        loadFeed();
        return recyclerView;
    }

    private void loadFeed() {
        // Made on the thread running onCreateView, the main thread, so the callbacks posted
        // through it run there.
        final Handler handler = new Handler();
        // Retrofit requires a base URL ending in "/", even though the absolute feed address passed
        // through @Url replaces it for this call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.BaseUrl)
                .addConverterFactory(RssConverterFactory.create())
                // The answer fills views, so it is handed back on the main thread.
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        handler.post(command);
                    }
                })
                .build();

        retrofit.create(RssService.class).getRss(Constant.RssFeed).enqueue(new Callback<RssFeed>() {
            @Override
            public void onResponse(Call<RssFeed> call, Response<RssFeed> response) {
                // Only 2xx answers are used, since body() is null for others; a non-2xx answer
                // leaves the list as it was.
                if (response.isSuccessful()) {
                    adapter.setItems(response.body().getItems());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<RssFeed> call, Throwable t) {
            }
        });
    }
}
