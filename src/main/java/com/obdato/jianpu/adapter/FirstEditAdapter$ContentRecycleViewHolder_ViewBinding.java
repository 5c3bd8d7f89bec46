/*
 * Wires each view of the note row layout into a FirstEditAdapter.ContentRecycleViewHolder and
 * later releases those references. ButterKnife.bind in the holder's constructor runs this
 * constructor once, with the holder as target and the inflated row as source. Each field is looked
 * up by resource id and, where a type is given, cast to the widget class the holder declares.
 * unbind nulls the same fields and can run only once per instance. The holder's fields must stay
 * non-private and in this package, because they are assigned here directly.
 */
package com.obdato.jianpu.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;
import com.obdato.jianpu.ui.customview.DiagonalLineStartView;
import com.obdato.jianpu.ui.customview.DiagonalLineView;

public class FirstEditAdapter$ContentRecycleViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private FirstEditAdapter.ContentRecycleViewHolder target;

  /**
   * Runs on the main thread during holder construction. Any id below that is absent from source
   * makes ButterKnife throw IllegalStateException, naming the quoted field, so every listed id
   * must exist in the row layout.
   */
  @UiThread
  public FirstEditAdapter$ContentRecycleViewHolder_ViewBinding(
      FirstEditAdapter.ContentRecycleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. A view of the
    // wrong class in the layout fails here with a message built from the field description, rather
    // than later in the adapter.
    target.all = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_all, "field 'all'", LinearLayout.class);
    target.noteAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_yf_all, "field 'noteAll'", FrameLayout.class);
    target.partAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_part_all, "field 'partAll'", LinearLayout.class);
    target.appoggiaturaAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_all, "field 'appoggiaturaAll'", LinearLayout.class);
    target.top1 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_top1, "field 'top1'", ImageView.class);
    target.top2 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_top2, "field 'top2'", ImageView.class);
    target.top3 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_top3, "field 'top3'", ImageView.class);
    target.top4 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_top4, "field 'top4'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_content, "field 'content'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_right, "field 'right'", ImageView.class);
    target.rightLine = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_right_line, "field 'rightLine'", TextView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_left, "field 'left'", TextView.class);
    // Plain findRequiredView returns an untyped View, which matches these holder fields being
    // declared as View; only their visibility is changed by the adapter.
    target.under1 = Utils.findRequiredView(source, R.id.adapter_first_edit_under1, "field 'under1'");
    target.under2 = Utils.findRequiredView(source, R.id.adapter_first_edit_under2, "field 'under2'");
    target.under3 = Utils.findRequiredView(source, R.id.adapter_first_edit_under3, "field 'under3'");
    target.under4 = Utils.findRequiredView(source, R.id.adapter_first_edit_under4, "field 'under4'");
    target.bottom1 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_bottom1, "field 'bottom1'", ImageView.class);
    target.bottom2 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_bottom2, "field 'bottom2'", ImageView.class);
    target.bottom3 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_bottom3, "field 'bottom3'", ImageView.class);
    target.bottom4 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_bottom4, "field 'bottom4'", ImageView.class);
    target.m1 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_part_m1, "field 'm1'", TextView.class);
    target.m2 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_part_m2, "field 'm2'", TextView.class);
    target.x1 = Utils.findRequiredView(source, R.id.adapter_first_edit_part_x1, "field 'x1'");
    target.x2 = Utils.findRequiredView(source, R.id.adapter_first_edit_part_x2, "field 'x2'");
    target.c1 = Utils.findRequiredView(source, R.id.adapter_first_edit_part_c1, "field 'c1'");
    target.homeAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_home_all, "field 'homeAll'", RelativeLayout.class);
    target.sx1 = Utils.findRequiredView(source, R.id.adapter_first_edit_home_sx1, "field 'sx1'");
    target.hx1 = Utils.findRequiredView(source, R.id.adapter_first_edit_home_hx1, "field 'hx1'");
    target.hx2 = Utils.findRequiredView(source, R.id.adapter_first_edit_home_hx2, "field 'hx2'");
    target.homeTxt = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_home_txt, "field 'homeTxt'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_text, "field 'text'", TextView.class);
    target.appoggiaturaTop1 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_top1, "field 'appoggiaturaTop1'", ImageView.class);
    target.appoggiaturaTop2 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_top2, "field 'appoggiaturaTop2'", ImageView.class);
    target.appoggiaturaTop3 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_top3, "field 'appoggiaturaTop3'", ImageView.class);
    target.appoggiaturaTop4 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_top4, "field 'appoggiaturaTop4'", ImageView.class);
    target.appoggiaturaBottom1 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_bottom1, "field 'appoggiaturaBottom1'", ImageView.class);
    target.appoggiaturaBottom2 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_bottom2, "field 'appoggiaturaBottom2'", ImageView.class);
    target.appoggiaturaBottom3 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_bottom3, "field 'appoggiaturaBottom3'", ImageView.class);
    target.appoggiaturaBottom4 = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_bottom4, "field 'appoggiaturaBottom4'", ImageView.class);
    target.appoggiaturaContent = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_content, "field 'appoggiaturaContent'", TextView.class);
    target.appoggiaturaLeft = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_appoggiatura_left, "field 'appoggiaturaLeft'", TextView.class);
    target.yyxAll = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_yyx_all, "field 'yyxAll'", RelativeLayout.class);
    // The two custom views are cast to their own classes, so the layout must declare exactly these
    // types at these ids.
    target.yyxEnd = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_yyx_end, "field 'yyxEnd'", DiagonalLineView.class);
    target.yyxStart = Utils.findRequiredViewAsType(source, R.id.adapter_first_edit_yyx_start, "field 'yyxStart'", DiagonalLineStartView.class);
    target.yyxEndLine = Utils.findRequiredView(source, R.id.adapter_first_edit_yyx_end_line, "field 'yyxEndLine'");
    target.yyxStartLine = Utils.findRequiredView(source, R.id.adapter_first_edit_yyx_start_line, "field 'yyxStartLine'");
    target.yyxHx = Utils.findRequiredView(source, R.id.adapter_first_edit_yyx_hx, "field 'yyxHx'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstEditAdapter.ContentRecycleViewHolder target = this.target;
    // A second call throws instead of silently doing nothing, because target was already cleared
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the holder's fields, so the instance counts as unbound from this
    // point on.
    this.target = null;

    // The order matches the constructor; each field assigned there must also be nulled here, or
    // the holder keeps a reference to its view after unbinding.
    target.all = null;
    target.noteAll = null;
    target.partAll = null;
    target.appoggiaturaAll = null;
    target.top1 = null;
    target.top2 = null;
    target.top3 = null;
    target.top4 = null;
    target.content = null;
    target.right = null;
    target.rightLine = null;
    target.left = null;
    target.under1 = null;
    target.under2 = null;
    target.under3 = null;
    target.under4 = null;
    target.bottom1 = null;
    target.bottom2 = null;
    target.bottom3 = null;
    target.bottom4 = null;
    target.m1 = null;
    target.m2 = null;
    target.x1 = null;
    target.x2 = null;
    target.c1 = null;
    target.homeAll = null;
    target.sx1 = null;
    target.hx1 = null;
    target.hx2 = null;
    target.homeTxt = null;
    target.text = null;
    target.appoggiaturaTop1 = null;
    target.appoggiaturaTop2 = null;
    target.appoggiaturaTop3 = null;
    target.appoggiaturaTop4 = null;
    target.appoggiaturaBottom1 = null;
    target.appoggiaturaBottom2 = null;
    target.appoggiaturaBottom3 = null;
    target.appoggiaturaBottom4 = null;
    target.appoggiaturaContent = null;
    target.appoggiaturaLeft = null;
    target.yyxAll = null;
    target.yyxEnd = null;
    target.yyxStart = null;
    target.yyxEndLine = null;
    target.yyxStartLine = null;
    target.yyxHx = null;
  }
}
