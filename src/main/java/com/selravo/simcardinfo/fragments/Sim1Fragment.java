/*
 * Fills the first-SIM screen from the default TelephonyManager and hosts a banner ad plus the
 * interstitial handling inherited from AdFragment. onAttach must run first, because the stored
 * context feeds both the SIM-state text and the AdView. onCreateView binds the views, writes each
 * value once, and then builds the banner. onResume, onPause and onDestroyView pass the lifecycle
 * on to that banner whenever it exists.
 */
package com.selravo.simcardinfo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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

/**
 * Each bound field is a value cell in the sim1 layout. The field names mirror the telephony values
 * shown in them.
 */
public class Sim1Fragment extends AdFragment {

    @BindView(R.id.simstate_value)
    public TextView simState;

    @BindView(R.id.iccid_value)
    public TextView iccid;

    @BindView(R.id.imei_value)
    public TextView imei;

    @BindView(R.id.imsi_value)
    public TextView imsi;

    @BindView(R.id.spn_value)
    public TextView spn;

    @BindView(R.id.mcc_value)
    public TextView mcc;

    @BindView(R.id.mobile_network_operator_value)
    public TextView mobileNetworkOperator;

    @BindView(R.id.mcc_mnc_value)
    public TextView mccMnc;

    @BindView(R.id.msisdn_value)
    public TextView msisdn;

    @BindView(R.id.voicemail_value)
    public TextView voicemail;

    @BindView(R.id.roaming_value)
    public TextView roaming;

    @BindView(R.id.device_version_value)
    public TextView deviceVersion;

    // ADS
    @BindView(R.id.adView)
    public RelativeLayout adLayout;
    /**
     * Stays null when the ad container is hidden, and every lifecycle method checks for that.
     */
    private AdView adView;

    /**
     * Set in onAttach and returned by getContext. It is null until the fragment is attached.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sim1, container, false);
        // Binding must come before any field below is used, because the fields are null until it
        // runs.
        ButterKnife.bind(this, view);

        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // The state is passed as the raw int from getSimState, and Utils.simState turns it into
        // display text using the stored context.
        simState.setText(Utils.simState(context, telephonyManager.getSimState()));
        iccid.setText(telephonyManager.getSimSerialNumber());
        imei.setText(telephonyManager.getDeviceId());
        imsi.setText(telephonyManager.getSubscriberId());
        spn.setText(telephonyManager.getSimOperatorName());
        mcc.setText(telephonyManager.getNetworkCountryIso());
        mobileNetworkOperator.setText(telephonyManager.getNetworkOperatorName());
        mccMnc.setText(telephonyManager.getSimOperator());
        // A null or whitespace-only line number, such as "  ", is replaced by the not_available
        // string so the cell never shows blank.
        String personalNumber = telephonyManager.getLine1Number();
        if (personalNumber == null || "".equals(personalNumber.trim())) {
            personalNumber = getString(R.string.not_available);
        }
        msisdn.setText(personalNumber);
        // Roaming is shown as the literal text "true" or "false".
        roaming.setText(String.valueOf(telephonyManager.isNetworkRoaming()));

        voicemail.setText(telephonyManager.getVoiceMailAlphaTag());

        deviceVersion.setText(telephonyManager.getDeviceSoftwareVersion());

        // Runs before the banner is built and on every view creation.
        configureInterstitialAd();

        // init Ads
        if (adLayout != null && adLayout.getVisibility() != View.GONE) {
            // Reached only when the container exists and is not GONE. Otherwise adView stays null
            // and no banner is loaded.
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
            // Resumes the banner's own activity, which onPause below suspends.
            adView.resume();
        }

        // Runs on every resume, so the interstitial check and the screen-view report repeat each
        // time the page returns.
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
            // Releases the banner with the view it sits in, which the pager may destroy and
            // rebuild while the fragment itself survives.
            adView.destroy();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Captured here so that onCreateView, which runs after attach, has a context for the ad
        // and the SIM-state text.
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getScreenName() {
        // This is the name reported by sendScreenView in onResume.
        return ScreenNames.SIM1;
    }
}
