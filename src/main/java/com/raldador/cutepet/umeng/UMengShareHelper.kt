/*
 * Shares a web link through Umeng's ShareAction and reports the outcome to the Cocos game layer by
 * posting CocosEventBus events on the default EventBus. shareTypeWeb builds the UMWeb page, adds
 * an optional thumbnail and uses the app name as text. It attaches the single shared listener,
 * which turns success into an OK result and error or cancel into an ERROR result with a message.
 */
package com.raldador.cutepet.umeng

import android.app.Activity
import android.content.Intent
import android.os.Handler

import com.raldador.cutepet.R
import com.raldador.cutepet.ui.share.ShareResult
import com.raldador.org.cocos2dx.javascript.event.CocosEventBus
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import org.greenrobot.eventbus.EventBus

class UMengShareHelper {
    companion object{
        var splashShareIntent: Intent?=null
        private val shareListener: UMShareListener = object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {}
            override fun onResult(share_media: SHARE_MEDIA) {

                // Handler() binds to the looper of the thread that delivers onResult, so the OK
                // event is posted there 50 ms later. Error and cancel events are posted at once.
                Handler().postDelayed({
                    EventBus.getDefault().post(CocosEventBus().apply { shareResult = ShareResult(ShareResult.OK) })
                }, 50)
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                // Every error is reported, so the game always learns that the share ended.
                EventBus.getDefault().post(CocosEventBus().apply { shareResult = ShareResult(ShareResult.ERROR, "分享失败") })
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                // A cancel is reported as ERROR too; only the message tells it apart from a
                // failure.
                EventBus.getDefault().post(CocosEventBus().apply { shareResult = ShareResult(ShareResult.ERROR, "分享取消") })
            }
        }

        /**
         * A thumbResId of -1 means no thumbnail. A null activity returns before sharing, so no
         * result event is ever posted.
         */
        fun shareTypeWeb(activity: Activity?, title: String?, description: String?, url: String?, thumbResId:Int = -1, platform: SHARE_MEDIA) {
            if (activity == null) return
            val umWeb = UMWeb(url)
            umWeb.title = title
            umWeb.description = description
            if (thumbResId != -1)umWeb.setThumb(UMImage(activity, thumbResId))

            val action = ShareAction(activity)
            action.withText(activity.getString(R.string.app_name))
            action.withMedia(umWeb)
            action.setCallback(shareListener)
            action.setPlatform(platform)
            action.share()
        }
    }
}
