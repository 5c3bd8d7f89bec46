/*
 * Picks a target file, starts an asynchronous OkHttp download, and after a successful response
 * writes the whole body to that file. It then posts the file's absolute path to the listener on
 * the main looper. On a failed call or a non-2xx status, the download is only logged and the
 * listener is never called.
 */
package com.obdato.jianpu.utils;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.obdato.jianpu.manager.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads an image to the app's pictures folder and answers the file's path on the main
 * thread (a caller toasts there); the caller adds it to the gallery.
 */
public class DownPicUtil {
    public interface DownFinishListener {
        void getDownPath(String s);
    }

    public static void downPic(String url, final DownFinishListener listener) {
        // The file name is the last path segment of the URL. Query parameters are not part of it.
        String name = Uri.parse(url).getLastPathSegment();
        File dir = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Falls back to internal storage when external storage is unavailable, and to the current
        // time in milliseconds plus ".jpg" when the URL has no name. An existing file with the
        // same name is overwritten.
        final File file = new File(dir != null ? dir : BaseApplication.getContext().getFilesDir(),
                name == null || name.isEmpty() ? System.currentTimeMillis() + ".jpg" : name);
        // A new client is built for each download. The callbacks run on an OkHttp background
        // thread, not the main thread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SystemUtil.print("############download failed:" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    SystemUtil.print("############download failed:" + response.code());
                    return;
                }
                // Creates the pictures folder if it does not exist yet.
                file.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // bytes() reads the whole body into memory before writing it.
                    out.write(response.body().bytes());
                }
                // Posting to the main looper lets the listener update the UI directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.getDownPath(file.getAbsolutePath());
                    }
                });
            }
        });
    }
}
