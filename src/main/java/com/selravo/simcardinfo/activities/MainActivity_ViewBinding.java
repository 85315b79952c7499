/*
 * Connects a MainActivity to views found under a source view and later releases them: the
 * constructor fills the activity's msg and main fields, and unbind sets them back to null.
 */
package com.selravo.simcardinfo.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selravo.simcardinfo.R;

/**
 * Binds MainActivity's allow message and its root view, and unbind clears them again.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The findRequired helpers fail when the id is missing, and the field description is used in
    // that error.
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;
    target.main = null;
  }
}
