/*
 * Gson fills the name, thumbnail and subcategory list from the "maincatname", "thumbnail" and
 * "subcategories" keys; a missing key leaves its field null.
 */
package com.vallador.sports.footballlive.MainCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallador.sports.footballlive.SubCategoryData.Subcategory;

import java.util.List;

/**
 * Gson model of one main category with its subcategories.
 */
public class Category {

    @SerializedName("maincatname")
    @Expose
    private String mainCatName;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Gson builds this as an ArrayList of Subcategory, which lets MainCategoryFragment put it into
     * a Bundle as Serializable.
     */
    @SerializedName("subcategories")
    @Expose
    private List<Subcategory> subcategories = null;

    public String getMainCatName() {
        return mainCatName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }

}
