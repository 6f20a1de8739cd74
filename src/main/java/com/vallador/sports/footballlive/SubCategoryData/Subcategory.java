/*
 * Gson fills each field from the JSON key named in its annotation, and childcategories holds
 * further Subcategory objects, so one object can carry a whole tree.
 */
package com.vallador.sports.footballlive.SubCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a subcategory; its child categories are subcategories too, and travel in a
 * Bundle, hence Serializable.
 */
public class Subcategory implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;
    @SerializedName("subcatname")
    @Expose
    private String subCatName;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Nested the same way at every level; Gson makes each level an ArrayList, so a whole tree can
     * be written into a Bundle. The field is null when the key is missing.
     */
    @SerializedName("childcategories")
    @Expose
    private List<Subcategory> childcategories = null;

    public String getId() {
        return id;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public List<Subcategory> getChildcategories() {
        return childcategories;
    }

}
