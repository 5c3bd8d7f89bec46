/*
 * Feeds a RecyclerView with one white-key cell per KeyBordWhiteBean: each cell shows the bean's
 * text plus a number of marks above or below it, chosen by the bean's under count. The caller
 * hands over a list with setData, which triggers a full redraw. RecyclerView then asks
 * getItemCount for the size, onCreateViewHolder inflates adapter_keybord_white for each new cell,
 * and onBindViewHolder fills a cell from the bean at its position. Taps on the cell's background
 * image go to the listener registered with setOnItemClickListener, if there is one, together with
 * that position.
 */
package com.obdato.jianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdato.jianpu.R;
import com.obdato.jianpu.bean.KeyBordWhiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 键盘
 */

public class KeyBordWhiteAdapter extends RecyclerView.Adapter<KeyBordWhiteAdapter.ContentRecycleViewHolder> {
    /**
     * Used only to get a LayoutInflater for new cells.
     */
    private Context mContext;

    //集合的大小代表数据项的个数
    private List<KeyBordWhiteBean> keyBordWhiteBeans = new ArrayList<>();

    public KeyBordWhiteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps the caller's list object itself, not a copy, so later changes the caller makes to it
     * show on screen only after another notify call; notifyDataSetChanged rebinds every visible
     * cell.
     */
    public void setData(List<KeyBordWhiteBean> keyBordWhiteBeans) {
        this.keyBordWhiteBeans = keyBordWhiteBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list object the adapter holds, so edits made through it also need a notify
     * call to reach the screen.
     */
    public List<KeyBordWhiteBean> getData() {
        return keyBordWhiteBeans;
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to parent itself; passing
        // parent still lets the layout's own layout params apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_keybord_white, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {

        //设置回调监听
        holder.inputWhite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //判断是否设置了监听器
                if (onItemClickListener != null) {
                    // The listener field is read when the tap happens, not at bind time, so a
                    // listener registered after binding still receives taps; position is the value
                    // captured when this cell was last bound.
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });

        KeyBordWhiteBean keyBordWhiteBean = keyBordWhiteBeans.get(position);
        holder.content.setText(keyBordWhiteBean.getContent());


        // underCount is handled from -4 to 4. A negative value shows that many top marks and a
        // positive one shows that many under marks, always starting from mark 1, while zero hides
        // all eight. For example, -2 shows top1 and top2 and hides top3, top4 and every under
        // mark, while 3 shows under1 to under3. Every branch sets all eight views because a
        // recycled holder still carries the visibility left by its previous bean.
        int underCount = keyBordWhiteBean.getUnderCount();

        if (underCount == -4) {

            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
            holder.top3.setVisibility(View.VISIBLE);
            holder.top4.setVisibility(View.VISIBLE);

            // INVISIBLE, unlike GONE, keeps each hidden mark's space in the layout.
            holder.under1.setVisibility(View.INVISIBLE);
            holder.under2.setVisibility(View.INVISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);

        } else if (underCount == -3) {
            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
            holder.top3.setVisibility(View.VISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.INVISIBLE);
            holder.under2.setVisibility(View.INVISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);

        } else if (underCount == -2) {
            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.INVISIBLE);
            holder.under2.setVisibility(View.INVISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);

        } else if (underCount == -1) {
            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.INVISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.INVISIBLE);
            holder.under2.setVisibility(View.INVISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);

        } else if (underCount == 0) {

            // Zero hides both rows of marks and leaves only the text.
            holder.top1.setVisibility(View.INVISIBLE);
            holder.top2.setVisibility(View.INVISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.INVISIBLE);
            holder.under2.setVisibility(View.INVISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);

        } else if (underCount == 1) {

            holder.top1.setVisibility(View.INVISIBLE);
            holder.top2.setVisibility(View.INVISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.INVISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);

        } else if (underCount == 2) {

            holder.top1.setVisibility(View.INVISIBLE);
            holder.top2.setVisibility(View.INVISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.VISIBLE);
            holder.under3.setVisibility(View.INVISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);


        } else if (underCount == 3) {
            holder.top1.setVisibility(View.INVISIBLE);
            holder.top2.setVisibility(View.INVISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.VISIBLE);
            holder.under3.setVisibility(View.VISIBLE);
            holder.under4.setVisibility(View.INVISIBLE);


        } else if (underCount == 4) {

            holder.top1.setVisibility(View.INVISIBLE);
            holder.top2.setVisibility(View.INVISIBLE);
            holder.top3.setVisibility(View.INVISIBLE);
            holder.top4.setVisibility(View.INVISIBLE);

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.VISIBLE);
            holder.under3.setVisibility(View.VISIBLE);
            holder.under4.setVisibility(View.VISIBLE);

        }

    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Background image of the cell; this view receives the taps, not the whole item.
         */
        @BindView(R.id.adapter_keybord_white_bg)
        ImageView inputWhite;

        /**
         * top1 to top4 are turned on in order by negative counts, starting with top1.
         */
        @BindView(R.id.adapter_keybord_white_top1)
        ImageView top1;
        @BindView(R.id.adapter_keybord_white_top2)
        ImageView top2;
        @BindView(R.id.adapter_keybord_white_top3)
        ImageView top3;
        @BindView(R.id.adapter_keybord_white_top4)
        ImageView top4;
        @BindView(R.id.adapter_keybord_white_content)
        TextView content;
        /**
         * under1 to under4 are turned on in order by positive counts, starting with under1.
         */
        @BindView(R.id.adapter_keybord_white_under1)
        ImageView under1;
        @BindView(R.id.adapter_keybord_white_under2)
        ImageView under2;
        @BindView(R.id.adapter_keybord_white_under3)
        ImageView under3;
        @BindView(R.id.adapter_keybord_white_under4)
        ImageView under4;

        public ContentRecycleViewHolder(View itemView) {
            // ButterKnife.bind fills every @BindView field from itemView and throws if one of
            // their ids is missing, so the fields are ready before onBindViewHolder first reads
            // them.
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
        // Replaces any earlier listener; passing null turns tap forwarding off, since the click
        // handler checks for null.
        this.onItemClickListener = onItemListener;
    }

    //创建成员变量
    private OnItemClickListener onItemClickListener;

    //RecyclerView中共有集合元素决定的Item项的个数
    @Override
    public int getItemCount() {
        // Reads the list most recently given to setData, so it reflects the caller's list
        // directly.
        return keyBordWhiteBeans.size();
    }
}
