/*
 * Fills a screen of text rows with the values of android.os.Build when its view is created, and
 * adds ad handling on top of the AdFragment base. onAttach records the context that builds the
 * banner and that getContext returns. onCreateView binds the views, writes each value, and builds
 * a banner only when the ad container is present and not GONE. onResume, onPause and onDestroyView
 * pass their calls on to that banner when one exists, and onResume also runs the base class's
 * interstitial and screen-view calls.
 */
package com.selravo.simcardinfo.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selravo.simcardinfo.R;
import com.selravo.simcardinfo.activities.AdFragment;
import com.selravo.simcardinfo.utils.ScreenNames;
import com.selravo.simcardinfo.utils.Utils;

import java.util.Date;

/**
 * Shows the phone's android.os.Build details, plus a banner and an interstitial ad.
 */
public class DeviceFragment extends AdFragment {

    @BindView(R.id.text1) public TextView board;
    @BindView(R.id.text2) public TextView bootloader;
    @BindView(R.id.text3) public TextView brand;
    @BindView(R.id.text4) public TextView cpuAbi;
    @BindView(R.id.text5) public TextView cpuAbi2;
    @BindView(R.id.text6) public TextView device;
    @BindView(R.id.text7) public TextView display;
    @BindView(R.id.text8) public TextView hardware;
    @BindView(R.id.text9) public TextView host;
    @BindView(R.id.text10) public TextView id;
    @BindView(R.id.text11) public TextView manufacturer;
    @BindView(R.id.text12) public TextView model;
    @BindView(R.id.text13) public TextView product;
    @BindView(R.id.text14) public TextView serial;
    @BindView(R.id.text15) public TextView release;
    @BindView(R.id.text16) public TextView sdkInt;
    @BindView(R.id.text17) public TextView fingerprint;
    @BindView(R.id.text18) public TextView radio;
    @BindView(R.id.text19) public TextView tags;
    @BindView(R.id.text20) public TextView time;
    @BindView(R.id.text21) public TextView type;
    @BindView(R.id.text22) public TextView user;
    @BindView(R.id.text23) public TextView incremental;

    // ADS
    @BindView(R.id.adView)
    public RelativeLayout adLayout;
    private AdView adView;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device, container, false);
        // Binding must come before the setText calls, because the annotated fields stay null until
        // then.
        ButterKnife.bind(this, view);

        // The first sixteen rows follow the device section of the PDF report.
        board.setText(Build.BOARD);
        bootloader.setText(Build.BOOTLOADER);
        brand.setText(Build.BRAND);
        cpuAbi.setText(Build.CPU_ABI);
        cpuAbi2.setText(Build.CPU_ABI2);
        device.setText(Build.DEVICE);
        display.setText(Build.DISPLAY);
        hardware.setText(Build.HARDWARE);
        host.setText(Build.HOST);
        id.setText(Build.ID);
        manufacturer.setText(Build.MANUFACTURER);
        model.setText(Build.MODEL);
        product.setText(Build.PRODUCT);
        serial.setText(Build.SERIAL);
        release.setText(Build.VERSION.RELEASE);
        // SDK_INT is an int, and TextView.setText(int) would take it as a string resource id, so
        // it is turned into text first.
        sdkInt.setText(String.valueOf(Build.VERSION.SDK_INT));
        fingerprint.setText(Build.FINGERPRINT);
        radio.setText(Build.getRadioVersion());
        tags.setText(Build.TAGS);
        // Build.TIME is in milliseconds since the epoch, so it is wrapped in a Date before the
        // shared formatter formats it.
        time.setText(Utils.DATE_FORMATTER.format(new Date(Build.TIME)));
        type.setText(Build.TYPE);
        user.setText(Build.USER);
        incremental.setText(Build.VERSION.INCREMENTAL);

        configureInterstitialAd();

        // init Ads
        if (adLayout != null && adLayout.getVisibility() != View.GONE) {
            // adView is only assigned here, so when the layout has no visible container the null
            // checks in the lifecycle methods below skip the banner.
            adView = new AdView(context);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(AdSize.SMART_BANNER);
            adLayout.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

        // Both calls run on every resume, after the banner has resumed.
        manageInterstitialAd();
        sendScreenView(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the banner and for getContext; onAttach runs before onCreateView, so the value
        // is set by the time the view is built.
        this.context = context;
    }

    @Override
    public Context getContext() {
        // Returns the context stored in onAttach, not the base class's, so it is null before the
        // first attach.
        return context;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.DEVICE;
    }
}
