/*
 * Looks up the twelve views of one XjAdapter list item by resource id, assigns them to the fields
 * of an XjAdapter.ContentRecycleViewHolder, and nulls those fields again on unbind. The
 * constructor and unbind form one pair of calls, and after that pair the binding cannot be reused.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class XjAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private XjAdapter.ContentRecycleViewHolder target;

  public XjAdapter$ContentRecycleViewHolder_ViewBinding(XjAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source, and the quoted string names the field
    // in that message.
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_xj_content, "field 'content'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.adapter_xj_delete, "field 'delete'", LinearLayout.class);
    target.lyAll = Utils.findRequiredViewAsType(source, R.id.adapter_xj_ly_all, "field 'lyAll'", RelativeLayout.class);
    // findRequiredView returns a plain View with no type check, which matches the fields declared
    // as View; the AsType lookups also check the class and throw on a mismatch.
    target.sx1 = Utils.findRequiredView(source, R.id.adapter_xj_ly_sx1, "field 'sx1'");
    target.sx2 = Utils.findRequiredView(source, R.id.adapter_xj_ly_sx2, "field 'sx2'");
    target.txt = Utils.findRequiredViewAsType(source, R.id.adapter_xj_ly_txt, "field 'txt'", TextView.class);
    target.xianAll = Utils.findRequiredViewAsType(source, R.id.adapter_xj_xian_all, "field 'xianAll'", LinearLayout.class);
    target.m1 = Utils.findRequiredViewAsType(source, R.id.adapter_xj_xian_m1, "field 'm1'", TextView.class);
    target.m2 = Utils.findRequiredViewAsType(source, R.id.adapter_xj_xian_m2, "field 'm2'", TextView.class);
    target.xx1 = Utils.findRequiredView(source, R.id.adapter_xj_xian_xx1, "field 'xx1'");
    target.xx2 = Utils.findRequiredView(source, R.id.adapter_xj_xian_xx2, "field 'xx2'");
    target.cx1 = Utils.findRequiredView(source, R.id.adapter_xj_xian_cx1, "field 'cx1'");
  }

  @Override
  public void unbind() {
    XjAdapter.ContentRecycleViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.delete = null;
    target.lyAll = null;
    target.sx1 = null;
    target.sx2 = null;
    target.txt = null;
    target.xianAll = null;
    target.m1 = null;
    target.m2 = null;
    target.xx1 = null;
    target.xx2 = null;
    target.cx1 = null;
  }
}
