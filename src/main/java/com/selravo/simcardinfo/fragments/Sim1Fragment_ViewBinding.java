/*
 * Binds the first-SIM screen's twelve value TextViews and its ad container from an inflated view,
 * and clears them again on unbind. Each field is looked up by its own R.id value cell, and any
 * missing view throws at construction. unbind works once per binding and throws on a second call.
 */
package com.selravo.simcardinfo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravo.simcardinfo.R;

public class Sim1Fragment_ViewBinding implements Unbinder {
  private Sim1Fragment target;

  /**
   * All thirteen lookups happen here in one pass, before Sim1Fragment reads any field in
   * onCreateView.
   */
  public Sim1Fragment_ViewBinding(Sim1Fragment target, View source) {
    this.target = target;

    // The quoted field name only labels the exception thrown when the view is missing or has the
    // wrong type.
    target.simState = Utils.findRequiredViewAsType(source, R.id.simstate_value, "field 'simState'", TextView.class);
    target.iccid = Utils.findRequiredViewAsType(source, R.id.iccid_value, "field 'iccid'", TextView.class);
    target.imei = Utils.findRequiredViewAsType(source, R.id.imei_value, "field 'imei'", TextView.class);
    target.imsi = Utils.findRequiredViewAsType(source, R.id.imsi_value, "field 'imsi'", TextView.class);
    target.spn = Utils.findRequiredViewAsType(source, R.id.spn_value, "field 'spn'", TextView.class);
    target.mcc = Utils.findRequiredViewAsType(source, R.id.mcc_value, "field 'mcc'", TextView.class);
    target.mobileNetworkOperator = Utils.findRequiredViewAsType(source, R.id.mobile_network_operator_value, "field 'mobileNetworkOperator'", TextView.class);
    target.mccMnc = Utils.findRequiredViewAsType(source, R.id.mcc_mnc_value, "field 'mccMnc'", TextView.class);
    target.msisdn = Utils.findRequiredViewAsType(source, R.id.msisdn_value, "field 'msisdn'", TextView.class);
    target.voicemail = Utils.findRequiredViewAsType(source, R.id.voicemail_value, "field 'voicemail'", TextView.class);
    target.roaming = Utils.findRequiredViewAsType(source, R.id.roaming_value, "field 'roaming'", TextView.class);
    target.deviceVersion = Utils.findRequiredViewAsType(source, R.id.device_version_value, "field 'deviceVersion'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before its fields are nulled, so "Bindings already cleared." is thrown
    // on any repeat call.
    Sim1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the destroyed view tree be collected while the fragment object lives on.
    target.simState = null;
    target.iccid = null;
    target.imei = null;
    target.imsi = null;
    target.spn = null;
    target.mcc = null;
    target.mobileNetworkOperator = null;
    target.mccMnc = null;
    target.msisdn = null;
    target.voicemail = null;
    target.roaming = null;
    target.deviceVersion = null;
    target.adLayout = null;
  }
}
