/*
 * Connects one KeyBordBlackAdapter row holder to its ImageView, found by id in the row layout, and
 * in unbind clears that field and its own reference to the holder.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class KeyBordBlackAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private KeyBordBlackAdapter.ContentRecycleViewHolder target;

  public KeyBordBlackAdapter$ContentRecycleViewHolder_ViewBinding(KeyBordBlackAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.inputBlack = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_black_bg, "field 'inputBlack'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyBordBlackAdapter.ContentRecycleViewHolder target = this.target;
    // Unbind runs once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputBlack = null;
  }
}
