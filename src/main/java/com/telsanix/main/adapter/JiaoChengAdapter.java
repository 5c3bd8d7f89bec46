/*
 * Shows tutorial categories in a RecyclerView with an icon, a name and a description. setData
 * swaps the list and redraws every row. onBindViewHolder fills a row from that list and attaches a
 * click handler that reports the row position to the listener, if one is set.
 */
package com.telsanix.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdato.jianpu.constant.Constant;
import com.telsanix.main.R;
import com.telsanix.main.bean.JiaoChengBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 教程分类列表
 */
public class JiaoChengAdapter extends RecyclerView.Adapter<JiaoChengAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    /**
     * Starts empty so getItemCount works before setData; a null passed to setData makes
     * getItemCount throw.
     */
    private List<JiaoChengBean.Data> datas = new ArrayList<>();

    public JiaoChengAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<JiaoChengBean.Data> datas) {
        // Keeps the caller's list itself, so later changes to it show up when rows are next bound.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jiao_cheng, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        //设置回调监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured at bind; notifyDataSetChanged in setData
                    // rebinds every row, so it matches the current list.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        JiaoChengBean.Data data = datas.get(position);
        holder.name.setText(data.getName());
        holder.content.setText(data.getDescription());
        // The icon is a path on the API server: icon "a.png" loads API_SERVER + "/a.png".
        Glide.with(mContext).load(Constant.API_SERVER + "/" + data.getIcon()).into(holder.icon);
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jiao_cheng_icon)
        ImageView icon;
        @BindView(R.id.adapter_jiao_cheng_name)
        TextView name;
        @BindView(R.id.adapter_jiao_cheng_content)
        TextView content;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    //创建RecyclerView的监听事件
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * Passing null turns row clicks off; onBindViewHolder checks for null.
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
