/*
 * Search tab of the score lists: supplies the fragment_search layout and, on a tap of the search
 * view, hands the typed keyword to the inherited presenter's searchScore.
 */
package com.telsanix.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telsanix.main.R;

/**
 * Search tab: the scores whose title holds the keyword.
 */
public class SearchFragment extends ScoreListFragment implements View.OnClickListener {

    // bound by SearchFragment_ViewBinding
    EditText edit;
    TextView search;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so " piano " searches "piano"; blank input sends an empty keyword.
        mPresenter.searchScore(edit.getText().toString().trim());
    }
}
