/*
 * Wires the three views of a tutorial row from the row's view into its holder and clears them on
 * unbind. Each lookup throws when the id is missing or the view has another type, so the layout
 * must contain all three.
 */
package com.telsanix.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class JiaoChengAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private JiaoChengAdapter.ContentRecycleViewHolder target;

  public JiaoChengAdapter$ContentRecycleViewHolder_ViewBinding(JiaoChengAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    JiaoChengAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a failure below still leaves the binding unbound.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.content = null;
  }
}
