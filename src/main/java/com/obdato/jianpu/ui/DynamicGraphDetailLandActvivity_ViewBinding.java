/*
 * Finds each view of the landscape dynamic-score screen by id and stores it in the matching field
 * of the activity; unbind sets those fields back to null. Each lookup uses findRequiredViewAsType,
 * which throws if the id is absent or the view is of another class; the quoted field name appears
 * in that message. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. A second unbind call throws.
 */
package com.obdato.jianpu.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.obdato.jianpu.R;

public class DynamicGraphDetailLandActvivity_ViewBinding implements Unbinder {
  private DynamicGraphDetailLandActvivity target;

  public DynamicGraphDetailLandActvivity_ViewBinding(DynamicGraphDetailLandActvivity target) {
    // The decor view contains the content set by setContentView. Binding before that call finds
    // none of these ids and throws.
    this(target, target.getWindow().getDecorView());
  }

  public DynamicGraphDetailLandActvivity_ViewBinding(DynamicGraphDetailLandActvivity target, View source) {
    this.target = target;

    // The layout must hold the com.tencent.smtt.sdk WebView. The platform WebView fails this type
    // check.
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview, "field 'webView'", WebView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_back, "field 'back'", ImageView.class);
    target.collection = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_collection, "field 'collection'", TextView.class);
    target.orientation = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_orientation, "field 'orientation'", Button.class);
    target.title_contain = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_title_contain, "field 'title_contain'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_progress, "field 'progressBar'", ProgressBar.class);
    target.up = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_up, "field 'up'", ImageView.class);
    target.down = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_down, "field 'down'", ImageView.class);
    target.playOrPause = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_play, "field 'playOrPause'", ImageView.class);
    // The field zx is filled from the view whose id is activity_yin_si_agree.
    target.zx = Utils.findRequiredViewAsType(source, R.id.activity_yin_si_agree, "field 'zx'", TextView.class);
    target.permissionAll = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_permission_all, "field 'permissionAll'", LinearLayout.class);
    target.permissionStart = Utils.findRequiredViewAsType(source, R.id.activity_dynamic_webview_permission_start, "field 'permissionStart'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicGraphDetailLandActvivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind reaches this check
    // and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity object keeps no reference to these views after this point.
    target.webView = null;
    target.back = null;
    target.collection = null;
    target.orientation = null;
    target.title_contain = null;
    target.progressBar = null;
    target.up = null;
    target.down = null;
    target.playOrPause = null;
    target.zx = null;
    target.permissionAll = null;
    target.permissionStart = null;
  }
}
