/*
 * Ties the device-info screen's TextViews and ad container to the views of an inflated layout, and
 * releases them again. The constructor resolves every field at once, so binding fails at creation
 * if any listed id is missing. unbind nulls the same fields and may run only once per binding.
 */
package com.selravo.simcardinfo.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravo.simcardinfo.R;

/**
 * Binds DeviceFragment's views by id and clears them again in unbind. Each field maps to the
 * R.id.textN of its row, from board/text1 down to incremental/text23.
 */
public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Runs during ButterKnife.bind, so all fields are set before the fragment fills in any text.
   */
  public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error, so no field is ever left silently null.
    target.board = Utils.findRequiredViewAsType(source, R.id.text1, "field 'board'", TextView.class);
    target.bootloader = Utils.findRequiredViewAsType(source, R.id.text2, "field 'bootloader'", TextView.class);
    target.brand = Utils.findRequiredViewAsType(source, R.id.text3, "field 'brand'", TextView.class);
    target.cpuAbi = Utils.findRequiredViewAsType(source, R.id.text4, "field 'cpuAbi'", TextView.class);
    target.cpuAbi2 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'cpuAbi2'", TextView.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.text6, "field 'device'", TextView.class);
    target.display = Utils.findRequiredViewAsType(source, R.id.text7, "field 'display'", TextView.class);
    target.hardware = Utils.findRequiredViewAsType(source, R.id.text8, "field 'hardware'", TextView.class);
    target.host = Utils.findRequiredViewAsType(source, R.id.text9, "field 'host'", TextView.class);
    target.id = Utils.findRequiredViewAsType(source, R.id.text10, "field 'id'", TextView.class);
    target.manufacturer = Utils.findRequiredViewAsType(source, R.id.text11, "field 'manufacturer'", TextView.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.text12, "field 'model'", TextView.class);
    target.product = Utils.findRequiredViewAsType(source, R.id.text13, "field 'product'", TextView.class);
    target.serial = Utils.findRequiredViewAsType(source, R.id.text14, "field 'serial'", TextView.class);
    target.release = Utils.findRequiredViewAsType(source, R.id.text15, "field 'release'", TextView.class);
    target.sdkInt = Utils.findRequiredViewAsType(source, R.id.text16, "field 'sdkInt'", TextView.class);
    target.fingerprint = Utils.findRequiredViewAsType(source, R.id.text17, "field 'fingerprint'", TextView.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.text18, "field 'radio'", TextView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.text19, "field 'tags'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.text20, "field 'time'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.text21, "field 'type'", TextView.class);
    target.user = Utils.findRequiredViewAsType(source, R.id.text22, "field 'user'", TextView.class);
    target.incremental = Utils.findRequiredViewAsType(source, R.id.text23, "field 'incremental'", TextView.class);
    // This is the holder for a banner that the fragment adds at runtime, which is why it is typed
    // RelativeLayout rather than TextView.
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps the target in a local and clears the field before the nulling below, so a second
    // unbind finds null and throws.
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment holding on to a view tree that has been
    // destroyed.
    target.board = null;
    target.bootloader = null;
    target.brand = null;
    target.cpuAbi = null;
    target.cpuAbi2 = null;
    target.device = null;
    target.display = null;
    target.hardware = null;
    target.host = null;
    target.id = null;
    target.manufacturer = null;
    target.model = null;
    target.product = null;
    target.serial = null;
    target.release = null;
    target.sdkInt = null;
    target.fingerprint = null;
    target.radio = null;
    target.tags = null;
    target.time = null;
    target.type = null;
    target.user = null;
    target.incremental = null;
    target.adLayout = null;
  }
}
