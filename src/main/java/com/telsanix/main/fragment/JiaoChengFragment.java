/*
 * Shows a list of JiaoChengBean.Data entries in a vertical RecyclerView, fed by a
 * JiaoChengFragmentPersenter that reports back through the JiaoChengFragmentViews callbacks. After
 * the view is created, the fragment wires up the adapter and click listeners, asks the presenter
 * to create the data and opens a progress dialog. That dialog is closed by onLoadSuccess, by
 * onLoadFailed or by onPause. updateData keeps the delivered list in datas, so a tap on a row
 * reads the entry at the same position and passes its fields to JiaoChengDetailActviity. The
 * search icon opens SearchActivity.
 */
package com.telsanix.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.telsanix.main.R;
import com.telsanix.main.adapter.JiaoChengAdapter;
import com.telsanix.main.bean.JiaoChengBean;
import com.obdato.jianpu.constant.Constant;
import com.telsanix.main.mvp.persenter.fragment.JiaoChengFragmentPersenter;
import com.telsanix.main.mvp.views.fragment.JiaoChengFragmentViews;
import com.telsanix.main.ui.JiaoChengDetailActviity;
import com.telsanix.main.ui.SearchActivity;
import com.obdato.jianpu.ui.customview.CustomProgress;

import java.util.ArrayList;
import java.util.List;

public class JiaoChengFragment extends BaseFragment<JiaoChengFragmentPersenter> implements JiaoChengFragmentViews,JiaoChengAdapter.OnItemClickListener ,View.OnClickListener{

    // bound by JiaoChengFragment_ViewBinding
    ImageView search;
    RecyclerView jiaoChengRecycle;
    private JiaoChengAdapter jiaoChengAdapter;
    private CustomProgress mDialog;
    private JiaoChengFragmentPersenter persenter;
    /**
     * Holds the list last delivered by updateData. OnItemClick indexes into it by adapter
     * position, so it must hold the same entries in the same order as the adapter. It starts empty
     * rather than null.
     */
    private List<JiaoChengBean.Data> datas = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_jiao_cheng;
    }


    @Override
    public JiaoChengFragmentPersenter buildPresenter() {
        return new JiaoChengFragmentPersenter(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initedView();
    }

    /**
     * Both bound views are used directly here, so the ViewBinding must already have run by the
     * time onViewCreated calls this method.
     */
    private void initedView(){
        persenter = new JiaoChengFragmentPersenter(this);
        jiaoChengRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        jiaoChengAdapter  = new JiaoChengAdapter(getActivity());
        jiaoChengRecycle.setAdapter(jiaoChengAdapter);
        jiaoChengAdapter.setOnItemClickListener(this);
        search.setOnClickListener(this);
        persenter.creatData();
        showProgressDialog();
    }

    @Override
    public void onLoadSuccess() {
        closeProgressDialog();
    }

    @Override
    public void onLoadFailed() {
        closeProgressDialog();
    }

    @Override
    public void updateData(List<JiaoChengBean.Data> lists) {
        // datas keeps the same reference the caller passed, so the click handler and the adapter
        // start from one list object.
        datas = lists;
        jiaoChengAdapter.setData(lists);
    }

    public void showProgressDialog() {
        // Any dialog that is already open is dismissed first, so repeated calls leave at most one
        // dialog on screen.
        closeProgressDialog();
        mDialog = CustomProgress.show(getActivity(), getActivity().getResources().getString(R.string.progress_content), true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Clearing the reference on cancel stops closeProgressDialog from dismissing a
                // dialog the user has already cancelled.
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        // The null check lets this run when no dialog is open, as on the first call from
        // showProgressDialog or after a cancel.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

    }

    @Override
    public void OnItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), JiaoChengDetailActviity.class);
        // position comes from the adapter and is used directly as an index into datas; for
        // example, a tap on the third row reads datas.get(2) for every extra.
        intent.putExtra("fid",datas.get(position).getFid());
        intent.putExtra("title",datas.get(position).getName());
        intent.putExtra("foucusCount",datas.get(position).getViews());
        // The icon is sent as an absolute address: Constant.API_SERVER, then a slash, then the
        // entry's relative icon path.
        intent.putExtra("icon", Constant.API_SERVER+"/"+datas.get(position).getIcon());
        intent.putExtra("content",datas.get(position).getDescription());
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only the search icon is handled; clicks from any other view fall through the switch
            // without effect.
            case R.id.fragment_jiao_cheng_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("JiaoChengFragment");
        // Closing the dialog here stops it from staying on screen when the page is left before a
        // load callback arrives.
        closeProgressDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("JiaoChengFragment"); //统计页面
    }
}
