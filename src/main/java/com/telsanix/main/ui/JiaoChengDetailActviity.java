/*
 * Shows one tutorial group's detail page: a header with icon, name, counts and description, plus a
 * two-column grid of items fetched page by page through the presenter. initeData reads the group
 * id and header text from the intent and requests page 1, and the scroll listener asks for the
 * next page once the last item is fully visible. Results come back through updateData, which
 * appends to beans, refreshes the header and uses the server total to decide whether more pages
 * remain, while onLoadFailed steps the page counter back. isLoading and pageCount are the state
 * shared between the scroll listener and these callbacks, and tapping an item opens the video page
 * with that item's tid.
 */
package com.telsanix.main.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.obdato.jianpu.ui.BaseActivity;
import com.telsanix.main.R;
import com.telsanix.main.adapter.JiaoChengDetailAdapter;
import com.telsanix.main.bean.JiaoChengDetailBean;
import com.obdato.jianpu.manager.BaseApplication;
import com.telsanix.main.mvp.persenter.activity.JiaoChengDetailActviityPersenter;
import com.telsanix.main.mvp.views.fragment.JiaoChengDetailActviityViews;
import com.telsanix.main.ui.customview.CircleImageView;
import com.obdato.jianpu.ui.customview.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengDetailActviity extends BaseActivity<JiaoChengDetailActviityPersenter> implements JiaoChengDetailActviityViews
        , View.OnClickListener, BaseRefreshListener, JiaoChengDetailAdapter.OnItemClickListener {
    /**
     * Gate for the scroll listener: true means one more page may be requested at the list end;
     * updateData and onLoadFailed are the only places that set it back to true.
     */
    private boolean isLoading=true;
    @BindView(R.id.activity_jiao_cheng_img)
    CircleImageView img;
    @BindView(R.id.actvitiy_jiao_cheng_detail_back)
    ImageView back;
    @BindView(R.id.actvitiy_jiao_cheng_detail_title)
    TextView title;
    @BindView(R.id.actvitiy_jiao_cheng_detail_focus)
    TextView focus;
    @BindView(R.id.actvitiy_jiao_cheng_detail_content)
    TextView content;
    @BindView(R.id.actvitiy_jiao_cheng_detail_recycle)
    RecyclerView recycle;
    @BindView(R.id.actvitiy_jiao_cheng_detail_refreshLayout)
    PullToRefreshLayout refreshLayout;
    private JiaoChengDetailActviityPersenter persenter;
    private JiaoChengDetailAdapter mAdapter;
    private CustomProgress mDialog;
    private String titleText;
    private String foucusCount;
    private String contentText;
    private String fid;
    /**
     * Every item loaded so far, in page order; the adapter is handed this same list, and positions
     * in OnItemClick index into it.
     */
    private List<JiaoChengDetailBean.Data> beans=new ArrayList<>();
    /**
     * Last page number requested: 1 for initeData's first request, raised before each further
     * request and lowered again when a page fails.
     */
    private int pageCount=1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_jiao_cheng_detail;
    }

    @Override
    protected JiaoChengDetailActviityPersenter buildPresenter() {
        return new JiaoChengDetailActviityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.mainColor),false);
        // initedView must run first, because initeData uses the presenter and the bound views it
        // sets up.
        initedView();
        initeData();
    }

    private void initeData() {
        Intent intent = getIntent();
        if(intent!=null){
            fid = intent.getStringExtra("fid");
            titleText = intent.getStringExtra("title");
            foucusCount = intent.getStringExtra("foucusCount");
            contentText = intent.getStringExtra("content");
            String icon = intent.getStringExtra("icon");
            String name = intent.getStringExtra("name");
            // A non-empty name is shown at once; setContent may later replace it with titleText
            // when a page arrives.
            if(!TextUtils.isEmpty(name)){
                title.setText(name);
            }

            if(!TextUtils.isEmpty(icon)){
                Glide.with(this)
                        .load(icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.header_default)
                        .error(R.mipmap.header_default)
                        .into(img);
            }
            // The first page is always requested as "1", matching pageCount's start value; the
            // dialog shown next is closed by onLoadSuccess or onLoadFailed.
            persenter.creatData(fid,"1");
            showProgressDialog();
        }
    }

    /**
     * Fills the header each time a page arrives. An empty count becomes "0", so a null total with
     * focusCount "7" yields "教程 0  关注 7", and setColor then colours both numbers.
     */
    private void setContent(String titleText,String datasCount, String focusCount, String content) {
        if(TextUtils.isEmpty(datasCount)){
            datasCount="0";
        }
        if(TextUtils.isEmpty(focusCount)){
            focusCount="0";
        }
        if(TextUtils.isEmpty(content)){
            content="2";
        }
        String str="教程 "+datasCount+"  "+"关注 "+focusCount;
        System.out.println("##########focu:"+str);
        focus.setText(setColor(JiaoChengDetailActviity.this,str,datasCount,focusCount));
        if(!TextUtils.isEmpty(titleText)){
            title.setText(titleText);
        }
        this.content.setText(content);
    }
    private void initedView() {
        BaseApplication.addActivity(this);
        persenter=new JiaoChengDetailActviityPersenter(this);
        // Two columns; the scroll listener's cast to LinearLayoutManager holds because
        // GridLayoutManager extends it.
        recycle.setLayoutManager(new GridLayoutManager(this,2));
        mAdapter=new JiaoChengDetailAdapter(this);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        back.setOnClickListener(this);
        refreshLayout.setRefreshListener(this);
        // The layout's pull gestures are turned off; paging comes from the scroll listener below
        // instead.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setCanLoadMore(false);
        recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Only a fully visible last item counts, so a partly shown final row does not yet
                // request more.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                //滑动到最后一项时加载下一页
                // isLoading stays false until the page is answered, so the end asks for one page.
                if (lastVisibleItemPosition == (totalItemCount - 1)&&isLoading) {
                    isLoading=false;
                    // The counter is raised before the request so that onLoadFailed can step it
                    // back: with pages 1 and 2 loaded, a failed page 3 returns pageCount to 2.
                    pageCount++;
                    persenter.creatData(fid, pageCount + "");
                    showProgressDialog();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back arrow is the only view that registers this listener.
        switch (v.getId()) {
            case R.id.actvitiy_jiao_cheng_detail_back:
                finish();
                break;
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onLoadSuccess() {
        // Only the dialog and the load-more state are reset here; isLoading is decided by
        // updateData from the server total.
        closeProgressDialog();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
        refreshLayout.finishLoadMore();
        // The counter never drops below 1, and re-opening isLoading lets the next scroll to the
        // end retry the same page.
        if(pageCount!=1) {
            pageCount--;
        }
        isLoading=true;
    }

    @Override
    public void updateData(List<JiaoChengDetailBean.Data> data ,String totalCount) {
        if(!beans.contains(data)){
            // Appends the new page to the running list and gives the adapter the whole list each
            // time.
            beans.addAll(data);
            mAdapter.setData(beans);
           setContent(titleText,totalCount,foucusCount,contentText);
            // A totalCount that is not a number leaves toInt at 0, so the size test fails and
            // paging stops. With 20 of 45 loaded, isLoading turns true; with 45 of 45 it stays
            // false.
            int toInt=0;
            try {
                 toInt = Integer.parseInt(totalCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(beans.size()<toInt){
                isLoading=true;
            }else{
                isLoading=false;
            }
        }
    }

    public void showProgressDialog() {
        // The old dialog is closed first so that only one is ever shown; cancelling clears mDialog
        // so closeProgressDialog skips it.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void loadMore() {
        // Unlike the scroll path, this raises the page without showing a dialog or touching
        // isLoading.
        pageCount++;
        persenter.creatData(fid, pageCount + "");
    }

    @Override
    public void OnItemClick(View view, int position) {
        Intent intent = new Intent(this, VideoDeatilActivity.class);
        // The position indexes beans, which is the same list the adapter displays.
        intent.putExtra("tid", beans.get(position).getTid());
        startActivity(intent);
    }

    /**
     * Colours both counts red. Example: str "教程 12  关注 3" with "12" and "3" gives start1=3,
     * start2=5, start3=10, start4=11. If datasCount is not found, the plain string is returned.
     */
    public static CharSequence setColor(Context context, String str, String datasCount, String focusCount) {
        int start1 = str.indexOf(datasCount);
        int start2 = start1+datasCount.length();
        int start3 = start2+5;
        int start4 = start3+focusCount.length();
        // The offsets above are worked out before this test; when datasCount is absent, start1 is
        // -1, but those offsets are never used.
        if(str.contains(datasCount)){
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.common_red));
            builder.setSpan(color,start1,start2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan color2 = new ForegroundColorSpan(context.getResources().getColor(R.color.common_red));
            builder.setSpan(color2,start3,start4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }else{
            return str;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The dialog is closed on pause, and keep-screen-on is held only between onResume and
        // onPause.
        closeProgressDialog();
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the activity from the list it joined in initedView.
        BaseApplication.removeActivity(this);
    }
}
