/*
 * Shows a ready list of subcategories without any request: the list comes in the fragment's
 * arguments and goes straight into a GridAdapterSubCat.
 */
package com.vallador.sports.footballlive.Fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallador.sports.footballlive.Adapters.GridAdapterSubCat;
import com.vallador.sports.footballlive.R;
import com.vallador.sports.footballlive.SubCategoryData.Subcategory;

import java.util.List;

/**
 * Lists the subcategories handed on under "child_category"; the adapter's taps go deeper or open
 * a leaf's channels.
 */
public class ChildCategoryFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_list, container, false);
        // Nothing here to refresh.
        view.findViewById(R.id.swRefresh_main_channels).setEnabled(false);
        // getArguments() must be non-null and hold the list under "child_category", as
        // MainCategoryFragment puts it there; the cast is unchecked, and a category without
        // subcategories arrives as null.
        List<Subcategory> subcategories = (List<Subcategory>) getArguments().getSerializable("child_category");
        ListView recyclerview = view.findViewById(R.id.recyclerView_main_channels);
        recyclerview.setAdapter(new GridAdapterSubCat(getActivity(), R.layout.main_grid_item, subcategories));
        return view;
    }
}
