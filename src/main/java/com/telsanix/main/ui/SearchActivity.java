/*
 * Tutorial search screen: the search view sends the keyword to SearchActivityPersenter, whose
 * answer fills a two-column grid of threads or an empty-state text, and tapping a thread opens
 * VideoDeatilActivity with its tid. The list behind the adapter is also kept in beans so a tapped
 * position can be mapped to its thread.
 */
package com.telsanix.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.obdato.jianpu.ui.BaseActivity;
import com.telsanix.main.R;
import com.telsanix.main.adapter.JiaoChengDetailAdapter;
import com.telsanix.main.bean.JiaoChengDetailBean;
import com.telsanix.main.mvp.persenter.activity.SearchActivityPersenter;
import com.telsanix.main.mvp.views.activity.SearchActivityViews;

import java.util.ArrayList;
import java.util.List;

/**
 * Tutorial search: the threads whose title holds the keyword; a thread opens VideoDeatilActivity.
 */
public class SearchActivity extends BaseActivity<SearchActivityPersenter> implements SearchActivityViews,
        View.OnClickListener, JiaoChengDetailAdapter.OnItemClickListener {
    @BindView(R.id.activity_search_back)
    ImageView back;
    @BindView(R.id.activity_search_keyword)
    EditText keyword;
    @BindView(R.id.activity_search_btn)
    TextView searchBtn;
    @BindView(R.id.activity_search_empty)
    TextView empty;
    @BindView(R.id.activity_search_recycle)
    RecyclerView recycle;
    private JiaoChengDetailAdapter mAdapter;
    private List<JiaoChengDetailBean.Data> beans = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchActivityPersenter buildPresenter() {
        return new SearchActivityPersenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recycle.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new JiaoChengDetailAdapter(this);
        recycle.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        back.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_back:
                finish();
                break;
            case R.id.activity_search_btn:
                // The text is sent as typed, without trimming.
                mPresenter.search(keyword.getText().toString());
                break;
        }
    }

    @Override
    public void updateData(List<JiaoChengDetailBean.Data> data) {
        // beans and the adapter get the same list, so a position from OnItemClick indexes the
        // thread on screen.
        beans = data;
        mAdapter.setData(data);
        // The empty text is reset to the no-result string on each update, so an earlier failure
        // message does not stay; it is visible only when the list is empty.
        empty.setText(R.string.search_jiao_cheng_none);
        empty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed(String msg) {
        // Clears the grid through updateData, which makes the empty view visible, then replaces
        // its text with msg; a server message thus appears in place of the no-result string.
        updateData(new ArrayList<JiaoChengDetailBean.Data>());
        empty.setText(msg);
    }

    @Override
    public void OnItemClick(View view, int position) {
        Intent intent = new Intent(this, VideoDeatilActivity.class);
        intent.putExtra("tid", beans.get(position).getTid());
        startActivity(intent);
    }
}
