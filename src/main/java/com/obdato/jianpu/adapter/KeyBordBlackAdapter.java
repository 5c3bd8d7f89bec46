/*
 * Lays out the black keys in a RecyclerView, one row per KeyBordWhiteBean in the list, and shows
 * or hides each row's image by that bean's show flag. setData replaces the list and redraws every
 * row. A tap on an image goes with its row position to one optional listener.
 */
package com.obdato.jianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdato.jianpu.R;
import com.obdato.jianpu.bean.KeyBordWhiteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑键: 第 i 项位于白键 i 与 i+1 之间，isShow 为 false 的位置没有黑键
 */
public class KeyBordBlackAdapter extends RecyclerView.Adapter<KeyBordBlackAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    private List<KeyBordWhiteBean> keyBordBeans = new ArrayList<>();

    public KeyBordBlackAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<KeyBordWhiteBean> keyBordBeans) {
        this.keyBordBeans = keyBordBeans;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_keybord_black, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        // The handler sits on the image, not the whole row, so only the image area reacts to taps.
        // An INVISIBLE view receives no touch events, so taps on hidden positions never reach the
        // listener.
        holder.inputBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        // An INVISIBLE image still takes its space in the row but is not drawn; the row itself
        // stays in the list either way.
        holder.inputBlack.setVisibility(keyBordBeans.get(position).isShow() ? View.VISIBLE : View.INVISIBLE);
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_keybord_black_bg)
        ImageView inputBlack;

        public ContentRecycleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemListener) {
        this.onItemClickListener = onItemListener;
    }

    private OnItemClickListener onItemClickListener;

    @Override
    public int getItemCount() {
        return keyBordBeans.size();
    }
}
