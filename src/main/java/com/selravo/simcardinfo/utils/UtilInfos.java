/*
 * Starts activities for the app store, mail and web links, and shows the about dialog. Store links
 * first try a market URI and fall back to the store's web address.
 */
package com.selravo.simcardinfo.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.simcardinfo.BuildConfig;
import com.selravo.simcardinfo.R;

/**
 * Store links, the developer contact and the about dialog.
 */
public class UtilInfos {
    private static final String STORE_WEB = "https://play.google.com/store/";

    /** Opens the app's store page, in the store's web site when no store app handles market links. */
    public static void launchMarketLink(Context context, String packageName) {
        // The web path has apps/ before details, unlike the market path.
        openStore(context, "details?id=" + packageName, "apps/details?id=" + packageName);
    }

    /** Searches the store for the publisher's apps. */
    public static void searchMarketLink(Context context) {
        String search = "search?q=pub:" + context.getString(R.string.publisher);
        // The same search path serves both the market URI and the web store.
        openStore(context, search, search);
    }

    private static void openStore(Context context, String marketPath, String webPath) {
        try {
            launchUrl(context, "market://" + marketPath);
        } catch (ActivityNotFoundException e) {
            launchUrl(context, STORE_WEB + webPath);
        }
    }

    public static void contact(Context context) {
        // ACTION_SENDTO with a mailto URI limits the handlers to mail apps, and the app name
        // becomes the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.developer_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(intent);
    }

    public static void launchUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void showAbout(Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.app_name)
                .content(context.getString(R.string.about_msg, BuildConfig.VERSION_NAME))
                .positiveText(R.string.ok)
                .show();
    }
}
