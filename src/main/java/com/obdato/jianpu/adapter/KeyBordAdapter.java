/*
 * Shows a keyboard of KeyBordBean keys in a RecyclerView. Each row shows the key text, a run of
 * dash marks to its right and up to four marks beneath it, with both counts taken from the bean.
 * setData replaces the list and redraws, and getData hands back that same list. A tap on a row
 * goes with its position to one optional listener.
 */
package com.obdato.jianpu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdato.jianpu.R;
import com.obdato.jianpu.bean.KeyBordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时值键盘: 休止符、增时线、减时线
 */
public class KeyBordAdapter extends RecyclerView.Adapter<KeyBordAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    private List<KeyBordBean> keyBordBeans = new ArrayList<>();

    public KeyBordAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData(List<KeyBordBean> keyBordBeans) {
        this.keyBordBeans = keyBordBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes a caller makes to it reach the adapter without a notify
     * call.
     */
    public List<KeyBordBean> getData() {
        return keyBordBeans;
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_keybord, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        KeyBordBean bean = keyBordBeans.get(position);
        holder.content.setText(bean.getContent());
        String line = "";
        // Adds one " -" per right count; a count of 2 gives " - -", and a count of zero or less
        // leaves the text empty.
        for (int i = 0; i < bean.getRightCount(); i++) {
            line = line + " -";
        }
        holder.rightLine.setText(line);
        // Holds the four under views in index order, so the loop below can compare each index with
        // the under count.
        View[] unders = {holder.under1, holder.under2, holder.under3, holder.under4};
        for (int i = 0; i < unders.length; i++) {
            // The first underCount views show and the rest turn INVISIBLE, keeping their space. An
            // under count of 2 shows under1 and under2, a count of 4 or more shows all four, and 0
            // or less shows none.
            unders[i].setVisibility(i < bean.getUnderCount() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_keybord_content)
        TextView content;
        @BindView(R.id.adapter_keybord_right_line)
        TextView rightLine;
        @BindView(R.id.adapter_keybord_under1)
        View under1;
        @BindView(R.id.adapter_keybord_under2)
        View under2;
        @BindView(R.id.adapter_keybord_under3)
        View under3;
        @BindView(R.id.adapter_keybord_under4)
        View under4;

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
