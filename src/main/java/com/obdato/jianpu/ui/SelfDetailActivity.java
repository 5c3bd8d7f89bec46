/*
 * Shows one saved jianpu score, fetched by the "id" extra through the presenter, and can play it
 * note by note. updateDetail decrypts the response's json_filename with Sm4Util and parses it into
 * jpEditBean. updateDetailJson then inserts a header note at index 0 and hands the list to a
 * Flexbox-laid RecyclerView. Play starts a loop on mHandler: each message 1 moves currentPos on,
 * and setMusic highlights that note, plays its sound through MapUtils and schedules the next
 * message after a time from IntralTimeUtil. Edit saves the bean to a file on a pool thread, then
 * mHandler opens EditJpActivity. The play button replaces the spinner once Constant.musicLoad is
 * set or the com.obdato.jianpu.ACTION broadcast arrives.
 */
package com.obdato.jianpu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.obdato.jianpu.R;
import com.obdato.jianpu.adapter.FirstEditAdapter;
import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.bean.SelfDetailBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.mvp.persenter.activity.SelfDetailActivityPersenter;
import com.obdato.jianpu.mvp.views.activity.ISelfDetailActivityViews;
import com.obdato.jianpu.ui.customview.CustomPopupWindow;
import com.obdato.jianpu.ui.customview.CustomProgress;
import com.obdato.jianpu.ui.customview.wheelview.WheelView;
import com.obdato.jianpu.utils.ConvertJson;
import com.obdato.jianpu.utils.FileUtils;
import com.obdato.jianpu.utils.GsonUtil;
import com.obdato.jianpu.utils.IntralTimeUtil;
import com.obdato.jianpu.utils.MapUtils;
import com.obdato.jianpu.utils.Sm4Util;
import com.obdato.jianpu.utils.SystemUtil;
import com.obdato.jianpu.utils.ThreadPoolController;
import com.obdato.jianpu.utils.ToastUtil;
import com.obdato.jianpu.utils.YinUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfDetailActivity extends BaseActivity<SelfDetailActivityPersenter> implements View.OnClickListener, ISelfDetailActivityViews {

    /**
     * Index into the adapter data of the note being played. Index 0 is the header note, so the
     * first step of a fresh play moves to 1, the first real note. The value is kept across pauses,
     * so the next play resumes with the note after the last one played.
     */
    private int currentPos = 0;
    private int preCurrentPos = -1;
    @BindView(R.id.activity_self_back)
    ImageView back;
    @BindView(R.id.activity_self_edit)
    TextView edit;
    @BindView(R.id.activity_self_refresh)
    ProgressBar refresh;
    @BindView(R.id.activity_self_play)
    ImageView play;
    @BindView(R.id.activity_self_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.activity_self_scroll)
    NestedScrollView nestedScrollView;
    /**
     * The open loading dialog, or null when none is showing. Both closeProgressDialog and the
     * dialog's cancel listener set it to null.
     */
    private CustomProgress mDialog;
    private FirstEditAdapter firstEditAdapter;
    /**
     * The parsed score. writeRun serializes it when Edit is pressed, so it must be set by
     * updateDetail before the Edit button is used.
     */
    private JpEditBean jpEditBean;

    // 0: open the editor after saving; 1: play the next note
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(SelfDetailActivity.this, EditJpActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    // Drops a step that was queued before a pause. onPause and a second press both
                    // deselect play, so the loop stops here instead of playing one more note.
                    if (!play.isSelected()) return;
                    List<JpEditBean.Note> notes = firstEditAdapter.getData();
                    // Example: header plus 3 notes gives size 4; from currentPos 3 this makes 4,
                    // which is at least the size, so index 3 (the last note) is cleared.
                    currentPos++;
                    // At the end the last note's highlight is cleared, the position is reset to 0 and
                    // play is deselected, so the next press starts again from the first note after
                    // the header.
                    if (currentPos >= notes.size()) {
                        notes.get(currentPos - 1).setSelected(false);
                        firstEditAdapter.update(currentPos - 1);
                        currentPos = 0;
                        play.setSelected(false);
                        return;
                    }
                    {
                        // Part entries get no sound or highlight of their own. currentPos skips
                        // past them, and step 2 tells setMusic to clear the note two places back,
                        // the one highlighted last.
                        if (notes.get(currentPos).isPart()) {
                            currentPos++;
                            if (currentPos >= notes.size()) {
                                // The skip ran past the end. currentPos - 2 is the last note that
                                // was highlighted; for example, size 5 with a part at index 4
                                // gives currentPos 5, and index 3 is cleared.
                                notes.get(currentPos - 2).setSelected(false);
                                firstEditAdapter.update(currentPos - 2);
                                currentPos = 0;
                                play.setSelected(false);
                                return;
                            }
                            setMusic(notes, currentPos, 2);
                        } else {
                            setMusic(notes, currentPos, 1);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * step is the distance back to the note highlighted in the previous step: 1 normally, 2 after
     * skipping a part entry. Each call schedules the next step, so one call keeps the loop going
     * until the end or a pause.
     */
    private void setMusic(List<JpEditBean.Note> notes, int currentPos, int step) {
        // Clears the previous highlight before setting the new one. The handler always passes
        // currentPos of at least 1, so this branch runs on every step.
        if (currentPos > 0) {
            firstEditAdapter.getData().get(currentPos - step).setSelected(false);
            firstEditAdapter.update(currentPos - step);
        }
        firstEditAdapter.getData().get(currentPos).setSelected(true);
        firstEditAdapter.update(currentPos);
        SystemUtil.print("@@@@@@@@@@@currentPos:" + currentPos);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                SystemUtil.print("@@@@@@@@@@@@@@@@@@onScrollStateChanged");
            }
        });
        SystemUtil.print("@@@@@@@@@@@currentPos1:" + currentPos);
        // Timing comes from the header note at index 0: jz2 (the part after "/" in the metre) and
        // the speed.
        HeaderBean headerBean = notes.get(0).getHeaderBean();
        // The sound name is built from the note's digit text and its dots below and above.
        String musicName = YinUtils.convertMusicName(notes.get(currentPos).getLineText(), notes.get(currentPos).getBottomDian(), notes.get(currentPos).getTopDian());
        SystemUtil.print("@@@@@@@@@@@@@@@musicName:" + musicName);
        // When no sound name results, nothing plays, but the note still takes up its length of
        // time and the loop goes on.
        if (TextUtils.isEmpty(musicName)) {
            mHandler.sendEmptyMessageDelayed(1, IntralTimeUtil.getTime(headerBean.getJz2(), notes.get(currentPos).getUnderLine(), headerBean.getSpeed(), notes.get(currentPos).getRightLineCount(), notes.get(currentPos).getRightDian()));
            return;
        }
        // Keeps the text after the first "/" up to the next ".", so "x/abc.y" gives "abc".
        // musicName must contain "/", or the index 1 lookup throws.
        final String name = musicName.split("\\/")[1].split("\\.")[0];
        String realName;
        // A half mark puts "b" after the first character, so "c4" becomes "cb4".
        if (notes.get(currentPos).isShowHalf()) {
            realName = name.substring(0, 1) + "b" + name.substring(1);
        } else {
            realName = name;
        }
        MapUtils.getInstance().play(realName);
        // The delay is worked out from the metre's denominator, the note's underline count, the
        // speed, and the note's right lines and right dot. That sets how long this note lasts
        // before the next step runs.
        mHandler.sendEmptyMessageDelayed(1, IntralTimeUtil.getTime(headerBean.getJz2(), notes.get(currentPos).getUnderLine(), headerBean.getSpeed(), notes.get(currentPos).getRightLineCount(), notes.get(currentPos).getRightDian()));
    }

    private CustomPopupWindow popupWindow;
    private WheelView wheel_view_wv;
    /**
     * Records which header field the wheel popup edits. onClick reads it when the confirm button
     * is pressed.
     */
    private int popType = 0;

    /**
     * Builds a new full-screen wheel popup on every call, and registers this activity as listener
     * for the popup's cancel and confirm buttons.
     */
    private void initedPopwindow(final int type) {
        this.popType = type;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(view)
                .isFullScreen(true)
                .addViewOnclick(R.id.pop_window_cancle, this)
                .addViewOnclick(R.id.pop_window_confirm, this)
                .isFocusable(true)
                .build();
        // Lets the popup window extend past the screen edges, so the full-screen window is not cut
        // off.
        popupWindow.setClippingEnabled(false);
        wheel_view_wv = view.findViewById(R.id.pop_window_wheel);
        wheel_view_wv.setIsLoop(false);
        // The list depends on the type: 0 and 3 use getYd, 1 uses getJz, 2 uses getSd. Any other
        // type leaves the wheel empty.
        List<String> list = new ArrayList<>();
        if (type == 0) {
            list = mPresenter.getYd();
        } else if (type == 1) {
            list = mPresenter.getJz();
        } else if (type == 2) {
            list = mPresenter.getSd();
        } else if (type == 3) {
            list = mPresenter.getYd();
        }
        wheel_view_wv.setItems(list, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_self;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView and setState use the fields. initView also creates
        // the adapter before initData starts the request, so the detail callbacks always find an
        // adapter.
        butterknife.ButterKnife.bind(this);
        SystemUtil.print("##############SelfDetailActivity");
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
        initView();
        registerReceivers();
        initData();
    }

    /**
     * Listens for the action com.obdato.jianpu.ACTION. onDestroy unregisters the receiver.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter("com.obdato.jianpu.ACTION");
        registerReceiver(loadBoradCast, intentFilter);
    }

    /**
     * State 0 shows the spinner in place of the play button, and any other value shows play.
     * INVISIBLE keeps both views' space in the layout.
     */
    public void setState(int state) {
        if (state == 0) {
            play.setVisibility(View.INVISIBLE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.INVISIBLE);
        }
    }

    private void initData() {
        if (Constant.musicLoad) {
            setState(1);
        } else {
            setState(0);
        }
        // A missing extra gives id 0. The id goes to the presenter as a string, and the dialog
        // stays up until onSuccess or ononFailed closes it.
        int id = getIntent().getIntExtra("id", 0);
        showProgressDialog();
        mPresenter.getSelfDetail(id + "");
    }

    @Override
    protected SelfDetailActivityPersenter buildPresenter() {
        return new SelfDetailActivityPersenter(this, this);
    }

    private void initView() {
        // Notes flow in wrapping rows like text. Horizontal scrolling is turned off, so long lines
        // wrap instead of scrolling sideways.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        firstEditAdapter = new FirstEditAdapter(this, 0);
        recyclerView.setAdapter(firstEditAdapter);
        back.setOnClickListener(this);
        edit.setOnClickListener(this);
        play.setOnClickListener(this);
        // Only the speed tap does anything on this screen: it opens the wheel popup for type 2.
        // The other callbacks are left empty.
        firstEditAdapter.setOnItemClickListener(new FirstEditAdapter.OnItemClickListener() {
            @Override
            public void onSpeedClick() {
                initedPopwindow(2);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void OnItemClick(View view, int position) {
            }

            @Override
            public void updateZc(String content) {
            }

            @Override
            public void updateZq(String content) {
            }

            @Override
            public void updateTitle(String content) {
            }

            @Override
            public void onXdClick() {
            }

            @Override
            public void onYdClick() {
            }

            @Override
            public void onJzClick() {
            }

            @Override
            public void onAppoggiaturaItemClick(View view, int id) {
            }
        });
    }

    private boolean isItemVisible(int index) {
        FlexboxLayoutManager layoutManager = (FlexboxLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        SystemUtil.print("##################isItemVisible:" + (index >= first && index <= last));
        return false;
    }

    public void showProgressDialog() {
        // Closes any open dialog first, so at most one is showing. If the user cancels, the field
        // is set to null so a later close skips it.
        closeProgressDialog();
        mDialog = CustomProgress.show(this, "数据加载中，清稍等...", true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialog = null;
            }
        });
    }

    public void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_self_back:
                finish();
                break;
            case R.id.activity_self_edit:
                // The save runs on a pool thread, and the editor opens later through message 0 on
                // mHandler.
                ThreadPoolController.getInstance().fetchData(writeRun);
                break;
            case R.id.activity_self_play:
                // Toggling play first removes queued steps, so two loops never run at once. When
                // play is turned on, one step starts right away from the saved currentPos.
                play.setSelected(!play.isSelected());
                mHandler.removeMessages(1);
                if (play.isSelected()) {
                    mHandler.sendEmptyMessage(1);
                }
                break;
            case R.id.pop_window_cancle:
                popupWindow.dismiss();
                break;
            case R.id.pop_window_confirm:
                popupWindow.dismiss();
                String content = wheel_view_wv.getSelectedItem();
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                // The chosen value goes into the header note at index 0. For type 1, "3/4" sets
                // jz1 to "3", jz2 to "4" and Constant.partCount to 3.
                if (popType == 0) {
                    notes.get(0).getHeaderBean().setYd(content);
                    firstEditAdapter.setData(notes);
                } else if (popType == 1) {
                    notes.get(0).getHeaderBean().setJz1(content.split("/")[0]);
                    notes.get(0).getHeaderBean().setJz2(content.split("/")[1]);
                    Constant.partCount = Integer.parseInt(content.split("/")[0]);
                } else if (popType == 2) {
                    notes.get(0).getHeaderBean().setSpeed(content);
                    firstEditAdapter.setData(notes);
                } else if (popType == 3) {
                    notes.get(0).getHeaderBean().setXd(content);
                    firstEditAdapter.setData(notes);
                }
                break;
        }
    }

    /**
     * Runs off the main thread. It writes the encoded score to "dtjp.txt", then sends message 0 to
     * the main-thread handler, which opens the editor.
     */
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            String fileContent = ConvertJson.encodeBeanToString(jpEditBean);
            FileUtils.saveToFile(SelfDetailActivity.this, fileContent, "dtjp.txt");
            mHandler.sendEmptyMessage(0);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        closeProgressDialog();
        // Stops playback when the screen leaves the foreground. currentPos is not reset, so
        // playing again resumes from the same place.
        mHandler.removeMessages(1);
        play.setSelected(false);
    }

    @Override
    public void onSuccess() {
        closeProgressDialog();
    }

    @Override
    public void ononFailed(String msg) {
        closeProgressDialog();
        // Closes the loading dialog like onSuccess, and also shows the message in a long toast.
        ToastUtil.getlongToast(this, msg).show();
    }

    @Override
    public void updateDetail(SelfDetailBean bean) {
        String content = bean.getData().getJson_filename();
        SystemUtil.print("###########content:" + content);
        // If decryption throws, content keeps the raw json_filename value. Only an empty result
        // leads to the failure path below.
        try {
            content = Sm4Util.decodeByStr(content, "YOUR_SM4_KEY_16B");
        } catch (Exception e) {
            e.printStackTrace();
            SystemUtil.print("#############Exception:" + e);
        }
        SystemUtil.print("#############content:" + content);
        if (TextUtils.isEmpty(content)) {
            ononFailed("获取数据失败");
            this.finish();
            return;
        }
        // Text containing both "@" and "$" is parsed by ConvertJson's own format; anything else is
        // parsed as JSON with Gson.
        if (content.contains("@") && content.contains("$")) {
            jpEditBean = ConvertJson.encodeStringToBean(content);
        } else {
            jpEditBean = GsonUtil.stringToBean(content, JpEditBean.class);
        }
        updateDetailJson(jpEditBean);
        onSuccess();
    }

    @Override
    public void updateDetailJson(JpEditBean bean) {
        // Clears selection flags so no note starts out highlighted.
        for (int i = 0; i < bean.getNotes().size(); i++) {
            bean.getNotes().get(i).setSelected(false);
        }
        // The score's metre must contain "/"; for example "3/4" splits into "3" and "4" for the
        // header.
        HeaderBean headerBean = new HeaderBean(bean.getTitle(), bean.getComposer(), bean.getLyricist(), bean.getJz().split("/")[0], bean.getJz().split("/")[1], bean.getXd(), bean.getDs(), bean.getSpeed(), "");
        JpEditBean.Note note = new JpEditBean.Note();
        note.setHeaderBean(headerBean);
        // Putting the header at index 0 moves every note up by one. This is why playback counts
        // from currentPos 0 and reads its timing from index 0.
        bean.getNotes().add(0, note);
        firstEditAdapter.setData(bean.getNotes());
        recyclerView.requestLayout();
    }
    private BroadcastReceiver loadBoradCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast shows the play button and hides the spinner.
            setState(1);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(loadBoradCast);
    }
}
