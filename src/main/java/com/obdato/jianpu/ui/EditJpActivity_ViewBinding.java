/*
 * Connects sixteen view fields of EditJpActivity to views in a layout, and clears them again
 * later. A constructor looks up each view by id under a root view, casts it to the field's type
 * and assigns it straight to the activity's field. unbind sets every one of those fields back to
 * null. The binding must be created after the views exist, and each instance can be unbound only
 * once.
 */
package com.obdato.jianpu.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class EditJpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs; null afterwards marks this binding as cleared.
   */
  private EditJpActivity target;

  public EditJpActivity_ViewBinding(EditJpActivity target) {
    // Searches from the window's decor view, so any view in the activity's window can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  public EditJpActivity_ViewBinding(EditJpActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout that lacks one of these ids stops binding at that field.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_back, "field 'back'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_save, "field 'save'", TextView.class);
    target.publicBt = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_public, "field 'publicBt'", TextView.class);
    target.editRecycle = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_recycle, "field 'editRecycle'", RecyclerView.class);
    target.inputRecycle = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_input, "field 'inputRecycle'", RecyclerView.class);
    target.guitar = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_guitar, "field 'guitar'", ImageView.class);
    target.extend = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_extend, "field 'extend'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_container, "field 'container'", FrameLayout.class);
    target.yiyin = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yiyin, "field 'yiyin'", TextView.class);
    target.yfAdd = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yf_add, "field 'yfAdd'", TextView.class);
    target.yfFloat = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yf_float, "field 'yfFloat'", TextView.class);
    target.yfDelete = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_yf_delete, "field 'yfDelete'", TextView.class);
    target.jiaocheng = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_jiaocheng, "field 'jiaocheng'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.activity_jp_edit_clear, "field 'clear'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.activity_edit_refresh, "field 'refresh'", ProgressBar.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.activity_edit_play, "field 'play'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditJpActivity target = this.target;
    // A second unbind finds target null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.save = null;
    target.publicBt = null;
    target.editRecycle = null;
    target.inputRecycle = null;
    target.guitar = null;
    target.extend = null;
    target.container = null;
    target.yiyin = null;
    target.yfAdd = null;
    target.yfFloat = null;
    target.yfDelete = null;
    target.jiaocheng = null;
    target.clear = null;
    target.refresh = null;
    target.play = null;
  }
}
