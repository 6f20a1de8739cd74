/*
 * Gson model for the top-level response, whose playlistvideos key holds the Playlistvideos object;
 * the field stays null when that key is absent.
 */
package com.vallador.sports.footballlive.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPlayListVideo {

    @SerializedName("playlistvideos")
    @Expose
    private Playlistvideos playlistvideos;

    public Playlistvideos getPlaylistvideos() {
        return playlistvideos;
    }

    public void setPlaylistvideos(Playlistvideos playlistvideos) {
        this.playlistvideos = playlistvideos;
    }

}
