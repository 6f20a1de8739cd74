/*
 * Gson model for one page of playlist videos, holding totals, page size, a next-page token and the
 * list of Video items. Each field is bound to the JSON key named in its annotation.
 */
package com.vallador.sports.footballlive.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Playlistvideos {

    @SerializedName("totalresults")
    @Expose
    private Integer totalresults;
    @SerializedName("resultsperpage")
    @Expose
    private Integer resultsperpage;
    /**
     * Typed Object so that Gson accepts any JSON value here, such as a string or null, without a
     * parse error; callers must check its runtime type.
     */
    @SerializedName("nextpagetoken")
    @Expose
    private Object nextpagetoken;
    /**
     * Stays null until Gson finds a videos key or setVideos is called, so callers must null-check
     * before iterating.
     */
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    public Integer getTotalresults() {
        return totalresults;
    }

    public void setTotalresults(Integer totalresults) {
        this.totalresults = totalresults;
    }

    public Integer getResultsperpage() {
        return resultsperpage;
    }

    public void setResultsperpage(Integer resultsperpage) {
        this.resultsperpage = resultsperpage;
    }

    public Object getNextpagetoken() {
        return nextpagetoken;
    }

    public void setNextpagetoken(Object nextpagetoken) {
        this.nextpagetoken = nextpagetoken;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }

}
