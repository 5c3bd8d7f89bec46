/*
 * Binds SelfDetailActivity's six view fields to views looked up by id under a root view.
 * ButterKnife.bind(activity) builds it with the activity, and unbind later sets the same fields
 * back to null.
 */
package com.obdato.jianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class SelfDetailActivity_ViewBinding implements Unbinder {
    private SelfDetailActivity target;

    public SelfDetailActivity_ViewBinding(SelfDetailActivity target) {
        // Uses the window's decor view as the root, so the search covers the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup fails if the id is missing or the view has a different type, so the layout must
     * contain all six views.
     */
    public SelfDetailActivity_ViewBinding(SelfDetailActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.activity_self_back, "field 'back'", ImageView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.activity_self_edit, "field 'edit'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.activity_self_refresh, "field 'refresh'", ProgressBar.class);
        target.play = Utils.findRequiredViewAsType(source, R.id.activity_self_play, "field 'play'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_self_recycle, "field 'recyclerView'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_self_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        SelfDetailActivity target = this.target;
        // A second unbind throws, because the first one sets target to null before it clears the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.edit = null;
        target.refresh = null;
        target.play = null;
        target.recyclerView = null;
        target.nestedScrollView = null;
    }
}
