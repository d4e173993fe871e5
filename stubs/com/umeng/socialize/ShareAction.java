// Stand-in for the Umeng share SDK's ShareAction: share() reports to the callback, on the
// activity's main thread, onStart and then onResult for the chosen platform, as when the user
// completes the share.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMShareListener callback;
    private SHARE_MEDIA platform;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * This stub drops the text, unlike Umeng, where it goes into the shared message.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            callback.onStart(platform);
            callback.onResult(platform);
        });
    }
}
