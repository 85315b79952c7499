package com.selravo.simcardinfo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selravo.simcardinfo.R;

import java.util.Date;

/**
 * This class helps in rating the app on the Google Play Store
 * To use this, call AppRater.onStart(context) from your main activity, then AppRater.showRateDialogIfNeeded(context).
 *
 */
public class AppRater {
    private static final String PREF_NAME = "AppRaterSIMCard";
    private static final String KEY_LAUNCH_TIMES = "SIMCard_launch_times";
    private static final String KEY_INSTALL_DATE = "SIMCard_install_date";
    private static final String KEY_OPT_OUT = "SIMCard_opt_out";

    private static Date mInstallDate = new Date();
    private static int mLaunchTimes = 0;
    private static boolean mOptOut = false;

    private static Config sConfig = new Config(3, 5);

    /**
     * Init (config) AppRater with the Config class
     *
     * @param config config instance
     */
    public static void init(Config config) {
        sConfig = config;
    }

    /**
     * Call this method from onStart() method of your main activity
     *
     * @param context application context
     */
    public static void onStart(final Context context) {

        //Get Shared Preference
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();

        //Store the install date on first launch
        if (pref.getLong(KEY_INSTALL_DATE, 0) == 0L) {
            final Date now = new Date();
            editor.putLong(KEY_INSTALL_DATE, now.getTime());
        }

        //Increment launch times
        int launchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        editor.putInt(KEY_LAUNCH_TIMES, ++launchTimes);

        editor.commit();

        mInstallDate = new Date(pref.getLong(KEY_INSTALL_DATE, 0));
        mLaunchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
        mOptOut = pref.getBoolean(KEY_OPT_OUT, false);
    }

    /**
     * Show the rate dialog if the criteria is satisfied
     *
     * @param context application context
     * @return true if show, false otherwise
     */
    public static boolean showRateDialogIfNeeded(final Context context) {
        if (shouldShowRateDialog()) {
            showRateDialog(context);
            return true;
        }
        return false;
    }

    /**
     * Check if the rate dialog should be shown or not
     *
     * @return true if show, false otherwise
     */
    private static boolean shouldShowRateDialog() {
        if (mOptOut) {
            return false;
        } else {
            if (mLaunchTimes >= sConfig.mCriteriaLaunchTimes) {
                return true;
            }

            final long installMillis = sConfig.mCriteriaInstallDays * 24 * 60 * 60 * 1000L;
            if (new Date().getTime() - mInstallDate.getTime() >= installMillis) {
                return true;
            }
        }
        return false;
    }

    /**
     * Show the rate dialog
     *
     * @param context application context
     */
    public static void showRateDialog(final Context context) {
        new MaterialDialog.Builder(context)
                .title(R.string.rate_title)
                .content(R.string.rate_msg)
                .positiveText(R.string.rate_yes)
                .neutralText(R.string.rate_later)
                .negativeText(R.string.rate_no)
                .onPositive((MaterialDialog dialog, DialogAction which) -> {
                    UtilInfos.launchMarketLink(context, context.getPackageName());
                    setOptOut(context, true);
                })
                .onNegative((MaterialDialog dialog, DialogAction which) -> setOptOut(context, true))
                .onNeutral((MaterialDialog dialog, DialogAction which) -> clearSharedPreferences(context))
                .show();
    }

    /**
     * Clear data in shared preferences
     *
     * @param context context
     */
    private static void clearSharedPreferences(final Context context) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.remove(KEY_INSTALL_DATE);
        editor.remove(KEY_LAUNCH_TIMES);
        editor.commit();
    }

    /**
     * Set opt out flag
     *
     * @param context application context
     * @param optOut  flag to opt out
     */
    private static void setOptOut(final Context context, boolean optOut) {
        final SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(KEY_OPT_OUT, optOut);
        editor.commit();
    }


    public static class Config {
        private int mCriteriaInstallDays;
        private int mCriteriaLaunchTimes;


        public Config() {
            this(7, 10);
        }


        public Config(final int criteriaInstallDays, final int criteriaLaunchTimes) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }
}
