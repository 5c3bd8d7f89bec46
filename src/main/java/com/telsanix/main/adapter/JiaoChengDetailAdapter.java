/*
 * Shows the tutorial threads of one category as cover images with titles. setData replaces the
 * list and redraws every row. Each bound row sends its position to the optional click listener.
 * Covers load through Glide from the API server path.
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
import com.telsanix.main.bean.JiaoChengDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的教程（两列）
 */
public class JiaoChengDetailAdapter extends RecyclerView.Adapter<JiaoChengDetailAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    /**
     * Empty at start so the count is zero before data arrives; setData must not be given null.
     */
    private List<JiaoChengDetailBean.Data> datas = new ArrayList<>();

    public JiaoChengDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<JiaoChengDetailBean.Data> datas) {
        // Stores the caller's list, not a copy.
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_jiao_cheng_detail, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        //设置回调监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is fixed at bind time; setData's full refresh keeps it current.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        JiaoChengDetailBean.Data data = datas.get(position);
        holder.title.setText(data.getTitle());
        // Cover "x.jpg" becomes API_SERVER + "/x.jpg".
        Glide.with(mContext).load(Constant.API_SERVER + "/" + data.getCover()).into(holder.cover);
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_jiao_cheng_detail_cover)
        ImageView cover;
        @BindView(R.id.adapter_jiao_cheng_detail_title)
        TextView title;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            // Binding runs through JiaoChengDetailAdapter$ContentRecycleViewHolder_ViewBinding,
            // which throws if a view is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    //创建RecyclerView的监听事件
    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    /**
     * The listener stays null until set; clicks are ignored until then.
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
