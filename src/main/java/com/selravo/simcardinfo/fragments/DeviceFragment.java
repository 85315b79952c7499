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

    @BindView(R.id.text1) public TextView t1;
    @BindView(R.id.text2) public TextView t2;
    @BindView(R.id.text3) public TextView t3;
    @BindView(R.id.text4) public TextView t4;
    @BindView(R.id.text5) public TextView t5;
    @BindView(R.id.text6) public TextView t6;
    @BindView(R.id.text7) public TextView t7;
    @BindView(R.id.text8) public TextView t8;
    @BindView(R.id.text9) public TextView t9;
    @BindView(R.id.text10) public TextView t10;
    @BindView(R.id.text11) public TextView t11;
    @BindView(R.id.text12) public TextView t12;
    @BindView(R.id.text13) public TextView t13;
    @BindView(R.id.text14) public TextView t14;
    @BindView(R.id.text15) public TextView t15;
    @BindView(R.id.text16) public TextView t16;
    @BindView(R.id.text17) public TextView t17;
    @BindView(R.id.text18) public TextView t18;
    @BindView(R.id.text19) public TextView t19;
    @BindView(R.id.text20) public TextView t20;
    @BindView(R.id.text21) public TextView t21;
    @BindView(R.id.text22) public TextView t22;
    @BindView(R.id.text23) public TextView t23;

    // ADS
    @BindView(R.id.adView)
    public RelativeLayout adLayout;
    private AdView adView;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device, container, false);
        ButterKnife.bind(this, view);

        // The first sixteen rows follow the device section of the PDF report.
        t1.setText(Build.BOARD);
        t2.setText(Build.BOOTLOADER);
        t3.setText(Build.BRAND);
        t4.setText(Build.CPU_ABI);
        t5.setText(Build.CPU_ABI2);
        t6.setText(Build.DEVICE);
        t7.setText(Build.DISPLAY);
        t8.setText(Build.HARDWARE);
        t9.setText(Build.HOST);
        t10.setText(Build.ID);
        t11.setText(Build.MANUFACTURER);
        t12.setText(Build.MODEL);
        t13.setText(Build.PRODUCT);
        t14.setText(Build.SERIAL);
        t15.setText(Build.VERSION.RELEASE);
        t16.setText(String.valueOf(Build.VERSION.SDK_INT));
        t17.setText(Build.FINGERPRINT);
        t18.setText(Build.getRadioVersion());
        t19.setText(Build.TAGS);
        t20.setText(Utils.DATE_FORMATTER.format(new Date(Build.TIME)));
        t21.setText(Build.TYPE);
        t22.setText(Build.USER);
        t23.setText(Build.VERSION.INCREMENTAL);

        configureInterstitialAd();

        // init Ads
        if (adLayout != null && adLayout.getVisibility() != View.GONE) {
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
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getScreenName() {
        return ScreenNames.DEVICE;
    }
}
