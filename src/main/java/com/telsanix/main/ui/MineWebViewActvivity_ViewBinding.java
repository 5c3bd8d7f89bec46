/*
 * Binds nine views of MineWebViewActvivity by id into its fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view. Each lookup requires the view to
 * exist with the given type, so the layout must contain all nine ids. The error message carries
 * the field name.
 */
package com.telsanix.main.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class MineWebViewActvivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which uses null here to mark bindings already cleared.
   */
  private MineWebViewActvivity target;

  public MineWebViewActvivity_ViewBinding(MineWebViewActvivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineWebViewActvivity_ViewBinding(MineWebViewActvivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview, "field 'webView'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_back, "field 'back'", ImageView.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_orientation, "field 'orientation'", Button.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_title_contain, "field 'title_contain'", RelativeLayout.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_collection, "field 'collection'", TextView.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_up, "field 'up'", ImageView.class);
    target.playOrPause = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_play, "field 'playOrPause'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_mine_webview_down, "field 'down'", ImageView.class);
    target.zx = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'zx'", TextView.class);
  }

  @Override
  public void unbind() {
    MineWebViewActvivity target = this.target;
    // A second unbind fails at once and does not clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.back = null;
    target.orientation = null;
    target.title_contain = null;
    target.collection = null;
    target.up = null;
    target.playOrPause = null;
    target.down = null;
    target.zx = null;
  }
}
