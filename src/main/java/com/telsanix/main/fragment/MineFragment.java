/*
 * Runs the profile page: QQ sign-in through the Tencent SDK, the signed-in user's avatar, name and
 * membership label, and links to web pages and MemberActivity. Sign-in starts at mTencent.login.
 * Then loginListener.onComplete stores the credentials and hands the session to
 * persenter.updateUserInfo. After that, the view callbacks carry the chain on: updateName requests
 * getUnionId, updateUnion requests getNetToken, and updateNetToken stores the server token.
 * initedView restores a session from the saved QQ credentials, and updateLoginButton(1) wipes them
 * on logout or failure. The static Constant.token and Constant.updateUserInfo gate every
 * membership refresh through getUserInfo.
 */
package com.telsanix.main.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.analytics.MobclickAgent;
import com.telsanix.main.R;
import com.telsanix.main.bean.MemberBean;
import com.telsanix.main.bean.PayMessageEvent;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.manager.BaseApplication;
import com.telsanix.main.mvp.persenter.fragment.MineFragmentPersenter;
import com.telsanix.main.mvp.views.fragment.MineFragmentViews;
import com.telsanix.main.ui.MemberActivity;
import com.telsanix.main.ui.MineWebViewActvivity;
import com.telsanix.main.ui.customview.CircleImageView;
import com.telsanix.main.utils.DateUtils;
import com.telsanix.main.utils.RandomUtils;
import com.obdato.jianpu.utils.SharedPreferencesUtils;
import com.obdato.jianpu.utils.SystemUtil;
import com.obdato.jianpu.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineFragment extends BaseFragment<MineFragmentPersenter> implements View.OnClickListener ,MineFragmentViews {
    // bound by MineFragment_ViewBinding
    CircleImageView header;
    TextView headerName;
    TextView headerVip;
    RelativeLayout publish;
    RelativeLayout help;
    RelativeLayout yinSi;
    TextView login;
    TextView exit;
    TextView open;
    RelativeLayout zxzh;

    /**
     * Static, so one Tencent instance is shared across fragment instances; initedView creates it
     * only while it is null.
     */
    public static Tencent mTencent;
    /**
     * QQ access token, expiry and openid, read from preferences or from the login response; time
     * holds the membership expiry that was last received.
     */
    private String token,expires_in,uniqueCode,time;
    /**
     * Set true on the first onPause and never reset, so updateUserInfo() does nothing until the
     * page has been paused at least once.
     */
    private boolean isOpen = false;
    private MineFragmentPersenter persenter;
    /**
     * Random value made by RandomUtils in updateName and later sent with the union id to
     * getNetToken.
     */
    private String uname = "";
    /**
     * Request code for MemberActivity, matched again in onActivityResult.
     */
    private int memberRequestCode = 1001;
    /**
     * Receives the QQ login outcome, which onActivityResult hands over through
     * Tencent.onActivityResultData. Errors and cancels only print, leaving the login and exit
     * buttons as they were.
     */
    IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            // The credentials are stored on mTencent first, so the instance passed to
            // updateUserInfo already carries the new token and openid.
            initOpenidAndToken((JSONObject) response);
            persenter.updateUserInfo(mTencent,getActivity());

            updateLoginButton(0);
        }

        @Override
        public void onError(UiError e) {
            System.out.println("############onError:" + e.errorDetail);

        }

        @Override
        public void onCancel() {
            System.out.println("############onCancel");
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public MineFragmentPersenter buildPresenter() {
        return new MineFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    private void initedView(){
        // Registered here and unregistered in onDestroy, so eventMessage receives PayMessageEvent
        // posts from view creation until destruction.
        EventBus.getDefault().register(this);
        publish.setOnClickListener(this);
        help.setOnClickListener(this);
        yinSi.setOnClickListener(this);
        login.setOnClickListener(this);
        exit.setOnClickListener(this);
        open.setOnClickListener(this);
        zxzh.setOnClickListener(this);
        if (mTencent == null){
            mTencent = Tencent.createInstance(Constant.appId, getActivity());
        }

        persenter = new MineFragmentPersenter(this);
        token =  SharedPreferencesUtils.getStringData(getActivity(), Constant.QQTOKEN,"");
        expires_in = SharedPreferencesUtils.getStringData(getActivity(), Constant.EXPIRESIN,"");
        uniqueCode = SharedPreferencesUtils.getStringData(getActivity(), Constant.OPENID,"");
        // A session is restored only when all three saved values are non-empty; if any one is
        // missing, the page just shows the not-signed-in label.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(expires_in) || TextUtils.isEmpty(uniqueCode)){

            headerName.setText("未登录");
        }else {

            // Restores the saved session onto the SDK without a new login, then refreshes the
            // profile through the presenter.
            mTencent.setAccessToken(token,expires_in);
            mTencent.setOpenId(uniqueCode);
            persenter.updateUserInfo(mTencent,getActivity());
        }
    }
    /**
     * setCompoundDrawables draws using the drawable's own bounds, so they are set here to twice
     * the minimum size; for example, a 40 by 40 minimum gives 80 by 80 bounds.
     */
    public void initeQQDrwable(){
        Drawable drawable = getResources().getDrawable(R.mipmap.ren_qq);
        drawable.setBounds(0, 0, drawable.getMinimumWidth()*2, drawable.getMinimumHeight()*2);
        login.setCompoundDrawables(null, null, null, drawable);
    }

    /**
     * Refreshes membership only when three things hold: the page has been paused before,
     * Constant.updateUserInfo is true and a server token exists. The flag is cleared before the
     * token check, so a raised flag is used up even when there is no token.
     */
    public void updateUserInfo(){
        if (isOpen) {
            if (Constant.updateUserInfo) {
                Constant.updateUserInfo = false;
                if (!TextUtils.isEmpty(Constant.token)) {
                    persenter.getUserInfo(Constant.token);
                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each menu row opens MineWebViewActvivity with the address that Constant holds for
            // that row.
            case R.id.fragment_mine_zhu_xiao:
                Intent intentZXZH = new Intent(getActivity(), MineWebViewActvivity.class);
                intentZXZH.putExtra("url",Constant.ZXUrl);
                getActivity().startActivity(intentZXZH);
                break;
            case R.id.fragment_mine_header_open:
                Intent memberIntent = new Intent(getActivity(), MemberActivity.class);
                // Started from the host activity with memberRequestCode, so the result reaches
                // this fragment's onActivityResult only if that activity passes it on.
                getActivity().startActivityForResult(memberIntent,memberRequestCode);
                break;
            case R.id.fragment_mine_exit:
                // Logs out of the SDK, then updateLoginButton(1) resets the header and blanks the
                // stored credentials.
                mTencent.logout(getActivity());
                updateLoginButton(1);
                break;
            case R.id.fragment_mine_publish:
                Intent intent = new Intent(getActivity(), MineWebViewActvivity.class);
                intent.putExtra("url",Constant.publishUrl);
                getActivity().startActivity(intent);
                break;
            case R.id.fragment_mine_help:
                Intent helpIntent = new Intent(getActivity(), MineWebViewActvivity.class);
                helpIntent.putExtra("url",Constant.helpUrl);
                getActivity().startActivity(helpIntent);
                break;
            case R.id.fragment_mine_yin_si:
                Intent yinSiIntent = new Intent(getActivity(), MineWebViewActvivity.class);
                yinSiIntent.putExtra("url",Constant.yinSiUrl);
                getActivity().startActivity(yinSiIntent);
                break;
            case R.id.fragment_mine_login:
                // While the session is still valid, the tap does nothing; login is started from
                // the fragment, so its result comes back to this fragment's onActivityResult.
                if (!mTencent.isSessionValid()) {
                    mTencent.login(this, "all", loginListener);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Members get a 50 by 50 badge to the right of the name with 10 pixels of padding; otherwise
     * all compound drawables are removed.
     */
    private void setVip(boolean isVip){
        if (isVip) {//会员
            Drawable drawable = getResources().getDrawable(R.mipmap.member_bg);
            drawable.setBounds(0, 0, 50, 50);
            headerName.setCompoundDrawables(null, null, drawable, null);
            headerName.setCompoundDrawablePadding(10);
        }else {
            headerName.setCompoundDrawables(null, null, null,null);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ login / app bar request codes
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
        // On return from MemberActivity, membership is refreshed only if a server token exists and
        // the flag is raised. The flag is cleared before the request, so one raise gives one
        // refresh.
        if (requestCode == memberRequestCode){
            if (!TextUtils.isEmpty(Constant.token)) {
                if (Constant.updateUserInfo) {
                    Constant.updateUserInfo = false;
                    persenter.getUserInfo(Constant.token);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A missing key makes getString throw. The catch then leaves the fields read before it
     * overwritten, while nothing is saved or applied to mTencent.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            token = jsonObject.getString("access_token");
            expires_in = jsonObject.getString("expires_in");
            uniqueCode = jsonObject.getString("openid");
            // The values are saved and applied only when all three are non-empty, which is the
            // same condition initedView checks when restoring.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires_in)
                    && !TextUtils.isEmpty(uniqueCode)) {

                SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN,token);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN,expires_in);
                SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID,uniqueCode);

                mTencent.setAccessToken(token, expires_in);
                mTencent.setOpenId(uniqueCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * type 0 means signed in and only swaps the buttons. Any other value signs out: it resets the
     * avatar, name and label, clears the badge and Constant.token, and blanks the saved QQ token,
     * expiry, openid and server token.
     */
    public void updateLoginButton(int type){
        if (type == 0){
            login.setVisibility(View.INVISIBLE);
            exit.setVisibility(View.VISIBLE);
        }else{
            login.setVisibility(View.VISIBLE);
            exit.setVisibility(View.INVISIBLE);
            header.setImageResource(R.mipmap.header_default);
            headerName.setText("未登录");
            headerVip.setText("");
            setVip(false);
            Constant.token = "";
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.token,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.QQTOKEN,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.EXPIRESIN,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.OPENID,"");
            SharedPreferencesUtils.saveStringData(getActivity(), Constant.NETTOKEN,"");
        }
    }
    @Override
    public void onLoadSuccess() {

    }

    @Override
    public void updateHeaderImg(Bitmap bitmap) {
        header.setImageBitmap(bitmap);
    }

    /**
     * Runs once the QQ profile name arrives. It shows the name, makes a fresh uname, marks the
     * user as signed in and asks for the union id with the QQ access token.
     */
    @Override
    public void updateName(String name) {
        headerName.setText(name);
        uname = RandomUtils.getRundom();
        System.out.println("##########uname:"+ uname);
        updateLoginButton(0);
        SharedPreferencesUtils.getStringData(getActivity(), Constant.NETTOKEN,"");

        persenter.getUnionId(getActivity(),token);
    }

    @Override
    public void updateUnion(String unionId) {
        persenter.getNetToken(unionId,uname);
    }

    /**
     * Stores the server token in both Constant.token and preferences, and blanks the saved MEMBER
     * value. groupId 21 or 22 shows the member badge, while 9, 15 and any other value do not. For
     * example, groupId "22" gives its label, a line break and the formatted time.
     */
    @Override
    public void updateNetToken(String token,String groupId,String freadextra,String time) {
        String vip = "";
        this.time = time;
        SharedPreferencesUtils.saveStringData(getActivity(),Constant.MEMBER,"");
        SharedPreferencesUtils.saveStringData(getActivity(), Constant.NETTOKEN, token);
        Constant.token = token;
        if (groupId.equalsIgnoreCase("21")){
            setVip(true);
            vip = "高级会员";
        }else if (groupId.equalsIgnoreCase("22")){
            setVip(true);
            vip = "会员用户";
        }else if (groupId.equalsIgnoreCase("9")){
            setVip(false);
            vip = "注册用户";
        }else if (groupId.equalsIgnoreCase("15")){
            setVip(false);
            vip = "普通用户";
        }else {
            setVip(false);
            vip = "其他用户";
        }
        // If time cannot be formatted, the exception is caught and the label is shown without its
        // time line.
        try {
            vip = vip + "  \n"+ "时间:"+ DateUtils.timeslashData(time);
            System.out.println("##############vip:"+ vip);
        }catch (Exception e){
            e.printStackTrace();
        }
        headerVip.setText(vip);

        // The success toast appears only here, at the end of the full sign-in chain.
        ToastUtil.getlongToast(getActivity(),"登录成功").show();
    }

    /**
     * Like onLoadFailed, this goes through updateLoginButton(1), so a failed attempt clears
     * Constant.token and the saved credentials.
     */
    @Override
    public void loginFailed() {
        Toast.makeText(getActivity(),"QQ登录异常,请重新登录",Toast.LENGTH_LONG).show();
        updateLoginButton(1);
    }

    @Override
    public void onLoadFailed() {
        Toast.makeText(getActivity(),"网络开小差,请重新登录",Toast.LENGTH_LONG).show();
        updateLoginButton(1);
    }

    /**
     * Uses the same group mapping as updateNetToken but takes it from MemberBean. time is taken
     * from groupexpiry and formatted with DateUtils.timedate rather than timeslashData.
     */
    @Override
    public void updateUserInfo(MemberBean.Data data) {
        String vip = "";
        SharedPreferencesUtils.saveStringData(getActivity(),Constant.MEMBER,"");
        if (data.getGroupid().equalsIgnoreCase("21")){
            setVip(true);
            vip = "高级会员";
        }else if (data.getGroupid().equalsIgnoreCase("22")){
            setVip(true);
            vip = "会员用户";
        }else if (data.getGroupid().equalsIgnoreCase("9")){
            setVip(false);
            vip = "注册用户";
        }else if (data.getGroupid().equalsIgnoreCase("15")){
            setVip(false);
            vip = "普通用户";
        }else {
            setVip(false);
            vip = "其他用户";
        }
        time = data.getGroupexpiry();
        try {
            vip = vip + "  \n"+ "时间:"+ DateUtils.timedate(data.getGroupexpiry());
        }catch (Exception e){
            e.printStackTrace();
        }

        System.out.println("##############vip:"+ vip);
        headerVip.setText(vip);
    }

    @Override
    public void onPause() {
        super.onPause();
        isOpen = true;
        MobclickAgent.onPageEnd("MineFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment"); //统计页面
        // A raised ZXZH flag means sign out once: the flag is reset first so it acts only on this
        // resume, and logout runs only if mTencent exists.
        if (SharedPreferencesUtils.getBooleanData(BaseApplication.getContext(),Constant.ZXZH,false)){
            SharedPreferencesUtils.saveBooleanData(BaseApplication.getContext(),Constant.ZXZH,false);
            if (mTencent!=null){
                mTencent.logout(getActivity());
                updateLoginButton(1);
            }
        }else{
            SystemUtil.print("###############onResume");
            // Without a pending sign-out, every resume that has a server token refreshes
            // membership, whatever the value of Constant.updateUserInfo.
            if (!TextUtils.isEmpty(Constant.token)){
                persenter.getUserInfo(Constant.token);
            }
        }
    }
    private void initData(){
        String member = SharedPreferencesUtils.getStringData(getActivity(),Constant.MEMBER,"");
        SystemUtil.print("#########onHiddenChanged:"+member);
        if (!TextUtils.isEmpty(member)) {
            String vip = "";
            if (member.equalsIgnoreCase("21")) {
                vip = "高级会员";
            } else if (member.equalsIgnoreCase("22")) {
                vip = "会员用户";
            } else if (member.equalsIgnoreCase("9")) {
                vip = "注册用户";
            } else if (member.equalsIgnoreCase("15")) {
                vip = "普通用户";
            } else {
                vip = "其他用户";
            }
            vip = vip + "  \n" + "时间:" + DateUtils.timeslashData(time);
            SystemUtil.print("#########vip11111111:" + vip);
            headerVip.setText(vip);
        }
    }
    /**
     * Only logs the change; showing or hiding triggers no refresh.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SystemUtil.print("#########onHiddenChanged:"+hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * ThreadMode.MAIN delivers on the main thread whatever thread posted the event. Only state "0"
     * with a server token and a raised flag leads to one refresh, and the flag is cleared first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMessage(PayMessageEvent payMessageEvent){
        if (payMessageEvent != null){
            if (payMessageEvent.getState().equalsIgnoreCase("0")){
                if (!TextUtils.isEmpty(Constant.token)) {
                    if (Constant.updateUserInfo) {
                        Constant.updateUserInfo = false;
                        persenter.getUserInfo(Constant.token);
                    }
                }
            }
        }
    }
}
