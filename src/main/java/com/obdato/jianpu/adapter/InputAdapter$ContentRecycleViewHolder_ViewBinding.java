/*
 * Connects one InputAdapter row holder to its TextView, found by id in the row layout, and later
 * drops that link in unbind.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class InputAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private InputAdapter.ContentRecycleViewHolder target;

  public InputAdapter$ContentRecycleViewHolder_ViewBinding(InputAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_input_content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    InputAdapter.ContentRecycleViewHolder target = this.target;
    // Unbind runs once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
  }
}
