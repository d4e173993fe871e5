/*
 * Process-wide singleton shared by the adapters. It initializes the ad SDK once per app_id and
 * holds bid-won ads between the bidding request and the later load call. initSDK runs the actual
 * SDK setup on the main thread and then calls the adapter's InitCallback, and the adapters start
 * their loads from that callback.
 */
package com.torvalia.ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.PtgSDKConfig;
import com.torvalia.adsdk.lib.interf.PtgCustomController;

import java.util.HashMap;
import java.util.Map;

public class PtgInitManager extends ATInitMediation {


    private static PtgInitManager sInstance;

    /**
     * Maps cache keys made by the adapters' bidding paths to loaded ad objects; entries leave on
     * pop.
     */
    private final HashMap<String, Object> mBidAdObjects = new HashMap<>();

    /**
     * Last app_id that finished initialization; set on the main thread after init, so a repeat
     * request arriving before that posts a second init.
     */
    private volatile String mAppId;
    private String TAG = "PtgInitManagerTAG";

    private PtgInitManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    private Handler mHandler;

    public static synchronized PtgInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new PtgInitManager();
        }
        return sInstance;
    }


    @Override
    public void initSDK(final Context context, Map<String, Object> serviceExtras, final MediationInitCallback callback) {
        PtgLogUtils.d(TAG + " initSDK1");
        // The framework's own init entry delegates with no completion callback.
        initSDK(context, serviceExtras, (InitCallback) null);
    }

    public synchronized void initSDK(final Context context, Map<String, Object> serviceExtras, final InitCallback callback) {
        PtgLogUtils.d(TAG + " initSDK2");

        final String appId = (String) serviceExtras.get("app_id");
        final String appKey = (String) serviceExtras.get("app_key");
        final String appName = (String) serviceExtras.get("app_name");
        // The same non-empty app_id skips setup and finishes at once; e.g. "x" then "x" runs init
        // once, while "x" then "y" reinitializes.
        if (!TextUtils.isEmpty(mAppId) && TextUtils.equals(mAppId, appId)) {
            if (callback != null) {
                callback.onFinish();
            }
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A controller is installed only if none is set yet.
                    if (PtgAdSdk.tempPtgCustomController == null) {
                        PtgAdSdk.setPtgCustomController(buildController());
                    }

                    PtgSDKConfig config = new PtgSDKConfig.Builder()
                            .setAppName(appName)
                            .setMediaId(appId)
                            .setMediaSecret(appKey)
                            .setDebug(PtgLogUtils.isDebug)
                            .build();

                    PtgAdSdk.init(buildAppContext(context), config);
                    mAppId = appId;
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            });
        }
    }


    private Context buildAppContext(Context context) {
        // An Activity is swapped for its application context, so the SDK does not hold the
        // Activity.
        if (context instanceof Activity) {
            return ((Activity) context).getApplicationContext();
        }
        return context;
    }

    private PtgCustomController buildController() {
        return new PtgCustomController() {};
    }

    @Override
    public String getNetworkVersion() {
        return PtgAdSdk.getConfig().getSdkVersionName();
    }

    @Override
    public String getNetworkName() {
        return "PTG Custom";
    }


    public void putBidAdObject(String id, Object object) {
        if (mBidAdObjects != null) {
            mBidAdObjects.put(id, object);
        }
    }

    public Object popBidAdObject(String id) {
        // Returns null when the key is absent; removal means each cached ad is handed out at most
        // once.
        if (mBidAdObjects != null && mBidAdObjects.containsKey(id)) {
            return mBidAdObjects.remove(id);
        }
        return null;
    }


    interface InitCallback {
        void onFinish();
    }

}
