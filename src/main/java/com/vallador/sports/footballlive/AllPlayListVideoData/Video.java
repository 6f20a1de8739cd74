package com.vallador.sports.footballlive.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one video; gridColor is set by the list, not sent by the server.
 */
public class Video {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * The list fills this before binding. The adapter parses it as a color, so it must be set
     * first.
     */
    public String gridColor;

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }

}
