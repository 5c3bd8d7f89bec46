/*
 * Drives a screen for writing a score as a flat list of entries, where the entry at index 0 holds
 * a header (title, composer, lyricist, meter, yd, xd and speed) and later entries are notes or bar
 * lines shown in a wrapping flex grid. Tapping an entry selects it. The keyboard, bar-tool and
 * text panels swapped into the bottom container then edit the selected entry through the
 * presenter, and most edits end by pushing the list back into firstEditAdapter. Saving serializes
 * the list on the main thread, writes it to a local file on a pool thread and reports back through
 * mHandler, which also starts an upload when publishing. The same handler fills the editor from
 * the saved file at start-up and drives playback by posting one delayed message per entry. The
 * SoundPool plays a key preview once that key's sample has finished loading.
 */
package com.obdato.jianpu.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.githang.statusbar.StatusBarCompat;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.obdato.jianpu.R;
import com.telsanix.main.ui.MineWebViewActvivity;
import com.obdato.jianpu.adapter.FirstEditAdapter;
import com.obdato.jianpu.adapter.InputAdapter;
import com.obdato.jianpu.adapter.KeyBordAdapter;
import com.obdato.jianpu.adapter.KeyBordBlackAdapter;
import com.obdato.jianpu.adapter.KeyBordWhiteAdapter;
import com.obdato.jianpu.adapter.XjAdapter;
import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.bean.KeyBordBean;
import com.obdato.jianpu.bean.KeyBordWhiteBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.mvp.persenter.activity.EditJpActivityPersenter;
import com.obdato.jianpu.mvp.views.activity.IEditJpActivityViews;
import com.obdato.jianpu.ui.customview.CustomPopupWindow;
import com.obdato.jianpu.ui.customview.CustomProgress;
import com.obdato.jianpu.ui.customview.wheelview.WheelView;
import com.obdato.jianpu.utils.ConvertJson;
import com.obdato.jianpu.utils.FileUtils;
import com.obdato.jianpu.utils.GsonUtil;
import com.obdato.jianpu.utils.HtmlTagChecker;
import com.obdato.jianpu.utils.IntralTimeUtil;
import com.obdato.jianpu.utils.MapUtils;
import com.obdato.jianpu.utils.ScreenSizeUtils;
import com.obdato.jianpu.utils.SystemUtil;
import com.obdato.jianpu.utils.ThreadPoolController;
import com.obdato.jianpu.utils.ToastUtil;
import com.obdato.jianpu.utils.YinUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the view side of the presenter pair and as the click listener for its own buttons, for
 * the wheel popup's cancel and confirm buttons, and for the input tab strip; the fields below hold
 * UI state shared between those callbacks and the handler.
 */
public class EditJpActivity extends BaseActivity<EditJpActivityPersenter> implements IEditJpActivityViews, View.OnClickListener, InputAdapter.OnItemClickListener {
    @BindView(R.id.activity_jp_edit_back)
    ImageView back;
    @BindView(R.id.activity_jp_edit_save)
    TextView save;
    @BindView(R.id.activity_jp_edit_input)
    RecyclerView inputRecycle;
    @BindView(R.id.activity_jp_edit_recycle)
    RecyclerView editRecycle;
    @BindView(R.id.activity_jp_edit_container)
    FrameLayout container;
    @BindView(R.id.activity_jp_edit_guitar)
    ImageView guitar;
    @BindView(R.id.activity_jp_edit_extend)
    ImageView extend;
    @BindView(R.id.activity_jp_edit_yf_add)
    TextView yfAdd;
    @BindView(R.id.activity_jp_edit_yf_float)
    TextView yfFloat;
    @BindView(R.id.activity_jp_edit_yf_delete)
    TextView yfDelete;
    @BindView(R.id.activity_jp_edit_public)
    TextView publicBt;
    @BindView(R.id.activity_jp_edit_yiyin)
    TextView yiyin;
    @BindView(R.id.activity_jp_edit_jiaocheng)
    TextView jiaocheng;
    @BindView(R.id.activity_jp_edit_clear)
    TextView clear;
    @BindView(R.id.activity_edit_play)
    ImageView play;
    @BindView(R.id.activity_edit_refresh)
    ProgressBar refresh;


    private FirstEditAdapter firstEditAdapter;
    private InputAdapter inputAdapter;
    private KeyBordAdapter keyBordAdapter;
    private XjAdapter xjAdapter;
    /**
     * Tab view that is currently highlighted; every tab switch clears it before highlighting the
     * new one, so the guitar button and the strip items never stay highlighted together.
     */
    private View preView = null;
    private int type = 1;
    private RecyclerView guitarInputRecycle;
    private RecyclerView guitarInputWhiteRecycle;
    private KeyBordWhiteAdapter keyBordWhiteAdapter;
    private RecyclerView guitarInputBlackRecycle;
    private KeyBordBlackAdapter keyBordBlackAdapter;
    private RecyclerView.OnScrollListener whiteListener;
    private RecyclerView.OnScrollListener blackListener;
    /**
     * Tells the confirm handler which wheel list is open: 0 for yd, 1 for meter, 2 for speed and 3
     * for xd; initedPopwindow sets it before the popup is shown.
     */
    private int popType = 0;
    private RecyclerView xjRecycle;
    private EditText gcText;
    /**
     * Set to 0 once a repeat start is placed and back to -1 when its end is placed; while it is 0,
     * keyboard, note-button and bar-tool edits other than the repeat end are refused, so only one
     * repeat can be open at a time.
     */
    private int homeType = -1;
    /**
     * Same pattern for a tie: 0 between placing the tie start and its end, -1 otherwise; while it
     * is 0, keyboard, note-button and bar-tool edits other than the tie end are refused.
     */
    private int yyxType = -1;
    /**
     * Index of the pending repeat start or tie start; the end tools compare the selected index
     * against it and reset it to 0 when they close the pair.
     */
    private int currentPos = 0;
    /**
     * Index of the entry being played. Each tick advances it before use, so the header at 0 is
     * never sounded, and it is kept when playback stops, so the next start resumes at the
     * following entry.
     */
    private int playPos = 0;
    /**
     * Sample id returned by the latest SoundPool.load; the load-complete listener plays this id,
     * so a key preview sounds only after its sample is ready.
     */
    private int musicId = -1;
    private Button synchronization;
    private CustomPopupWindow clearPop;
    /**
     * Built in onCreate before any key can be tapped, and released in onDestroy.
     */
    private SoundPool mSoundPool;
    private int initType = 0;//0加载  1保存
    private CustomProgress mDialog;
    private int publicType = 0;//0保存  1发布
    private String singerTitle = "";//乐谱名
    private String singerZq = "佚名";//作曲
    private String singerZc = "佚名";//作词
    /**
     * Serialized score that save builds on the main thread and writeRun writes to the file; it is
     * assigned before the write task is queued.
     */
    private String xmlContent;
    private JpEditBean jpEditBean;
    /**
     * Wheel popup that is rebuilt on every header tap; onPause dismisses it when it is non-null.
     */
    private CustomPopupWindow popupWindow;
    /**
     * Created as a field of the activity, so it is bound to the main thread and every message runs
     * there: 0 uploads after a publish save, 1 fills the adapter from the loaded file text, 2 ends
     * a plain save, and 3 is one playback tick.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The upload reads the header from the adapter's list as it is when this
                    // message arrives, which is after the local write has finished; an empty list
                    // stops here.
                    if (firstEditAdapter.getData().size() == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "数据不能为空").show();
                        return;
                    }
                    JpEditBean.Note headNote = firstEditAdapter.getData().get(0);
                    String jz1 = headNote.getHeaderBean().getJz1();
                    String jz2 = headNote.getHeaderBean().getJz2();
                    String yd = headNote.getHeaderBean().getYd();
                    String xd = headNote.getHeaderBean().getXd();
                    String content = GsonUtil.beanToString(firstEditAdapter.getData());
                    // The meter is sent as jz1 and jz2 joined by a slash, so 3 and 4 give "3/4".
                    // Title, composer and lyricist come from the fields that save validated, not
                    // from the header entry.
                    mPresenter.upload(content, singerTitle, yd, xd, jz1 + "/" + jz2, "0", singerZq, singerZc);
                    break;
                case 1:
                    String fileContent = (String) msg.obj;
                    // readRun turns a missing or empty file into an empty string, which lands here
                    // and seeds the presenter's initial 4/4 data.
                    if (TextUtils.isEmpty(fileContent)) {
                        firstEditAdapter.setData(mPresenter.getInitData("4", "4"));
                    } else {
                        // ConvertJson rebuilds the bean from the stored text, and its title,
                        // composer, lyricist, meter, xd, ds and speed move into a new header.
                        JpEditBean jpEditBean = ConvertJson.encodeStringToBean(fileContent);
                        // The stored meter is split on the slash, so "6/8" gives jz1 "6" and jz2
                        // "8"; a value without a slash throws ArrayIndexOutOfBoundsException here
                        // on the main thread.
                        HeaderBean headerBean = new HeaderBean(jpEditBean.getTitle(), jpEditBean.getComposer(), jpEditBean.getLyricist(), jpEditBean.getJz().split("/")[0], jpEditBean.getJz().split("/")[1], jpEditBean.getXd(), jpEditBean.getDs(), jpEditBean.getSpeed(), "");
                        // partCount mirrors the numerator, 6 for "6/8"; parseInt throws
                        // NumberFormatException if the numerator is not a number.
                        Constant.partCount = Integer.parseInt(headerBean.getJz1());
                        JpEditBean.Note note = new JpEditBean.Note();
                        note.setHeaderBean(headerBean);
                        // A header-only note is put at index 0 because the rest of the activity
                        // reads the header from the first entry of the adapter list.
                        jpEditBean.getNotes().add(0, note);
                        firstEditAdapter.setData(jpEditBean.getNotes());
                    }
                    break;
                case 2:
                    closeProgressDialog();
                    ToastUtil.getlongToast(EditJpActivity.this, "保存成功").show();
                    break;
                case 3:
                    // A tick that arrives after play was switched off does nothing and posts
                    // nothing, which ends the chain.
                    if (play.isSelected()) {
                        List<JpEditBean.Note> notes = firstEditAdapter.getData();
                        // Advancing first means the first tick after a reset plays index 1,
                        // skipping the header at 0.
                        playPos = playPos + 1;
                        // Running past the end clears the last note's highlight, stops playback and
                        // rewinds, so the next play starts again from the first entry after index 0.
                        if (playPos >= notes.size()) {
                            notes.get(playPos - 1).setSelected(false);
                            firstEditAdapter.update(playPos - 1);
                            playPos = 0;
                            play.setSelected(false);
                            return;
                        }
                        // Bar lines make no sound and are skipped. playPos moves one further, and
                        // step 2 tells setMusic that the previous highlight is two places back.
                        // Example with header, note, bar, note: ticks play index 1, then jump from
                        // 2 to 3 and clear 1, then stop at 4.
                        if (notes.get(playPos).isPart()) {
                            playPos = playPos + 1;
                            if (playPos >= notes.size()) {
                                // When a bar line is the last entry, the last note is two places
                                // back, so its highlight is cleared there before stopping.
                                notes.get(playPos - 2).setSelected(false);
                                firstEditAdapter.update(playPos - 2);
                                playPos = 0;
                                play.setSelected(false);
                                return;
                            }
                            setMusic(notes, playPos, 2);
                        } else {
                            setMusic(notes, playPos, 1);
                        }
                    }
                    break;
            }
        }
    };
    /**
     * Runs on a pool thread. It writes the serialized score to the local file and then hands back
     * to the main thread, sending message 2 for a plain save or 0 to start the upload for a
     * publish.
     */
    private Runnable writeRun = new Runnable() {
        @Override
        public void run() {
            // Uses the fixed file name that readRun reads back at start-up.
            FileUtils.saveToFile(EditJpActivity.this, xmlContent, "dtjp.txt");
            if (publicType == 0) {
                mHandler.sendEmptyMessage(2);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
    };
    /**
     * Runs on a pool thread at start-up, or again after storage permission is granted, and sends
     * the file text to the handler as message 1 so that the adapter is only touched on the main
     * thread.
     */
    private Runnable readRun = new Runnable() {
        @Override
        public void run() {
            String content = FileUtils.getFileStreamToString("dtjp.txt");
            // Null and empty both become an empty string, the one signal that message 1 uses to
            // fall back to the initial data.
            if (TextUtils.isEmpty(content)) {
                content = "";
            }
            SystemUtil.print("#################contentpppp:" + content);
            // obtainMessage takes a message from the pool; case 1 reads only what and obj.
            Message message = mHandler.obtainMessage();
            message.obj = content;
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    @Override
    protected EditJpActivityPersenter buildPresenter() {
        return new EditJpActivityPersenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jp_edit;
    }

    /**
     * initView has to run before initData, because initData rebuilds the keyboard and the file
     * load fills firstEditAdapter. The SoundPool exists before any key can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.common_white), true);
        initView();
        initSoundPool();
        registerReceivers();
        initData();
    }

    /**
     * Highlights the entry at pos, sounds it, and schedules the next tick after its duration. step
     * says how far back the previous highlight is: 1 after a plain note and 2 after a skipped bar
     * line. At pos 0 nothing is cleared.
     */
    private void setMusic(List<JpEditBean.Note> notes, int pos, int step) {
        if (pos > 0) {
            firstEditAdapter.getData().get(pos - step).setSelected(false);
            firstEditAdapter.update(pos - step);
        }
        firstEditAdapter.getData().get(pos).setSelected(true);
        firstEditAdapter.update(pos);
        SystemUtil.print("@@@@@@@@@@@currentPos:" + pos);
        SystemUtil.print("@@@@@@@@@@@currentPos1:" + pos);
        HeaderBean headerBean = notes.get(0).getHeaderBean();
        // YinUtils turns the digit and its dot counts into a sample name. An empty result is
        // silent but still waits out the note's duration.
        String noteName = YinUtils.convertMusicName(notes.get(pos).getLineText(), notes.get(pos).getBottomDian(), notes.get(pos).getTopDian());
        SystemUtil.print("@@@@@@@@@@@@@@@musicName:" + noteName);
        if (TextUtils.isEmpty(noteName)) {
            mHandler.sendEmptyMessageDelayed(3, IntralTimeUtil.getTime(headerBean.getJz2(), notes.get(pos).getUnderLine(), headerBean.getSpeed(), notes.get(pos).getRightLineCount(), notes.get(pos).getRightDian()));
        } else {
            // The playable name is the second slash-separated segment cut at its first dot, so a
            // result shaped like "dir/x4.ext" yields "x4".
            String name = noteName.split("\\/")[1].split("\\.")[0];
            // Entries with the half flag get "b" after the first character, so "x4" becomes "xb4"
            // before it is looked up.
            if (notes.get(pos).isShowHalf()) {
                name = name.substring(0, 1) + "b" + name.substring(1);
            }
            // The note sounds through MapUtils, not through the activity's SoundPool.
            MapUtils.getInstance().play(name);
            // The duration comes from the header's jz2 and speed and from the entry's underline
            // count, right-line count and right dot; the next tick fires once this length has
            // passed.
            mHandler.sendEmptyMessageDelayed(3, IntralTimeUtil.getTime(headerBean.getJz2(), notes.get(pos).getUnderLine(), headerBean.getSpeed(), notes.get(pos).getRightLineCount(), notes.get(pos).getRightDian()));
        }
    }

    /**
     * Listens for the broadcast action that swaps the spinner for the play button; the receiver is
     * unregistered in onDestroy.
     */
    private void registerReceivers() {
        IntentFilter filter = new IntentFilter("com.obdato.jianpu.ACTION");
        registerReceiver(loadBoradCast, filter);
    }

    private BroadcastReceiver loadBoradCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(1);
        }
    };

    /**
     * 0 hides the play button and shows the spinner in its place; any other value shows the play
     * button and hides the spinner.
     */
    public void setState(int type) {
        if (type == 0) {
            play.setVisibility(View.INVISIBLE);
            refresh.setVisibility(View.VISIBLE);
        } else {
            play.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Closes any open dialog first, so only one progress dialog exists. The message depends on
     * publicType, so the caller has to set that field before save runs.
     */
    public void showProgressDialog() {
        closeProgressDialog();
        mDialog = CustomProgress.show(this, publicType == 0 ? "保存中，清稍等..." : "发布中，清稍等...", true, new DialogInterface.OnCancelListener() {

            // When the user cancels, the reference is dropped, so closeProgressDialog later does
            // not dismiss a dialog that is already gone.
            @Override
            public void onCancel(DialogInterface arg0) {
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

    /**
     * Sets up music-stream playback for the key previews with at most five streams at once.
     */
    private void initSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED)
                .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();
        mSoundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(attributes).build();
        // Fires once for each finished load. autoPause silences streams still playing from earlier
        // taps; then musicId, the id of the latest load rather than sampleId, plays once at full
        // volume without looping.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                mSoundPool.autoPause();
                mSoundPool.play(musicId, 1.0F, 1.0F, 0, 0, 1.0F);
            }
        });
    }

    /**
     * Starts with the guitar tab highlighted and its keyboard shown, loads the saved score in the
     * background, and picks the play or spinner state.
     */
    private void initData() {
        guitar.setSelected(true);
        preView = guitar;
        updateKeyBord();
        ThreadPoolController.getInstance().fetchData(readRun);
        // When Constant.musicLoad is already true, the play button shows at once; otherwise the
        // spinner stays until the broadcast arrives.
        if (Constant.musicLoad) {
            setState(1);
        } else {
            setState(0);
        }
    }

    private void initView() {
        // Rows wrap and stay left-aligned, so notes and bar lines flow across lines like text.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        editRecycle.setLayoutManager(flexboxLayoutManager);
        firstEditAdapter = new FirstEditAdapter(this, 1);
        editRecycle.setAdapter(firstEditAdapter);
        firstEditAdapter.setOnItemClickListener(new FirstEditAdapter.OnItemClickListener() {
            // Tapping an entry makes it the only selected one and clears every grace-note
            // selection, so later edits find a single target.
            @Override
            public void OnItemClick(View view, int position) {
                List<JpEditBean.Note> data = firstEditAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setAppoggiaturaSelected(false);
                        data.get(i).setSelected(true);
                    } else {
                        data.get(i).setAppoggiaturaSelected(false);
                        data.get(i).setSelected(false);
                    }
                }
                firstEditAdapter.setData(data);
            }

            // Mirrors the entry tap for the grace note drawn on an entry: only that entry's grace
            // note stays selected, and no entry is selected as a whole.
            @Override
            public void onAppoggiaturaItemClick(View view, int position) {
                List<JpEditBean.Note> data = firstEditAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).setSelected(false);
                        data.get(i).setAppoggiaturaSelected(true);
                    } else {
                        data.get(i).setSelected(false);
                        data.get(i).setAppoggiaturaSelected(false);
                    }
                }
                firstEditAdapter.setData(data);
            }

            // Each header tap opens the wheel for the tapped field; the number passed in becomes
            // popType and picks the branch in the confirm handler.
            @Override
            public void onJzClick() {
                initedPopwindow(1);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onYdClick() {
                initedPopwindow(0);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onXdClick() {
                initedPopwindow(3);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            @Override
            public void onSpeedClick() {
                initedPopwindow(2);
                popupWindow.showAtLocation(back, Gravity.CENTER, 0, 0);
            }

            // Header text edits are kept both in the field that save validates and in the header
            // entry that is serialized with the list.
            @Override
            public void updateTitle(String content) {
                singerTitle = content;
                firstEditAdapter.getData().get(0).getHeaderBean().setTitle(singerTitle);
            }

            @Override
            public void updateZq(String content) {
                singerZq = content;
                firstEditAdapter.getData().get(0).getHeaderBean().setZq(singerZq);
            }

            @Override
            public void updateZc(String content) {
                singerZc = content;
                firstEditAdapter.getData().get(0).getHeaderBean().setZc(singerZc);
            }
        });
        // Horizontal tab strip; its item clicks come back to this activity's OnItemClick, which
        // swaps the bottom panel.
        inputRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        inputAdapter = new InputAdapter(this);
        inputRecycle.setAdapter(inputAdapter);
        inputAdapter.setData(mPresenter.getInputData());
        inputAdapter.setOnItemClickListener(this);
        back.setOnClickListener(this);
        save.setOnClickListener(this);
        guitar.setOnClickListener(this);
        extend.setOnClickListener(this);
        yfAdd.setOnClickListener(this);
        yfDelete.setOnClickListener(this);
        yfFloat.setOnClickListener(this);
        publicBt.setOnClickListener(this);
        yiyin.setOnClickListener(this);
        jiaocheng.setOnClickListener(this);
        clear.setOnClickListener(this);
        play.setOnClickListener(this);
    }

    /**
     * Wheel of the most recently built popup; confirm reads its selected item.
     */
    private WheelView wheel_view_wv;

    /**
     * Builds a new full-screen popup on every call and fills its wheel, starting at the first
     * item, with the presenter list for type. Types 0 and 3 share the yd list, and the cancel and
     * confirm buttons are routed to onClick.
     */
    private void initedPopwindow(int type) {
        popType = type;
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_list, null);
        popupWindow = new CustomPopupWindow.Builder(this)
                .view(contentView)
                .isFullScreen(true)
                .addViewOnclick(R.id.pop_window_cancle, this)
                .addViewOnclick(R.id.pop_window_confirm, this)
                .isFocusable(true)
                .build();
        popupWindow.setClippingEnabled(false);
        wheel_view_wv = contentView.findViewById(R.id.pop_window_wheel);
        wheel_view_wv.setIsLoop(false);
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

    /**
     * Only request code 200 is handled, and initType decides whether a grant retries the file read
     * or the save. Without the grant, a load falls back to the presenter's 4/4 initial data, so
     * the editor still gets data to show.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SystemUtil.print("##################requestCode:" + requestCode);
        if (requestCode == 200) { // 读写内存权限
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (initType == 0) {
                    ThreadPoolController.getInstance().fetchData(readRun);
                } else {
                    save();
                }
            } else {
                // initType 0 means the request being answered came from the load.
                if (initType == 0) {
                    firstEditAdapter.setData(mPresenter.getInitData("4", "4"));
                    Toast.makeText(this, "无读取权限，无法读取进度", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "无存储权限，无法保存", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds the confirmation popup for clearing at full screen size and hides two parts of the
     * shared layout; it is rebuilt on every clear tap.
     */
    private void clearPopwindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_cancle, null);
        ImageView weixin = contentView.findViewById(R.id.pop_login_weixin);
        LinearLayout pop_all = contentView.findViewById(R.id.pop_all);
        pop_all.setVisibility(View.GONE);
        weixin.setVisibility(View.GONE);
        clearPop = new CustomPopupWindow.Builder(this)
                .view(contentView)
                .widthpx(ScreenSizeUtils.getScreenSize()[0])
                .heightpx(ScreenSizeUtils.getScreenSize()[1])
                .addViewOnclick(R.id.pop_cancle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearPop.dismiss();
                    }
                })
                .addViewOnclick(R.id.pop_confirm, new View.OnClickListener() {
                    // Confirming replaces the whole list with the presenter's 4/4 initial data.
                    @Override
                    public void onClick(View view) {
                        clearPop.dismiss();
                        firstEditAdapter.setData(mPresenter.getInitData("4", "4"));
                    }
                })
                .setContent(R.id.pop_content, "您确定要清空当前曲谱嘛？")
                .isFocusable(true)
                .build();
    }

    /**
     * One dispatcher, keyed on view id, for the toolbar buttons and the wheel popup's buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_jp_edit_back://退出
                finish();
                break;
            case R.id.activity_jp_edit_save://保存
                publicType = 0;
                save();
                break;
            case R.id.activity_jp_edit_guitar://点击吉他
                // Selecting the guitar tab rebuilds the key panel from scratch, which also scrolls
                // the white and black rows back to the starting offset set in updateKeyBord.
                type = 20;
                if (preView != null) {
                    preView.setSelected(false);
                }
                guitar.setSelected(true);
                preView = guitar;
                updateKeyBord();
                break;
            case R.id.activity_jp_edit_extend://吉他伸缩
                // The toggle hides the bottom panel when it turns on and shows the panel again
                // when it turns off.
                extend.setSelected(!extend.isSelected());
                if (extend.isSelected()) {
                    container.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.activity_jp_edit_yf_add://添加
                // The edit buttons share one guard sequence: an open repeat, an open tie, a
                // selected grace note, no selection, or a selected bar line stops the action with
                // a toast.
                if (homeType == 0) {
                    ToastUtil.getlongToast(this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                // getDealType returns two ints, as its use below shows: [0] is 1 when an entry is
                // selected as a whole and 0 when its grace note is, and [1] is the selected index
                // or -1 when nothing is selected.
                int[] infos = mPresenter.getDealType(notes);
                if (infos[0] == 0) {
                    ToastUtil.getlongToast(this, "无法操作倚音").show();
                    return;
                }
                if (infos[1] == -1) {
                    ToastUtil.getlongToast(this, "请选中要修改的音符").show();
                    return;
                }
                if (notes.get(infos[1]).isPart()) {
                    ToastUtil.getlongToast(this, "小节无法进行此操作").show();
                    return;
                }
                notes.get(infos[1]).setSelected(false);
                // The new entry takes fangState 2 when the entry before the selected one has it,
                // and 0 otherwise; it then takes over the selection. Example: with index 3
                // selected, an entry built with "0" is inserted at 4 and becomes the selected one.
                if (notes.get(infos[1] - 1).getFangState() == 2) {
                    JpEditBean.Note note = new JpEditBean.Note("", "0", 0, 0, 0, 0, false, 2);
                    note.setSelected(true);
                    notes.add(infos[1] + 1, note);
                } else {
                    JpEditBean.Note note = new JpEditBean.Note("", "0", 0, 0, 0, 0, false, 0);
                    note.setSelected(true);
                    notes.add(infos[1] + 1, note);
                }
                firstEditAdapter.setData(notes);
                break;
            case R.id.activity_jp_edit_yf_float://右侧附点
                if (homeType == 0) {
                    ToastUtil.getlongToast(this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes2 = firstEditAdapter.getData();
                int[] infos2 = mPresenter.getDealType(notes2);
                if (infos2[0] == 0) {
                    ToastUtil.getlongToast(this, "无法操作倚音").show();
                    return;
                }
                if (infos2[1] == -1) {
                    ToastUtil.getlongToast(this, "请选中要修改的音符").show();
                    return;
                }
                if (notes2.get(infos2[1]).isPart()) {
                    ToastUtil.getlongToast(this, "小节无法进行此操作").show();
                    return;
                }
                // Sets the right dot count to 1 rather than adding to it, so a second press still
                // leaves a single dot.
                notes2.get(infos2[1]).setRightDian(1);
                firstEditAdapter.setData(notes2);
                break;
            case R.id.activity_jp_edit_yf_delete://删除
                if (homeType == 0) {
                    ToastUtil.getlongToast(this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes1 = firstEditAdapter.getData();
                int[] infos1 = mPresenter.getDealType(notes1);
                if (infos1[0] == 0) {
                    ToastUtil.getlongToast(this, "无法操作倚音").show();
                    return;
                }
                if (infos1[1] == -1) {
                    ToastUtil.getlongToast(this, "请选中要修改的音符").show();
                    return;
                }
                if (notes1.get(infos1[1]).isPart()) {
                    ToastUtil.getlongToast(this, "小节无法进行此操作").show();
                    return;
                }
                // Removes the selected entry itself, and its selection goes with it.
                notes1.remove(infos1[1]);
                firstEditAdapter.setData(notes1);
                break;
            case R.id.activity_jp_edit_public://发布
                publicType = 1;
                save();
                break;
            case R.id.activity_jp_edit_yiyin://倚音
                if (homeType == 0) {
                    ToastUtil.getlongToast(this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes3 = firstEditAdapter.getData();
                int[] infos3 = mPresenter.getDealType(notes3);
                if (infos3[0] == 0) {
                    ToastUtil.getlongToast(this, "无法操作倚音").show();
                    return;
                }
                if (infos3[1] == -1) {
                    ToastUtil.getlongToast(this, "请选中要修改的音符").show();
                    return;
                }
                if (notes3.get(infos3[1]).isPart()) {
                    ToastUtil.getlongToast(this, "小节无法进行此操作").show();
                    return;
                }
                // If the entry has no grace text, the presenter adds one. If it already has one,
                // the selection moves from the entry to its grace note, so the pitch keys edit the
                // grace note instead.
                if (TextUtils.isEmpty(notes3.get(infos3[1]).getAppoggiaturaText())) {
                    firstEditAdapter.setData(mPresenter.addAppoggiatura(notes3, infos3[1]));
                } else {
                    notes3.get(infos3[1]).setSelected(false);
                    notes3.get(infos3[1]).setAppoggiaturaSelected(true);
                    firstEditAdapter.setData(notes3);
                }
                break;
            case R.id.activity_jp_edit_jiaocheng://教程
                Intent intent = new Intent(this, MineWebViewActvivity.class);
                intent.putExtra("url", Constant.jiaochengUrl);
                intent.putExtra("type", 1);
                intent.putExtra("title", "教程");
                startActivity(intent);
                break;
            case R.id.activity_jp_edit_clear://清空
                clearPopwindow();
                clearPop.showAtLocation(clear, Gravity.CENTER, 0, 0);
                break;
            case R.id.activity_edit_play://播放
                // Pending ticks are removed before any restart, so only one tick chain runs at a
                // time. Stopping keeps playPos and the current highlight, so the next start
                // continues from the following entry.
                play.setSelected(!play.isSelected());
                mHandler.removeMessages(3);
                if (play.isSelected()) {
                    mHandler.sendEmptyMessage(3);
                }
                break;
            case R.id.pop_window_cancle:
                popupWindow.dismiss();
                break;
            case R.id.pop_window_confirm:
                popupWindow.dismiss();
                // The chosen wheel text is written into the header on entry 0, according to
                // popType.
                String content = wheel_view_wv.getSelectedItem();
                List<JpEditBean.Note> notes4 = firstEditAdapter.getData();
                if (popType == 0) {//音调
                    notes4.get(0).getHeaderBean().setYd(content);
                    firstEditAdapter.setData(notes4);
                } else if (popType == 1) {//节奏
                    // A meter such as "3/4" is split into 3 and 4, partCount becomes 3, and the
                    // adapter list is replaced by the list that getInitData builds from those two
                    // numbers.
                    notes4.get(0).getHeaderBean().setJz1(content.split("/")[0]);
                    notes4.get(0).getHeaderBean().setJz2(content.split("/")[1]);
                    Constant.partCount = Integer.parseInt(content.split("/")[0]);
                    firstEditAdapter.setData(mPresenter.getInitData(content.split("/")[0], content.split("/")[1]));
                } else if (popType == 2) {//速度
                    notes4.get(0).getHeaderBean().setSpeed(content);
                    firstEditAdapter.setData(notes4);
                } else if (popType == 3) {
                    notes4.get(0).getHeaderBean().setXd(content);
                    firstEditAdapter.setData(notes4);
                }
                break;
        }
    }

    /**
     * Checks that the list and the three text fields are not empty, shows the dialog, and copies
     * the header values and the whole list into a new bean. It then serializes the bean on the
     * main thread and queues writeRun; the publicType set by the caller decides what writeRun
     * sends next.
     */
    private void save() {
        if (firstEditAdapter.getData().size() == 0) {
            ToastUtil.getlongToast(this, "数据不能为空").show();
            return;
        }
        JpEditBean.Note headNote = firstEditAdapter.getData().get(0);
        // Each check returns before the dialog is shown, so a failed check leaves no dialog open.
        if (TextUtils.isEmpty(singerTitle)) {
            ToastUtil.getlongToast(this, "乐谱名不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(singerZq)) {
            ToastUtil.getlongToast(this, "作曲者不能为空").show();
            return;
        }
        if (TextUtils.isEmpty(singerZc)) {
            ToastUtil.getlongToast(this, "作词者不能为空").show();
            return;
        }
        String jz1 = headNote.getHeaderBean().getJz1();
        String jz2 = headNote.getHeaderBean().getJz2();
        String yd = headNote.getHeaderBean().getYd();
        String xd = headNote.getHeaderBean().getXd();
        String sd = headNote.getHeaderBean().getSpeed();
        showProgressDialog();
        JpEditBean jpEditBean = new JpEditBean();
        jpEditBean.setTitle(singerTitle);
        jpEditBean.setLyricist(singerZc);
        jpEditBean.setComposer(singerZq);
        jpEditBean.setJz(jz1 + "/" + jz2);
        jpEditBean.setSpeed(sd);
        jpEditBean.setDs(yd);
        // The adapter's own list, with the header entry at 0, goes into the bean. Serializing
        // right away fixes the saved content before any later edit.
        jpEditBean.setNotes(firstEditAdapter.getData());
        jpEditBean.setXd(xd);
        xmlContent = ConvertJson.encodeBeanToString(jpEditBean);
        // writeRun reads xmlContent and publicType when it runs on the pool thread.
        ThreadPoolController.getInstance().fetchData(writeRun);

    }

    /**
     * Shows an editable text that getGcAll builds from the entries. Every change to the text is
     * pushed back through setGcAll, and the button applies the whole text again.
     */
    private void updateGc() {
        container.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.guitar_gc, null);
        gcText = view.findViewById(R.id.guitar_gc_edit);
        synchronization = view.findViewById(R.id.guitar_gc_synchronization);
        gcText.setText(mPresenter.getGcAll(firstEditAdapter.getData()));
        container.addView(view);
        synchronization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = String.valueOf(gcText.getText());
                firstEditAdapter.setData(mPresenter.setGcAll(firstEditAdapter.getData(), content));
            }
        });
        gcText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editText = s.toString();
                SystemUtil.print("#############content112:" + editText);
                // HTML-tagged text is replaced by its plain form, and @ and $ are stripped. Each
                // setText fires this watcher again, so the cleaned text is applied on the second
                // pass. Example: "a@b" becomes "ab", which then reaches setGcAll.
                if (HtmlTagChecker.containsHtmlTags(editText)) {
                    String content = Html.fromHtml(editText).toString();
                    gcText.setText(content);
                } else if (editText.contains("@") || editText.contains("$")) {
                    // The dollar sign is escaped because replaceAll takes a regular expression, in
                    // which a bare $ matches the end of input.
                    String content = editText.replaceAll("@", "").replaceAll("\\$", "");
                    gcText.setText(content);
                } else {
                    // Plain text is applied on every keystroke, so the entries follow the text
                    // without pressing the button.
                    firstEditAdapter.setData(mPresenter.setGcAll(firstEditAdapter.getData(), editText));
                }
            }
        });
    }

    /**
     * Builds the bar-tool panel as a six-column grid of presenter strings. The tapped index picks
     * the action, and the item's text is passed along as the value.
     */
    private void updateXj() {
        container.removeAllViews();
        View xjView = LayoutInflater.from(this).inflate(R.layout.guitar_xj, null);
        container.addView(xjView);
        xjAdapter = new XjAdapter(this);
        xjRecycle = xjView.findViewById(R.id.guitar_xj_recycle);
        xjRecycle.setLayoutManager(new GridLayoutManager(this, 6));
        xjRecycle.setAdapter(xjAdapter);
        xjAdapter.setData(mPresenter.getxjData());
        xjAdapter.setOnItemClickListener(new XjAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int contentPos) {
                // Index 4 closes a repeat and index 6 closes a tie, so those are the only tools
                // allowed while the matching start is open.
                if (contentPos != 4) {
                    if (homeType == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                        return;
                    }
                }
                if (contentPos != 6) {
                    if (yyxType == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                        return;
                    }
                }
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                int[] infos = mPresenter.getDealType(notes);
                if (infos[0] == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作倚音").show();
                    return;
                }
                if (infos[1] == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }
                String content = xjAdapter.getData().get(contentPos);
                SystemUtil.print("#############content:" + content);
                // A selected bar line accepts only indexes 7 to 12: 7 to 10 store the tapped text
                // on it, and 11 and 12 call clearPart and clearXfz unless fangState is 2. Indexes
                // 0 to 6 are refused.
                if (notes.get(infos[1]).isPart()) {
                    if (contentPos == 0) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 1) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 2) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 3) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 4) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 5) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 6) {
                        ToastUtil.getlongToast(EditJpActivity.this, "小节无法进行此操作").show();
                    } else if (contentPos == 7) {
                        notes.get(infos[1]).setPartText(content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 8) {
                        notes.get(infos[1]).setPartText(content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 9) {
                        notes.get(infos[1]).setPartText(content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 10) {
                        notes.get(infos[1]).setPartText(content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 11) {
                        // An entry in fangState 2 refuses both clears.
                        if (notes.get(infos[1]).getFangState() == 2) {
                            ToastUtil.getlongToast(EditJpActivity.this, "无法清除小节状态").show();
                            return;
                        }
                        notes = mPresenter.clearPart(notes, infos[1], content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 12) {
                        if (notes.get(infos[1]).getFangState() == 2) {
                            ToastUtil.getlongToast(EditJpActivity.this, "无法清除小节状态").show();
                            return;
                        }
                        notes = mPresenter.clearXfz(notes, infos[1], content);
                        firstEditAdapter.setData(notes);
                    }
                } else {
                    // A selected note accepts indexes 0 to 10. 0 and 1 call addLeftXj and
                    // addRighttXj, 2 calls deleteXj once isDeleteXj allows it, 3 to 6 open and
                    // close repeats and ties, and 7 to 10 call the presenter's part setters. 11
                    // and 12 are refused.
                    if (contentPos == 0) {
                        notes = mPresenter.addLeftXj(notes);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 1) {
                        notes = mPresenter.addRighttXj(notes);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 2) {
                        // isDeleteXj returns -1 when deletion is allowed; 0 to 3 name the blocker
                        // (a repeat start, repeat end, tie start or tie end), matching the toasts
                        // below.
                        int information = mPresenter.isDeleteXj(notes);
                        if (information == -1) {
                            notes = mPresenter.deleteXj(notes);
                            firstEditAdapter.setData(notes);
                        } else if (information == 0) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含重复开始,禁止删除").show();
                        } else if (information == 1) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含重复结束,禁止删除").show();
                        } else if (information == 2) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含延音线开始,禁止删除").show();
                        } else if (information == 3) {
                            ToastUtil.getlongToast(EditJpActivity.this, "包含延音线结束,禁止删除").show();
                        }
                    } else if (contentPos == 3) {
                        // A repeat start needs fangState 0 on the selected note. It records the
                        // index in currentPos and sets homeType, so other edits wait for the end.
                        if (notes.get(infos[1]).getFangState() == 0) {
                            homeType = 0;
                            currentPos = infos[1];
                            notes = mPresenter.homeStart(notes);
                            firstEditAdapter.setData(notes);
                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                        }
                    } else if (contentPos == 4) {
                        if (homeType == 0) {
                            // The end is refused when the selected index is before currentPos, and
                            // again when that entry is already in fangState 2. Otherwise the
                            // pending state is reset and homeEnd runs.
                            if (currentPos > infos[1]) {
                                ToastUtil.getlongToast(EditJpActivity.this, "重复结束位于重复开始的后面").show();
                            } else {
                                if (notes.get(infos[1]).getFangState() == 2) {
                                    ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                                    return;
                                }
                                homeType = -1;
                                currentPos = 0;
                                notes = mPresenter.homeEnd(notes);
                                firstEditAdapter.setData(notes);
                            }
                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请先选择重复开始").show();
                        }
                    } else if (contentPos == 5) {
                        // yyxState is a dash-separated triple, and a third field of "1" means a
                        // tie already starts here; for example "0-0-1" is refused.
                        String yyxState = notes.get(infos[1]).getYyxState();
                        if (yyxState.split("-")[2].equals("1")) {
                            ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                            return;
                        }
                        currentPos = infos[1];
                        yyxType = 0;
                        notes = mPresenter.addYYxStart(notes, currentPos);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 6) {
                        SystemUtil.print("##########currentPos:" + currentPos);
                        SystemUtil.print("##########contentPosition:" + infos[1]);
                        if (yyxType == 0) {
                            // The end has to come strictly after the start and have "0" as its
                            // first field; then addYYxEnd gets both indexes and the pending tie is
                            // cleared. Example: with the start at 5, an end at 5 or 3 is refused
                            // and an end at 8 links 5 to 8.
                            if (currentPos < infos[1]) {
                                String yyxState = notes.get(infos[1]).getYyxState();
                                if (yyxState.split("-")[0].equals("0")) {
                                    yyxType = -1;
                                    notes = mPresenter.addYYxEnd(notes, currentPos, infos[1]);
                                    firstEditAdapter.setData(notes);
                                    currentPos = 0;
                                } else {
                                    ToastUtil.getlongToast(EditJpActivity.this, "请勿重复添加").show();
                                }
                            } else {
                                ToastUtil.getlongToast(EditJpActivity.this, "延音线结束位于延音线开始的后面").show();
                            }
                        } else {
                            ToastUtil.getlongToast(EditJpActivity.this, "请先选择延音线开始").show();
                        }
                    } else if (contentPos == 7) {
                        // Indexes 8 and 9 both call setPartStart, each passing its own text.
                        notes = mPresenter.setEndPart(notes, content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 8) {
                        notes = mPresenter.setPartStart(notes, content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 9) {
                        notes = mPresenter.setPartStart(notes, content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 10) {
                        notes = mPresenter.setPartEnd(notes, content);
                        firstEditAdapter.setData(notes);
                    } else if (contentPos == 11) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    } else if (contentPos == 12) {
                        ToastUtil.getlongToast(EditJpActivity.this, "不是小节，无法进行此操作").show();
                    }
                }
            }
        });
    }

    /**
     * Builds the input panel: an eight-column grid of length keys, plus a row of white pitch keys
     * and a row of black pitch keys whose scrolling is kept in step.
     */
    private void updateKeyBord() {
        container.removeAllViews();
        View view = LayoutInflater.from(this).inflate(R.layout.guitar_input, null);
        container.addView(view);
        keyBordAdapter = new KeyBordAdapter(this);
        guitarInputRecycle = view.findViewById(R.id.guitar_input_recycle);
        guitarInputRecycle.setLayoutManager(new GridLayoutManager(this, 8));
        guitarInputRecycle.setAdapter(keyBordAdapter);
        keyBordAdapter.setData(mPresenter.getKeyBordList());
        keyBordAdapter.setOnItemClickListener(new KeyBordAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                int[] infos = mPresenter.getDealType(notes);
                if (infos[0] == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作倚音").show();
                    return;
                }
                if (infos[1] == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }
                if (notes.get(infos[1]).isPart()) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作小节").show();
                    return;
                }
                KeyBordBean bean = keyBordAdapter.getData().get(pos);
                // A key whose text is "0" sets the note to "0" with no dots above or below. Other
                // keys are told apart by position: 1 and 2 set the right-line count, 3 clears both
                // right lines and underlines, and 4 to 7 set the underline count; any other
                // position leaves the note unchanged.
                if (bean.getContent().equals("0")) {
                    notes.get(infos[1]).setTopDian(0);
                    notes.get(infos[1]).setBottomDian(0);
                    notes.get(infos[1]).setLineText("0");
                } else if (pos == 1 || pos == 2) {
                    notes.get(infos[1]).setRightLineCount(bean.getRightCount());
                } else if (pos == 3) {
                    notes.get(infos[1]).setRightLineCount(0);
                    notes.get(infos[1]).setUnderLine(0);
                } else if (pos == 4 || pos == 5 || pos == 6 || pos == 7) {
                    notes.get(infos[1]).setUnderLine(bean.getUnderCount());
                }
                firstEditAdapter.setData(notes);
            }
        });
        keyBordWhiteAdapter = new KeyBordWhiteAdapter(this);
        guitarInputWhiteRecycle = view.findViewById(R.id.guitar_input_white_recycle);
        guitarInputWhiteRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        guitarInputWhiteRecycle.setAdapter(keyBordWhiteAdapter);
        keyBordWhiteAdapter.setData(mPresenter.getKeyBordWhiteList());
        // White keys set the pitch. There is no grace-note guard here, because a selected grace
        // note is exactly what the kind-0 branch edits.
        keyBordWhiteAdapter.setOnItemClickListener(new KeyBordWhiteAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                int[] infos = mPresenter.getDealType(notes);
                if (infos[1] == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }
                if (notes.get(infos[1]).isPart()) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作小节").show();
                    return;
                }
                KeyBordWhiteBean bean = keyBordWhiteAdapter.getData().get(pos);
                try {
                    // autoPause silences earlier previews, and load queues the asset; the sound
                    // plays later in the load-complete listener. An IOException from opening the
                    // asset is printed, and the note is still edited.
                    mSoundPool.autoPause();
                    String musicName = YinUtils.convertMusicName(bean);
                    SystemUtil.print("@@@@@@@@@@@@musicName:" + musicName);
                    if (!TextUtils.isEmpty(musicName)) {
                        AssetFileDescriptor afd = getAssets().openFd(musicName);
                        // load returns an id at once, but the sample is not playable until the
                        // listener fires.
                        musicId = mSoundPool.load(afd, 1);
                        afd.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (infos[0] == 1) {
                    notes.get(infos[1]).setLineText(bean.getContent());
                    // The sign of underCount picks the side for the dots: 2 gives two dots below
                    // and none above, -1 gives none below and one above, and 0 gives none.
                    if (bean.getUnderCount() > 0) {
                        notes.get(infos[1]).setBottomDian(bean.getUnderCount());
                        notes.get(infos[1]).setTopDian(0);
                    } else {
                        notes.get(infos[1]).setBottomDian(0);
                        notes.get(infos[1]).setTopDian(0 - bean.getUnderCount());
                    }
                    // White keys clear the half flag, which setMusic reads when it builds the
                    // playback name.
                    notes.get(infos[1]).setShowHalf(false);
                } else if (infos[0] == 0) {
                    notes.get(infos[1]).setAppoggiaturaText(bean.getContent());
                    if (bean.getUnderCount() > 0) {
                        notes.get(infos[1]).setAppoggiaturaBottom(bean.getUnderCount());
                        notes.get(infos[1]).setAppoggiaturaTop(0);
                    } else {
                        notes.get(infos[1]).setAppoggiaturaBottom(0);
                        notes.get(infos[1]).setAppoggiaturaTop(0 - bean.getUnderCount());
                    }
                    notes.get(infos[1]).setAppoggiaturaShowHalf(false);
                }
                firstEditAdapter.setData(notes);
            }
        });
        // Black keys reuse the white key list: black position i takes the white key at i+1 and
        // sets the half flag on the edited note or grace note.
        keyBordBlackAdapter = new KeyBordBlackAdapter(this);
        guitarInputBlackRecycle = view.findViewById(R.id.guitar_input_black_recycle);
        guitarInputBlackRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        guitarInputBlackRecycle.setAdapter(keyBordBlackAdapter);
        keyBordBlackAdapter.setData(mPresenter.getKeyBordBlackList());
        keyBordBlackAdapter.setOnItemClickListener(new KeyBordBlackAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int pos) {
                if (homeType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择重复结束").show();
                    return;
                }
                if (yyxType == 0) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选择延音线结束").show();
                    return;
                }
                List<JpEditBean.Note> notes = firstEditAdapter.getData();
                int[] infos = mPresenter.getDealType(notes);
                if (infos[1] == -1) {
                    ToastUtil.getlongToast(EditJpActivity.this, "请选中要修改的音符").show();
                    return;
                }
                if (notes.get(infos[1]).isPart()) {
                    ToastUtil.getlongToast(EditJpActivity.this, "无法操作小节").show();
                    return;
                }
                KeyBordWhiteBean bean = keyBordWhiteAdapter.getData().get(pos + 1);
                try {
                    mSoundPool.autoPause();
                    String musicName = YinUtils.convertMusicName(bean);
                    SystemUtil.print("##############musicName:" + musicName);
                    if (!TextUtils.isEmpty(musicName)) {
                        // The asset name gets "b" inserted after its eighth character; a name
                        // shorter than eight characters throws StringIndexOutOfBoundsException.
                        String realName = musicName.substring(0, 8) + "b" + musicName.substring(8);
                        SystemUtil.print("@@@@@@@@@@@@@@@@realMusicName:" + realName);
                        AssetFileDescriptor afd = getAssets().openFd(realName);
                        musicId = mSoundPool.load(afd, 1);
                        afd.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (infos[0] == 1) {
                    notes.get(infos[1]).setLineText(bean.getContent());
                    if (bean.getUnderCount() > 0) {
                        notes.get(infos[1]).setBottomDian(bean.getUnderCount());
                        notes.get(infos[1]).setTopDian(0);
                    } else {
                        notes.get(infos[1]).setBottomDian(0);
                        notes.get(infos[1]).setTopDian(0 - bean.getUnderCount());
                    }
                    notes.get(infos[1]).setShowHalf(true);
                } else {
                    notes.get(infos[1]).setAppoggiaturaText(bean.getContent());
                    if (bean.getUnderCount() > 0) {
                        notes.get(infos[1]).setAppoggiaturaBottom(bean.getUnderCount());
                        notes.get(infos[1]).setAppoggiaturaTop(0);
                    } else {
                        notes.get(infos[1]).setAppoggiaturaBottom(0);
                        notes.get(infos[1]).setAppoggiaturaTop(0 - bean.getUnderCount());
                    }
                    notes.get(infos[1]).setAppoggiaturaShowHalf(true);
                }
                firstEditAdapter.setData(notes);
            }
        });
        // Each listener detaches the other before scrolling it by the same delta and reattaches it
        // afterwards, so the mirrored scroll does not echo back and the two rows stay aligned.
        whiteListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                SystemUtil.print("############dx:" + dx + "###########dy:" + dy);
                super.onScrolled(recyclerView, dx, dy);
                guitarInputBlackRecycle.removeOnScrollListener(blackListener);
                guitarInputBlackRecycle.scrollBy(dx, dy);
                guitarInputBlackRecycle.addOnScrollListener(blackListener);
            }
        };
        blackListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                guitarInputWhiteRecycle.removeOnScrollListener(whiteListener);
                guitarInputWhiteRecycle.scrollBy(dx, dy);
                guitarInputWhiteRecycle.addOnScrollListener(whiteListener);
            }
        };

        guitarInputWhiteRecycle.addOnScrollListener(whiteListener);
        guitarInputBlackRecycle.addOnScrollListener(blackListener);
        // Posted so that it runs after the row is laid out. It scrolls the white row by 21 times
        // the pixel value of 50 dp, for example 2100 px when that value is 100, and the listener
        // carries the black row along.
        guitarInputWhiteRecycle.post(new Runnable() {
            @Override
            public void run() {
                guitarInputWhiteRecycle.scrollBy(ScreenSizeUtils.dpToPx(EditJpActivity.this, 50) * 21, 0);
            }
        });
    }

    /**
     * Wraps the array in an in-memory stream that reads the array directly, without copying it.
     */
    private InputStream getAudioDataInputStream(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Handles tab strip clicks: the tapped view becomes the highlighted tab. Position 0 swaps in
     * the bar-tool panel and 1 the text panel; other positions only move the highlight.
     */
    @Override
    public void OnItemClick(View view, int pos) {
        type = pos;
        if (preView != null) {
            preView.setSelected(false);
        }
        view.setSelected(true);
        preView = view;
        if (pos == 0) {
            updateXj();
        } else if (pos == 1) {
            updateGc();
        }
    }

    /**
     * Leaving the screen closes the popup and the dialog and stops playback; playPos is kept for
     * the next start.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        closeProgressDialog();
        // Clearing queued ticks together with the play flag stops the chain even if a tick was
        // already posted.
        mHandler.removeMessages(3);
        play.setSelected(false);
    }

    /**
     * Releases the SoundPool and unregisters the receiver that was registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        unregisterReceiver(loadBoradCast);
    }

    /**
     * Presenter failure callback: closes the dialog and shows the message it was given.
     */
    @Override
    public void onFiled(String content) {
        closeProgressDialog();
        ToastUtil.getlongToast(this, content).show();
    }

    /**
     * Presenter success callback: it only closes the progress dialog.
     */
    @Override
    public void onSuccess() {
        closeProgressDialog();
    }
}
