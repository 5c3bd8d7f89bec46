/*
 * Binds the single title view of a score row to its holder, and releases it on unbind.
 */
package com.telsanix.main.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class ScoreAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ContentRecycleViewHolder target;

  public ScoreAdapter$ContentRecycleViewHolder_ViewBinding(ScoreAdapter.ContentRecycleViewHolder target,
      View source) {
    this.target = target;

    // Throws if adapter_score_title is missing or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.adapter_score_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ScoreAdapter.ContentRecycleViewHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
