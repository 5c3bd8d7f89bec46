/*
 * Fills the header holder's nine fields from the header layout by id and clears them again in
 * unbind, which may run only once. Missing ids or wrong widget classes make ButterKnife throw
 * IllegalStateException while the holder is being constructed.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class FirstEditAdapter$HeaderRecycleViewHolder_ViewBinding implements Unbinder {
  private FirstEditAdapter.HeaderRecycleViewHolder target;

  @UiThread
  public FirstEditAdapter$HeaderRecycleViewHolder_ViewBinding(
      FirstEditAdapter.HeaderRecycleViewHolder target, View source) {
    this.target = target;

    // The first three are EditText, so the adapter can attach text watchers and enable or disable
    // them; the rest are TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_header_title, "field 'title'", EditText.class);
    target.zq = Utils.findRequiredViewAsType(source, R.id.adapter_header_zq, "field 'zq'", EditText.class);
    target.zc = Utils.findRequiredViewAsType(source, R.id.adapter_header_zc, "field 'zc'", EditText.class);
    target.jzAll = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz_all, "field 'jzAll'", LinearLayout.class);
    target.jz1 = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz1, "field 'jz1'", TextView.class);
    target.jz2 = Utils.findRequiredViewAsType(source, R.id.adapter_header_jz2, "field 'jz2'", TextView.class);
    target.xd = Utils.findRequiredViewAsType(source, R.id.adapter_header_xd, "field 'xd'", TextView.class);
    target.ds = Utils.findRequiredViewAsType(source, R.id.adapter_header_ds, "field 'ds'", TextView.class);
    target.speed = Utils.findRequiredViewAsType(source, R.id.adapter_header_speed, "field 'speed'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEditAdapter.HeaderRecycleViewHolder target = this.target;
    // A repeated unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.zq = null;
    target.zc = null;
    target.jzAll = null;
    target.jz1 = null;
    target.jz2 = null;
    target.xd = null;
    target.ds = null;
    target.speed = null;
  }
}
