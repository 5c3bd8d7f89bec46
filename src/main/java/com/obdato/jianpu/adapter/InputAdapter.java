/*
 * Shows a list of strings as clickable text rows in a RecyclerView, one row per string, and
 * reports each tap with its position to one listener that the caller may set. setData swaps in a
 * new list and redraws every row. onCreateViewHolder inflates a row, and its holder binds the
 * TextView. onBindViewHolder fills the text and attaches a click handler each time a row is bound.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 输入面板的标签(小节、歌词)
 */
public class InputAdapter extends RecyclerView.Adapter<InputAdapter.ContentRecycleViewHolder> {
    private Context mContext;
    private List<String> strs = new ArrayList<>();

    public InputAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later edits to it appear only after
     * another notifyDataSetChanged; passing null makes getItemCount throw.
     */
    public void setData(List<String> strs) {
        this.strs = strs;
        notifyDataSetChanged();
    }

    @Override
    public ContentRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_input, parent, false);
        return new ContentRecycleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ContentRecycleViewHolder holder, final int position) {
        // A new handler is set on every bind, so a recycled row never keeps the handler of the
        // position it showed before; it reports the position captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, position);
                }
            }
        });
        holder.content.setText(strs.get(position));
    }

    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_input_content)
        TextView content;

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
        return strs.size();
    }
}
