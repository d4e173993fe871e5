/*
 * Wraps one process-wide cached pool for background work and a way to run code on the main thread.
 */
package com.seldenix.ssp.adapter.taku.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The adapter's background pool and main-thread posting.
 */
public final class YTThreadUtils {
    /**
     * A cached pool starts threads on demand and reuses idle ones. Nothing here shuts it down.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private YTThreadUtils() {
    }

    public static void runOnThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }

    /**
     * Runs at once on the main thread, else posts to it.
     */
    public static void runOnUIThread(Runnable runnable) {
        // Running inline when already on the main thread finishes the work before the caller's
        // next line, which a post would delay.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
