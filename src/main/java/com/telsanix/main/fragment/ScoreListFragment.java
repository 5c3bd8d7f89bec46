/*
 * Base fragment for score tabs: one RecyclerView, a hint text and a ScoreFragmentPersenter.
 * onViewCreated installs the adapter, and subclasses then start their own request. The presenter
 * answers with updateData or onLoadFailed. Taps look up the item in datas and open it through
 * OpenScoreUtil, with cancle passed along.
 */
package com.telsanix.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telsanix.main.R;
import com.telsanix.main.adapter.ScoreAdapter;
import com.telsanix.main.bean.ScoreListBean;
import com.telsanix.main.mvp.persenter.fragment.ScoreFragmentPersenter;
import com.telsanix.main.mvp.views.fragment.ScoreFragmentViews;
import com.telsanix.main.utils.OpenScoreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab listing scores (home, search, collect). An empty list or a failed load shows the hint; a
 * tapped score opens by its type.
 */
public abstract class ScoreListFragment extends BaseFragment<ScoreFragmentPersenter> implements ScoreFragmentViews, ScoreAdapter.OnItemClickListener {

    // bound by ScoreListFragment_ViewBinding
    RecyclerView recycle;
    /**
     * Package-private, like recycle, so ScoreListFragment_ViewBinding can set it.
     */
    TextView hint;
    private ScoreAdapter adapter;
    /**
     * Same list handed to the adapter, so OnItemClick's position indexes the shown rows.
     */
    private List<ScoreListBean.Data> datas = new ArrayList<>();
    /**
     * True opens the scores marked as collected.
     */
    protected boolean cancle = false;

    @Override
    public ScoreFragmentPersenter buildPresenter() {
        return new ScoreFragmentPersenter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ScoreAdapter(getActivity());
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void updateData(List<ScoreListBean.Data> lists) {
        // lists must not be null, since isEmpty is called on it below.
        datas = lists;
        adapter.setData(lists);
        // Resets the text first, so a message left by an earlier failure is replaced.
        hint.setText(R.string.lists_empty);
        hint.setVisibility(lists.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadFailed(String msg) {
        // Empties the list and shows the hint; the line below then swaps the empty text for the
        // backend's message. Reversing the two lines would lose the message.
        updateData(new ArrayList<ScoreListBean.Data>());
        hint.setText(msg);
    }

    @Override
    public void OnItemClick(View view, int position) {
        // cancle is false here unless a subclass sets it.
        OpenScoreUtil.open(getActivity(), datas.get(position), cancle);
    }
}
