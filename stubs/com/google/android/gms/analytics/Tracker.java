// Stand-in for Google Analytics (play-services-analytics-impl is not served here): no network.
// send logs the hit it was given, with the screen name set before.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new TreeMap<>(hit);
        params.put("&cd", screenName);
        params.put("&tid", trackingId);
        Log.i("Tracker", params.toString());
    }
}
