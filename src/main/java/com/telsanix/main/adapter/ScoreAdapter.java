/*
 * Lists score titles, one row per item, and reports taps by position. setData replaces the list
 * and redraws everything. The owner reads the tapped item from its own copy of the list, which
 * must match the list given here.
 */
package com.telsanix.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telsanix.main.R;
import com.telsanix.main.bean.ScoreListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 曲谱列表
 */
public class ScoreAdapter extends RecyclerView.Adapter<ScoreAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    /**
     * Starts empty so a list with no data shows zero rows.
     */
    private List<ScoreListBean.Data> datas = new ArrayList<>();

    public ScoreAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<ScoreListBean.Data> datas) {
        // Keeps the caller's list; a null list would make getItemCount throw.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_score, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Sends only the position; the listener resolves it against its own list.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        // Only the title is shown; id, type and url are left for the click handler.
        holder.title.setText(datas.get(position).getTitle());
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_score_title)
        TextView title;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Without a listener, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
