/*
 * Binds the list and hint views of a score list fragment and clears them on unbind.
 */
package com.telsanix.main.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class ScoreListFragment_ViewBinding implements Unbinder {
  private ScoreListFragment target;

  public ScoreListFragment_ViewBinding(ScoreListFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks either id or the view has a different type, so every subclass
    // layout must contain both.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.fragment_score_recycle, "field 'recycle'", RecyclerView.class);
    target.hint = Utils.findRequiredViewAsType(source, R.id.fragment_score_hint, "field 'hint'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreListFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the binding counts as released from here on.
    this.target = null;

    target.recycle = null;
    target.hint = null;
  }
}
