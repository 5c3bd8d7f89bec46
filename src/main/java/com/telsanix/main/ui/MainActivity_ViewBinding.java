/*
 * Binds the five tab buttons and their radio group in the main activity to their layout ids,
 * searching the window's decor view by default or any root it is given. unbind nulls those six
 * fields and drops the target, and calling it a second time throws IllegalStateException.
 */
package com.telsanix.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_home, "field 'home'", RadioButton.class);
    target.jiao_cheng = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_jiao_cheng, "field 'jiao_cheng'", RadioButton.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_search, "field 'search'", RadioButton.class);
    target.conlect = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_conlect, "field 'conlect'", RadioButton.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_mine, "field 'mine'", RadioButton.class);
    // Like the buttons, the group lookup throws if the id is missing or the view is another type,
    // with the field name in the message.
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_all, "field 'all'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.jiao_cheng = null;
    target.search = null;
    target.conlect = null;
    target.mine = null;
    target.all = null;
  }
}
