package com.selravo.simcardinfo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravo.simcardinfo.R;

/**
 * Binds DeviceFragment's views by id and clears them again in unbind. Field tN always maps to
 * R.id.textN, from t1/text1 up to t23/text23.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not a TextView. The
    // quoted field name appears in that error, so keep it in step with the field.
    target.t1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 't1'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 't2'", TextView.class);
    target.t3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 't3'", TextView.class);
    target.t4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 't4'", TextView.class);
    target.t5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 't5'", TextView.class);
    target.t6 = Utils.findRequiredViewAsType(source, R.id.text6, "field 't6'", TextView.class);
    target.t7 = Utils.findRequiredViewAsType(source, R.id.text7, "field 't7'", TextView.class);
    target.t8 = Utils.findRequiredViewAsType(source, R.id.text8, "field 't8'", TextView.class);
    target.t9 = Utils.findRequiredViewAsType(source, R.id.text9, "field 't9'", TextView.class);
    target.t10 = Utils.findRequiredViewAsType(source, R.id.text10, "field 't10'", TextView.class);
    target.t11 = Utils.findRequiredViewAsType(source, R.id.text11, "field 't11'", TextView.class);
    target.t12 = Utils.findRequiredViewAsType(source, R.id.text12, "field 't12'", TextView.class);
    target.t13 = Utils.findRequiredViewAsType(source, R.id.text13, "field 't13'", TextView.class);
    target.t14 = Utils.findRequiredViewAsType(source, R.id.text14, "field 't14'", TextView.class);
    target.t15 = Utils.findRequiredViewAsType(source, R.id.text15, "field 't15'", TextView.class);
    target.t16 = Utils.findRequiredViewAsType(source, R.id.text16, "field 't16'", TextView.class);
    target.t17 = Utils.findRequiredViewAsType(source, R.id.text17, "field 't17'", TextView.class);
    target.t18 = Utils.findRequiredViewAsType(source, R.id.text18, "field 't18'", TextView.class);
    target.t19 = Utils.findRequiredViewAsType(source, R.id.text19, "field 't19'", TextView.class);
    target.t20 = Utils.findRequiredViewAsType(source, R.id.text20, "field 't20'", TextView.class);
    target.t21 = Utils.findRequiredViewAsType(source, R.id.text21, "field 't21'", TextView.class);
    target.t22 = Utils.findRequiredViewAsType(source, R.id.text22, "field 't22'", TextView.class);
    target.t23 = Utils.findRequiredViewAsType(source, R.id.text23, "field 't23'", TextView.class);
    // The ad placeholder must be a RelativeLayout, because the fragment adds the banner view into
    // it.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    // A second unbind throws. The target is cleared before the fields, so this instance can never
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the destroyed view hierarchy be collected while the
    // fragment object lives on. Any field added to the constructor needs a matching line here.
    target.t1 = null;
    target.t2 = null;
    target.t3 = null;
    target.t4 = null;
    target.t5 = null;
    target.t6 = null;
    target.t7 = null;
    target.t8 = null;
    target.t9 = null;
    target.t10 = null;
    target.t11 = null;
    target.t12 = null;
    target.t13 = null;
    target.t14 = null;
    target.t15 = null;
    target.t16 = null;
    target.t17 = null;
    target.t18 = null;
    target.t19 = null;
    target.t20 = null;
    target.t21 = null;
    target.t22 = null;
    target.t23 = null;
    target.adLayout = null;
  }
}
