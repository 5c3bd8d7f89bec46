/*
 * Settings screen with a switch and an edit row. The switch's state is saved in shared preferences
 * under Constant.OPENJPQ, and a value that was never saved counts as on. Tapping the edit row
 * while a token is stored finishes with RESULT_OK and "exit" 0. With no token it shows a
 * full-screen prompt instead, and confirming it finishes with RESULT_OK and "exit" 1, while
 * cancelling just closes it.
 */
package com.obdato.jianpu.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.obdato.jianpu.R;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.ui.customview.CustomPopupWindow;
import com.obdato.jianpu.utils.ScreenSizeUtils;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.obdato.jianpu.utils.SystemUtil;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.activity_setting_back)
    ImageView back;
    @BindView(R.id.activity_setting_edit)
    RelativeLayout edit;
    @BindView(R.id.activity_setting_switch)
    Switch mSwitch;
    /**
     * Rebuilt every time the edit row is tapped without a token. The cancel and confirm handlers
     * in onClick use it.
     */
    private CustomPopupWindow popupWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
        initView();
        initData();
    }
    /**
     * Sized to the full screen from ScreenSizeUtils. The popup's text comes from the
     * fragment_search_login string resource.
     */
    private void intedPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_login, null);
        String content = getResources().getString(R.string.fragment_search_login);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(view)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_login_cancle, this)
                .addViewOnclick(R.id.pop_login_confirm, this)
                .setContent(R.id.pop_login_content, content)
                .isFocusable(true)
                .build();
    }
    private void initData() {
        // initView has already attached the listener, so setChecked here fires onCheckedChanged
        // whenever the stored value differs from the switch's starting state, and the same value
        // is saved back.
        boolean isOpenjpq = SharedPreferencesUtils.getBooleanData(this, Constant.OPENJPQ, true);
        mSwitch.setChecked(isOpenjpq);
    }
    private void initView() {
        back.setOnClickListener(this);
        edit.setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_setting_back:
                finish();
                break;
            case R.id.activity_setting_edit:
                Intent intent = new Intent();
                String token = SharedPreferencesUtils.getStringData(this, Constant.NETTOKEN, "");
                SystemUtil.print("22222222222222token:" + !TextUtils.isEmpty(token));
                // A missing token counts as empty, so the prompt is shown instead of finishing
                // with "exit" 0.
                if (TextUtils.isEmpty(token)) {
                    intedPopwindow();
                    popupWindow.showAtLocation(edit, Gravity.CENTER, 0, 0);
                } else {
                    intent.putExtra("exit", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.pop_login_cancle:
                popupWindow.dismiss();
                break;
            case R.id.pop_login_confirm:
                popupWindow.dismiss();
                Intent intent1 = new Intent();
                // The confirmed prompt finishes with "exit" 1 instead of 0, so the caller can tell
                // the two results apart.
                intent1.putExtra("exit", 1);
                setResult(RESULT_OK, intent1);
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SystemUtil.print("############isChecked:" + isChecked);
        // Saves every toggle right away; the screen has no separate save step.
        SharedPreferencesUtils.saveBooleanData(this, Constant.OPENJPQ, isChecked);
    }
}
