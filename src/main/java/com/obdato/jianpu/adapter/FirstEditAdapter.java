/*
 * Shows an editable score as a RecyclerView list whose first item is a header form and whose other
 * items are notes or part markers, each sized and decorated from a JpEditBean.Note. The caller
 * passes the list through setData, with element 0 carrying the HeaderBean, and calls
 * update(position) after changing an element in place; getData hands back that same list.
 * onBindViewHolder chooses setHeaderRecycleViewHolder or setContentViewHolder by position, and
 * these set widths, texts and visibilities, resetting state a recycled holder may carry before
 * applying the new note. Clicks and header text edits go to a single OnItemClickListener, which is
 * read when each event fires.
 */
package com.obdato.jianpu.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdato.jianpu.R;
import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.ui.customview.DiagonalLineStartView;
import com.obdato.jianpu.ui.customview.DiagonalLineView;
import com.obdato.jianpu.utils.ScreenSizeUtils;
import com.obdato.jianpu.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class FirstEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the header note at index 0 and the score items after it. It starts empty, so the list
     * shows nothing until setData is called.
     */
    private List<JpEditBean.Note> notes = new ArrayList<>();

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder.
     */
    private static final int HEADER = 0;
    private static final int CONTENT = 1;

    /**
     * A value of 0 makes the title, zq and zc fields read-only; any other value makes them
     * editable. It is fixed at construction.
     */
    private int headerType = 0;

    /**
     * Used for layout inflation and for every dp-to-pixel conversion of row widths.
     */
    private Context mContext;

    public FirstEditAdapter(Context mContext,int headerType) {
        this.mContext = mContext;
        this.headerType = headerType;
    }

    /**
     * Stores the caller's list itself, so later changes to it show up after a notify call. Every
     * row is rebound here.
     */
    public void setData(List<JpEditBean.Note> data) {
        this.notes = data;
        notifyDataSetChanged();
    }

    /**
     * Rebinds one adapter position. Because the header sits at position 0, the list element at
     * index n is shown at position n.
     */
    public void update(int position) {
        notifyItemChanged(position);
    }

    /**
     * Returns the live list, not a copy; changes made to it need update or setData to appear.
     */
    public List<JpEditBean.Note> getData() {
        return this.notes;
    }

    /**
     * The row is inflated with parent but not attached, so RecyclerView receives layout params
     * from parent and adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_header, parent, false);
            return new HeaderRecycleViewHolder(view);
        } else {
            //content
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_first_edit, parent, false);
            return new ContentRecycleViewHolder(view);
        }
    }

    /**
     * Uses the same position rule as getItemViewType, so each cast matches the holder type created
     * for that position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            setHeaderRecycleViewHolder((HeaderRecycleViewHolder) holder, position);
        } else {
            setContentViewHolder((ContentRecycleViewHolder) holder, position);
        }
    }

    /**
     * Wires four header click targets, adds the three text watchers once per holder, then fills
     * every text from the HeaderBean of list element 0 and sets editability.
     */
    private void setHeaderRecycleViewHolder(HeaderRecycleViewHolder holder, int position) {
        //单击事件
        holder.jzAll.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                if (onItemClickListener != null) {
                                                    onItemClickListener.onJzClick();
                                                }
                                            }
                                        });
        holder.ds.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             if (onItemClickListener != null) {
                                                 onItemClickListener.onYdClick();
                                             }
                                         }
                                     }
        );
        holder.xd.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             if (onItemClickListener != null) {
                                                 onItemClickListener.onXdClick();
                                             }
                                         }
                                     }
        );
        holder.speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSpeedClick();
                }
            }
        });

        //输入事件
        // A rebound holder keeps the watchers it was given first, so each edit reports once.
        if (!holder.watched) {
            holder.watched = true;
            holder.title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // afterTextChanged reports the whole current text after each edit, not just
                    // the changed range.
                    if (onItemClickListener != null) {
                        onItemClickListener.updateTitle(editable.toString());
                    }
                }
            });
            holder.zq.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateZq(editable.toString());
                    }
                }
            });
            holder.zc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (onItemClickListener != null) {
                        onItemClickListener.updateZc(editable.toString());
                    }
                }
            });
        }

        //设置文字
        HeaderBean headerBean = notes.get(position).getHeaderBean();
        String speed = headerBean.getSpeed();
        // A null or empty speed shows 72. For example "" gives the label with 72, while "90" gives
        // it with 90.
        if (TextUtils.isEmpty(speed)) {
            holder.speed.setText("速度:72");
        } else {
            holder.speed.setText("速度:" + speed);
        }

        // The watchers are in place before these setText calls, so with a listener set, binding
        // reports the bean's title, zq and zc back through updateTitle, updateZq and updateZc.
        holder.title.setText(headerBean.getTitle());
        holder.zq.setText(headerBean.getZq());
        holder.zc.setText(headerBean.getZc());

        // Values are appended after a fixed prefix by string concatenation, so a null value prints
        // as the text null.
        holder.ds.setText("原调:1=" + headerBean.getYd());
        holder.xd.setText("选调:1=" + headerBean.getXd());

        holder.jz1.setText(headerBean.getJz1());
        holder.jz2.setText(headerBean.getJz2());

        // Both branches set all three fields, so editability always follows headerType, whatever
        // state the holder had before.
        if(headerType == 0){
            holder.title.setEnabled(false);
            holder.zq.setEnabled(false);
            holder.zc.setEnabled(false);
        }else {
            holder.title.setEnabled(true);
            holder.zq.setEnabled(true);
            holder.zc.setEnabled(true);
        }

    }

    /**
     * Binds a score row in this order: click listeners, row width, then either the note branch or
     * the part branch, and finally the fangState and yyxState sections, which run for both kinds
     * of row.
     */
    public void setContentViewHolder(ContentRecycleViewHolder holder, int position) {
        //加一个点击效果
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(view, position);
                }
            }
        });

        //倚音点击事件
        holder.appoggiaturaAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onAppoggiaturaItemClick(view, position);
                }
            }
        });

        JpEditBean.Note note = notes.get(position);
        //先设置宽度
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.all.getLayoutParams();
        if (note.isPart()) {
            SystemUtil.print("#########note:" + position + "##########total:" + notes.size() + "############" + note.getText());
            // Part markers have a fixed width of 25dp, whatever the note's other flags are.
            layoutParams.width = ScreenSizeUtils.dpToPx(mContext, 25);

        } else {
            SystemUtil.print("#########note:" + position + "##########total:" + notes.size() + "############isPart");
            boolean showHalf = note.isShowHalf();
            boolean appoggiaturaShow = !TextUtils.isEmpty(note.getAppoggiaturaText());
            boolean appoggiaturaShowHalf = note.isAppoggiaturaShowHalf();
            boolean rightShow = (note.getRightDian() > 0);
            int rightLineCount = note.getRightLineCount();
            // Width starts at 25dp and each part is converted on its own and added. For example,
            // showHalf with rightLineCount 2 gives 25 + 5 + 20 = 50dp.
            int width = ScreenSizeUtils.dpToPx(mContext, 25);

            if (showHalf) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (appoggiaturaShow) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (appoggiaturaShowHalf) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            if (rightShow) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 5);
            }
            // Only counts 1 to 3 widen the row, by 10dp per line. Any other count adds nothing.
            if (rightLineCount == 1) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 10);
            }
            if (rightLineCount == 2) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 20);
            }
            if (rightLineCount == 3) {
                width = width + ScreenSizeUtils.dpToPx(mContext, 30);
            }
            layoutParams.width = width;
        }
        // Height is reset to wrap content on every bind, so only the width depends on the note.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.all.setLayoutParams(layoutParams);

        if(!note.isPart()){
            // noteAll and partAll are always swapped together, so exactly one of them is visible
            // on a content row.
            holder.partAll.setVisibility(View.GONE);
            holder.noteAll.setVisibility(View.VISIBLE);

            //设置音乐节奏
            updateTopDian(note.getTopDian(),holder);//升8
            // Each dot and underline helper hides all four of its views before showing count of
            // them, so a recycled holder shows exactly the new count.
            updateBottom(note.getBottomDian(), holder);
            updateUnder(note.getUnderLine(),holder);
            holder.text.setText(note.getText());//设置歌词
            holder.content.setText(note.getLineText());//唱音
            // Selection is set on every bind, so a recycled holder does not keep a highlight from
            // the note it showed before.
            holder.content.setSelected(note.isSelected());//设置唱音选中状态

            // Any non-zero count shows the right dot.
            if (note.getRightDian() == 0) {
                //隐藏
                holder.right.setVisibility(View.GONE);
            } else {
                holder.right.setVisibility(View.VISIBLE);

            }
            if (note.isShowHalf()) {
                holder.left.setVisibility(View.VISIBLE);
            } else {
                holder.left.setVisibility(View.GONE);
            }
            // Counts 1 to 3 show one to three line characters, matching the 10, 20 or 30dp added
            // to the width. A larger count shows rightLine still holding its text from the
            // previous bind.
            if (note.getRightLineCount() == 0) {//增时线-设置
                holder.rightLine.setVisibility(View.GONE);
            } else {
                holder.rightLine.setVisibility(View.VISIBLE);
                if (note.getRightLineCount() == 1) {
                    holder.rightLine.setText("一");
                } else if (note.getRightLineCount() == 2) {
                    holder.rightLine.setText("一一");
                } else if (note.getRightLineCount() == 3) {
                    holder.rightLine.setText("一一一");
                }
            }
            // Hidden first so that rows without appoggiatura text never show it; dealAppoggiatura
            // may make it visible again.
            holder.appoggiaturaLeft.setVisibility(View.GONE);
            if (TextUtils.isEmpty(note.getAppoggiaturaText())) {
                holder.appoggiaturaAll.setVisibility(View.GONE);
            } else {
                holder.appoggiaturaAll.setVisibility(View.VISIBLE);
                dealAppoggiatura(holder,note);
            }
        }else {
            holder.noteAll.setVisibility(View.GONE);
            holder.partAll.setVisibility(View.VISIBLE);
            //处理反复记号
            String partText = note.getPartText();
            // Part rows show no lyric, so this clears any lyric left by a note the holder
            // displayed before.
            holder.text.setText("");
            holder.partAll.setSelected(note.isSelected());

            // A null or empty partText, like "x", shows x1 only. "xx" shows x1 and x2, "dxc" shows
            // m1, x1 and c1, "cxd" shows m2, x2 and c1, and "dxcxd" shows all five. Any other
            // string leaves these five views as the previous bind set them.
            if(TextUtils.isEmpty(partText)){
                holder.m1.setVisibility(View.GONE);
                holder.m2.setVisibility(View.GONE);
                holder.x1.setVisibility(View.VISIBLE);
                holder.x2.setVisibility(View.GONE);
                holder.c1.setVisibility(View.GONE);
            }else if(partText.equals("xx")){
                holder.m1.setVisibility(View.GONE);
                holder.m2.setVisibility(View.GONE);

                holder.x1.setVisibility(View.VISIBLE);
                holder.x2.setVisibility(View.VISIBLE);
                holder.c1.setVisibility(View.GONE);
            }else if(partText.equals("dxc")){
                holder.m1.setVisibility(View.VISIBLE);
                holder.m2.setVisibility(View.GONE);

                holder.x1.setVisibility(View.VISIBLE);
                holder.x2.setVisibility(View.GONE);
                holder.c1.setVisibility(View.VISIBLE);
            }else if(partText.equals("cxd")){
                holder.m1.setVisibility(View.GONE);
                holder.m2.setVisibility(View.VISIBLE);

                holder.x1.setVisibility(View.GONE);
                holder.x2.setVisibility(View.VISIBLE);
                holder.c1.setVisibility(View.VISIBLE);
            }else if(partText.equals("dxcxd")){
                holder.m1.setVisibility(View.VISIBLE);
                holder.m2.setVisibility(View.VISIBLE);

                holder.x1.setVisibility(View.VISIBLE);
                holder.x2.setVisibility(View.VISIBLE);
                holder.c1.setVisibility(View.VISIBLE);
            }else if(partText.equals("x")){
                holder.m1.setVisibility(View.GONE);
                holder.m2.setVisibility(View.GONE);

                holder.x1.setVisibility(View.VISIBLE);
                holder.x2.setVisibility(View.GONE);
                holder.c1.setVisibility(View.GONE);
            }
        }

        //设置房子
        int fangState = note.getFangState();
        // 0 uses INVISIBLE, so the container still takes its space in the layout.
        if(fangState == 0){//隐藏
            holder.homeAll.setVisibility(View.INVISIBLE);

        }else {
            holder.homeAll.setVisibility(View.VISIBLE);
            // State 1 shows sx1, hx2 and homeTxt. State 2 shows hx1 and hx2. State 3 shows sx1 and
            // hx1. Any other non-zero value shows the container with its children unchanged.
            if(fangState == 1){
                holder.sx1.setVisibility(View.VISIBLE);
                holder.hx1.setVisibility(View.INVISIBLE);
                holder.hx2.setVisibility(View.VISIBLE);
                holder.homeTxt.setVisibility(View.VISIBLE);
            }else if(fangState == 2){
                holder.sx1.setVisibility(View.INVISIBLE);
                holder.hx1.setVisibility(View.VISIBLE);
                holder.hx2.setVisibility(View.VISIBLE);
                holder.homeTxt.setVisibility(View.INVISIBLE);
            }else if(fangState == 3){
                holder.sx1.setVisibility(View.VISIBLE);
                holder.hx1.setVisibility(View.VISIBLE);
                holder.hx2.setVisibility(View.INVISIBLE);
                holder.homeTxt.setVisibility(View.INVISIBLE);
            }
        }

        //设置延音线
        String yyxState = note.getYyxState();
        // yyxState must be non-null. Only the exact string "0-0-0" hides the whole container, and
        // INVISIBLE keeps its space.
        if(yyxState.equals("0-0-0")){//隐藏
            holder.yyxAll.setVisibility(View.INVISIBLE);
        }else {
            holder.yyxAll.setVisibility(View.VISIBLE);
            // Every child is hidden first, so each field below only needs to turn its part on. A
            // field that is neither "0" nor "1" leaves its part hidden.
            holder.yyxEnd.setVisibility(View.INVISIBLE);
            holder.yyxEndLine.setVisibility(View.INVISIBLE);
            holder.yyxStart.setVisibility(View.INVISIBLE);
            holder.yyxStartLine.setVisibility(View.INVISIBLE);
            holder.yyxHx.setVisibility(View.GONE);

            // split drops trailing empty fields. A value like "1-0-" yields only two elements, and
            // yyxParts[2] then throws.
            String[] yyxParts = yyxState.split("-");
            // The first field controls the end pair, the second controls yyxHx and the third
            // controls the start pair. For example, "1-0-1" shows yyxEnd, yyxEndLine, yyxStart and
            // yyxStartLine, and leaves yyxHx gone.
            if(yyxParts[0].equals("0")){
                holder.yyxEnd.setVisibility(View.INVISIBLE);
                holder.yyxEndLine.setVisibility(View.INVISIBLE);
            }else if(yyxParts[0].equals("1")){
                holder.yyxEnd.setVisibility(View.VISIBLE);
                holder.yyxEndLine.setVisibility(View.VISIBLE);
            }
            if(yyxParts[1].equals("0")){
                holder.yyxHx.setVisibility(View.GONE);
            }else if(yyxParts[1].equals("1")){
                holder.yyxHx.setVisibility(View.VISIBLE);
            }
            if(yyxParts[2].equals("0")){
                holder.yyxStart.setVisibility(View.INVISIBLE);
                holder.yyxStartLine.setVisibility(View.INVISIBLE);
            }else if(yyxParts[2].equals("1")){
                holder.yyxStart.setVisibility(View.VISIBLE);
                holder.yyxStartLine.setVisibility(View.VISIBLE);
            }
        }
    }

    //处理倚音
    private void dealAppoggiatura(ContentRecycleViewHolder holder,JpEditBean.Note note){
        // Called only when the appoggiatura text is non-empty. It fills the text, the dots below
        // and above, the selection state and the half marker.
        holder.appoggiaturaContent.setText(note.getAppoggiaturaText());

        updateAppoggiaturaBottom(note.getAppoggiaturaBottom(),holder);
        updateAppoggiaturaTopDian(note.getAppoggiaturaTop(),holder);
        holder.appoggiaturaContent.setSelected(note.isAppoggiaturaSelected());

        if (note.isAppoggiaturaShowHalf()) {
            holder.appoggiaturaLeft.setVisibility(View.VISIBLE);
        } else {
            holder.appoggiaturaLeft.setVisibility(View.GONE);
        }
    }

    //设置高音点
    public void updateTopDian(int count, ContentRecycleViewHolder holder){
        // Hides all four dots, then shows the first count of them, for counts 1 to 4. A count of
        // 0, a negative count or one above 4 leaves all four hidden. INVISIBLE keeps the dots'
        // space in the layout.
        holder.top1.setVisibility(View.INVISIBLE);
        holder.top2.setVisibility(View.INVISIBLE);
        holder.top3.setVisibility(View.INVISIBLE);
        holder.top4.setVisibility(View.INVISIBLE);

        if(count == 1){
            holder.top1.setVisibility(View.VISIBLE);
        }else if(count == 2){
            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
        }else if(count == 3){
            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
            holder.top3.setVisibility(View.VISIBLE);
        }else if(count == 4){
            holder.top1.setVisibility(View.VISIBLE);
            holder.top2.setVisibility(View.VISIBLE);
            holder.top3.setVisibility(View.VISIBLE);
            holder.top4.setVisibility(View.VISIBLE);
        }
    }

    //设置高音点(倚音)
    public void updateAppoggiaturaTopDian(int count, ContentRecycleViewHolder holder){
        // Same scheme as updateTopDian, applied to the appoggiatura's four upper dots.
        holder.appoggiaturaTop1.setVisibility(View.INVISIBLE);
        holder.appoggiaturaTop2.setVisibility(View.INVISIBLE);
        holder.appoggiaturaTop3.setVisibility(View.INVISIBLE);
        holder.appoggiaturaTop4.setVisibility(View.INVISIBLE);

        if(count == 1){
            holder.appoggiaturaTop1.setVisibility(View.VISIBLE);
        }else if(count == 2){
            holder.appoggiaturaTop1.setVisibility(View.VISIBLE);
            holder.appoggiaturaTop2.setVisibility(View.VISIBLE);
        }else if(count == 3){
            holder.appoggiaturaTop1.setVisibility(View.VISIBLE);
            holder.appoggiaturaTop2.setVisibility(View.VISIBLE);
            holder.appoggiaturaTop3.setVisibility(View.VISIBLE);
        }else if(count == 4){
            holder.appoggiaturaTop1.setVisibility(View.VISIBLE);
            holder.appoggiaturaTop2.setVisibility(View.VISIBLE);
            holder.appoggiaturaTop3.setVisibility(View.VISIBLE);
            holder.appoggiaturaTop4.setVisibility(View.VISIBLE);
        }
    }

    //设置下划线
    public void updateUnder(int count, ContentRecycleViewHolder holder){

        // Same scheme as updateTopDian, applied to the four underline views. Counts outside 1 to 4
        // leave all four hidden.
        holder.under1.setVisibility(View.INVISIBLE);
        holder.under2.setVisibility(View.INVISIBLE);
        holder.under3.setVisibility(View.INVISIBLE);
        holder.under4.setVisibility(View.INVISIBLE);

        if(count == 1){
            holder.under1.setVisibility(View.VISIBLE);
        }else if(count == 2){

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.VISIBLE);
        }else if(count == 3){

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.VISIBLE);
            holder.under3.setVisibility(View.VISIBLE);
        }else if(count == 4){

            holder.under1.setVisibility(View.VISIBLE);
            holder.under2.setVisibility(View.VISIBLE);
            holder.under3.setVisibility(View.VISIBLE);
            holder.under4.setVisibility(View.VISIBLE);
        }
    }

    public void updateAppoggiaturaBottom(int count, ContentRecycleViewHolder holder) {
        // Same scheme as updateTopDian, applied to the appoggiatura's four lower dots.
        holder.appoggiaturaBottom1.setVisibility(View.INVISIBLE);
        holder.appoggiaturaBottom2.setVisibility(View.INVISIBLE);
        holder.appoggiaturaBottom3.setVisibility(View.INVISIBLE);
        holder.appoggiaturaBottom4.setVisibility(View.INVISIBLE);

        if (count == 1) {
            holder.appoggiaturaBottom1.setVisibility(View.VISIBLE);
        } else if (count == 2) {

            holder.appoggiaturaBottom1.setVisibility(View.VISIBLE);
            holder.appoggiaturaBottom2.setVisibility(View.VISIBLE);
        } else if (count == 3) {

            holder.appoggiaturaBottom1.setVisibility(View.VISIBLE);
            holder.appoggiaturaBottom2.setVisibility(View.VISIBLE);
            holder.appoggiaturaBottom3.setVisibility(View.VISIBLE);
        } else if (count == 4) {

            holder.appoggiaturaBottom1.setVisibility(View.VISIBLE);
            holder.appoggiaturaBottom2.setVisibility(View.VISIBLE);
            holder.appoggiaturaBottom3.setVisibility(View.VISIBLE);
            holder.appoggiaturaBottom4.setVisibility(View.VISIBLE);

        }
    }

    //设置低音点
    public void updateBottom(int count, ContentRecycleViewHolder holder) {
        // Same scheme as updateTopDian, applied to the note's four lower dots.
        holder.bottom1.setVisibility(View.INVISIBLE);
        holder.bottom2.setVisibility(View.INVISIBLE);
        holder.bottom3.setVisibility(View.INVISIBLE);
        holder.bottom4.setVisibility(View.INVISIBLE);

        if (count == 1) {
            holder.bottom1.setVisibility(View.VISIBLE);
        } else if (count == 2) {

            holder.bottom1.setVisibility(View.VISIBLE);
            holder.bottom2.setVisibility(View.VISIBLE);
        } else if (count == 3) {

            holder.bottom1.setVisibility(View.VISIBLE);
            holder.bottom2.setVisibility(View.VISIBLE);
            holder.bottom3.setVisibility(View.VISIBLE);
        } else if (count == 4) {

            holder.bottom1.setVisibility(View.VISIBLE);
            holder.bottom2.setVisibility(View.VISIBLE);
            holder.bottom3.setVisibility(View.VISIBLE);
            holder.bottom4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One callback per click target and header field. This adapter calls them only from the
     * listeners and watchers it installs, and passes the bind-time position for row taps.
     */
    public interface OnItemClickListener {
        void OnItemClick(View v, int position);

        void onAppoggiaturaItemClick(View v, int position);


        void onJzClick();

        void onYdClick();

        void onXdClick();

        void onSpeedClick();

        void updateTitle(String title);

        void updateZq(String zq);

        void updateZc(String zc);
    }

    /**
     * Stays null until setOnItemClickListener is called. Every call site checks for null, so
     * events before then are dropped. It is read when an event fires, so setting it later also
     * covers rows that are already bound.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The count includes the header, so a list of n elements shows n - 1 score rows.
        return notes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header, whatever kind of note list element 0 is.
        if (position == 0) {
            return HEADER;
        } else {
            return CONTENT;
        }
    }

    /**
     * ButterKnife.bind fills these fields through
     * FirstEditAdapter$ContentRecycleViewHolder_ViewBinding, which assigns them directly, so they
     * stay package-private.
     */
    public class ContentRecycleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.adapter_first_edit_all)
        LinearLayout all;

        @BindView(R.id.adapter_first_edit_yf_all)
        FrameLayout noteAll;

        @BindView(R.id.adapter_first_edit_part_all)
        LinearLayout partAll;

        @BindView(R.id.adapter_first_edit_appoggiatura_all)
        LinearLayout appoggiaturaAll;

        @BindView(R.id.adapter_first_edit_top1)
        ImageView top1;
        @BindView(R.id.adapter_first_edit_top2)
        ImageView top2;
        @BindView(R.id.adapter_first_edit_top3)
        ImageView top3;
        @BindView(R.id.adapter_first_edit_top4)
        ImageView top4;

        @BindView(R.id.adapter_first_edit_content)
        TextView content;

        @BindView(R.id.adapter_first_edit_right)
        ImageView right;
        @BindView(R.id.adapter_first_edit_right_line)
        TextView rightLine;

        @BindView(R.id.adapter_first_edit_left)
        TextView left;

        @BindView(R.id.adapter_first_edit_under1)
        View under1;
        @BindView(R.id.adapter_first_edit_under2)
        View under2;
        @BindView(R.id.adapter_first_edit_under3)
        View under3;
        @BindView(R.id.adapter_first_edit_under4)
        View under4;

        @BindView(R.id.adapter_first_edit_bottom1)
        ImageView bottom1;
        @BindView(R.id.adapter_first_edit_bottom2)
        ImageView bottom2;
        @BindView(R.id.adapter_first_edit_bottom3)
        ImageView bottom3;
        @BindView(R.id.adapter_first_edit_bottom4)
        ImageView bottom4;

        //==========反复记号==================
        @BindView(R.id.adapter_first_edit_part_m1)
        TextView m1;
        @BindView(R.id.adapter_first_edit_part_m2)
        TextView m2;
        @BindView(R.id.adapter_first_edit_part_x1)
        View x1;
        @BindView(R.id.adapter_first_edit_part_x2)
        View x2;
        @BindView(R.id.adapter_first_edit_part_c1)
        View c1;

        //=============房子==================
        @BindView(R.id.adapter_first_edit_home_all)
        RelativeLayout homeAll;
        @BindView(R.id.adapter_first_edit_home_sx1)
        View sx1;
        @BindView(R.id.adapter_first_edit_home_hx1)
        View hx1;
        @BindView(R.id.adapter_first_edit_home_hx2)
        View hx2;
        @BindView(R.id.adapter_first_edit_home_txt)
        TextView homeTxt;

        //=============歌词==================
        @BindView(R.id.adapter_first_edit_text)
        TextView text;

        //=============倚音==================
        @BindView(R.id.adapter_first_edit_appoggiatura_top1)
        ImageView appoggiaturaTop1;
        @BindView(R.id.adapter_first_edit_appoggiatura_top2)
        ImageView appoggiaturaTop2;
        @BindView(R.id.adapter_first_edit_appoggiatura_top3)
        ImageView appoggiaturaTop3;
        @BindView(R.id.adapter_first_edit_appoggiatura_top4)
        ImageView appoggiaturaTop4;

        @BindView(R.id.adapter_first_edit_appoggiatura_bottom1)
        ImageView appoggiaturaBottom1;
        @BindView(R.id.adapter_first_edit_appoggiatura_bottom2)
        ImageView appoggiaturaBottom2;
        @BindView(R.id.adapter_first_edit_appoggiatura_bottom3)
        ImageView appoggiaturaBottom3;
        @BindView(R.id.adapter_first_edit_appoggiatura_bottom4)
        ImageView appoggiaturaBottom4;

        @BindView(R.id.adapter_first_edit_appoggiatura_content)
        TextView appoggiaturaContent;
        @BindView(R.id.adapter_first_edit_appoggiatura_left)
        TextView appoggiaturaLeft;

        //=================延音线==
        @BindView(R.id.adapter_first_edit_yyx_all)
        RelativeLayout yyxAll;//容器

        @BindView(R.id.adapter_first_edit_yyx_end)
        DiagonalLineView yyxEnd;//斜线
        @BindView(R.id.adapter_first_edit_yyx_end_line)
        View yyxEndLine;

        @BindView(R.id.adapter_first_edit_yyx_start)
        DiagonalLineStartView yyxStart;
        @BindView(R.id.adapter_first_edit_yyx_start_line)
        View yyxStartLine;

        @BindView(R.id.adapter_first_edit_yyx_hx)
        View yyxHx;//横线



        public ContentRecycleViewHolder(View view) {
            super(view);
            // Throws if any bound id is missing from the inflated row, so the layout and the
            // fields below must change together.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the header row's fields, filled by ButterKnife.bind, plus the watched flag that
     * setHeaderRecycleViewHolder uses.
     */
    public class HeaderRecycleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.adapter_header_title)
        EditText title;
        @BindView(R.id.adapter_header_zq)
        EditText zq;
        @BindView(R.id.adapter_header_zc)
        EditText zc;

        @BindView(R.id.adapter_header_jz_all)
        LinearLayout jzAll;
        @BindView(R.id.adapter_header_jz1)
        TextView jz1;
        @BindView(R.id.adapter_header_jz2)
        TextView jz2;

        @BindView(R.id.adapter_header_xd)
        TextView xd;
        @BindView(R.id.adapter_header_ds)
        TextView ds;
        @BindView(R.id.adapter_header_speed)
        TextView speed;
        /**
         * False when the holder is created and set to true on its first bind.
         */
        boolean watched;

        public HeaderRecycleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
