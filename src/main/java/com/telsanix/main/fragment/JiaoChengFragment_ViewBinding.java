/*
 * Binds the two views that JiaoChengFragment uses from its inflated layout and clears them again
 * on unbind.
 */
package com.telsanix.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class JiaoChengFragment_ViewBinding implements Unbinder {
  private JiaoChengFragment target;

  public JiaoChengFragment_ViewBinding(JiaoChengFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or belongs to a view of another type, so
    // the layout must keep both ids with these types.
    target.search = Utils.findRequiredViewAsType(source, R.id.fragment_jiao_cheng_search, "field 'search'", ImageView.class);
    target.jiaoChengRecycle = Utils.findRequiredViewAsType(source, R.id.fragment_jiao_cheng_recycle, "field 'jiaoChengRecycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiaoChengFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.jiaoChengRecycle = null;
  }
}
