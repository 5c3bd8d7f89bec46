/*
 * Wires the cover and title views of a tutorial detail row into its holder and clears them on
 * unbind. A missing id or a wrong view type throws, so the layout needs both views.
 */
package com.telsanix.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private JiaoChengDetailAdapter.ContentRecycleViewHolder target;

  public JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding(JiaoChengDetailAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.cover = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_cover, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_jiao_cheng_detail_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    JiaoChengDetailAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any further unbind call is refused.
    this.target = null;

    target.cover = null;
    target.title = null;
  }
}
