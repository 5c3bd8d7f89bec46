/*
 * One shared pool of three worker threads runs background tasks. Up to three tasks run at once;
 * the rest wait in an unbounded queue in submission order.
 */
package com.obdato.jianpu.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 文件读写等耗时任务的线程池
 */
public class ThreadPoolController {
    private static ThreadPoolController instance;
    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static synchronized ThreadPoolController getInstance() {
        if (instance == null) {
            instance = new ThreadPoolController();
        }
        return instance;
    }

    /**
     * Returns at once; the runnable runs later on a pool thread, never on the caller's thread.
     */
    public void fetchData(Runnable runnable) {
        pool.execute(runnable);
    }
}
