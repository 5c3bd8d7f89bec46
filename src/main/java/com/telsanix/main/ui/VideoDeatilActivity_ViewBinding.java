/*
 * Binds VideoDeatilActivity's back view, title text and web view by id, from the decor view or a
 * given root, and clears them on unbind.
 */
package com.telsanix.main.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsanix.main.R;

public class VideoDeatilActivity_ViewBinding implements Unbinder {
  private VideoDeatilActivity target;

  public VideoDeatilActivity_ViewBinding(VideoDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDeatilActivity_ViewBinding(VideoDeatilActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_video_detail_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.activity_video_detail_title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_video_detail_webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    VideoDeatilActivity target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.webView = null;
  }
}
