/*
 * Assigns the six view fields of HtmlDetailActivity from a layout by id, casting each view to the
 * field's type, and sets them all back to null on unbind. The activity's onCreate calls
 * ButterKnife.bind on itself, which creates a binding of this kind with the window's decor view as
 * the root.
 */
package com.obdato.jianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.obdato.jianpu.R;

public class HtmlDetailActivity_ViewBinding implements Unbinder {
  private HtmlDetailActivity target;

  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HtmlDetailActivity_ViewBinding(HtmlDetailActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, naming the field, before any later field
    // is set.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_back, "field 'back'", ImageView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_setting, "field 'setting'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_webview, "field 'mWebView'", WebView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_down, "field 'down'", LinearLayout.class);
    target.gun = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_gun, "field 'gun'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_html_detail_up, "field 'up'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HtmlDetailActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.setting = null;
    target.mWebView = null;
    target.down = null;
    target.gun = null;
    target.up = null;
  }
}
