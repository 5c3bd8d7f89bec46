/*
 * Shows the membership screen: the back view closes it, and the pay view sends one pay request
 * with the shared Constant.token. A zero code sets the shared Constant.updateUserInfo flag, posts
 * a PayMessageEvent on the default EventBus, shows a success toast, returns RESULT_OK to the
 * caller and closes. Other codes and errors show a failure toast with the server's message or a
 * connection error. The request's Disposable is kept so onDestroy can stop it.
 */
package com.telsanix.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.githang.statusbar.StatusBarCompat;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.obdato.jianpu.utils.ToastUtil;
import com.telsanix.main.R;
import com.telsanix.main.bean.MemberBean;
import com.telsanix.main.bean.PayMessageEvent;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.Disposable;

/**
 * The membership offer with one pay button. The pay call goes to the backend's billing; when paid,
 * the mine page is told to refresh the user info.
 */
public class MemberActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView pay;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor), false);
        pay = findViewById(R.id.activity_member_pay);
        pay.setOnClickListener(this);
        findViewById(R.id.activity_member_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_member_back:
                finish();
                break;
            case R.id.activity_member_pay:
                // Disabled while the request runs so a second tap cannot send a second pay
                // request; both callbacks enable it again.
                pay.setEnabled(false);
                disposable = NetWorks.pay(new CommonSubscriber<MemberBean>() {
                    @Override
                    public void onNext(MemberBean bean) {
                        pay.setEnabled(true);
                        if (bean.getCode() == 0) {
                            // The flag and the event are set before finish, so listeners learn of
                            // the payment even though this screen closes.
                            Constant.updateUserInfo = true;
                            EventBus.getDefault().post(new PayMessageEvent("0"));
                            ToastUtil.getlongToast(MemberActivity.this, getString(R.string.member_pay_success)).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.getlongToast(MemberActivity.this, getString(R.string.member_pay_failed) + bean.getMsg()).show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        pay.setEnabled(true);
                        ToastUtil.getlongToast(MemberActivity.this, getString(R.string.member_pay_failed) + getString(R.string.connect_error)).show();
                    }
                }, Constant.token);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable stays null if pay was never tapped; disposing stops a pending answer from
        // reaching this closed activity.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
