/*
 * Binds the seven view fields of the tutorial detail activity to their layout ids and clears them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches whatever root it is given. unbind may run only once: it drops the
 * target and nulls every field, and a second call throws IllegalStateException.
 */
package com.telsanix.main.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.telsanix.main.R;
import com.telsanix.main.ui.customview.CircleImageView;

public class JiaoChengDetailActviity_ViewBinding implements Unbinder {
  private JiaoChengDetailActviity target;

  @UiThread
  public JiaoChengDetailActviity_ViewBinding(JiaoChengDetailActviity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaoChengDetailActviity_ViewBinding(JiaoChengDetailActviity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the field name
    // is put in the message.
    target.img = Utils.findRequiredViewAsType(source, R.id.activity_jiao_cheng_img, "field 'img'", CircleImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_title, "field 'title'", TextView.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_focus, "field 'focus'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_content, "field 'content'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_recycle, "field 'recycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.actvitiy_jiao_cheng_detail_refreshLayout, "field 'refreshLayout'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaoChengDetailActviity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call hits the already-cleared check
    // above.
    this.target = null;

    target.img = null;
    target.back = null;
    target.title = null;
    target.focus = null;
    target.content = null;
    target.recycle = null;
    target.refreshLayout = null;
  }
}
