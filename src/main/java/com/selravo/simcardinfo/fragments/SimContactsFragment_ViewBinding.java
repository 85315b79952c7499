/*
 * Binds the contacts screen's RecyclerView, fast scroller and ad container from an inflated view,
 * and clears all three on unbind. The required lookups throw on a missing id, and unbind throws if
 * it is called twice.
 */
package com.selravo.simcardinfo.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravo.simcardinfo.R;
import com.selravo.simcardinfo.views.FastScroller;

public class SimContactsFragment_ViewBinding implements Unbinder {
  private SimContactsFragment target;

  public SimContactsFragment_ViewBinding(SimContactsFragment target, View source) {
    this.target = target;

    target.recList = Utils.findRequiredViewAsType(source, R.id.cardList, "field 'recList'", RecyclerView.class);
    // The fast scroller is looked up as the project's FastScroller type, so a plain view at that
    // id fails the type check.
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroller, "field 'fastScroller'", FastScroller.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is nulled before the fields, so a repeat unbind throws.
    SimContactsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recList = null;
    target.fastScroller = null;
    target.adLayout = null;
  }
}
