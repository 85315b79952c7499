/*
 * Binds the eight second-SIM value cells and the ad container by id from the shared sim1 layout,
 * and clears them again on unbind. The lookups are required, so a missing id fails at
 * construction. The four sim1 cells that Sim2Fragment does not declare are not looked up here.
 */
package com.selravo.simcardinfo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravo.simcardinfo.R;

public class Sim2Fragment_ViewBinding implements Unbinder {
  private Sim2Fragment target;

  /**
   * Every lookup runs here, before Sim2Fragment writes any text.
   */
  public Sim2Fragment_ViewBinding(Sim2Fragment target, View source) {
    this.target = target;

    target.simState = Utils.findRequiredViewAsType(source, R.id.simstate_value, "field 'simState'", TextView.class);
    target.iccid = Utils.findRequiredViewAsType(source, R.id.iccid_value, "field 'iccid'", TextView.class);
    target.spn = Utils.findRequiredViewAsType(source, R.id.spn_value, "field 'spn'", TextView.class);
    target.mcc = Utils.findRequiredViewAsType(source, R.id.mcc_value, "field 'mcc'", TextView.class);
    target.mobileNetworkOperator = Utils.findRequiredViewAsType(source, R.id.mobile_network_operator_value, "field 'mobileNetworkOperator'", TextView.class);
    target.mccMnc = Utils.findRequiredViewAsType(source, R.id.mcc_mnc_value, "field 'mccMnc'", TextView.class);
    target.msisdn = Utils.findRequiredViewAsType(source, R.id.msisdn_value, "field 'msisdn'", TextView.class);
    target.roaming = Utils.findRequiredViewAsType(source, R.id.roaming_value, "field 'roaming'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing the target first makes any second unbind throw rather than null the fields again.
    Sim2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the destroyed views while the fragment itself survives.
    target.simState = null;
    target.iccid = null;
    target.spn = null;
    target.mcc = null;
    target.mobileNetworkOperator = null;
    target.mccMnc = null;
    target.msisdn = null;
    target.roaming = null;
    target.adLayout = null;
  }
}
