/*
 * Supplies the numbered-notation editor with fixed option lists and edits a flat list of
 * JpEditBean.Note in place. The list starts with a header entry at index 0, followed by bar-line
 * entries (isPart true), each followed by the notes of its bar. getInitData builds that list and
 * sets Constant.partCount, which the bar insert and delete methods read as notes per bar. Most
 * edit methods locate the selected note and the bar line before or after it, then change entries
 * and return the same list. Notes carry two span markings: an int fang state (1 start, 2 inside, 3
 * end, 0 none), set by homeStart then homeEnd through the shared homeState, and a three-field
 * "a-b-c" yyx string; upload posts a saved file with text fields and reports back through the
 * view.
 */
package com.obdato.jianpu.mvp.persenter.activity;

import android.content.Context;

import com.obdato.jianpu.bean.HeaderBean;
import com.obdato.jianpu.bean.JpEditBean;
import com.obdato.jianpu.bean.KeyBordBean;
import com.obdato.jianpu.bean.KeyBordWhiteBean;
import com.obdato.jianpu.bean.UploadBean;
import com.obdato.jianpu.constant.Constant;
import com.obdato.jianpu.manager.BaseApplication;
import com.obdato.jianpu.mvp.moudel.activity.EditJpActivityModel;
import com.obdato.jianpu.mvp.persenter.BasePresenter;
import com.obdato.jianpu.mvp.views.activity.IEditJpActivityViews;
import com.obdato.jianpu.network.CommonSubscriber;
import com.obdato.jianpu.network.NetWorks;
import com.obdato.jianpu.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditJpActivityPersenter extends BasePresenter<IEditJpActivityViews> {
    private IEditJpActivityViews views;
    private Context mContext;
    private EditJpActivityModel model;
    /**
     * Index of the bar line marked by homeStart, or -1 when none is pending; homeEnd uses it as
     * the lower bound of the span and resets it to -1, so homeStart has to run first.
     */
    private int homeState=-1;
    public EditJpActivityPersenter(IEditJpActivityViews views, Context mContext) {
        this.views = views;
        this.mContext = mContext;
        this.model = new EditJpActivityModel();
    }
    public List<String> getInputData(){
        List<String> list=new ArrayList<>();
        list.add("小节");
        list.add("歌词");
        return list;
    }

    /**
     * Eight fixed entries, one "0" and seven "X", differing only in the two int arguments and
     * returned in this order.
     */
    public List<KeyBordBean> getKeyBordList() {
        List<KeyBordBean> list = new ArrayList<>();
        list.add(new KeyBordBean("0", 0, 0));
        list.add(new KeyBordBean("X", 0, 3));
        list.add(new KeyBordBean("X", 0, 1));
        list.add(new KeyBordBean("X", 0, 0));
        list.add(new KeyBordBean("X", 1, 0));
        list.add(new KeyBordBean("X", 2, 0));
        list.add(new KeyBordBean("X", 3, 0));
        list.add(new KeyBordBean("X", 4, 0));
        return list;


    }
    /**
     * Builds 52 white keys from top to bottom: "6" and "7" at level 4, then degrees 1 to 7 at each
     * level from 3 down to -3, then a lone "1" at -4. A new list is built on every call.
     */
    public List<KeyBordWhiteBean> getKeyBordWhiteList() {
        List<KeyBordWhiteBean> list = new ArrayList<>();
        list.add(new KeyBordWhiteBean("6", 4, true));
        list.add(new KeyBordWhiteBean("7", 4, true));
        list.add(new KeyBordWhiteBean("1", 3, true));
        list.add(new KeyBordWhiteBean("2", 3, true));
        list.add(new KeyBordWhiteBean("3", 3, true));
        list.add(new KeyBordWhiteBean("4", 3, true));
        list.add(new KeyBordWhiteBean("5", 3, true));
        list.add(new KeyBordWhiteBean("6", 3, true));
        list.add(new KeyBordWhiteBean("7", 3, true));
        list.add(new KeyBordWhiteBean("1", 2, true));
        list.add(new KeyBordWhiteBean("2", 2, true));
        list.add(new KeyBordWhiteBean("3", 2, true));
        list.add(new KeyBordWhiteBean("4", 2, true));
        list.add(new KeyBordWhiteBean("5", 2, true));
        list.add(new KeyBordWhiteBean("6", 2, true));
        list.add(new KeyBordWhiteBean("7", 2, true));
        list.add(new KeyBordWhiteBean("1", 1, true));
        list.add(new KeyBordWhiteBean("2", 1, true));
        list.add(new KeyBordWhiteBean("3", 1, true));
        list.add(new KeyBordWhiteBean("4", 1, true));
        list.add(new KeyBordWhiteBean("5", 1, true));
        list.add(new KeyBordWhiteBean("6", 1, true));
        list.add(new KeyBordWhiteBean("7", 1, true));
        list.add(new KeyBordWhiteBean("1", 0, true));
        list.add(new KeyBordWhiteBean("2", 0, true));
        list.add(new KeyBordWhiteBean("3", 0, true));
        list.add(new KeyBordWhiteBean("4", 0, true));
        list.add(new KeyBordWhiteBean("5", 0, true));
        list.add(new KeyBordWhiteBean("6", 0, true));
        list.add(new KeyBordWhiteBean("7", 0, true));
        list.add(new KeyBordWhiteBean("1", -1, true));
        list.add(new KeyBordWhiteBean("2", -1, true));
        list.add(new KeyBordWhiteBean("3", -1, true));
        list.add(new KeyBordWhiteBean("4", -1, true));
        list.add(new KeyBordWhiteBean("5", -1, true));
        list.add(new KeyBordWhiteBean("6", -1, true));
        list.add(new KeyBordWhiteBean("7", -1, true));
        list.add(new KeyBordWhiteBean("1", -2, true));
        list.add(new KeyBordWhiteBean("2", -2, true));
        list.add(new KeyBordWhiteBean("3", -2, true));
        list.add(new KeyBordWhiteBean("4", -2, true));
        list.add(new KeyBordWhiteBean("5", -2, true));
        list.add(new KeyBordWhiteBean("6", -2, true));
        list.add(new KeyBordWhiteBean("7", -2, true));
        list.add(new KeyBordWhiteBean("1", -3, true));
        list.add(new KeyBordWhiteBean("2", -3, true));
        list.add(new KeyBordWhiteBean("3", -3, true));
        list.add(new KeyBordWhiteBean("4", -3, true));
        list.add(new KeyBordWhiteBean("5", -3, true));
        list.add(new KeyBordWhiteBean("6", -3, true));
        list.add(new KeyBordWhiteBean("7", -3, true));
        list.add(new KeyBordWhiteBean("1", -4, true));
        return list;

    }
    /**
     * Returns one entry per gap between neighbouring white keys, so 51 entries for 52 white keys;
     * entry i sits between white keys i and i+1.
     */
    public List<KeyBordWhiteBean> getKeyBordBlackList() {
        List<KeyBordWhiteBean> list = new ArrayList<>();
       List<KeyBordWhiteBean> whiteList=getKeyBordWhiteList();
       for (int i=0;i<whiteList.size()-1;i++){
           // The flag is false exactly where that pair is "7" then "1" or "3" then "4", e.g. i=1
           // ("7" at 4, "1" at 3) and i=4 ("3" then "4" at 3); every other gap gets true. These
           // indices depend on the white list order, so changing one means changing the other.
           if (i==1||i==4||i==8||i==11||i==15||i==18||i==22||i==25||i==29||i==32||i==36||i==39||i==43||i==46||i==50)
           {
               list.add(new KeyBordWhiteBean("",0,false));
           }
           else
               list.add(new KeyBordWhiteBean("",0,true));
       }
        return list;
    }
    public List<String> getxjData(){
        List<String> list = new ArrayList<>();
        list.add("+ [");
        list.add("] +");
        list.add("删除");
        list.add("来音start");
        list.add("来音end");
        list.add("╭开始");
        list.add("╮结束");
        list.add("xx");
        list.add("dxcxd");
        list.add("cxd");
        list.add("dxc");
        list.add("x");
        list.add("xfz");
        return list;
    }
    public List<String> getYd(){
        List<String> list = new ArrayList<>();
        list.add("C");
        list.add("C#");
        list.add("D");
        list.add("E");
        list.add("Eb");
        list.add("F");
        list.add("F#");
        list.add("G");
        list.add("G#");
        list.add("A");
        list.add("Bb");
        list.add("B");
        return list;
    }
    public List<String> getJz(){
        List<String> list = new ArrayList<>();
        list.add("2/4");
        list.add("3/4");
        list.add("4/4");
        list.add("3/8");
        list.add("6/8");
        list.add("8/8");
        list.add("5/4");
        list.add("7/8");
        list.add("9/8");
        return list;
    }

/**
 * Builds a fresh score of two empty bars. sz must parse as an int, or parseInt throws
 * NumberFormatException before anything is built; the parsed value also goes into the global
 * Constant.partCount that the bar insert and delete methods read.
 */
public List<JpEditBean.Note> getInitData(String sz,String zs )
{
    List<JpEditBean.Note>list=new ArrayList<>();
    Constant.partCount=Integer.parseInt(sz);
    HeaderBean header=new HeaderBean("","佚名","佚名",sz, zs,"C","C","72","");
    JpEditBean.Note head=new JpEditBean.Note();
    head.setHeaderBean(header);
    list.add(head);
    list.add(new JpEditBean.Note("","0",0,0,0,0,true));
    // The loop runs (partCount+1)*2 times and makes a bar line wherever i % (partCount+1) ==
    // partCount. With sz "4" that is i = 4 and 9, giving header, bar, four notes, bar, four notes,
    // bar: 12 entries.
    for (int i=0;i<(Constant.partCount+1)*2;i++){
        // i != 0 only matters when partCount is 0, where every i % 1 equals 0; it keeps the first
        // loop entry a plain note.
        if (i%( Constant.partCount+1)==Constant.partCount&&i!=0)
        {
            list.add(new JpEditBean.Note("","0",0,0,0,0,true));//小节线+同组
        }else {
            list.add(new JpEditBean.Note("","0",0,0,0,0,false));//+同组
        }
    }
    return list;
}
/**
 * Inserts a new empty bar in front of the bar that holds the selected note.
 */
public List<JpEditBean.Note> addLeftXj(List<JpEditBean.Note> list){
    int position=0;
    boolean isFang=false;
    boolean isYYx=false;
    // The scan keeps the last bar line seen up to and including the selected note, with its fang
    // and yyx flags; if nothing is selected it ends on the last bar line of the list.
    for (int i=0;i<list.size();i++){
        if (list.get(i).isPart()){
            // States 2 (inside) and 3 (end) mean the bar before this bar line already lies within
            // a span, so the new bar in front of it is marked inside as well.
            if (list.get(i).getFangState()==2||list.get(i).getFangState()==3) {
                isFang = true;
            }else {
                isFang=false;
            }
            // yyx strings have three "-" separated fields, and field 1 equal to "1" marks a note
            // inside a yyx span; a string with fewer than two fields makes split()[1] throw
            // ArrayIndexOutOfBoundsException.
            if (list.get(i).getYyxState().split("-")[1].equals("1")){
                isYYx=true;
            }else {
                isYYx=false;
            }
            position=i;
        }
        if (list.get(i).isSelected()){
            break;
        }
    }
    if (isFang)
    {
        if (isYYx)
        {
            // Inserting at the old bar line pushes it right. The new bar line and its partCount
            // notes become a bar ahead of it. New entries take the fang "inside" state (2) when the
            // old bar line is inside or ends a span, and copy the span-inside flag.
            list.add(position,new JpEditBean.Note("","0",0,0,0,0,true,2,"0-1-0"));
        }else
            list.add(position,new JpEditBean.Note("","0",0,0,0,0,true,2));
    }else {
        if (isYYx)
        {
            list.add(position,new JpEditBean.Note("","0",0,0,0,0,true,0,"0-1-0"));
        }else
            list.add(position,new JpEditBean.Note("","0",0,0,0,0,true,0));
    }
    // position now points just after the new bar line, so the partCount notes land before the old
    // bar line. For example, with the old bar at 6 and partCount 4, the new bar is at 6, its notes
    // at 7-10, and the old bar moves to 11.
    position++;
    for (int i=0;i<Constant.partCount;i++){
        if (isFang)
        {
            if (isYYx)
            {
                list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,2,"0-1-0"));
            }else
                list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,2));
        }else {
            if (isYYx)
            {
                list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,0,"0-1-0"));
            }else
                list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,0));
        }

    }
    return list;
}
/**
 * Inserts a new empty bar directly after the bar that holds the selected note.
 */
public List<JpEditBean.Note> addRighttXj(List<JpEditBean.Note> list){
    int position=0;
    boolean isHome=false;
    boolean isFang=false;
    boolean isYYx=false;
    // isHome turns on at the selected entry before the bar-line test, so a selected bar line is
    // its own anchor; otherwise the first bar line after the selection is used.
    for (int i=0;i<list.size();i++){
        if (list.get(i).isSelected())
            isHome=true;
        if (list.get(i).isPart()&&isHome){
            // Unlike addLeftXj, states 1 (start) and 2 (inside) count here, because the new bar
            // follows the anchor bar line and so sits inside a span that opens or continues there.
            if (list.get(i).getFangState()==2||list.get(i).getFangState()==1)
            {
                isFang=true;
            }else {
                isFang=false;
            }
            if (list.get(i).getYyxState().split("-")[1].equals("1")){
                isYYx=true;
            }else {
                isYYx=false;
            }
            position=i+1;
            break;
        }
    }
    SystemUtil.print("##################position:"+position);
    // Notes go at position to position+partCount-1, and the closing bar line goes at
    // position+partCount. For example, with the anchor at 6 and partCount 4, the notes are at
    // 7-10, the new bar line at 11, and the entry that was at 7 moves to 12.
    for (int i=0;i<Constant.partCount;i++){ if (isFang)
    {
        if (isYYx)
        {
            list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,2,"0-1-0"));
        }else
            list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,2));
    }else {
        if (isYYx)
        {
            list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,0,"0-1-0"));
        }else
            list.add(position+i,new JpEditBean.Note("","0",0,0,0,0,false,0));
    }

    }
    if (isFang)
    {
        if (isYYx)
        {
            list.add(position+Constant.partCount,new JpEditBean.Note("","0",0,0,0,0,true,2,"0-1-0"));
        }else
            list.add(position+Constant.partCount,new JpEditBean.Note("","0",0,0,0,0,true,2));
    }else {
        if (isYYx)
        {
            list.add(position+Constant.partCount,new JpEditBean.Note("","0",0,0,0,0,true,0,"0-1-0"));
        }else
            list.add(position+Constant.partCount,new JpEditBean.Note("","0",0,0,0,0,true,0));
    }
    return list;
}
/**
 * Deletes the bar that holds the selected note.
 */
public List<JpEditBean.Note>deleteXj(List<JpEditBean.Note> list){
    int position=0;
    // Same backward scan as addLeftXj: position ends on the bar line at or before the selected
    // note.
    for (int i=0;i<list.size();i++){
        if (list.get(i).isPart()){
            position=i;
        }
        if (list.get(i).isSelected()){
            break;
        }
    }
    // Removes the opening bar line and up to partCount notes after it, stopping at the next bar line
    // or the list end. The next bar line then opens the following bar.
    for (int i=0;i<Constant.partCount+1&&position<list.size()&&(i==0||!list.get(position).isPart());i++){
        // Removing at one fixed index works because each removal shifts the next entry into that
        // index.
        list.remove(position);
    }
    return list;
}
/**
 * Marks the bar line that opens the selected bar as a fang start and stores its index in homeState
 * for homeEnd.
 */
public List<JpEditBean.Note> homeStart(List<JpEditBean.Note> list){
    int position=0;
    for (int i=0;i<list.size();i++){
        if (list.get(i).isPart()){
            position=i;
        }
        if (list.get(i).isSelected()){
            break;
        }
    }
    homeState=position;
    // A bar line that already ends a span (3) becomes inside (2), so the earlier span and the new
    // one join through it; any other state becomes 1.
    if (list.get(position).getFangState()==3)
        list.get(position).setFangState(2);
    else
        list.get(position).setFangState(1);
    return list;
}
    /**
     * Closes the span opened by homeStart at the first bar line at or after the selected note.
     */
    public List<JpEditBean.Note> homeEnd(List<JpEditBean.Note> list){
        boolean isHome=false;
        int position=0;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelected())
            isHome=true;
            // Every entry after homeState up to that bar line is set to 2, and the bar line is
            // then overwritten with 3. For example, with homeState 1, the selection at 4 and the
            // next bar line at 6, entries 2-5 become 2 and 6 becomes 3. With homeState -1 the
            // marking starts at index 0.
            if (i>homeState)
            {
                list.get(i).setFangState(2);
            }
            if (list.get(i).isPart()&&isHome) {
                position = i;
                break;
            }
        }
        homeState=-1;
        list.get(position).setFangState(3);
        return list;
    }
    /**
     * Writes newgc as the part text of the bar line that opens the selected bar, found with the
     * same backward scan as deleteXj.
     */
    public List<JpEditBean.Note> setPartStart(List<JpEditBean.Note> list,String newgc) {
        int position=0;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isPart()){
                position=i;
            }
            if (list.get(i).isSelected()){
                break;
            }
        }
        list.get(position).setPartText(newgc);
        return list;
    }

    /**
     * Targets the first bar line at or after the selected note, and a selected bar line counts as
     * that bar line. When no bar line follows the selection, it falls back to the last bar line in
     * the list.
     */
    public List<JpEditBean.Note> setEndPart(List<JpEditBean.Note> list,String newgc) {
        int position=0;
        boolean isend=false;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isSelected()){
                isend=true;
            }
            if (list.get(i).isPart()){
                position=i;
                if (isend)
                    break;
            }
        }
        list.get(position).setPartText(newgc);
        return list;
    }
/**
 * Targets the first bar line strictly after the selected note: the bar-line test runs before
 * ishome is set, so a selected bar line is skipped. If none is found, position stays 0 and the
 * header entry gets the text.
 */
public List<JpEditBean.Note> setPartEnd(List<JpEditBean.Note> list,String newgc) {
    int position=0;
    boolean ishome=false;
    for (int i=0;i<list.size();i++){
        if (list.get(i).isPart()&&ishome){
            position=i;
            break;
        }
        if (list.get(i).isSelected()){
            ishome=true;
        }
    }
    list.get(position).setPartText(newgc);
    return list;
}
/**
 * Reports which span marker the selected bar holds, checking the same entries deleteXj would
 * remove: 0 for a fang start, 1 for a fang end, 2 for a yyx start (field 2 is "1"), 3 for a yyx
 * end (field 0 is "1"), -1 for none.
 */
public int isDeleteXj(List<JpEditBean.Note> list){
    int type=-1;
    int position=0;
    for (int i=0;i<list.size();i++){
        if (list.get(i).isPart()){
            position=i;
        }
        if (list.get(i).isSelected()){
            break;
        }
    }
    // Later matches overwrite earlier ones, both within a note (checks run 0, 1, 2, 3) and across
    // notes. For example, a bar with a fang start on its bar line and a yyx end on a later note
    // returns 3.
    for (int i=0;i<Constant.partCount+1&&position+i<list.size()&&(i==0||!list.get(position+i).isPart());i++){
        if (list.get(position+i).getFangState()==1)
            type=0;
        if (list.get(position+i).getFangState()==3)
            type=1;
        String[] yyxs=list.get(position+i).getYyxState().split("-");
        if (yyxs[2].equals("1"))
            type=2;
        if (yyxs[0].equals("1"))
            type=3;
    }
    return type;
}

public List<JpEditBean.Note> clearPart(List<JpEditBean.Note> list,int position,String text){
    list.get(position).setPartText(text);
    return list;
}




    /**
     * Removes the fang span that the entry at position starts or ends.
     */
    public List<JpEditBean.Note> clearXfz(List<JpEditBean.Note> list,int position,String text){
        if (list.get(position).getFangState()==1)
        {
            // From a start, clears forward up to and including the first end; if there is no end,
            // everything to the end of the list is cleared.
            for (int i=position;i<list.size();i++){
                boolean isEnd=list.get(i).getFangState()==3;
                list.get(i).setFangState(0);
                if (isEnd){
                    break;
                }
            }
        }
        else if (list.get(position).getFangState()==3)
        {
            int fstart=position;
            // From an end, clears back from the last start before it. Without a start only the end
            // is cleared.
            for (int i=0;i<position;i++){
                if (list.get(i).getFangState()==1)
                    fstart=i;
            }
            for (int i=fstart;i<position;i++){
                list.get(i).setFangState(0);
            }
        }
        // Clears the entry itself in every case, including states 0 and 2, where nothing else
        // changes.
        list.get(position).setFangState(0);
        return list;
    }


    /**
     * Joins the text of each entry that is not a bar line, from index 0 in list order; if there
     * are no such entries the result is "".
     */
    public String getGcAll(List<JpEditBean.Note> list){
        String all="";
        for (int i=0;i<list.size();i++){
            if (!list.get(i).isPart())
                all=all+list.get(i).getText();
        }
        return all;
    }
    public List<JpEditBean.Note> setGcAll(List<JpEditBean.Note> list,String all){
        // Spreads one UTF-16 char per note, skipping the header at 0 and bar lines. Extra chars are
        // dropped and leftover notes are blanked. For example, "ab" over three notes gives "a", "b", "".
        char[] chars=all.toCharArray();
        int pos=0;
        for (int i=1;i<list.size();i++){
            if (!list.get(i).isPart()){
                if (pos<chars.length)
                {
                    SystemUtil.print("#################valueOf:"+String.valueOf(chars[pos]));
                    list.get(i).setText(String.valueOf(chars[pos]));
                    pos=pos+1;
                }
                else
                    list.get(i).setText("");
            }
        }
        return list;
    }
    /**
     * Sends dtjp.txt from the app files directory as the multipart part "file", with each string
     * as a text/plain part and a fixed devices value of "2".
     */
    public void upload(String name, String zm, String qjm, String yd, String jp, String jz, String tz,String gc){
        File filesDir = BaseApplication.getContext().getFilesDir();
        File file =new File(filesDir,"dtjp.txt");
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        RequestBody zm1 = RequestBody.create(MediaType.parse("text/plain"), zm);
        RequestBody qjm1 = RequestBody.create(MediaType.parse("text/plain"), qjm);
        RequestBody yd1 = RequestBody.create(MediaType.parse("text/plain"), yd);
        RequestBody jz1 = RequestBody.create(MediaType.parse("text/plain"), jz);
        RequestBody jp1 = RequestBody.create(MediaType.parse("text/plain"), jp);
        RequestBody gc1 = RequestBody.create(MediaType.parse("text/plain"), gc);
        RequestBody tz1 = RequestBody.create(MediaType.parse("text/plain"), tz);
        RequestBody name1 = RequestBody.create(MediaType.parse("text/plain"),name);
        RequestBody devices1 = RequestBody.create(MediaType.parse("text/plain"),"2");
        // The parts reach uploadFile in the order file, zm, qjm, yd, jp, jz, gc, tz, name,
        // devices, which differs from this method's parameter order; it must match what
        // NetWorks.uploadFile expects.
        addSubscribe(NetWorks.uploadFile(new CommonSubscriber<UploadBean>() {
            @Override
            public void onNext(UploadBean uploadBean) {
                super.onNext(uploadBean);
                // The server message is shown when code is 0. Any other code is a failure, and
                // dispose() keeps onComplete from reporting success.
                if (uploadBean.getCode()==0){
                    views.onFiled(uploadBean.getMsg());
                }else {
                    views.onFiled("上传失败");
                    dispose();
                }
            }

            // A transport or stream error shows a fixed failure text in place of the server
            // message.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                views.onFiled("发布失败");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                views.onSuccess();
            }
        },body,zm1,qjm1,yd1,jp1,jz1,gc1,tz1,name1,devices1));
    }

    /**
     * Returns "40" through "240" inclusive, 201 strings; a value v sits at index v - 40, so the
     * header default "72" is at index 32.
     */
    public List<String> getSd() {
        List<String> list = new ArrayList<>();
        int i=40;
        while (i<241){
        list.add(i+"");
            i++;
        }
        return list;
    }

    /**
     * Gives the note at current an empty appoggiatura ("0", offsets 0) and moves the selection
     * from the note to it, so getDealType then reports type 0 for this index.
     */
    public List<JpEditBean.Note> addAppoggiatura(List<JpEditBean.Note> list,int current) {
        list.get(current).setAppoggiaturaText("0");
        list.get(current).setAppoggiaturaBottom(0);
        list.get(current).setAppoggiaturaTop(0);
        list.get(current).setAppoggiaturaShowHalf(false);
        list.get(current).setSelected(false);
        list.get(current).setAppoggiaturaSelected(true);
        return list;
    }

    /**
     * Returns {type, current} for the first entry in list order that has either selection. On each
     * entry, appoggiatura selection (0) is checked before note selection (1); if no entry has
     * either, the result is {-1, -1}.
     */
    public int[] getDealType(List<JpEditBean.Note> list) {
        int type=-1;//-1未选中
        int current=-1;
        for (int i=0;i<list.size();i++){
            if (list.get(i).isAppoggiaturaSelected())
            {
                type=0;//清空装饰音
                current=i;
                break;
            }
            else
            if (list.get(i).isSelected()){
                type=1;//编辑状态
                current=i;
                break;
            }
        }
        SystemUtil.print("##############type:"+type);
        SystemUtil.print("##############current:"+current);
        return new int[]{type,current};
    }

    /**
     * Sets field 2 of the note's yyx string to "1", marking it as a yyx start; fields 0 and 1 are
     * kept.
     */
    public List<JpEditBean.Note> addYYxStart(List<JpEditBean.Note> list,int current) {
        String[] yyxs=list.get(current).getYyxState().split("-");
        list.get(current).setYyxState(yyxs[0]+"-"+yyxs[1]+"-1");
        return list;
    }

    /**
     * Sets field 0 of the end note to "1" and field 1 of every note strictly between start and
     * end; the start note is left as addYYxStart set it. For example, with start 3 and end 6,
     * entries 4 and 5 become inside and 6 becomes the end; when end is at most start+1, no note is
     * marked inside.
     */
    public List<JpEditBean.Note> addYYxEnd(List<JpEditBean.Note> list, int start, int end) {
        String[] endYyxs=list.get(end).getYyxState().split("-");
        list.get(end).setYyxState("1-"+endYyxs[1]+"-"+endYyxs[2]);
        for (int i=start+1;i<end;i++){
            String[] yyxs=list.get(i).getYyxState().split("-");
            list.get(i).setYyxState(yyxs[0]+"-1-"+yyxs[2]);
        }
        return list;
    }
}
