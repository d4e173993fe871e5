/*
 * Holds ad-request callbacks until a one-time init. Callbacks registered before init wait in
 * sPending; init sets sInit under the class lock, takes every queued callback and posts each to
 * the main thread. Callbacks registered after init are posted straight away.
 */
package com.raldador.cutepet.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the GroMore (Pangle mediation) start-up: ad requests registered before init has run wait
 * for it, and run on the main thread once the mediation is ready.
 */
public class GMAdManagerHolder {
    private static boolean sInit;
    private static final List<Runnable> sPending = new ArrayList<>();
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the first call counts. The Pangle SDK in this build takes no start-up call, so the
     * mediation is ready from then on.
     */
    public static void init(Context context, String appId, String appName) {
        List<Runnable> ready;
        synchronized (GMAdManagerHolder.class) {
            if (sInit) {
                return;
            }
            sInit = true;
            // The queue is copied under the lock and posted after it. A registration that races
            // with init therefore either lands in this copy or sees sInit set and posts itself,
            // and is never dropped.
            ready = new ArrayList<>(sPending);
            sPending.clear();
        }
        for (Runnable callback : ready) {
            sHandler.post(callback);
        }
    }

    public static void registerConfigCallback(Runnable callback) {
        synchronized (GMAdManagerHolder.class) {
            if (!sInit) {
                sPending.add(callback);
                return;
            }
        }
        sHandler.post(callback);
    }
}
