// Stand-in for Pangle (CSJ/GroMore), used by the app only with GroMore as its engine (isGroMore() is false):
// the dislike dialog's callback.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
