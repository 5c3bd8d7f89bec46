/*
 * Looks up the ten views that MineFragment uses from its inflated layout, assigns them to the
 * fragment's package-visible fields, and sets them all to null again on unbind. Package visibility
 * of those fields is what lets this class, in the same package, write them directly. The
 * fragment's listeners and profile updates depend on every one of these fields being set before
 * initedView runs.
 */
package com.telsanix.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;
import com.telsanix.main.ui.customview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or bound to a view of an incompatible
    // type, naming the field in its message. So each id here must stay in the layout with a type
    // that fits the one listed.
    target.header = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header, "field 'header'", CircleImageView.class);
    target.headerName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_name, "field 'headerName'", TextView.class);
    target.headerVip = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_vip, "field 'headerVip'", TextView.class);
    target.publish = Utils.findRequiredViewAsType(source, R.id.fragment_mine_publish, "field 'publish'", RelativeLayout.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.fragment_mine_help, "field 'help'", RelativeLayout.class);
    target.yinSi = Utils.findRequiredViewAsType(source, R.id.fragment_mine_yin_si, "field 'yinSi'", RelativeLayout.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.fragment_mine_login, "field 'login'", TextView.class);
    target.exit = Utils.findRequiredViewAsType(source, R.id.fragment_mine_exit, "field 'exit'", TextView.class);
    target.open = Utils.findRequiredViewAsType(source, R.id.fragment_mine_header_open, "field 'open'", TextView.class);
    target.zxzh = Utils.findRequiredViewAsType(source, R.id.fragment_mine_zhu_xiao, "field 'zxzh'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Unbinding twice throws because target is cleared after the first call; after unbind, the
    // fragment's view fields are null and any later use of them fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.headerName = null;
    target.headerVip = null;
    target.publish = null;
    target.help = null;
    target.yinSi = null;
    target.login = null;
    target.exit = null;
    target.open = null;
    target.zxzh = null;
  }
}
