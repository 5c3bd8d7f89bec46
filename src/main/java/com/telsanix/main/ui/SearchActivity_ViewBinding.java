/*
 * Binds SearchActivity's five views by id, either from the activity's decor view or from a given
 * view, and clears them on unbind. SearchActivity's onCreate uses these fields after
 * super.onCreate.
 */
package com.telsanix.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without a root view, the activity's whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type, naming
    // the field in the message.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_search_back, "field 'back'", ImageView.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.activity_search_keyword, "field 'keyword'", EditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.activity_search_btn, "field 'searchBtn'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.activity_search_empty, "field 'empty'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.activity_search_recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Clearing target below makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.keyword = null;
    target.searchBtn = null;
    target.empty = null;
    target.recycle = null;
  }
}
