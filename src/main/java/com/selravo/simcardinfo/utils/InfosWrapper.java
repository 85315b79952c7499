/*
 * Store actions and flags: rating opens the market page for a fixed package name, other apps opens
 * a market search, and both store checks return constants.
 */
package com.selravo.simcardinfo.utils;

import android.content.Context;

public class InfosWrapper {

	public static final String URL_PRIVACY_POLICY = "https://www.appmaker.example/simcardinfo/privacypolicy.html";

    public static void rate(Context context) {
        UtilInfos.launchMarketLink(context, "com.appmaker.simcardinfo");
    }

    public static void otherApps(Context context) {
            UtilInfos.searchMarketLink(context);
    }

    public static boolean isGoogle() {
        return true;
    }

    public static boolean isGooglePro() {
        return false;
    }
}
