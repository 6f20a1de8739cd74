package com.vallador.sports.footballlive.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallador.sports.footballlive.R;

/**
 * The More tab: rate the app on its store page, or share that page.
 */
public class MoreFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Using the package name makes the link point to this app's own store page, whatever id
        // the build has.
        final String storeLink = "market://details?id=" + getActivity().getPackageName();

        view.findViewById(R.id.rate_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
            }
        });
        view.findViewById(R.id.share_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, storeLink);
                // The chooser asks the user to pick the sharing app each time, even when a default
                // has been set.
                startActivity(Intent.createChooser(share, "Share app"));
            }
        });
        return view;
    }
}
