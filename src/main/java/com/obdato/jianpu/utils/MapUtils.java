package com.obdato.jianpu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.obdato.jianpu.constant.Constant;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 音色表: assets/guitar 下每个 mp3 按去掉目录和后缀的名字(C4、Db4)载入同一个 SoundPool
 */
public class MapUtils {
    /**
     * Lazily created in getInstance; the synchronized method keeps two threads from building two
     * instances.
     */
    private static MapUtils instance;
    /**
     * Null until init's background task runs; play checks for this.
     */
    private SoundPool soundPool;
    /**
     * File name without ".mp3" maps to the sample id returned by SoundPool.load.
     */
    private final Map<String, Integer> sounds = new HashMap<>();

    public static synchronized MapUtils getInstance() {
        if (instance == null) {
            instance = new MapUtils();
        }
        return instance;
    }

    /**
     * 在线程池中载入全部音色，之后置 Constant.musicLoad 并发送广播 com.obdato.jianpu.ACTION
     */
    public void init(final Context context) {
        ThreadPoolController.getInstance().fetchData(new Runnable() {
            @Override
            public void run() {
                // Five streams at once; when a sixth sound starts, SoundPool stops one of the
                // playing streams.
                soundPool = new SoundPool.Builder().setMaxStreams(5).setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
                try {
                    for (String file : context.getAssets().list("guitar")) {
                        if (file.endsWith(".mp3")) {
                            try (AssetFileDescriptor afd = context.getAssets().openFd("guitar/" + file)) {
                                // Cuts the last four characters, ".mp3": "Db4.mp3" (7 chars) gives
                                // substring(0, 3) = "Db4".
                                sounds.put(file.substring(0, file.length() - 4), soundPool.load(afd, 1));
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException from list or openFd ends the loop, so later files stay
                    // unloaded, but the flag and broadcast below still happen.
                    e.printStackTrace();
                }
                Constant.musicLoad = true;
                context.sendBroadcast(new Intent("com.obdato.jianpu.ACTION"));
            }
        });
    }

    /**
     * 播放音色，名字不存在时不发声
     */
    public void play(String name) {
        Integer id = sounds.get(name);
        if (soundPool != null && id != null) {
            // Full volume on both channels, priority 0, no loop (plays once), normal rate 1.0.
            soundPool.play(id, 1.0F, 1.0F, 0, 0, 1.0F);
        }
    }
}
