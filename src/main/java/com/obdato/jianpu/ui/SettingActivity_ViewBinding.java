/*
 * Binds SettingActivity's back, switch and edit views by id under a root view.
 * ButterKnife.bind(activity) builds it with the activity, and unbind sets the fields back to null.
 */
package com.obdato.jianpu.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdato.jianpu.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // Each lookup fails if the view is missing or has the wrong type.
        target.back = Utils.findRequiredViewAsType(source, R.id.activity_setting_back, "field 'back'", ImageView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.activity_setting_switch, "field 'mSwitch'", Switch.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.activity_setting_edit, "field 'edit'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // Can run only once: the second call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.mSwitch = null;
        target.edit = null;
    }
}
