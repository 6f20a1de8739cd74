/*
 * Writes strings to the private "ads_location" preferences file under the keys location1 to
 * location7 and ip_address; each setter goes through put.
 */
package com.vallador.sports.footballlive.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the ad network named for each of the seven ad locations, and the device's address.
 */
public class AdsLocationPreferences {

    private final SharedPreferences preferences;

    public AdsLocationPreferences(Context context) {
        // MODE_PRIVATE keeps the file to this app, and every instance reads and writes the same
        // file.
        preferences = context.getSharedPreferences("ads_location", Context.MODE_PRIVATE);
    }

    public void setFirstLocation(String location) {
        put("location1", location);
    }

    public void setSecondLocation(String location) {
        put("location2", location);
    }

    public void setThirdLocation(String location) {
        put("location3", location);
    }

    public void setFourthLocation(String location) {
        put("location4", location);
    }

    public void setFiveLocation(String location) {
        put("location5", location);
    }

    public void setSixLocation(String location) {
        put("location6", location);
    }

    public void setSevenLocation(String location) {
        put("location7", location);
    }

    public String getSevenLocation() {
        // Returns "" when location7 has never been written.
        return preferences.getString("location7", "");
    }

    public void setIpAddress(String ipAddress) {
        put("ip_address", ipAddress);
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a read right after it already sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
