/*
 * Feeds a RecyclerView with one cell per string, where a few fixed strings select a special cell
 * content and every other string is shown as plain text. setData hands over the list and redraws
 * everything, and getItemCount reports its size. onCreateViewHolder inflates adapter_xj for each
 * new cell, and onBindViewHolder compares the string at that position to decide which of four view
 * groups inside the cell to show. Taps on the whole item go to the listener set through
 * setOnItemClickListener, along with the position the cell was bound at.
 */
package com.obdato.jianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdato.jianpu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示键盘
 */

public class XjAdapter extends RecyclerView.Adapter<XjAdapter.ContentRecycleViewHolder> {
    /**
     * Used only to get a LayoutInflater in onCreateViewHolder.
     */
    private Context mContext;


    //集合的大小代表数据项的个数
    private List<String> strs = new ArrayList<>();

    public XjAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the caller's list object itself, so getData returns that same object;
     * notifyDataSetChanged redraws all cells.
     */
    public void setData(List<String> strs) {
        this.strs = strs;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return strs;
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflated without attaching; RecyclerView adds the view to parent later.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_xj, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        //设置回调监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断是否设置了监听器
                if (onItemClickListener != null) {
                    // Here the whole itemView takes the tap, and the listener field is read when
                    // the tap happens.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });

        // Strings are compared exactly with equals, so a string that differs only in case or
        // spacing falls through to the plain-text branch. Every branch sets content, delete, lyAll
        // and xianAll, so exactly one of the four groups is visible even on a recycled cell.
        if (strs.get(position).equals("删除")) {
            holder.content.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.delete.setVisibility(View.VISIBLE);
        } else if (strs.get(position).equals("来音start")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.VISIBLE);

            holder.sx1.setVisibility(View.VISIBLE);
            holder.txt.setVisibility(View.VISIBLE);
            holder.sx2.setVisibility(View.GONE);

        } else if (strs.get(position).equals("来音end")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.VISIBLE);

            holder.sx2.setVisibility(View.VISIBLE);
            holder.sx1.setVisibility(View.GONE);
            holder.txt.setVisibility(View.GONE);

        } else if (strs.get(position).equals("xx")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);

            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.VISIBLE);
            holder.cx1.setVisibility(View.GONE);
        } else if (strs.get(position).equals("dxc")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);

            holder.m1.setVisibility(View.VISIBLE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.GONE);
            holder.cx1.setVisibility(View.VISIBLE);
        } else if (strs.get(position).equals("cxd")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);

            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.VISIBLE);
            holder.xx1.setVisibility(View.GONE);
            holder.xx2.setVisibility(View.VISIBLE);
            holder.cx1.setVisibility(View.VISIBLE);
        } else if (strs.get(position).equals("dxcxd")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);

            holder.m1.setVisibility(View.VISIBLE);
            holder.m2.setVisibility(View.VISIBLE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.VISIBLE);
            holder.cx1.setVisibility(View.VISIBLE);
        } else if (strs.get(position).equals("x")) {
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.VISIBLE);
            holder.lyAll.setVisibility(View.GONE);

            holder.m1.setVisibility(View.GONE);
            holder.m2.setVisibility(View.GONE);
            holder.xx1.setVisibility(View.VISIBLE);
            holder.xx2.setVisibility(View.GONE);
            holder.cx1.setVisibility(View.GONE);
        } else {
            // Any other string, including an empty one, is shown as text. The children of lyAll
            // and xianAll are left alone here because their parents are GONE, and each special
            // branch sets all of them again when it rebinds the cell.
            holder.content.setVisibility(View.VISIBLE);
            holder.delete.setVisibility(View.GONE);
            holder.lyAll.setVisibility(View.GONE);
            holder.xianAll.setVisibility(View.GONE);
            holder.content.setText(strs.get(position));
        }


    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_xj_content)
        TextView content;
        /**
         * Shown only for the string 删除.
         */
        @BindView(R.id.adapter_xj_delete)
        LinearLayout delete;

        @BindView(R.id.adapter_xj_ly_all)
        RelativeLayout lyAll;

        @BindView(R.id.adapter_xj_ly_sx1)
        View sx1;
        @BindView(R.id.adapter_xj_ly_sx2)
        View sx2;
        @BindView(R.id.adapter_xj_ly_txt)
        TextView txt;


        @BindView(R.id.adapter_xj_xian_all)
        LinearLayout xianAll;

        @BindView(R.id.adapter_xj_xian_m1)
        TextView m1;
        @BindView(R.id.adapter_xj_xian_m2)
        TextView m2;
        @BindView(R.id.adapter_xj_xian_xx1)
        View xx1;
        @BindView(R.id.adapter_xj_xian_xx2)
        View xx2;
        @BindView(R.id.adapter_xj_xian_cx1)
        View cx1;

        public ContentRecycleViewHolder(View itemView) {
            // ButterKnife.bind fills all twelve @BindView fields from itemView before any bind
            // call reads them.
            super(itemView);
            //绑定控件
            ButterKnife.bind(this, itemView);
        }

    }


    //创建RecyclerView的监听事件
    public interface OnItemClickListener {
        //设置RecyclerView监听
        void OnItemClick(View view, int position);
    }

    //为RecyclerView设置监听事件的方法
    public void setOnItemClickListener(OnItemClickListener onItemListener) {
        // Replaces any earlier listener; null stops tap forwarding.
        this.onItemClickListener = onItemListener;
    }

    //创建成员变量
    private OnItemClickListener onItemClickListener;

    //RecyclerView中共有集合元素决定的Item项的个数
    @Override
    public int getItemCount() {
        // Counts every string, including the special ones, so each string takes one cell.
        return strs.size();
    }
}
