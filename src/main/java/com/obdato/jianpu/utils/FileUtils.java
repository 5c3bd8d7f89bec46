/*
 * saveToFile and getFileStreamToString write and read UTF-8 text files in the app's files
 * directory. Both log I/O errors and neither one throws.
 */
package com.obdato.jianpu.utils;

import android.content.Context;

import com.obdato.jianpu.manager.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 应用 files 目录下的文本文件(dtjp.txt 为编辑中的乐谱)
 */
public class FileUtils {
    public static void saveToFile(Context context, String content, String fileName) {
        // Replaces the whole file. A failed write is only printed, so the caller cannot tell
        // whether it succeeded.
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件不存在或读取失败时返回 ""
     */
    public static String getFileStreamToString(String fileName) {
        File file = new File(BaseApplication.getContext().getFilesDir(), fileName);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file's length. The loop repeats because a single read may
            // return fewer bytes than requested.
            byte[] bytes = new byte[(int) file.length()];
            int n = 0;
            while (n < bytes.length) {
                int r = in.read(bytes, n, bytes.length - n);
                // If the file ends early, only the n bytes actually read are decoded.
                if (r < 0) break;
                n += r;
            }
            return new String(bytes, 0, n, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
