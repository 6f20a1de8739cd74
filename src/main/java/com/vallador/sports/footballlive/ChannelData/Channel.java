/*
 * Gson sets the three private fields by reflection from the "id", "title" and "thumbnail" keys,
 * leaving the field of any missing key null; the getters only read them back.
 */
package com.vallador.sports.footballlive.ChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one channel.
 */
public class Channel {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

}
