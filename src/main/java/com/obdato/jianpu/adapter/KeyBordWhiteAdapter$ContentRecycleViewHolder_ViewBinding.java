/*
 * Looks up the ten views of one white-key list item by resource id, stores them in the fields of a
 * KeyBordWhiteAdapter.ContentRecycleViewHolder, and nulls those fields again on unbind. The
 * constructor does every lookup at once and unbind undoes them, so one binding object serves a
 * single bind and unbind pair.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class KeyBordWhiteAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private KeyBordWhiteAdapter.ContentRecycleViewHolder target;

  public KeyBordWhiteAdapter$ContentRecycleViewHolder_ViewBinding(KeyBordWhiteAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so the item layout must contain every one of these ids; the quoted string names
    // the field in that error message.
    target.inputWhite = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_bg, "field 'inputWhite'", ImageView.class);
    target.top1 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top1, "field 'top1'", ImageView.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top2, "field 'top2'", ImageView.class);
    target.top3 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top3, "field 'top3'", ImageView.class);
    target.top4 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_top4, "field 'top4'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_content, "field 'content'", TextView.class);
    target.under1 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under1, "field 'under1'", ImageView.class);
    target.under2 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under2, "field 'under2'", ImageView.class);
    target.under3 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under3, "field 'under3'", ImageView.class);
    target.under4 = Utils.findRequiredViewAsType(source, R.id.adapter_keybord_white_under4, "field 'under4'", ImageView.class);
  }

  @Override
  public void unbind() {
    KeyBordWhiteAdapter.ContentRecycleViewHolder target = this.target;
    // A second unbind throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputWhite = null;
    target.top1 = null;
    target.top2 = null;
    target.top3 = null;
    target.top4 = null;
    target.content = null;
    target.under1 = null;
    target.under2 = null;
    target.under3 = null;
    target.under4 = null;
  }
}
