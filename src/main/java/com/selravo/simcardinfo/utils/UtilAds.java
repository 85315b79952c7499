package com.selravo.simcardinfo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Counts the screens shown since the last interstitial; the count is kept in SharedPreferences,
 * so it survives a restart.
 */
public class UtilAds {
    public static InterstitialAd INTERSTITIAL_AD;

    /** Screens counted before an interstitial is due. */
    public static final int INTERSTITIAL_INTERVAL = 5;

    private static final String PREF_NAME = "UtilAds";
    private static final String KEY_COUNTER = "interstitial_counter";

    /** Starts the count at 0 when reset is set or when there is no count yet. */
    public static void init(Context context, boolean reset) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (reset || !pref.contains(KEY_COUNTER)) {
            pref.edit().putInt(KEY_COUNTER, 0).commit();
        }
    }

    public static void incCounter(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        pref.edit().putInt(KEY_COUNTER, pref.getInt(KEY_COUNTER, 0) + 1).commit();
    }

    public static boolean mustBeDisplayed(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getInt(KEY_COUNTER, 0) >= INTERSTITIAL_INTERVAL;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
