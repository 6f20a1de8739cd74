package com.vallador.sports.footballlive.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one playlist; gridColor is set by the list, not sent by the server.
 */
public class Playlist {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;

    /**
     * The list fills this before binding. The adapter parses it as a color, so it must be set
     * first.
     */
    public String gridColor;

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
