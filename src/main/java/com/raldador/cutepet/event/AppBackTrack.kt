/*
 * Tracks the furthest onboarding stage reached in one launch and reports it once when the app goes
 * to the background. setIsNeedUpload must run first, since needUpload stays false until it finds
 * an empty umid cache; refreshTrackParam raises the shared stage, and sendTrack reports it unless
 * the final confirm stage was reached.
 */
package com.raldador.cutepet.event

import com.raldador.cutepet.umeng.UMengHelper
import com.raldador.cutepet.utils.LogUtil

/**
 * 退出App事件跟踪，记录用户停留的最大阶段
 */
class AppBackTrack {

    companion object {

        private var needUpload = false // 本次app是否要记录流程
        private var curEventTrack = PET_NAME_NOT_SHOW // 本次app跟踪的用户流程

        private const val PET_NAME_NOT_SHOW = "0" // 初始状态
        const val PET_NAME_SHOW = "1" // 命名宠物弹框展示
        const val PET_NAME_CONFIRM = "2" // 命名宠物弹框-确认
        const val HOME_NAME_SHOW = "3" // 仙居名字弹框展示
        const val HOME_NAME_CONFIRM = "4" // 仙居名字弹框-确认

        /**
         * 标识本次启动app是否需要记录 编号最大的事件埋点
         */
        fun setIsNeedUpload() {
            // umid缓存为空时才需要记录本次启动的编号最大的事件埋点
            val cache = UMengHelper.getUMidCache()
            needUpload = cache.isNullOrEmpty()
        }

        /**
         * 当触发某个事件，判断是否需要刷新本次启动app的埋点参数
         */
        fun refreshTrackParam(track: String) {
            if (trackComplete()) {
                return
            }
            // Strings compare lexicographically, which orders the single-character codes here:
            // with "1" stored, "2" replaces it, while a later "1" leaves "2" in place.
            curEventTrack = maxOf(curEventTrack, track)
        }

        /**
         * 发送编号最大的事件
         */
        fun sendTrack() {
            LogUtil.d(null, null, "埋点数据 ==== sendTrack(needUpload:$needUpload trackComplete:${trackComplete()})")
            if (needUpload && !trackComplete()) {
                BizEvent.send(
                    EventTrackName.appBackground,
                    mutableMapOf("stage" to curEventTrack)
                )
            }
        }

        private fun trackComplete(): Boolean {
            return HOME_NAME_CONFIRM == curEventTrack
        }

    }

}
