/*
 * Gson model for the response wrapper whose channelinfo key maps to a Channelinfo object; the
 * field stays null when that key is missing.
 */
package com.vallador.sports.footballlive.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllListPlay {

    @SerializedName("channelinfo")
    @Expose
    private Channelinfo channelinfo;

    public Channelinfo getChannelinfo() {
        return channelinfo;
    }

    public void setChannelinfo(Channelinfo channelinfo) {
        this.channelinfo = channelinfo;
    }

}
