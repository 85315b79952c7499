/*
 * Fills the second-SIM screen from the subscription list and shows a banner ad like the first-SIM
 * screen. It reuses the sim1 layout but binds only eight of its value cells, so the rest keep
 * their layout text. The default SIM's ICCID from TelephonyManager acts as a filter, and only a
 * subscription with a different ICCID fills the cells. The ad and lifecycle handling follow the
 * same order as Sim1Fragment, with the context captured in onAttach.
 */
package com.selravo.simcardinfo.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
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

import java.util.List;

public class Sim2Fragment extends AdFragment {

    @BindView(R.id.simstate_value)
    public TextView simState;

    @BindView(R.id.iccid_value)
    public TextView iccid;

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

    @BindView(R.id.roaming_value)
    public TextView roaming;

    // ADS
    @BindView(R.id.adView)
    public RelativeLayout adLayout;
    private AdView adView;

    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses sim1's layout. The IMEI, IMSI, voicemail and software-version cells are never
        // bound or written here.
        View view = inflater.inflate(R.layout.sim1, container, false);
        ButterKnife.bind(this, view);
        TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        // SubscriptionManager exists only from API 22. Below that, every value cell is left as
        // inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // This is the default SIM's ICCID, used to skip that SIM when reading the subscription
            // list.
            String defaultIccid = telephonyManager.getSimSerialNumber();
            SubscriptionManager subscriptionManager = SubscriptionManager.from(getActivity());
            int nbSim = subscriptionManager.getActiveSubscriptionInfoCountMax();
            int nbSimActive = subscriptionManager.getActiveSubscriptionInfoCount();

            // Shows ready only when there are at least two slots and all of them are active. Max 2
            // with 2 active gives ready, max 2 with 1 active gives absent, and a single-slot
            // device (max 1) always gives absent.
            simState.setText(nbSim > 1 && nbSim == nbSimActive ? R.string.ready : R.string.absent);

            // null when no subscription is active
            List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
            if (subscriptionInfos != null) {
                // Every subscription whose ICCID differs from the default overwrites the same
                // cells. With three active SIMs, the last non-default one in list order is what
                // stays shown.
                for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
                    // If the default ICCID is null, no subscription passes and the cells keep
                    // their layout text.
                    if (defaultIccid != null) {
                        if (!defaultIccid.equals(subscriptionInfo.getIccId())) {
                            iccid.setText(subscriptionInfo.getIccId());
                            spn.setText(subscriptionInfo.getDisplayName());
                            mcc.setText(subscriptionInfo.getCountryIso());
                            mobileNetworkOperator.setText(subscriptionInfo.getCarrierName());
                            // Only DATA_ROAMING_ENABLE maps to "true", and any other setting shows
                            // "false".
                            roaming.setText(subscriptionInfo.getDataRoaming() == SubscriptionManager.DATA_ROAMING_ENABLE ? "true" : "false");
                            // The ints from getMcc and getMnc are combined into one display string
                            // by Utils.mccMnc.
                            mccMnc.setText(Utils.mccMnc(subscriptionInfo.getMcc(), subscriptionInfo.getMnc()));
                            String personalNumber = subscriptionInfo.getNumber();
                            // A null or blank number falls back to not_available, the same as on
                            // the first-SIM screen.
                            if (personalNumber == null || "".equals(personalNumber.trim())) {
                                personalNumber = getString(R.string.not_available);
                            }
                            msisdn.setText(personalNumber);
                        }
                    }
                }
            }
        }

        configureInterstitialAd();

        // init Ads
        if (adLayout != null && adLayout.getVisibility() != View.GONE) {
            // Reached only when the container is present and not GONE. Otherwise adView stays null
            // for the lifecycle checks.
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
        // Kept for the AdView and returned by getContext. It is null before attach.
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getScreenName() {
        // This is the name sent by sendScreenView on each resume.
        return ScreenNames.SIM2;
    }
}
