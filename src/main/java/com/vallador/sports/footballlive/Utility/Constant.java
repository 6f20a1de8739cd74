package com.vallador.sports.footballlive.Utility;

import android.app.ProgressDialog;
import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Backend addresses and shared helpers. The server's address is one setting, pointing at this
 * machine, where the server stand-in in stubs/server listens.
 */
public class Constant {

    /**
     * The address is read from the system property "footballlive.server" when set. It must end in
     * "/", because the actions below append "api?…" directly and Retrofit requires the slash.
     */
    public static final String BaseUrl = System.getProperty("footballlive.server", "http://localhost:8585/");
    public static final String Token = "f00tba11-11ve";

    /**
     * These URLs are built once, when the class loads. The property must be set before Constant is
     * first used.
     */
    public static final String AppInfo = BaseUrl + "api?action=appinfo";
    public static final String MainCategories = BaseUrl + "api?action=categories";
    public static final String Channels = BaseUrl + "api?action=channels";
    public static final String PlayList = BaseUrl + "api?action=playlists";
    public static final String PlayListVideo = BaseUrl + "api?action=playlistvideos";
    // Retrofit GETs the feed, so its token rides in the query.
    public static final String RssFeed = BaseUrl + "api?action=feed&token=" + Token;

    /**
     * The device's own IPv4 address, read from its network interfaces without a request, so it
     * may run on the main thread. Loopback is given only when nothing else is up.
     */
    public static String getPublicIPAddress(Context context) {
        String address = "";
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (inetAddress instanceof Inet4Address) {
                        address = inetAddress.getHostAddress();
                        if (!inetAddress.isLoopbackAddress()) {
                            return address;
                        }
                    }
                }
            }
        } catch (SocketException e) {
            // Only getNetworkInterfaces throws here, before any address is read, so this path
            // returns an empty string.
            e.printStackTrace();
        }
        return address;
    }

    /**
     * The dialog cannot be cancelled, so Back does not close it. The caller must dismiss it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        return dialog;
    }
}
