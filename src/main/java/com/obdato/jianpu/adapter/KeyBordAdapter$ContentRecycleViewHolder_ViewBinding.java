/*
 * Connects one KeyBordAdapter row holder to six views found by id in the row layout: the key text,
 * the text that holds dash marks to its right, and four plain views beneath. Unbind clears all six
 * fields and its own reference to the holder.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class KeyBordAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private KeyBordAdapter.ContentRecycleViewHolder target;

  public KeyBordAdapter$ContentRecycleViewHolder_ViewBinding(KeyBordAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_content, "field 'content'", TextView.class);
    target.rightLine = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_right_line, "field 'rightLine'", TextView.class);
    // The four views beneath are fetched as plain View, since the adapter only toggles their
    // visibility.
    target.under1 = Utils.findRequiredView(source, R.id.adapter_keybord_under1, "field 'under1'");
    target.under2 = Utils.findRequiredView(source, R.id.adapter_keybord_under2, "field 'under2'");
    target.under3 = Utils.findRequiredView(source, R.id.adapter_keybord_under3, "field 'under3'");
    target.under4 = Utils.findRequiredView(source, R.id.adapter_keybord_under4, "field 'under4'");
  }

  @Override
  public void unbind() {
    KeyBordAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.rightLine = null;
    target.under1 = null;
    target.under2 = null;
    target.under3 = null;
    target.under4 = null;
  }
}
