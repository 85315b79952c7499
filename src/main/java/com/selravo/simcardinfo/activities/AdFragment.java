/*
 * Abstract fragment base that shares one interstitial ad, held in the static
 * UtilAds.INTERSTITIAL_AD, across fragments and reports screen views to an analytics tracker.
 * configureInterstitialAd builds an ad and stores it only if none is stored yet, then requests a
 * load if it isn't ready. manageInterstitialAd counts each call through UtilAds, shows a loaded ad
 * when UtilAds says it must be displayed and the device is connected, and otherwise keeps a load
 * pending. Subclasses supply the screen name and the context.
 */
package com.selravo.simcardinfo.activities;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.selravo.simcardinfo.utils.SIMCardInfoApplication;
import com.selravo.simcardinfo.utils.UtilAds;

public abstract class AdFragment extends Fragment {

    /**
     * The first ad stored wins; later calls keep that instance and only request a load if it isn't
     * loaded yet.
     */
    private void setInterstitialAd(InterstitialAd interstitialAd) {
        if (UtilAds.INTERSTITIAL_AD == null) {
            UtilAds.INTERSTITIAL_AD = interstitialAd;
        }

        if (!UtilAds.INTERSTITIAL_AD.isLoaded()) {
            loadInterstitialAd();
        }
    }

    private InterstitialAd getInterstitialAd() {
        return UtilAds.INTERSTITIAL_AD;
    }

    protected void loadInterstitialAd() {
        Context context = getContext();
        // With no context no load is requested.
        if (context != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd interstitialAd = getInterstitialAd();
            interstitialAd.loadAd(adRequest);
        }
    }

    protected void configureInterstitialAd() {
        Context context = getContext();
        if (context != null) {
            UtilAds.init(getContext(), false);
            InterstitialAd interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            setInterstitialAd(interstitialAd);
        }
    }

    protected void resetAndLoadInterstitialAd() {
        resetInterstitialAd();
        loadInterstitialAd();
    }

    protected void resetInterstitialAd() {
        UtilAds.init(getContext(), true);
    }

    protected void manageInterstitialAd() {
        manageInterstitialAd(true);
    }

    protected void manageInterstitialAd(boolean loadAd) {
        Context context = getContext();
        // The counter is bumped on every call that has a context, even when loadAd is false or
        // nothing ends up shown.
        if (context != null) {
            UtilAds.incCounter(context);
            InterstitialAd interstitialAd = getInterstitialAd();

            if (UtilAds.mustBeDisplayed(context) && loadAd && UtilAds.isConnected(context)) {
                if (interstitialAd != null) {
                    // A loaded ad is shown and a fresh load started; an ad that isn't ready is
                    // asked to load instead.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        resetAndLoadInterstitialAd();
                    } else {
                        loadInterstitialAd();
                    }
                }
            }

            // Runs whatever the display decision was, so an ad that isn't ready keeps being asked
            // to load.
            if (interstitialAd != null && !interstitialAd.isLoaded()) {
                loadInterstitialAd();
            }
        }
    }

    protected void sendScreenView(Activity activity) {
        // The activity's application must be a SIMCardInfoApplication, or this cast throws
        // ClassCastException.
        SIMCardInfoApplication application = (SIMCardInfoApplication) activity.getApplication();
        Tracker tracker = application.getTracker(SIMCardInfoApplication.TrackerName.APP_TRACKER);
        // send a screen view
        tracker.setScreenName(getScreenName());
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public abstract String getScreenName();

    /**
     * Redeclared abstract so each subclass must supply the context that the ad methods check for
     * null.
     */
    @Override
    public abstract Context getContext();

}
