/*
 * Binds SearchFragment's edit box and search view on top of the bindings its parent class's binder
 * makes, and clears them again on unbind.
 */
package com.telsanix.main.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.telsanix.main.R;

public class SearchFragment_ViewBinding extends ScoreListFragment_ViewBinding {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    super(target, source);

    this.target = target;

    target.edit = Utils.findRequiredViewAsType(source, R.id.fragment_search_edit, "field 'edit'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.fragment_search_button, "field 'search'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Clearing target below makes a second unbind throw here; the parent's fields are released
    // last, after this class's own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.search = null;

    super.unbind();
  }
}
