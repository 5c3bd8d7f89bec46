/*
 * Every method here works on the one file dtjp.txt in the app's files directory. saveToFile
 * replaces its content, saveTxt appends to it, and getTxt hands each line to a callback.
 */
package com.obdato.jianpu.utils;

import android.content.Context;

import com.obdato.jianpu.manager.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * 乐谱文本 dtjp.txt(应用 files 目录)的删除、新建、写入与逐行读取
 */
public class JpTxtUtil {
    private static File getFile() {
        return new File(BaseApplication.getContext().getFilesDir(), "dtjp.txt");
    }

    public static boolean deleteTxt() {
        // Returns false when the file did not exist or could not be deleted.
        return getFile().delete();
    }

    public static void creatNewFile(Context context) throws IOException {
        // Creates an empty file only if none exists; the boolean result is ignored.
        new File(context.getFilesDir(), "dtjp.txt").createNewFile();
    }

    public static void saveToFile(String content) throws IOException {
        // Unlike saveTxt, this passes an IOException on to the caller.
        write(content, false);
    }

    /**
     * 追加一行: 先写 separator 再写 content
     */
    public static void saveTxt(String content, String separator) {
        try {
            // The separator is written before the content, so the first appended line is also
            // preceded by it.
            write(separator + content, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void getTxt(TxtLocalChangeUtil.CallBack callBack) {
        // A missing file causes a FileNotFoundException, which is printed, and the callback is
        // never called.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(getFile()), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // readLine strips the line terminator, so the callback gets each line without it.
                callBack.getLineTxt(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void write(String content, boolean append) throws IOException {
        // append selects between adding to the end of the file and truncating it first.
        try (FileOutputStream out = new FileOutputStream(getFile(), append)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }
}
